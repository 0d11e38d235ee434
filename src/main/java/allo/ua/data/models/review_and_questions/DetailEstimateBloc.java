/*
 * Holds two lists of per-criterion rating entries parsed from JSON: a detail list and a static
 * detail list. Each CriteriaItem carries a mean value that getPercent treats as out of 5, along
 * with a display flag, a sort index, an id, a rating code and an optional list of CriteriaOption
 * choices.
 */
package allo.ua.data.models.review_and_questions;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DetailEstimateBloc implements Serializable {

    public static final String TYPE_MAIN_RATING_IN_BLOCK_DETAIL_STATIC = "Quality";

    @SerializedName("ratings_detail")
    private List<CriteriaItem> ratingDetailList;
    @SerializedName("ratings_detail_static")
    private ArrayList<CriteriaItem> ratingDetailStaticList;

    public List<CriteriaItem> getRatingDetailList() {
        return ratingDetailList;
    }

    public ArrayList<CriteriaItem> getRatingDetailStaticList() {
        return ratingDetailStaticList;
    }

    /**
     * One rating criterion filled by Gson; after parsing, only the option list can be replaced,
     * through its setter.
     */
    public static class CriteriaItem implements Serializable {

        @SerializedName("can_show")
        private boolean canShow;

        @SerializedName("rating_code")
        private String ratingName;

        @SerializedName("sort_index")
        private int sortIndex;

        @SerializedName("value")
        private float meanValue;

        @SerializedName("rating_id")
        private int ratingId;

        @SerializedName("rating_options")
        private List<CriteriaOption> criteriaOptionList;

        public List<CriteriaOption> getCriteriaOptionList() {
            return criteriaOptionList;
        }

        public float getMeanValue() {
            return meanValue;
        }

        /**
         * Scales the mean so that 5 maps to 100, then truncates toward zero; for example, 4.3
         * gives 86 and 3.99 gives 79 (399 / 5 = 79.8).
         */
        public int getPercent() {
            return (int) ((meanValue * 100f) / 5f);
        }

        public int getRatingId() {
            return ratingId;
        }

        public String getRatingName() {
            return ratingName;
        }

        public int getSortIndex() {
            return sortIndex;
        }

        public boolean isCanShow() {
            return canShow;
        }

        /**
         * True only when the option list is non-null and holds at least one entry, so one check
         * covers both the absent and the empty case.
         */
        public boolean isCreteriaOptionsExist() {
            return criteriaOptionList != null && !criteriaOptionList.isEmpty();
        }

        public void setCriteriaOptionList(List<CriteriaOption> criteriaOptionList) {
            this.criteriaOptionList = criteriaOptionList;
        }
    }
}
