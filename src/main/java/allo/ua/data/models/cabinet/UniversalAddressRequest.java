/*
 * Builds the request that creates or updates a customer address, carrying the customer id, an
 * optional address id, the street, the city and a default-shipping flag.
 * newUniversalAddressRequestBuilder creates an empty request and an inner Builder bound to it.
 * Each Builder method writes one field through a package-private static setter and returns the
 * builder for chaining. build hands back that same request object.
 */
package allo.ua.data.models.cabinet;

import com.google.gson.annotations.SerializedName;

import allo.ua.data.models.BaseRequest;

public class UniversalAddressRequest extends BaseRequest {

    @SerializedName("customer_id")
    private String customerId;

    /**
     * Sent under the JSON key "id"; because it is boxed, it can stay null when no existing address
     * is being referred to.
     */
    @SerializedName("id")
    private Long addressId;

    /**
     * A boxed Boolean, so the flag can be left unset (null) instead of defaulting to false.
     */
    @SerializedName("is_default_shipping")
    private Boolean isDefaultShipping;

    @SerializedName("street")
    private String address;

    /**
     * Has no annotation, so Gson uses the field name "city" as the key.
     */
    private String city;

    @SerializedName("city_id")
    private Long cityId;

    private UniversalAddressRequest() {

    }

    static void setAddress(UniversalAddressRequest universalAddressRequest, String address) {
        universalAddressRequest.address = address;
    }

    static void setAddressId(UniversalAddressRequest universalAddressRequest, Long addressId) {
        universalAddressRequest.addressId = addressId;
    }


    static void setCity(UniversalAddressRequest universalAddressRequest, String city) {
        universalAddressRequest.city = city;
    }

    static void setCityId(UniversalAddressRequest universalAddressRequest, Long cityId) {
        universalAddressRequest.cityId = cityId;
    }

    static void setCustomerId(UniversalAddressRequest universalAddressRequest, String customerId) {
        universalAddressRequest.customerId = customerId;
    }

    static void setIsDefaultShipping(UniversalAddressRequest universalAddressRequest, Boolean isDefaultShipping) {
        universalAddressRequest.isDefaultShipping = isDefaultShipping;
    }

    public static Builder newUniversalAddressRequestBuilder() {
        return new UniversalAddressRequest().new Builder();
    }

    public class Builder {

        private Builder() {
        }

        /**
         * Unlike the other builder methods, this one has no "set" prefix, but it works the same
         * way.
         */
        public Builder isDefaultShipping(Boolean isDefaultShipping) {
            UniversalAddressRequest.setIsDefaultShipping(UniversalAddressRequest.this, isDefaultShipping);
            return this;
        }

        public Builder setAddress(String address) {
            UniversalAddressRequest.setAddress(UniversalAddressRequest.this, address);
            return this;
        }

        public Builder setAddressId(Long addressId) {
            UniversalAddressRequest.setAddressId(UniversalAddressRequest.this, addressId);
            return this;
        }


        public Builder setCity(String city) {
            UniversalAddressRequest.setCity(UniversalAddressRequest.this, city);
            return this;
        }

        public Builder setCityId(Long cityId) {
            UniversalAddressRequest.setCityId(UniversalAddressRequest.this, cityId);
            return this;
        }

        public Builder setCustomerId(String customerId) {
            UniversalAddressRequest.setCustomerId(UniversalAddressRequest.this, customerId);
            return this;
        }

        public UniversalAddressRequest build() {
            // Returns the instance the builder has been filling, not a copy.
            return UniversalAddressRequest.this;
        }
    }
}
