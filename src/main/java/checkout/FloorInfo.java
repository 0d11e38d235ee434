/*
 * Describes the delivery floor: whether the option is enabled, the floor value and whether there
 * is a cargo lift. It is either copied from a DeliveryFloorInfo or set field by field, then
 * attached to ShippingRequest.ShippingAddress.
 */
package checkout;

import allo.ua.ui.checkout.models.DeliveryFloorInfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FloorInfo implements Serializable {

    @SerializedName("is_enabled")
    private boolean enabled;
    @SerializedName("floor")
    private String floor;
    @SerializedName("has_cargo_lift")
    private Boolean hasCargoLift;

    /**
     * A null source leaves all three fields untouched. Otherwise each field is overwritten with
     * whatever the source returns.
     */
    public void copyFrom(DeliveryFloorInfo floorInfo){
        if (floorInfo == null)
            return;
        enabled = floorInfo.isElevatorEnabled();
        floor = floorInfo.getFloor();
        hasCargoLift = floorInfo.getHasCargoLift();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setHasCargoLift(Boolean hasCargoLift) {
        this.hasCargoLift = hasCargoLift;
    }
}
