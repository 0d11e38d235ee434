/*
 * Connects CustomDontCallMeView's @BindView fields to the views of its inflated layout.
 * ButterKnife.bind on the view finds this class by its name and calls the constructor, which looks
 * up each id inside source, checks the view's type and writes it straight into the target's
 * protected fields, which can be reached here because both classes share a package. unbind
 * reverses this by nulling every field, and it may run only once per binding.
 */
package allo.ua.ui.checkout.custom_views;

import allo.ua.R;
import allo.ua.ui.widget.phone.MaskedEditText;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public class CustomDontCallMeView_ViewBinding implements Unbinder {
    private CustomDontCallMeView target;

    /**
     * The target is kept so that unbind can reach the same instance later.
     */
    public CustomDontCallMeView_ViewBinding(CustomDontCallMeView target, View source) {
        this.target = target;

        target.containerCheckBoxDontCallMe = Utils.findRequiredViewAsType(source, R.id.container_check_box_dont_call_me, "field 'containerCheckBoxDontCallMe'", LinearLayout.class);
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
        target.mFullnameContainer = Utils.findRequiredViewAsType(source, R.id.fullname_container, "field 'mFullnameContainer'", LinearLayout.class);
        target.mLayoutPhoneNumber = Utils.findRequiredViewAsType(source, R.id.layout_phone_number, "field 'mLayoutPhoneNumber'", ViewGroup.class);
        target.mShortDescription = Utils.findRequiredViewAsType(source, R.id.short_card_description, "field 'mShortDescription'", TextView.class);
        target.mFirstName = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'mFirstName'", EditText.class);
        target.mLastName = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'mLastName'", EditText.class);
        target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'mPhoneNumber'", MaskedEditText.class);
        target.mErrorLastNameLayout = Utils.findRequiredViewAsType(source, R.id.error_last_name_layout, "field 'mErrorLastNameLayout'", TextInputLayout.class);
        target.mErrorPhoneNumLayout = Utils.findRequiredViewAsType(source, R.id.error_phone_num_layout, "field 'mErrorPhoneNumLayout'", TextInputLayout.class);
        target.mErrorFirstNameLayout = Utils.findRequiredViewAsType(source, R.id.error_first_name_layout, "field 'mErrorFirstNameLayout'", TextInputLayout.class);
        // The help icon is typed as a plain View in the widget, so it is looked up without a type
        // check.
        target.mHelpCircle = Utils.findRequiredView(source, R.id.help_circle, "field 'mHelpCircle'");
    }

    @Override
    public void unbind() {
        CustomDontCallMeView target = this.target;
        // A second unbind on the same binding throws, because the target reference has already
        // been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.containerCheckBoxDontCallMe = null;
        target.mCheckBox = null;
        target.mFullnameContainer = null;
        target.mLayoutPhoneNumber = null;
        target.mShortDescription = null;
        target.mFirstName = null;
        target.mLastName = null;
        target.mPhoneNumber = null;
        target.mErrorLastNameLayout = null;
        target.mErrorPhoneNumLayout = null;
        target.mErrorFirstNameLayout = null;
        target.mHelpCircle = null;
    }
}
