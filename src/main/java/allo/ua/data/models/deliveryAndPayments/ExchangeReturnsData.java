/*
 * Plain mutable pair of an exchange string and a returns string, filled together by the
 * constructor and replaced one at a time by the setters.
 */
package allo.ua.data.models.deliveryAndPayments;

public class ExchangeReturnsData {


    private String exchange;
    private String returns;

    public ExchangeReturnsData(String exchange, String returns) {
        this.exchange = exchange;
        this.returns = returns;
    }

    public String getExchange() {
        return exchange;
    }

    public String getReturns() {
        return returns;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public void setReturns(String returns) {
        this.returns = returns;
    }

    @Override
    public String toString() {
        // The label reads Data, not the class name, so its log lines share that prefix with
        // ShippingMethodData.
        return "Data{" +
                "exchange='" + exchange + '\'' +
                ", returns='" + returns + '\'' +
                '}';
    }
}
