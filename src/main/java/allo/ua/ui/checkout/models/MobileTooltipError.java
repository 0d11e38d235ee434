/*
 * A ValidationError whose additional block carries a mobile tooltip title and content.
 */
package allo.ua.ui.checkout.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MobileTooltipError extends ValidationError implements Serializable {

    @SerializedName("additional")
    private MobileTooltip additional;

    public String getTooltipContent() {
        return MobileTooltip.getTooltipContent(additional);
    }

    public String getTooltipTitle() {
        return MobileTooltip.getTooltipTitle(additional);
    }

    /**
     * The tooltip class is private, so outside code reaches its text only through the two getters
     * above. Those getters pass the parsed block to static accessors that dereference it, so the
     * additional key must be present before either getter is used.
     */
    private class MobileTooltip implements Serializable {

        @SerializedName("tooltip_mobile_title")
        private String tooltipTitle;

        @SerializedName("tooltip_mobile_content")
        private String tooltipContent;

        static String getTooltipContent(MobileTooltip mobileTooltip) {
            return mobileTooltip.tooltipContent;
        }

        static String getTooltipTitle(MobileTooltip mobileTooltip) {
            return mobileTooltip.tooltipTitle;
        }
    }
}
