/*
 * Wraps a delivery address (outlet id, street address and floor info) as the additional data of
 * OrderRequest.ShippingOrder. A ShippingAddress is created with every request, and newBuilder
 * returns an inner builder that writes parts into that address. build returns the same request
 * when at least one part is set, and null otherwise.
 */
package checkout;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShippingRequest implements Serializable {
    /**
     * Initialized here, so addressOf returns a non-null address for any request created through
     * this class.
     */
    @SerializedName("address")
    private ShippingAddress address = new ShippingAddress();

    static ShippingAddress addressOf(ShippingRequest shippingRequest) { return shippingRequest.address;}

    public static class ShippingAddress implements Serializable {
        /**
         * An Integer, so an outlet that was never set stays null, which build uses to tell whether
         * one was chosen. setOutletId takes an int, so once set the value cannot go back to null.
         */
        @SerializedName("outlet_id")
        private Integer outletId;
        @SerializedName("street")
        private StreetAddress street;

        @SerializedName("floor")
        private FloorInfo floor;

        public FloorInfo getFloor() {
            return floor;
        }

        public Integer getOutletId() {
            return outletId;
        }

        public StreetAddress getStreet() {
            return street;
        }

        public void setFloor(FloorInfo floor) {
            this.floor = floor;
        }

        public void setOutletId(int id) {
            this.outletId = id;
        }

        public void setStreet(StreetAddress street) {
            this.street = street;
        }
    }

    /**
     * A new ShippingRequest is created and the builder is bound to it as an inner instance, so
     * every builder call fills that object's address.
     */
    public static ShippingBuilder newBuilder() { return new ShippingRequest().new ShippingBuilder();}
    public class ShippingBuilder {
        private ShippingBuilder() {
        }

        public ShippingBuilder street(StreetAddress addr) { address.setStreet(addr); return this;}
        public ShippingBuilder floor(FloorInfo floor) { address.setFloor(floor); return this;}
        public ShippingBuilder outletId(int id){ address.setOutletId(id); return this;}

        // Returns null when no address part has been set
        public ShippingRequest build(){
            // The address null check guards the getters that follow. For example, with only floor
            // set the request is returned, while a builder with no calls returns null. Passing
            // null to street or floor counts as unset.
            if (addressOf(ShippingRequest.this) != null
                    && (addressOf(ShippingRequest.this).getOutletId() != null
                    || addressOf(ShippingRequest.this).getStreet() != null
                    || addressOf(ShippingRequest.this).getFloor() != null))

                return ShippingRequest.this;
            else
                return null;
        }

    }

    public ShippingAddress getAddress() {

        return address;
    }

}
