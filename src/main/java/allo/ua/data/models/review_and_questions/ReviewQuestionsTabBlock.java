/*
 * Splits the tabbed section in two. One part is an items block with all, questions and reviews
 * lists, each a ReviewsAndQuestionsInnerModel. The other is a tabs block whose tab list is the
 * only part exposed. The tabs block type is private, so callers see just the list.
 */
package allo.ua.data.models.review_and_questions;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ReviewQuestionsTabBlock implements Serializable {

    @SerializedName("items_block")
    private ItemsBlock itemsBlock;

    @SerializedName("tabs_block")
    private TabsBlock tabsBlock;

    public ItemsBlock getItemsBlock() {
        return itemsBlock;
    }

    /**
     * Returns null, not an empty list, when tabs_block is absent; a tabs block without tab_items
     * also gives null.
     */
    public List<TabItemModel> getTabItemList() {
        return tabsBlock != null
                ? tabsBlock.getTabList()
                : null;
    }

    /**
     * Each of the three lists is null when its key is missing from the JSON.
     */
    public class ItemsBlock implements Serializable {

        @SerializedName("all")
        private ReviewsAndQuestionsInnerModel all;

        @SerializedName("questions")
        private ReviewsAndQuestionsInnerModel questions;

        @SerializedName("reviews")
        private ReviewsAndQuestionsInnerModel reviews;

        public ReviewsAndQuestionsInnerModel getAll() {
            return all;
        }

        public ReviewsAndQuestionsInnerModel getQuestions() {
            return questions;
        }

        public ReviewsAndQuestionsInnerModel getReviews() {
            return reviews;
        }
    }

    private class TabsBlock implements Serializable {

        @SerializedName("tab_items")
        private List<TabItemModel> tabList;

        private List<TabItemModel> getTabList() {
            return tabList;
        }

    }

}
