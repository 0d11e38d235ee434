package app.account;

/**
 * One of the user's service requests as the service list shows it. The other number is the
 * delivery (TTN) number the user sent the product with; null until one is given.
 */
public class ReturnItem {
    private final String number;
    private final String orderId;
    private final String title;
    private final String name;
    private final String price;
    private final String phone;
    private final String otherNumber;
    private final String numberReturn;

    public ReturnItem(String number, String orderId, String title, String name, String price,
                      String phone, String otherNumber, String numberReturn) {
        this.number = number;
        this.orderId = orderId;
        this.title = title;
        this.name = name;
        this.price = price;
        this.phone = phone;
        this.otherNumber = otherNumber;
        this.numberReturn = numberReturn;
    }

    public String getNumber() {
        return number;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getPhone() {
        return phone;
    }

    public String getOtherNumber() {
        return otherNumber;
    }

    public String getNumberReturn() {
        return numberReturn;
    }
}
