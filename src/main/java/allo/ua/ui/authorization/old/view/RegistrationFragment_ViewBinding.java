/*
 * Binds RegistrationFragment to its inflated registration layout. The constructor fills the
 * fragment's four edit fields, four TextInputLayouts and the terms TextView from the source view.
 * It then finds the register button, stores it as a field and attaches a debouncing listener that
 * calls onRegistrateClick. Only the button is kept here, so that unbind can remove its listener.
 * unbind sets every bound field to null and works only once per instance.
 */
package allo.ua.ui.authorization.old.view;

import allo.ua.R;
import allo.ua.ui.widget.phone.MaskedEditText;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public class RegistrationFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses the null value to reject a second call.
     */
    private RegistrationFragment target;

    private View registrateButtonView;

    public RegistrationFragment_ViewBinding(final RegistrationFragment target, View source) {
        this.target = target;

        target.edtName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'edtName'", EditText.class);
        // The phone view must be a MaskedEditText, and a view of any other type fails this lookup.
        target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'edtPhone'", MaskedEditText.class);
        target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'edtEmail'", EditText.class);
        target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edit_pass, "field 'edtPassword'", EditText.class);
        target.layoutName = Utils.findRequiredViewAsType(source, R.id.layout_name, "field 'layoutName'", TextInputLayout.class);
        target.layoutPhone = Utils.findRequiredViewAsType(source, R.id.layout_phone, "field 'layoutPhone'", TextInputLayout.class);
        target.layoutEmail = Utils.findRequiredViewAsType(source, R.id.layout_email, "field 'layoutEmail'", TextInputLayout.class);
        target.layoutPassword = Utils.findRequiredViewAsType(source, R.id.layout_pass, "field 'layoutPassword'", TextInputLayout.class);
        target.mRegistrTermOfUse = Utils.findRequiredViewAsType(source, R.id.enter_regist_terms_of_use, "field 'mRegistrTermOfUse'", TextView.class);
        View view;
        // The button is looked up untyped first because the same view serves as the field and as
        // the click source. The cast to Button follows.
        view = Utils.findRequiredView(source, R.id.btn_registrate, "field 'btnRegistrate' and method 'onRegistrateClick'");
        target.btnRegistrate = Utils.castView(view, R.id.btn_registrate, "field 'btnRegistrate'", Button.class);
        registrateButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRegistrateClick();
            }
        });
    }

    @Override
    public void unbind() {
        RegistrationFragment target = this.target;
        // A repeated call throws here, before any field or listener is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtName = null;
        target.edtPhone = null;
        target.edtEmail = null;
        target.edtPassword = null;
        target.layoutName = null;
        target.layoutPhone = null;
        target.layoutEmail = null;
        target.layoutPassword = null;
        target.mRegistrTermOfUse = null;
        target.btnRegistrate = null;

        // Removing the listener drops the button's reference to the listener, which captures the
        // fragment.
        registrateButtonView.setOnClickListener(null);
        registrateButtonView = null;
    }
}
