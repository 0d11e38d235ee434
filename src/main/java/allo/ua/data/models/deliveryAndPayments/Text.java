/*
 * Collects delivery-related labels read from keys such as delivery_to_the_city, choose_a_store and
 * all_delivery_methods, six strings in all, each with its own getter and setter. An instance can
 * start empty and be filled by deserialization or the setters, or it can be built with all six
 * values at once.
 */
package allo.ua.data.models.deliveryAndPayments;

import com.google.gson.annotations.SerializedName;

public class Text {

    @SerializedName("delivery_to_the_city")
    private String deliveryToTheCity;
    @SerializedName("choose_a_store")
    private String chooseAStore;
    @SerializedName("branch_addresses")
    private String branchAddresses;
    @SerializedName("within_3_hours ")
    private String withinThreeHours;
    @SerializedName("all_delivery_methods")
    private String allDeliveryMethods;
    @SerializedName("delivery")
    private String delivery;

    /**
     * Leaves all six strings null.
     */
    public Text() {
    }

    /**
     * Arguments come in field order, so swapping two strings at a call site still compiles but
     * puts each label in the wrong field.
     */
    public Text(String deliveryToTheCity, String chooseAStore, String branchAddresses, String withinThreeHours,
            String allDeliveryMethods, String delivery) {
        this.deliveryToTheCity = deliveryToTheCity;
        this.chooseAStore = chooseAStore;
        this.branchAddresses = branchAddresses;
        this.withinThreeHours = withinThreeHours;
        this.allDeliveryMethods = allDeliveryMethods;
        this.delivery = delivery;
    }

    public String getAllDeliveryMethods() {
        return allDeliveryMethods;
    }

    public String getBranchAddresses() {
        return branchAddresses;
    }

    public String getChooseAStore() {
        return chooseAStore;
    }

    public String getDelivery() {
        return delivery;
    }

    public String getDeliveryToTheCity() {
        return deliveryToTheCity;
    }

    public String getWithinThreeHours() {
        return withinThreeHours;
    }

    public void setAllDeliveryMethods(String allDeliveryMethods) {
        this.allDeliveryMethods = allDeliveryMethods;
    }

    public void setBranchAddresses(String branchAddresses) {
        this.branchAddresses = branchAddresses;
    }

    public void setChooseAStore(String chooseAStore) {
        this.chooseAStore = chooseAStore;
    }

    public void setDelivery(String delivery) {
        this.delivery = delivery;
    }

    public void setDeliveryToTheCity(String deliveryToTheCity) {
        this.deliveryToTheCity = deliveryToTheCity;
    }

    public void setWithinThreeHours(String withinThreeHours) {
        this.withinThreeHours = withinThreeHours;
    }

    @Override
    public String toString() {
        // Every value is quoted, so a null field prints as 'null' inside quotes.
        return "Text{" +
                "deliveryToTheCity='" + deliveryToTheCity + '\'' +
                ", chooseAStore='" + chooseAStore + '\'' +
                ", branchAddresses='" + branchAddresses + '\'' +
                ", withinThreeHours='" + withinThreeHours + '\'' +
                ", allDeliveryMethods='" + allDeliveryMethods + '\'' +
                ", delivery='" + delivery + '\'' +
                '}';
    }

}
