/*
 * Gson model for floor-delivery options: a cost string, a floor value, an elevator flag with an
 * optional tooltip, and a cargo-lift flag. Each nested block comes with a val entry and an upd
 * entry. The nested classes are private, so outside code reads them only through the public
 * getters, which reach the inner fields through small static helpers. A missing block maps to null
 * for the floor and cargo-lift getters and to false for the elevator flag.
 */
package allo.ua.ui.checkout.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeliveryFloorInfo implements Serializable
{

    private class Elevator implements Serializable
    {

        private class ElevatorTooltip implements Serializable
        {
            @SerializedName("tooltip")
            String tooltip;
        }

        @SerializedName("val")
        private boolean enabled;

        @SerializedName("upd")
        private boolean updated;

        @SerializedName("additional")
        private ElevatorTooltip additional;

        static Elevator.ElevatorTooltip getAdditional(Elevator elevator)
        {
            return elevator.additional;
        }

        static boolean isEnabled(Elevator instance)
        {
            return instance.enabled;
        }
    }

    private class FloorInfo implements Serializable
    {

        @SerializedName("val")
        private String floor;

        @SerializedName("upd")
        private boolean updated;

        static String getFloorValue(FloorInfo instance)
        {
            return instance.floor;
        }
    }

    private class CargoLift implements Serializable
    {

        @SerializedName("val")
        private boolean enabled;

        @SerializedName("upd")
        private boolean updated;

        static boolean isEnabled(CargoLift instance)
        {
            return instance.enabled;
        }
    }

    @SerializedName("cost")
    private String cost;

    @SerializedName("floor")
    private FloorInfo floorInfo;

    /**
     * The elevator block is read from the key is_enabled.
     */
    @SerializedName("is_enabled")
    private Elevator elevator;

    @SerializedName("has_cargo_lift")
    private CargoLift cargoLift;

    public String getCost()
    {
        return this.cost;
    }

    public String getFloor()
    {
        return (null == floorInfo) ? null : FloorInfo.getFloorValue(floorInfo);
    }

    /**
     * Dereferences elevator and its additional block without null checks, so both must be present
     * before this is called.
     */
    public String getElevatorTooltip()
    {
        return Elevator.getAdditional(elevator).tooltip;
    }

    /**
     * The boxed Boolean gives three states: null when the block is missing, otherwise the block's
     * val flag.
     */
    public java.lang.Boolean getHasCargoLift()
    {
        return (null == cargoLift) ? null : CargoLift.isEnabled(cargoLift);
    }

    /**
     * A missing elevator block reads as false rather than null, unlike getHasCargoLift.
     */
    public boolean isElevatorEnabled()
    {
        return (null == elevator) ? false : Elevator.isEnabled(elevator);
    }

}
