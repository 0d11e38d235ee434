/*
 * Describes one bank in the order's credit options: its identity and display fields, a list of
 * required field names, and the credit products it offers as CreditProduct entries. Gson fills it
 * from the banks_list array of CreditsInOrder, whose getCurrentBankId compares the selected bank
 * text with String.valueOf of each getId. equals and hashCode give value equality over the
 * identity and display fields.
 */
package allo.ua.data.models.credit.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BanksInOrder {
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("priority")
    private Integer priority;
    @Expose
    @SerializedName("logo_image")
    private String logoImage;
    @Expose
    @SerializedName("model")
    private String model;
    /**
     * Starts as an empty list, so getRequiredFields returns an empty list when the key is absent.
     * An explicit JSON null, or a null passed to the setter, still replaces it with null.
     */
    @Expose
    @SerializedName("required_fields")
    private List<String> requiredFields = new ArrayList<>();
    @Expose
    @SerializedName("credit_products")
    private List<CreditProduct> creditProducts = new ArrayList<>();
    @Expose
    @SerializedName("notification")
    private String notification;

    public List<CreditProduct> getCreditProducts() {
        return creditProducts;
    }

    public Integer getId() {
        return id;
    }

    public String getLogoImage() {
        return logoImage;
    }

    public String getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    /**
     * Turns a missing or null notification into "", so callers can use the text without a null
     * check.
     */
    public String getNotification() {
        if (notification == null)
            return "";
        else
            return notification;
    }

    public Integer getPriority() {
        return priority;
    }

    public List<String> getRequiredFields() {
        return requiredFields;
    }

    public void setCreditProducts(List<CreditProduct> creditProducts) {
        this.creditProducts = creditProducts;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLogoImage(String logoImage) {
        this.logoImage = logoImage;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setRequiredFields(List<String> requiredFields) {
        this.requiredFields = requiredFields;
    }


    /**
     * Compares id, name, priority, logoImage, model and requiredFields, each null-safe.
     * creditProducts and notification are left out, so two banks that differ only in those are
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BanksInOrder banksInOrder = (BanksInOrder) o;

        if (id != null ? !id.equals(banksInOrder.id) : banksInOrder.id != null) return false;
        if (name != null ? !name.equals(banksInOrder.name) : banksInOrder.name != null)
            return false;
        if (priority != null ? !priority.equals(banksInOrder.priority) : banksInOrder.priority != null)
            return false;
        if (logoImage != null ? !logoImage.equals(banksInOrder.logoImage) : banksInOrder.logoImage != null)
            return false;
        if (model != null ? !model.equals(banksInOrder.model) : banksInOrder.model != null)
            return false;
        // List equality goes element by element in order, so the same field names in a different
        // order make two banks unequal.
        return requiredFields != null ? requiredFields.equals(banksInOrder.requiredFields) : banksInOrder.requiredFields == null;

    }

    @Override
    public int hashCode() {
        // Hashes the same six fields as equals, which keeps the two consistent. Example: id 1,
        // every other field null and requiredFields the default empty list (hash 1) gives 1, 31,
        // 961, 29791, 923521, then 28629151 + 1 = 28629152. On larger values the int wraps
        // silently.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (priority != null ? priority.hashCode() : 0);
        result = 31 * result + (logoImage != null ? logoImage.hashCode() : 0);
        result = 31 * result + (model != null ? model.hashCode() : 0);
        result = 31 * result + (requiredFields != null ? requiredFields.hashCode() : 0);
        return result;
    }
}
