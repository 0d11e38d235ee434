/*
 * Street part of a shipping address: street id, house and apartment, set by the constructor and
 * serialized under the annotated keys, including the key spelled appartment.
 */
package checkout;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StreetAddress implements Serializable {
    @SerializedName("street_id")
    private long streetId;
    @SerializedName("house")
    private String house;
    @SerializedName("appartment")
    private String appartment;

    public StreetAddress(long streetId, String house, String appartment) {
        this.streetId = streetId;
        this.house = house;
        this.appartment = appartment;
    }
}
