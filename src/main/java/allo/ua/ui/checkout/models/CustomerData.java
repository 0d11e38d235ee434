/*
 * Holds the customer fields shown at checkout, a logged-in flag, and a city select field whose
 * options supply the city labels.
 */
package allo.ua.ui.checkout.models;

import allo.ua.utils.CollectionUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomerData implements Serializable {

    @SerializedName("firstname")
    private FormField firstname;

    @SerializedName("telephone")
    private FormField telephone;

    @SerializedName("email")
    private FormField email;

    @SerializedName("city")
    private SelectField city;

    @SerializedName("is_logged")
    private boolean isLogged;

    public SelectField getCity() {
        return city;
    }

    public FormField getEmail() {
        return email;
    }

    public FormField getFirstname() {
        return firstname;
    }

    public FormField getTelephone() {
        return telephone;
    }

    /**
     * Passes the city options to CollectionUtils.findFirst with a predicate matching the select
     * field's chosen value, and returns the label of the option that comes back. It returns an
     * empty string when there is no city field or no option is found. For example, chosen value 5
     * with options 3 and 5 gives the label of option 5.
     */
    public String getCityName() {
        String cityName = "";
        if (city != null) {
            ValueLabel selectedCity = CollectionUtils.findFirst(city.getOptions(), valueLabel -> isSelectedCity(valueLabel));
            if (selectedCity != null) {
                cityName = selectedCity.getLabel();
            }
        }
        return cityName;
    }

    private boolean isSelectedCity(ValueLabel city) {
        return this.city.getValue() == city.getValue();
    }

    public boolean isLogged() {
        return isLogged;
    }
}
