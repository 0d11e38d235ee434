/*
 * Connects MarkerLayout's annotated view fields to the views of its inflated card layout and
 * clears them again. The constructor finds each view by id in source and casts it to the field's
 * type; a view that is missing or of another type fails there, with the field name in the message.
 * unbind nulls target and then the same fields, and a second call throws IllegalStateException
 * because target is already null. The fields in both methods must stay in step with MarkerLayout's
 * @BindView annotations, or a field is left unset or keeps its view after unbinding.
 */
package allo.ua.ui.shopsInMap;

import allo.ua.R;
import allo.ua.ui.widget.SpecialLabelView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MarkerLayout_ViewBinding implements Unbinder {
    /**
     * The bound MarkerLayout, or null once unbind has run; that null is what makes a repeated
     * unbind throw.
     */
    private MarkerLayout target;

    public MarkerLayout_ViewBinding(MarkerLayout target, View source) {
        // When MarkerLayout binds itself in init, target and source are the same view.
        this.target = target;

        // Lookups run in this order and stop at the first failure, leaving the later fields unset.
        target.vTextViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'vTextViewTitle'", AppCompatTextView.class);
        target.vTextViewAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'vTextViewAddress'", AppCompatTextView.class);
        target.vButtonMoveToMap = Utils.findRequiredViewAsType(source, R.id.button_move_to_map, "field 'vButtonMoveToMap'", ImageView.class);
        target.vButtonGetDirection = Utils.findRequiredViewAsType(source, R.id.button_get_direction, "field 'vButtonGetDirection'", ImageView.class);
        target.vTextViewShopPhone = Utils.findRequiredViewAsType(source, R.id.shop_phone_tv, "field 'vTextViewShopPhone'", AppCompatTextView.class);
        target.vButtonCall = Utils.findRequiredViewAsType(source, R.id.button_call, "field 'vButtonCall'", ImageView.class);
        target.vButtonGetInStore = Utils.findRequiredViewAsType(source, R.id.button_get_in_store, "field 'vButtonGetInStore'", TextView.class);
        target.tvWorkingHours = Utils.findRequiredViewAsType(source, R.id.tv_working_hours, "field 'tvWorkingHours'", TextView.class);
        target.tvWeightLimit = Utils.findRequiredViewAsType(source, R.id.tv_weight_limit, "field 'tvWeightLimit'", TextView.class);
        target.tvDeliveryDate = Utils.findRequiredViewAsType(source, R.id.tv_delivery_date, "field 'tvDeliveryDate'", TextView.class);
        target.llGetDirection = Utils.findRequiredViewAsType(source, R.id.ll_get_direction, "field 'llGetDirection'", LinearLayout.class);
        target.llCall = Utils.findRequiredViewAsType(source, R.id.ll_call, "field 'llCall'", LinearLayout.class);
        target.llMaxWeight = Utils.findRequiredViewAsType(source, R.id.ll_weight_limit, "field 'llMaxWeight'", LinearLayout.class);
        target.llWorkingHours = Utils.findRequiredViewAsType(source, R.id.ll_working_hours, "field 'llWorkingHours'", LinearLayout.class);
        target.lastItemLayout = Utils.findRequiredViewAsType(source, R.id.layout_last_item, "field 'lastItemLayout'", LinearLayout.class);
        target.lastItemTextView = Utils.findRequiredViewAsType(source, R.id.tv_last_item, "field 'lastItemTextView'", AppCompatTextView.class);
        target.lastItemTooltip = Utils.findRequiredViewAsType(source, R.id.iv_tooltip, "field 'lastItemTooltip'", AppCompatImageView.class);
        target.vButtonClose = Utils.findRequiredViewAsType(source, R.id.button_close, "field 'vButtonClose'", AppCompatImageButton.class);
        target.llSmallDirection = Utils.findRequiredViewAsType(source, R.id.ll_small_direction, "field 'llSmallDirection'", LinearLayout.class);
        target.llWorkingContainer = Utils.findRequiredViewAsType(source, R.id.ll_working_container, "field 'llWorkingContainer'", LinearLayout.class);
        target.llGetInStoreInfo = Utils.findRequiredViewAsType(source, R.id.ll_get_in_store_info, "field 'llGetInStoreInfo'", LinearLayout.class);
        target.vShopInfoScreen = Utils.findRequiredViewAsType(source, R.id.ll_shop_map_info, "field 'vShopInfoScreen'", LinearLayout.class);
        // Looked up as the custom SpecialLabelView, so the layout must use that class at this id.
        target.workingWithoutLightTextView = Utils.findRequiredViewAsType(source, R.id.tv_working_without_light, "field 'workingWithoutLightTextView'", SpecialLabelView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the fields can still be cleared after this.target is nulled.
        MarkerLayout target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulling target first marks the binding as cleared for any later unbind call.
            this.target = null;
            target.vTextViewTitle = null;
            target.vTextViewAddress = null;
            target.vButtonMoveToMap = null;
            target.vButtonGetDirection = null;
            target.vTextViewShopPhone = null;
            target.vButtonCall = null;
            target.vButtonGetInStore = null;
            target.tvWorkingHours = null;
            target.tvWeightLimit = null;
            target.tvDeliveryDate = null;
            target.llGetDirection = null;
            target.llCall = null;
            target.llMaxWeight = null;
            target.llWorkingHours = null;
            target.lastItemLayout = null;
            target.lastItemTextView = null;
            target.lastItemTooltip = null;
            target.vButtonClose = null;
            target.llSmallDirection = null;
            target.llWorkingContainer = null;
            target.llGetInStoreInfo = null;
            target.vShopInfoScreen = null;
            target.workingWithoutLightTextView = null;
        }
    }
}
