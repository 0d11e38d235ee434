/*
 * Models labels parsed by Gson. The base Label holds an id, a mobile icon and tooltip text. Inner
 * classes add fields for rectangle, round and credit labels, while ProductLabel holds separate
 * integer flags and a discount amount. Every equals compares exactly the fields its hashCode
 * passes to Objects.hash, and each checks the exact runtime class, so a base Label never equals a
 * subclass instance with the same id. The inner classes are non-static, so each instance is tied
 * to an enclosing Label.
 */
package allo.ua.data.models.productCard;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class Label implements Serializable {
    @SerializedName("label_id")
    private int labelId;
    @SerializedName("mobile_icon")
    private String mobileIcon;
    @SerializedName("tooltip_text")
    private String tooltipText;

    /**
     * Reads the field directly. CreditsLabel uses it to get its own id.
     */
    static int labelIdOf(Label label) { return label.labelId; }

    /**
     * Hashes the same three fields that equals compares, so equal labels give equal hashes, as
     * HashSet and HashMap require.
     */
    @Override public int hashCode() { return Objects.hash(labelId, mobileIcon, tooltipText); }
    @Override public boolean equals(Object other) {
        if (this == other) return true;
        // Uses getClass rather than instanceof, so a Label and a RoundLabel with the same three
        // fields are unequal. This keeps equals symmetric across the subclasses.
        if (other == null || getClass() != other.getClass()) return false;
        Label label = (Label) other;
        return labelId == label.labelId &&
                Objects.equals(mobileIcon, label.mobileIcon) &&
                Objects.equals(tooltipText, label.tooltipText);
    }

    public int getLabelId() { return labelId; }
    public String getMobileIcon() { return mobileIcon; }
    public String getTooltipText() { return tooltipText; }

    /**
     * The only setter in the base class; RectangleLabel's constructor goes through it to set the
     * id.
     */
    public void setLabelId(int labelId) { this.labelId = labelId; }


    /**
     * Adds a title, a main icon, and informer text with a link. Its only constructor takes the id,
     * and because the class is inner it is created as outer.new RectangleLabel(5).
     */
    public final class RectangleLabel extends Label implements Serializable {
        @SerializedName("tooltip_title")
        private String tooltipTitle;
        @SerializedName("main_icon")
        private String mainIcon;
        @SerializedName("informer")
        private String informer;
        @SerializedName("informer_link")
        private String informerLink;

        public RectangleLabel(int labelId) { setLabelId(labelId); }

        @Override public int hashCode() { return Objects.hash(super.hashCode(), tooltipTitle, mainIcon, informer, informerLink); }
        @Override public boolean equals(Object other) {
            if (this == other) return true;
            // Checks the exact class before calling super.equals, which repeats that check and
            // then compares the three base fields. Only after that are the four own fields
            // compared.
            if (other == null || RectangleLabel.class != other.getClass()) return false;
            if (!super.equals(other)) return false;
            RectangleLabel label = (RectangleLabel) other;
            return Objects.equals(tooltipTitle, label.tooltipTitle) &&
                    Objects.equals(mainIcon, label.mainIcon) &&
                    Objects.equals(informer, label.informer) &&
                    Objects.equals(informerLink, label.informerLink);
        }

        public String getTooltipTitle() { return tooltipTitle; }
        public String getMainIcon() { return mainIcon; }
        public String getInformer() { return informer; }
        public String getInformerLink() { return informerLink; }
    }

    /**
     * Does not extend Label. Each is* value is an int taken from the payload and compared and
     * hashed as is, so flags of 1 and 2 make two labels unequal.
     */
    public class ProductLabel implements Serializable {
        @SerializedName("is_new")
        private int isNew;
        @SerializedName("is_markdown")
        private int isMarkdown;
        @SerializedName("is_discount")
        private int isDiscount;
        @SerializedName("discount_amount")
        private int discountAmount;
        @SerializedName("is_promo")
        private int isPromo;
        @SerializedName("is_video")
        private int isVideo;
        @SerializedName("is_refurbished")
        private int isRefurbished;
        @SerializedName("is_used")
        private int isUsed;

        @Override public int hashCode() { return Objects.hash(isNew, isMarkdown, isDiscount, discountAmount, isPromo, isVideo, isRefurbished, isUsed); }
        @Override public boolean equals(Object other) {
            if (this == other) return true;
            if (other == null || getClass() != other.getClass()) return false;
            ProductLabel label = (ProductLabel) other;
            return isNew == label.isNew &&
                    isMarkdown == label.isMarkdown &&
                    isDiscount == label.isDiscount &&
                    discountAmount == label.discountAmount &&
                    isPromo == label.isPromo &&
                    isVideo == label.isVideo &&
                    isRefurbished == label.isRefurbished &&
                    isUsed == label.isUsed;
        }

        public int getDiscountAmount() { return discountAmount; }
        public int getIsDiscount() { return isDiscount; }
        public int getIsMarkdown() { return isMarkdown; }
        public int getIsNew() { return isNew; }
        public int getIsPromo() { return isPromo; }
        public int getIsRefurbished() { return isRefurbished; }
        public int getIsUsed() { return isUsed; }
        public int getIsVideo() { return isVideo; }
    }

    /**
     * Adds one icon string. Its hashCode and equals build on Label's, so two RoundLabels match
     * only when the three base fields and the icon all match.
     */
    public class RoundLabel extends Label implements Serializable {
        @SerializedName("icon")
        private String icon;

        @Override public int hashCode() { return Objects.hash(super.hashCode(), icon); }
        @Override public boolean equals(Object other) {
            if (this == other) return true;
            if (other == null || getClass() != other.getClass()) return false;
            if (!super.equals(other)) return false;
            RoundLabel label = (RoundLabel) other;
            return Objects.equals(icon, label.icon);
        }

        public String getIcon() { return icon; }
    }

    /**
     * Adds credit details: an id, bank name, code, period, title, main icon, informer fields and
     * an is_description flag. isDescription() returns that flag as the raw int rather than as a
     * boolean. It defines no equals or hashCode, so equality comes from Label, over labelId,
     * mobileIcon and tooltipText.
     */
    public class CreditsLabel extends Label implements Serializable {
        @SerializedName("credit_id")
        private int creditId;
        @SerializedName("bank_name")
        private String bankName;
        @SerializedName("code")
        private String code;
        @SerializedName("period")
        private int period;
        @SerializedName("tooltip_title")
        private String tooltipTitle;
        @SerializedName("is_description")
        private int isDescription;
        @SerializedName("main_icon")
        private String mainIcon;
        @SerializedName("informer")
        private String informer;
        @SerializedName("informer_link")
        private String informerLink;

        /**
         * Returns the labelId field this instance inherits.
         */
        @Override public int getLabelId() { return Label.labelIdOf(this); }

        public String getBankName() { return bankName; }
        public String getCode() { return code; }
        public int getCreditId() { return creditId; }
        public int getPeriod() { return period; }
        public String getTooltipTitle() { return tooltipTitle; }
        public String getMainIcon() { return mainIcon; }
        public String getInformer() { return informer; }
        public String getInformerLink() { return informerLink; }
        public int isDescription() { return isDescription; }
    }
}
