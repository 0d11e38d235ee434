/*
 * Holds the serializable state of a three-step service order flow: a step number, the chosen
 * OrderServiceModel, and one OrderDetails that accumulates fields. applyOrder copies product and
 * purchase data and moves to step 2. applyDetails copies contact data and moves to step 3, or
 * restarts at step 1 when given null. Gson converts the whole object to and from JSON.
 */
package app.ui.fragment;

import allo.ua.data.models.teldaTro.OrderServiceModel;

import account.OrderDetails;

import com.google.gson.Gson;

import java.io.Serializable;

public class OrderServiceState implements Serializable {

    /**
     * Only 1, 2 and 3 are ever set; reset returns to 1 without clearing details or serviceModel.
     */
    private int serviceStep = 1;
    private OrderServiceModel serviceModel;
    private OrderDetails details = new OrderDetails();

    public static OrderServiceState fromJson(String json) {
        // A null json argument yields null from Gson.
        return new Gson().fromJson(json, OrderServiceState.class);
    }

    public static String toJson(OrderServiceState state) {
        // Returns null here rather than the JSON text "null" that Gson would produce.
        if (state == null) {
            return null;
        }
        return new Gson().toJson(state);
    }

    public OrderDetails getDetails() {
        // Returns the live object, so a caller's changes alter this state directly.
        return details;
    }

    public OrderServiceModel getServiceModel() {
        return serviceModel;
    }

    public int getServiceStep() {
        return serviceStep;
    }

    public void reset() {
        this.serviceStep = 1;
    }

    public void applyOrder(OrderDetails orderDetails, OrderServiceModel serviceModel) {
        // Copies field by field into the existing details instead of replacing it, so contact
        // fields set earlier by applyDetails survive a repeated applyOrder.
        this.serviceStep = 2;
        this.details.setOrderNumber(orderDetails.getOrderNumber());
        this.details.setProductName(orderDetails.getProductName());
        this.details.setProductCode(orderDetails.getProductCode());
        this.details.setSerialNumber(orderDetails.getSerialNumber());
        this.details.setPurchaseDate(orderDetails.getPurchaseDate());
        this.details.setStoreName(orderDetails.getStoreName());
        this.details.setStoreAddress(orderDetails.getStoreAddress());
        this.details.setProblemDescription(orderDetails.getProblemDescription());
        this.details.setPackageContents(orderDetails.getPackageContents());
        this.details.setProductCondition(orderDetails.getProductCondition());
        this.details.setReceiptNumber(orderDetails.getReceiptNumber());
        this.details.setProductPrice(orderDetails.getProductPrice());
        this.details.setPaymentType(orderDetails.getPaymentType());
        this.details.setDeliveryMethod(orderDetails.getDeliveryMethod());
        this.details.setPickupAddress(orderDetails.getPickupAddress());
        this.details.setImei(orderDetails.getImei());
        this.details.setWarrantyPeriod(orderDetails.getWarrantyPeriod());
        this.setServiceModel(serviceModel);
    }

    public void applyDetails(OrderDetails orderDetails) {
        // A null argument restarts the flow at step 1 with a blank details object, discarding the
        // applyOrder fields too; serviceModel is kept.
        if (orderDetails == null) {
            this.serviceStep = 1;
            this.details = new OrderDetails();
            return;
        }
        this.serviceStep = 3;
        // Only contact fields are copied, so product fields from applyOrder stay in place.
        this.details.setFirstName(orderDetails.getFirstName());
        this.details.setLastName(orderDetails.getLastName());
        this.details.setMiddleName(orderDetails.getMiddleName());
        this.details.setPhone(orderDetails.getPhone());
        this.details.setEmail(orderDetails.getEmail());
        this.details.setCity(orderDetails.getCity());
        this.details.setStreet(orderDetails.getStreet());
        this.details.setHouse(orderDetails.getHouse());
        this.details.setApartment(orderDetails.getApartment());
        this.details.setComment(orderDetails.getComment());
        this.details.setContactTime(orderDetails.getContactTime());
    }

    public void setServiceModel(OrderServiceModel serviceModel) {
        this.serviceModel = serviceModel;
    }
}
