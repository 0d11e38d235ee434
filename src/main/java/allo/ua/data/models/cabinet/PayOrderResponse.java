/*
 * Carries the payment-provider data returned for an order, with one field for each provider key in
 * the JSON. Gson fills whichever keys are present and leaves the others null. Nothing in the class
 * chooses among the providers, so the content of the payload decides which getters return data.
 */
package allo.ua.data.models.cabinet;

import com.google.gson.annotations.SerializedName;

import allo.ua.data.models.BaseResponse;
import allo.ua.data.models.LiqPayData;
import allo.ua.data.models.MasterpassPayData;
import allo.ua.data.models.MonobankData;
import allo.ua.data.models.PrivatpartlyData;
import allo.ua.data.models.WayForPayData;

public class PayOrderResponse extends BaseResponse {

    @SerializedName("wayforpay_data")
    private WayForPayData wayForPayData;

    @SerializedName("liqpay_data")
    private LiqPayData liqPayData;

    @SerializedName("masterpass_data")
    private MasterpassPayData masterpassPayData;

    @SerializedName("privatpartly_data")
    private PrivatpartlyData privatpartlyData;

    @SerializedName("monobank_data")
    private MonobankData monobankData;

    public LiqPayData getLiqPayData() {
        return liqPayData;
    }

    public MasterpassPayData getMasterpassPayData() {
        return masterpassPayData;
    }

    public MonobankData getMonobankData() {
        return monobankData;
    }

    public PrivatpartlyData getPrivatpartlyData() {
        return privatpartlyData;
    }

    public WayForPayData getWayForPayData() {
        return wayForPayData;
    }

    public void setLiqPayData(LiqPayData liqPayData) {
        this.liqPayData = liqPayData;
    }

    public void setMasterpassPayData(MasterpassPayData masterpassPayData) {
        this.masterpassPayData = masterpassPayData;
    }

    public void setPrivatpartlyData(PrivatpartlyData privatpartlyData) {
        this.privatpartlyData = privatpartlyData;
    }

    public void setWayForPayData(WayForPayData wayForPayData) {
        this.wayForPayData = wayForPayData;
    }

    @Override
    public String toString() {
        // Lists all five provider fields in a fixed order, using each nested object's own
        // toString; an absent provider prints as "null".
        return "PayOrderResponse{" +
                "wayForPayData=" + wayForPayData +
                ", liqPayData=" + liqPayData +
                ", masterpassPayData=" + masterpassPayData +
                ", privatpartlyData=" + privatpartlyData +
                ", monobankData=" + monobankData +
                '}';
    }
}
