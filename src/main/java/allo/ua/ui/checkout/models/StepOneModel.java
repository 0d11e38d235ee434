/*
 * Copies the customer-data part of a CheckoutData3 response into plain fields for the first
 * checkout step: name, email, phone, city id and label, the list of selectable cities and error
 * messages. loadFrom fills the model and returns this, so it can be chained after construction.
 * getSelectedCity resolves the stored city id against the loaded list. toString prints the
 * user-facing values without the errors.
 */
package allo.ua.ui.checkout.models;

import allo.ua.data.models.City;
import allo.ua.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class StepOneModel {

    private boolean filled;

    private List<City> cityList;

    private String userName;

    /**
     * The error message fields start as null and are set only when a server field reports at least
     * one error, so null means no error.
     */
    private String firstNameError = null;

    private String userEmail;

    private String innError = null;

    /**
     * Error codes are primitive longs and stay 0 until an error is copied in.
     */
    private long innErrorCode;

    private Integer cityId;

    private String lastNameError = null;

    private String cityName;

    private String userPhone;

    private String middleNameError = null;

    private long middleNameErrorCode;

    /**
     * Takes only the first error from each field's list; a field with a null or empty list leaves
     * the previous value untouched, so a second loadFrom does not clear earlier errors. City is
     * the only field checked for null before use, so the other three must be present.
     */
    private void populateErrors(CustomerData data) {
        if (data.getFirstname().getErrors() != null && !data.getFirstname().getErrors().isEmpty()) {
            this.lastNameError = data.getFirstname().getErrors().get(0).getMessage();
        }
        if (data.getEmail().getErrors() != null && !data.getEmail().getErrors().isEmpty()) {
            this.innError = data.getEmail().getErrors().get(0).getMessage();
            this.innErrorCode = data.getEmail().getErrors().get(0).getCode();
        }
        if (data.getTelephone().getErrors() != null && !data.getTelephone().getErrors().isEmpty()) {
            this.middleNameError = data.getTelephone().getErrors().get(0).getMessage();
            this.middleNameErrorCode = data.getTelephone().getErrors().get(0).getCode();
        }
        if (data.getCity() != null && data.getCity().getErrors() != null && !data.getCity().getErrors().isEmpty()) {
            this.firstNameError = data.getCity().getErrors().get(0).getMessage();
        }
    }

    public List<City> getCityList() {
        return cityList;
    }

    /**
     * With no loaded cities it builds a new City from the stored id and name; otherwise it returns
     * the first list entry whose id matches, or null when none does.
     */
    public City getSelectedCity() {
        City city = null;

        if (cityList == null || cityList.isEmpty()) {
            City selectedCity = new City(cityId, cityName);
            city = selectedCity;
        } else {
            for (City c : cityList) {
                if (c.getCityId() == cityId) {
                    city = c;
                    break;
                }
            }
        }
        return city;
    }

    public String getFirstNameError() {
        return firstNameError;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getInnError() {
        return innError;
    }

    public long getInnErrorCode() {
        return innErrorCode;
    }

    public String getUserName() {
        return userName;
    }

    public String getLastNameError() {
        return lastNameError;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getMiddleNameError() {
        return middleNameError;
    }

    public long getMiddleNameErrorCode() {
        return middleNameErrorCode;
    }

    public StepOneModel loadFrom(CheckoutData3 checkoutData) {
        // Created before the early return, so after a full load cityList is an empty list rather
        // than null when the server sends no options.
        List<City> cities = new ArrayList<>();

        // Without customer data the model is returned untouched and keeps any values it already
        // held.
        if (checkoutData.getCustomerData() == null) {
            return this;
        }

        // getCity() may be absent, in which case no cities are listed.
        List<ValueLabel> citiesFromServer = checkoutData.getCustomerData().getCity() != null
                ? checkoutData.getCustomerData().getCity().getOptions() : null;
        if (citiesFromServer != null) {
            for (ValueLabel cityFromServer : citiesFromServer) {
                cities.add(new City(cityFromServer.getValue(), cityFromServer.getLabel()));
            }
        }
        this.cityList = cities;
        // The firstname, telephone and email blocks are dereferenced without null checks, so the
        // server must send all three.
        this.userName = checkoutData.getCustomerData().getFirstname().getValue();
        // The raw phone value passes through Utils.stripCountryCode before it is stored.
        this.userPhone = Utils.stripCountryCode(checkoutData.getCustomerData().getTelephone().getValue());
        this.userEmail = checkoutData.getCustomerData().getEmail().getValue();
        // cityId and cityName are set only when the city block exists; otherwise any earlier
        // values remain.
        if (checkoutData.getCustomerData().getCity() != null) {
            this.cityId = checkoutData.getCustomerData().getCity().getValue();
            this.cityName = checkoutData.getCustomerData().getCity().getLabel();
        }
        this.filled = checkoutData.getCustomerData().isLogged();
        // Runs after the values are copied and reads from the same customer data object.
        this.populateErrors(checkoutData.getCustomerData());
        return this;
    }

    @Override
    public String toString() {
        // Leaves out cityId and the error fields, and prints cityName under the label userCity.
        return "StepOneModel{" +
                "cityList=" + cityList +
                ", userName='" + userName + '\'' +
                ", userEmail='" + userEmail + '\'' +
                ", userCity='" + cityName + '\'' +
                ", userPhone='" + userPhone + '\'' +
                '}';
    }
}
