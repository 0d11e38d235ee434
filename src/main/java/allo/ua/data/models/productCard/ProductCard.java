/*
 * Holds the detailed product card data on top of Product, such as gallery, attributes, promo,
 * credit, seller differences and delivery period, mostly exposed through plain getters. Only a few
 * fields, including city availability, the connect link and the moment discount, can be replaced
 * after construction. The rating criteria are not stored here but read through the nested estimate
 * block on each call.
 */
package allo.ua.data.models.productCard;

import allo.ua.data.models.ConnectLinkInfo;
import allo.ua.data.models.review_and_questions.DetailEstimateBloc;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ProductCard extends Product {

    /**
     * Marks a card with no partner; 0 is also what an unset int field holds.
     */
    public static final int NO_PARTNER_ID = 0;

    /**
     * Hands out the card's own list reference, so changes a caller makes to it show up in this
     * card.
     */
    public ArrayList<CardAttributes> getAttributes() {
        return mAttributes;
    }

    public ConnectLinkInfo getConnectLink() {
        return connectLink;
    }

    public CreditInfo getCreditInfo() {
        return creditInfo;
    }

    /**
     * Returns null rather than an empty list when no estimate block is present, so callers must
     * check for null before iterating.
     */
    public List<DetailEstimateBloc.CriteriaItem> getCriteriaList() {
        if (detailEstimateBloc != null) {
            return detailEstimateBloc.getRatingDetailList();
        }

        return null;
    }

    public String getDeliveryPeriod() {
        return deliveryPeriod;
    }

    public String getDescriptionPageUrl() {
        return descriptionPageUrl;
    }

    public DifferenceSellers getDifferenceSellers() {
        return differenceSellers;
    }

    public FlexibleGiftCard getFlexibleGiftCard() {
        return flexibleGiftCard;
    }

    public ArrayList<MediaGallery> getMediaGallery() {
        return mediaGallery;
    }

    public MomentDiscount getMomentDiscount() {
        return momentDiscount;
    }

    public int getPartnerId() {
        return partnerId;
    }

    public Promo getPromo() {
        return promo;
    }

    public String getReviewThreeLink() {
        return reviewThreeLink;
    }

    public boolean isAvailableInCity() {
        return availableInCity;
    }

    /**
     * Lets availability be corrected after the card is built, for example once the city is known.
     */
    public void setAvailableInCity(boolean availableInCity) {
        this.availableInCity = availableInCity;
    }

    public void setConnectLink(ConnectLinkInfo connectLink) {
        this.connectLink = connectLink;
    }

    public void setCreditInfo(CreditInfo creditInfo) {
        this.creditInfo = creditInfo;
    }

    public void setDescriptionPageUrl(String descriptionPageUrl) {
        this.descriptionPageUrl = descriptionPageUrl;
    }

    public void setFlexibleGiftCard(FlexibleGiftCard flexibleGiftCard) {
        this.flexibleGiftCard = flexibleGiftCard;
    }

    public void setMomentDiscount(MomentDiscount momentDiscount) {
        this.momentDiscount = momentDiscount;
    }

    /**
     * Prints only this class's fields, leaving out the flexible gift card, the estimate block and
     * everything from Product.
     */
    @Override
    public String toString() {
        return "ProductCard{" +
                "momentDiscount=" + momentDiscount +
                ", deliveryPeriod='" + deliveryPeriod + '\'' +
                ", mediaGallery=" + mediaGallery +
                ", mAttributes=" + mAttributes +
                ", promo=" + promo +
                ", descriptionPageUrl='" + descriptionPageUrl + '\'' +
                ", reviewThreeLink='" + reviewThreeLink + '\'' +
                ", creditInfo=" + creditInfo +
                ", differenceSellers=" + differenceSellers +
                ", availableInCity=" + availableInCity +
                ", partnerId=" + partnerId +
                ", connectLink=" + connectLink +
                '}';
    }
}
