/*
 * Gson response for a house lookup, nested as result -> dataSuccess -> items, where items is a
 * list of House. getItems walks that chain and returns the list, or null if any level is missing.
 * The nested types are inner (non-static) classes.
 */
package allo.ua.data.models.checkout;

import com.google.gson.annotations.SerializedName;

import allo.ua.data.models.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class GetHouseResponse extends BaseResponse implements Serializable {

    @SerializedName("result")
    private Result data;


    public Result getData() {
        return data;
    }

    public void setData(Result data) {
        this.data = data;
    }

    /**
     * Each level is checked before the next is read. For {"result":{"dataSuccess":{}}} the items
     * list is null and the method returns null; for {"result":{"dataSuccess":{"items":[]}}} it
     * returns an empty list.
     */
    public ArrayList<House> getItems() {
        if (getData() != null && getData().getDataSuccess() != null && getData().getDataSuccess().getDataSuccess() != null) {
            // The static helpers read the same fields as getDataSuccess, so after the checks above
            // this returns the list proven non-null.
            return Result.DataSuccess.getItemList(Result.getItem(data));
        }
        return null;
    }

    public class Result {
        @SerializedName("dataSuccess")
        private DataSuccess item;

        static DataSuccess getItem(Result result) {
            return result.item;
        }

        public DataSuccess getDataSuccess() {
            return item;
        }

        public void setDataSuccess(DataSuccess item) {
            this.item = item;
        }

        public class DataSuccess {
            @SerializedName("items")
            private ArrayList<House> dataSuccess;

            public DataSuccess() {
            }

            static ArrayList<House> getItemList(DataSuccess success) {
                return success.dataSuccess;
            }

            public DataSuccess(ArrayList<House> dataSuccess) {
                this.dataSuccess = dataSuccess;
            }

            public ArrayList<House> getDataSuccess() {
                return dataSuccess;
            }

            public void setDataSuccess(ArrayList<House> dataSuccess) {
                this.dataSuccess = dataSuccess;
            }
        }
    }
}
