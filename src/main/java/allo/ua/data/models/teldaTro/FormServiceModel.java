/*
 * Mutable holder for one service form's details, filled field by field through its setters and
 * read back through the matching getters. Every field is a String that starts as null, and no
 * setter checks or trims its input, so callers must handle missing values themselves.
 */
package allo.ua.data.models.teldaTro;

public class FormServiceModel {
    private String formType;
    private String productNumber;
    private String productName;
    private String companyNumber;
    private String formNumber;
    private String formDocumentNumber;
    /**
     * The date is kept as raw text: nothing here parses it or enforces a format, so whatever the
     * caller sets is returned unchanged.
     */
    private String formDate;
    private String numberTTN;
    private String numberReturn;

    public String getFormType() {
        return formType;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public String getProductName() {
        return productName;
    }

    public String getCompanyNumber() {
        return companyNumber;
    }

    public String getFormNumber() {
        return formNumber;
    }

    public String getFormDocumentNumber() {
        return formDocumentNumber;
    }

    public String getFormDate() {
        return formDate;
    }

    public String getNumberTTN() {
        return numberTTN;
    }

    public String getNumberReturn() {
        return numberReturn;
    }

    /**
     * Setters overwrite without checks, and passing null clears a value so that its getter then
     * returns null.
     */
    public void setFormType(String formType) {
        this.formType = formType;
    }

    public void setProductNumber(String productNumber) {
        this.productNumber = productNumber;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setCompanyNumber(String companyNumber) {
        this.companyNumber = companyNumber;
    }

    public void setFormNumber(String formNumber) {
        this.formNumber = formNumber;
    }

    public void setFormDocumentNumber(String formDocumentNumber) {
        this.formDocumentNumber = formDocumentNumber;
    }

    public void setFormDate(String formDate) {
        this.formDate = formDate;
    }

    public void setNumberTTN(String numberTTN) {
        this.numberTTN = numberTTN;
    }

    public void setNumberReturn(String numberReturn) {
        this.numberReturn = numberReturn;
    }
}
