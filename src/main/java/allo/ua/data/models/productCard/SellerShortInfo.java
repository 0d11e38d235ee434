package allo.ua.data.models.productCard;

import Pb.c_2;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Both fields may be null.
 */
public class SellerShortInfo implements Serializable {

    @c_2("reviews")
    SellerReviews sellerReviews;

    @c_2("seller_tabs")
    ArrayList<SellerTab> sellerTabs;

    public SellerReviews getSellerReviews() {
        return sellerReviews;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public ArrayList<SellerTab> getSellerTabs() {
        return sellerTabs;
    }

    /**
     * sellerTabs is left out of the text.
     */
    @Override
    public String toString() {
        return "SellerShortInfo{" +
                "sellerReviews=" + sellerReviews +
                '}';
    }
}
