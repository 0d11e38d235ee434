/*
 * Plain holder for a bank's display name and image URL, with no validation; the single-argument
 * constructor leaves bankName null.
 */
package allo.ua.data.models.credit;

public class Bank {

    private String imageUrl;
    private String bankName;

    public Bank() {

    }

    public Bank(String imageUrl, String bankName) {
        this.imageUrl = imageUrl;
        this.bankName = bankName;
    }

    public Bank(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getBankName() {
        return bankName;
    }



    public String getImageUrl() {
        return imageUrl;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
