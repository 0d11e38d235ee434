/*
 * Groups the optional payment details (company bill, card holder data and credit request) under
 * one JSON object. Instances come from newBuilder, whose inner builder writes straight into its
 * enclosing PaymentData through the package-private static accessors. build hands back that same
 * object, or null when nothing was set, and OrderRequest.PaymentOrder takes the result as its
 * additional field.
 */
package checkout;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentData implements Serializable {
    @SerializedName("bill")
    private CompanyBill bill;
    @SerializedName("visa")
    private VisaData visa;
    @SerializedName("credit")
    private CreditRequest credit;

    /**
     * Package-private static accessors reach the private fields of a given instance. The builder
     * calls them with PaymentData.this.
     */
    static CompanyBill billOf(PaymentData paymentData){ return paymentData.bill; }
    static CreditRequest creditOf(PaymentData paymentData){ return paymentData.credit; }
    static VisaData visaOf(PaymentData paymentData) { return paymentData.visa; }

    static void setBill(PaymentData paymentData, CompanyBill bill){ paymentData.bill = bill; }
    static void setCredit(PaymentData paymentData, CreditRequest creditRequest){ paymentData.credit = creditRequest; }
    static void setVisa(PaymentData paymentData, VisaData visa) { paymentData.visa = visa; }

    public static PaymentDataBuilder newBuilder() {
        // The builder is an inner class, so a fresh PaymentData is created first and the builder
        // is bound to it. Every builder call changes that one object.
        return new PaymentData().new PaymentDataBuilder();
    }

    public class PaymentDataBuilder{
        private PaymentDataBuilder() {
        }

        public PaymentDataBuilder bill(CompanyBill bill){ setBill(PaymentData.this, bill); return this; }
        public PaymentDataBuilder credit(CreditRequest creditRequest){ setCredit(PaymentData.this, creditRequest); return this; }
        public PaymentDataBuilder visa(VisaData visaData) { setVisa(PaymentData.this, visaData); return this; }

        // Returns null when neither credit, visa nor bill data has been set
        public PaymentData build() {
            // Any one of the three parts is enough. For example, with only visa set, the object is
            // returned with bill and credit null, while a builder given only null arguments
            // returns null.
            if (creditOf(PaymentData.this) != null || visaOf(PaymentData.this) != null || billOf(PaymentData.this) != null )
                return PaymentData.this;
            else
                return null;
        }

    }
}
