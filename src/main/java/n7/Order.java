/*
 * Holds one order as plain fields: who it is for, its status, when it was placed, what it earned
 * and its lines. The class does no computing. Gain and date default to zero, and the other fields
 * default to null.
 */
package n7;

import java.util.List;

/** One of the agent's orders as the order list reads it; date is epoch millis. */
public class Order {
    private String id;
    private String status;
    private String clientName;
    private String clientPhone;
    private long date;
    private double gain;
    /**
     * Null until setItems is called.
     */
    private List<OrderItem> items;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getClientPhone() {
        return clientPhone;
    }

    public void setClientPhone(String clientPhone) {
        this.clientPhone = clientPhone;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public double getGain() {
        return gain;
    }

    public void setGain(double gain) {
        this.gain = gain;
    }

    public List<OrderItem> getItems() {
        return items;
    }

    public void setItems(List<OrderItem> items) {
        // Keeps the given list itself, not a copy, so later changes to that list show through
        // getItems.
        this.items = items;
    }
}
