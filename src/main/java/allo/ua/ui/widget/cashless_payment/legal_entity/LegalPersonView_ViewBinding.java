/*
 * Binds LegalPersonView's six edit texts and their six TextInputLayouts from the inflated layout,
 * and clears all twelve fields on unbind.
 */
package allo.ua.ui.widget.cashless_payment.legal_entity;

import allo.ua.R;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public class LegalPersonView_ViewBinding implements Unbinder
{
	private LegalPersonView target;

	public LegalPersonView_ViewBinding(LegalPersonView target, View source)
	{
		this.target = target;
		// Each lookup throws if its id is missing from the layout or the view there is not of the
		// requested class, so dropping or retyping one of these ids breaks construction of the
		// form.
		target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", AppCompatEditText.class);
		target.companyAddress = Utils.findRequiredViewAsType(source, R.id.company_address, "field 'companyAddress'", AppCompatEditText.class);
		target.companyOkpo = Utils.findRequiredViewAsType(source, R.id.company_okpo, "field 'companyOkpo'", AppCompatEditText.class);
		target.companyMfo = Utils.findRequiredViewAsType(source, R.id.company_mfo, "field 'companyMfo'", AppCompatEditText.class);
		target.companyPhone = Utils.findRequiredViewAsType(source, R.id.company_phone, "field 'companyPhone'", AppCompatEditText.class);
		target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", AppCompatEditText.class);
		// The input layouts get their own fields because setBillInfo puts error messages on these
		// layouts, not on the edit texts.
		target.ilCompanyName = Utils.findRequiredViewAsType(source, R.id.il_company_name, "field 'ilCompanyName'", TextInputLayout.class);
		target.ilCompanyAddress = Utils.findRequiredViewAsType(source, R.id.il_company_address, "field 'ilCompanyAddress'", TextInputLayout.class);
		target.ilCompanyOkpo = Utils.findRequiredViewAsType(source, R.id.il_company_okpo, "field 'ilCompanyOkpo'", TextInputLayout.class);
		target.ilCompanyMfo = Utils.findRequiredViewAsType(source, R.id.il_company_mfo, "field 'ilCompanyMfo'", TextInputLayout.class);
		target.ilCompanyPhone = Utils.findRequiredViewAsType(source, R.id.il_company_phone, "field 'ilCompanyPhone'", TextInputLayout.class);
		target.ilEmail = Utils.findRequiredViewAsType(source, R.id.il_email, "field 'ilEmail'", TextInputLayout.class);
	}

	@Override
	public void unbind()
	{
		LegalPersonView target = this.target;
		// A second unbind throws; the binding forgets the target before nulling its fields, so a
		// view used after unbind sees null fields.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.companyName = null;
		target.companyAddress = null;
		target.companyOkpo = null;
		target.companyMfo = null;
		target.companyPhone = null;
		target.email = null;
		target.ilCompanyName = null;
		target.ilCompanyAddress = null;
		target.ilCompanyOkpo = null;
		target.ilCompanyMfo = null;
		target.ilCompanyPhone = null;
		target.ilEmail = null;
	}
}
