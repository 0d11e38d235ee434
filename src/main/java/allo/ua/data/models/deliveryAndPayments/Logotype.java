/*
 * Mutable value that holds a logo string, an integer brand and a popup string, all set at
 * construction and replaceable by setters; there is no no-argument constructor, so callers must
 * supply all three values.
 */
package allo.ua.data.models.deliveryAndPayments;

public class Logotype {
    private String logo;
    private int brand;
    private String popup;

    public Logotype(String logo, int brand, String popup) {
        this.logo = logo;
        this.brand = brand;
        this.popup = popup;
    }

    public int getBrand() {
        return brand;
    }

    public String getLogo() {
        return logo;
    }

    public String getPopup() {
        return popup;
    }

    public void setBrand(int brand) {
        this.brand = brand;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setPopup(String popup) {
        this.popup = popup;
    }

    @Override
    public String toString() {
        // brand is printed bare while the two strings are quoted.
        return "Logotype{" +
                "logo='" + logo + '\'' +
                ", brand=" + brand +
                ", popup='" + popup + '\'' +
                '}';
    }
}
