/*
 * Order statuses whose text comes from app string resources, with lookup by that text instead of
 * by constant name.
 */
package model;

import allo.ua.AlloApplication;
import allo.ua.R;

public enum OrderStatus {
    /**
     * The strings are read when the enum class is first loaded, so AlloApplication's instance must
     * already exist by then.
     */
    STATUS_DONE(AlloApplication.getInstance().getString(R.string.order_status_done)),
    STATUS_EXPECT(AlloApplication.getInstance().getString(R.string.order_status_expect)),
    STATUS_CANCEL(AlloApplication.getInstance().getString(R.string.order_status_cancel)),
    STATUS_DEFAULT("");

    private String text;

    OrderStatus(String text) {
        this.text = text;
    }

    /**
     * Unmatched text is written into the single shared STATUS_DEFAULT constant, so every holder of
     * that constant sees the most recent unmatched text.
     */
    public static OrderStatus getEnumFromString(String text) {
        for (int i = 0; i < OrderStatus.values().length; i++) {
            if (OrderStatus.values()[i].toString().equals(text))
                return OrderStatus.values()[i];
        }
        return STATUS_DEFAULT.setText(text);
    }

    public OrderStatus setText(String text) {
        this.text = text;
        return this;
    }

    @Override
    public String toString() {
        return text;
    }
}
