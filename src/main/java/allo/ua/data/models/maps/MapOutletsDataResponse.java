/*
 * Gson response body for an outlet list plus its translates object, exposed through two delegating
 * getters.
 */
package allo.ua.data.models.maps;

import com.google.gson.annotations.SerializedName;

import allo.ua.data.models.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class MapOutletsDataResponse extends BaseResponse {

    @SerializedName("result")
    public MapDataResult result;

    /**
     * This nested MapDataResult hides the package's top-level class of the same name within this
     * file, so result holds translates and outlets, not city data.
     */
    private class MapDataResult implements Serializable {

        @SerializedName("translates")
        private Translates     translates;

        @SerializedName("outlets")
        private List<Outlet>   outlets;

        public List<Outlet> getOutlets() {
            return outlets;
        }

        public Translates getTranslates() {
            return translates;
        }

        public void setOutlets(List<Outlet> outlets) {
            this.outlets = outlets;
        }

        public void setTranslates(Translates translates) {
            this.translates = translates;
        }
    }

    /**
     * Both getters dereference result, so they need the response to carry a result object.
     */
    public List<Outlet> getOutlets() {
        return result.getOutlets();
    }

    public Translates getTranslates() {
        return result.getTranslates();
    }
}
