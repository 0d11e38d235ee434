package app.account;

import allo.ua.data.models.teldaTro.OrderServiceModel;

/**
 * The duplicate check sent before a service request (P55SO01_W55SO01E): the chosen order's keys
 * plus the IMEI the user typed.
 */
public class FormRequest {

    private final OrderServiceModel order;
    private String imei = "";

    public FormRequest(OrderServiceModel order) {
        this.order = order;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getProductName() {
        return order.getProductName();
    }

    /** The IMEI stands as the serial number. */
    public String getSerialNumber() {
        return imei;
    }

    public String getProductId() {
        return order.getProductNumber();
    }

    /** The order type goes with the request as the warranty key (control 19 of the save form). */
    public String getWarrantyDate() {
        return order.getOrderType();
    }

    public String getControl15Value() {
        return order.getOrderNumber();
    }

    public String getControl17Value() {
        return order.getOrderType();
    }

    public String getControl19Value() {
        return order.getCompanyNumber();
    }

    public String getControl21Value() {
        return order.getProductNumber();
    }

    public String getControl23Value() {
        return imei;
    }
}
