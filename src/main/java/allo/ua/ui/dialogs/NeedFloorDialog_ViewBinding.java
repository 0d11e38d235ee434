/*
 * Fills the thirteen view fields of NeedFloorDialog with views found by id in the given source
 * view, and sets all of them back to null in unbind. Each lookup is required and typed, so a
 * layout missing one of these ids, or holding a view of another class there, fails with an
 * exception naming the field instead of leaving a null. No click listeners are set here: the
 * dialog subscribes its own input streams after binding, so unbind only has fields to clear.
 * Binding must happen before any dialog method that touches these fields, such as bindFloorData.
 */
package allo.ua.ui.dialogs;

import allo.ua.R;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NeedFloorDialog_ViewBinding implements Unbinder {
    private NeedFloorDialog target;

    public NeedFloorDialog_ViewBinding(NeedFloorDialog target, View source) {
        // Kept so that unbind clears the same dialog's fields.
        this.target = target;

        // The quoted string only names the field in the exception raised when the view is missing
        // or of the wrong type.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.cart_shipping_floor, "field 'radioGroup'", RadioGroup.class);
        target.mRiceFloorOn = Utils.findRequiredViewAsType(source, R.id.rice_floor_on, "field 'mRiceFloorOn'", RadioButton.class);
        target.mRiceFloorOff = Utils.findRequiredViewAsType(source, R.id.rice_floor_off, "field 'mRiceFloorOff'", RadioButton.class);
        target.mHintFloor = Utils.findRequiredViewAsType(source, R.id.dialog_alert_text_number_floor, "field 'mHintFloor'", TextView.class);
        target.mNumFloor = Utils.findRequiredViewAsType(source, R.id.dialog_alert_number_floor, "field 'mNumFloor'", EditText.class);
        target.mSumFloor = Utils.findRequiredViewAsType(source, R.id.dialog_alert_sum_floor, "field 'mSumFloor'", TextView.class);
        target.mCheckLift = Utils.findRequiredViewAsType(source, R.id.check_lift, "field 'mCheckLift'", CheckBox.class);
        target.mBtnCloseShippingFloor = Utils.findRequiredViewAsType(source, R.id.btn_close_shipping_floor, "field 'mBtnCloseShippingFloor'", AppCompatImageButton.class);
        target.mConfirmButton = Utils.findRequiredViewAsType(source, R.id.button_confirm_floor, "field 'mConfirmButton'", Button.class);
        target.mNumFloorError = Utils.findRequiredViewAsType(source, R.id.dialog_alert_number_floor_error, "field 'mNumFloorError'", AppCompatTextView.class);
        target.mContainerFloorView = Utils.findRequiredViewAsType(source, R.id.container_floor, "field 'mContainerFloorView'", LinearLayout.class);
        target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        NeedFloorDialog target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null drops the dialog's references to the views.
        target.mTitle = null;
        target.radioGroup = null;
        target.mRiceFloorOn = null;
        target.mRiceFloorOff = null;
        target.mHintFloor = null;
        target.mNumFloor = null;
        target.mSumFloor = null;
        target.mCheckLift = null;
        target.mBtnCloseShippingFloor = null;
        target.mConfirmButton = null;
        target.mNumFloorError = null;
        target.mContainerFloorView = null;
        target.mHeader = null;
    }
}
