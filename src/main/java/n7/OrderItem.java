/*
 * Holds one order line as plain fields. Count, price and gain stay separate and are never
 * multiplied or summed here.
 */
package n7;

/** One line (nomenclature) of an order. */
public class OrderItem {
    /**
     * The id, status and gain fields can be set, but this class gives them no getter.
     */
    private String id;
    private String name;
    private String status;
    private int count;
    private double price;
    private double gain;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setGain(double gain) {
        this.gain = gain;
    }
}
