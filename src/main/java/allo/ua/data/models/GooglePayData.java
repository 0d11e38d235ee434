/*
 * Collects payment parameters for one order: merchant fields, order reference and date, amount and
 * currency, product names, counts and prices, client details, URLs, language, description and
 * signature. The object can be passed as Serializable or as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the fields in exactly the same order and with the same types, and
 * that order is not the declaration order. Every field is written and read back. Adding a field
 * means adding it at the same point in both methods, or every later value is read out of step.
 */
package allo.ua.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class GooglePayData  implements Serializable, Parcelable {

    private String merchantAccount;
    private String merchantAuthType;

    private String merchantDomainName;
    /**
     * Order reference and order date are longs and travel through the parcel with writeLong and
     * readLong.
     */
    private long orderReference;
    private long orderDate;
    /**
     * The amount is an int and goes through writeInt and readInt.
     */
    private int amount;
    private String currency;
    /**
     * The three product lists are separate fields; in the parcel, prices are written before
     * counts, the reverse of their declaration order here.
     */
    private ArrayList<String> productName;
    private ArrayList<Integer> productCount;
    private ArrayList<Integer> productPrice;
    private String returnUrl;
    private String url;
    private String merchantTransactionType;
    private String serviceUrl;
    private String clientFirstName;
    private String clientLastName;
    private String clientEmail;
    private long clientPhone;
    private String clientCity;

    private String merchantTransactionSecureType;
    private String language;

    private String order_desc;
    private String merchantSignature;

    /**
     * Lets callers build an instance empty and fill it through the setters.
     */
    public GooglePayData() {
    }

    public String getMerchantAccount() {
        return this.merchantAccount;
    }

    public String getMerchantAuthType() {
        return this.merchantAuthType;
    }

    public String getMerchantDomainName() {
        return this.merchantDomainName;
    }

    public long getOrderReference() {
        return this.orderReference;
    }

    public long getOrderDate() {
        return this.orderDate;
    }

    public int getAmount() {
        return this.amount;
    }

    public String getCurrency() {
        return this.currency;
    }

    public ArrayList<String> getProductName() {
        return this.productName;
    }

    public ArrayList<Integer> getProductCount() {
        return this.productCount;
    }

    public ArrayList<Integer> getProductPrice() {
        return this.productPrice;
    }

    public String getReturnUrl() {
        return this.returnUrl;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMerchantTransactionType() {
        return this.merchantTransactionType;
    }

    public String getServiceUrl() {
        return this.serviceUrl;
    }

    public String getClientFirstName() {
        return this.clientFirstName;
    }

    public String getClientLastName() {
        return this.clientLastName;
    }

    public String getClientEmail() {
        return this.clientEmail;
    }

    public long getClientPhone() {
        return this.clientPhone;
    }

    public void setClientPhone(long clientPhone) {
        this.clientPhone = clientPhone;
    }

    public String getClientCity() {
        return this.clientCity;
    }

    public String getMerchantTransactionSecureType() {
        return this.merchantTransactionSecureType;
    }

    public String getLanguage() {
        return this.language;
    }

    public String getOrder_desc() {
        return this.order_desc;
    }

    public String getMerchantSignature() {
        return this.merchantSignature;
    }

    public void setMerchantAccount(String merchantAccount) {
        this.merchantAccount = merchantAccount;
    }

    public void setMerchantAuthType(String merchantAuthType) {
        this.merchantAuthType = merchantAuthType;
    }

    public void setMerchantDomainName(String merchantDomainName) {
        this.merchantDomainName = merchantDomainName;
    }

    public void setOrderReference(long orderReference) {
        this.orderReference = orderReference;
    }

    public void setOrderDate(long orderDate) {
        this.orderDate = orderDate;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setProductName(ArrayList<String> productName) {
        this.productName = productName;
    }

    public void setProductCount(ArrayList<Integer> productCount) {
        this.productCount = productCount;
    }

    public void setProductPrice(ArrayList<Integer> productPrice) {
        this.productPrice = productPrice;
    }

    public void setMerchantTransactionType(String merchantTransactionType) {
        this.merchantTransactionType = merchantTransactionType;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public void setClientFirstName(String clientFirstName) {
        this.clientFirstName = clientFirstName;
    }

    public void setClientLastName(String clientLastName) {
        this.clientLastName = clientLastName;
    }

    public void setClientEmail(String clientEmail) {
        this.clientEmail = clientEmail;
    }

    public void setClientCity(String clientCity) {
        this.clientCity = clientCity;
    }

    public void setMerchantTransactionSecureType(String merchantTransactionSecureType) {
        this.merchantTransactionSecureType = merchantTransactionSecureType;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setOrder_desc(String order_desc) {
        this.order_desc = order_desc;
    }

    public void setMerchantSignature(String merchantSignature) {
        this.merchantSignature = merchantSignature;
    }

    /**
     * Returns 0 because the parcel holds only strings, numbers and lists, with no file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The url is written first, ahead of merchantAccount, even though it is declared later;
        // the constructor reads url first to match.
        dest.writeString(this.url);
        dest.writeString(this.merchantAccount);
        dest.writeLong(this.orderReference);
        dest.writeLong(this.orderDate);
        dest.writeString(this.merchantAuthType);
        dest.writeString(this.merchantDomainName);
        dest.writeString(this.merchantTransactionType);
        dest.writeString(this.merchantTransactionSecureType);
        dest.writeString(this.order_desc);
        dest.writeInt(this.amount);
        dest.writeString(this.currency);
        dest.writeString(this.serviceUrl);
        dest.writeString(this.returnUrl);
        dest.writeString(this.language);
        // Names use the string-list form, while prices and counts go through the generic
        // writeList, and the constructor reads each one back in the matching form.
        dest.writeStringList(this.productName);
        dest.writeList(this.productPrice);
        dest.writeList(this.productCount);
        dest.writeString(this.clientFirstName);
        dest.writeString(this.clientLastName);
        dest.writeString(this.clientEmail);
        // The phone number is a long, so it is written with writeLong, and the constructor reads
        // it with readLong.
        dest.writeLong(this.clientPhone);
        dest.writeString(this.clientCity);
        dest.writeString(this.merchantSignature);
    }

    /**
     * Reads the fields in exactly the order that writeToParcel wrote them; reordering either side
     * shifts every value after the change.
     */
    protected GooglePayData(Parcel in) {
        this.url = in.readString();
        this.merchantAccount = in.readString();
        this.orderReference = in.readLong();
        this.orderDate = in.readLong();
        this.merchantAuthType = in.readString();
        this.merchantDomainName = in.readString();
        this.merchantTransactionType = in.readString();
        this.merchantTransactionSecureType = in.readString();
        this.order_desc = in.readString();
        this.amount = in.readInt();
        this.currency = in.readString();
        this.serviceUrl = in.readString();
        this.returnUrl = in.readString();
        this.language = in.readString();
        // createStringArrayList makes a new list for the names, matching writeStringList.
        this.productName = in.createStringArrayList();
        // Fresh lists are created before readList fills them, so prices and counts are non-null
        // after unparceling; the Integer class loader resolves the element type.
        this.productPrice = new ArrayList<>();
        in.readList(this.productPrice, Integer.class.getClassLoader());
        this.productCount = new ArrayList<>();
        in.readList(this.productCount, Integer.class.getClassLoader());
        this.clientFirstName = in.readString();
        this.clientLastName = in.readString();
        this.clientEmail = in.readString();
        this.clientPhone = in.readLong();
        this.clientCity = in.readString();
        this.merchantSignature = in.readString();
    }

    /**
     * Android looks up a public static final field named CREATOR to rebuild the object from a
     * Parcel; without it, unparceling this type fails.
     */
    public static final Creator<GooglePayData> CREATOR = new Creator<GooglePayData>() {
        @Override
        public GooglePayData createFromParcel(Parcel source) {
            return new GooglePayData(source);
        }

        @Override
        public GooglePayData[] newArray(int size) {
            // Returns an array of the given size with every slot null, for the framework to fill.
            return new GooglePayData[size];
        }
    };
}
