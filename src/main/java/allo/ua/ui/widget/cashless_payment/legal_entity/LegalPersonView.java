/*
 * Form for a legal entity's company name, address, okpo, mfo, phone and email, with an error slot
 * on each field. On construction it inflates the layout, binds the fields, then creates and starts
 * a SessionStoreImpl around itself. setBillInfo fills the fields from a BillInfo and shows each
 * field's first error. getEntity reads the current text into a LegalEntityInfo, hands it to that
 * store and returns the store's current entity.
 */
package allo.ua.ui.widget.cashless_payment.legal_entity;

import contract.EntityView;

import legalentity.LegalEntityInfo;

import allo.ua.R;
import allo.ua.ui.checkout.models.FormField;
import allo.ua.ui.checkout.models.PaymentData;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;

import app.error.ErrorCallback;
import app.prefs.AppPrefs;

import butterknife.BindView;
import butterknife.ButterKnife;

import entity.LegalEntity;

import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;
import java.util.Map;

import session.SessionStore;
import session.SessionStoreImpl;

public class LegalPersonView extends LinearLayout implements EntityView
{
	@BindView(R.id.company_name)
	AppCompatEditText companyName;
	@BindView(R.id.company_address)
	AppCompatEditText companyAddress;
	@BindView(R.id.company_okpo)
	AppCompatEditText companyOkpo;
	@BindView(R.id.company_mfo)
	AppCompatEditText companyMfo;
	@BindView(R.id.company_phone)
	AppCompatEditText companyPhone;
	@BindView(R.id.email)
	AppCompatEditText email;
	@BindView(R.id.il_company_name)
	TextInputLayout ilCompanyName;
	@BindView(R.id.il_company_address)
	TextInputLayout ilCompanyAddress;
	@BindView(R.id.il_company_okpo)
	TextInputLayout ilCompanyOkpo;
	@BindView(R.id.il_company_mfo)
	TextInputLayout ilCompanyMfo;
	@BindView(R.id.il_company_phone)
	TextInputLayout ilCompanyPhone;
	@BindView(R.id.il_email)
	TextInputLayout ilEmail;

	private SessionStore presenter;

	public LegalPersonView(Context context)
	{
		super(context);
		initView();
	}

	public LegalPersonView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView();
	}

	private void initView()
	{
		// Inflating must come before binding, since the bound ids live in the inflated layout; the
		// store is created only after the fields are bound.
		inflate(getContext(), R.layout.layout_jur_person, this);
		ButterKnife.bind(this);
		attachPresenter();
	}

	/**
	 * Keys are the FormField objects themselves, so two getters returning equal fields would leave
	 * one layout out of the map.
	 */
	private Map<FormField, TextInputLayout> buildErrorFieldMap(final PaymentData.PaymentDetails.BillInfo billInfo)
	{
		final Map<FormField, TextInputLayout> map = new HashMap<>();
		map.put(billInfo.getCpName(), ilCompanyName);
		map.put(billInfo.getCpAddress(), ilCompanyAddress);
		map.put(billInfo.getCpOkpo(), ilCompanyOkpo);
		map.put(billInfo.getCpMfo(), ilCompanyMfo);
		map.put(billInfo.getCpPhone(), ilCompanyPhone);
		map.put(billInfo.getEmail(), ilEmail);
		return map;
	}

	private void showErrors(Map<FormField, TextInputLayout> errorFieldMap)
	{
		for (Map.Entry<FormField, TextInputLayout> entry : errorFieldMap.entrySet())
		{
			// A null or empty error list clears the layout's error; with errors [a, b] only a's
			// message is shown.
			if (entry.getKey().getErrors() == null || entry.getKey().getErrors().isEmpty()) entry.getValue().setError(null);
			else entry.getValue().setError(entry.getKey().getErrors().get(0).getMessage());
		}
	}

	@Override
	public void setBillInfo(PaymentData.PaymentDetails.BillInfo billInfo)
	{
		// A null BillInfo leaves the fields untouched, but the view still requests focus; a
		// non-null one needs every getter to return a field.
		if (billInfo != null)
		{
			companyName.setText(billInfo.getCpName().getValue());
			companyAddress.setText(billInfo.getCpAddress().getValue());
			companyOkpo.setText(billInfo.getCpOkpo().getValue());
			companyMfo.setText(billInfo.getCpMfo().getValue());
			companyPhone.setText(billInfo.getCpPhone().getValue());
			email.setText(billInfo.getEmail().getValue());
			showErrors(buildErrorFieldMap(billInfo));
		}
		requestFocus();
	}


	/**
	 * Each call builds and starts a new store, replacing the one held before.
	 */
	public void attachPresenter()
	{
		this.presenter = new SessionStoreImpl(this);
		presenter.start();
	}

	public boolean submitForm()
	{
		final LegalEntityInfo entityInfo = new LegalEntityInfo();
		entityInfo.setCompanyName(companyName.getText().toString());
		entityInfo.setCompanyAddress(companyAddress.getText().toString());
		entityInfo.setCompanyOkpo(companyOkpo.getText().toString());
		entityInfo.setCompanyMfo(companyMfo.getText().toString());
		entityInfo.setCompanyPhone(companyPhone.getText().toString());
		entityInfo.setEmail(email.getText().toString());
		// The user id comes from app preferences, not from the form.
		entityInfo.setUserId(AppPrefs.getInstance().getUserId());
		presenter.setCurrent(entityInfo);
		// No field is checked here, so the result is true whatever was typed.
		return true;
	}

	public LegalEntity getEntity()
	{
		// Submitting first sets the store's current entity from the text on screen just before it
		// is read back.
		submitForm();
		return presenter.getCurrent();
	}

	@Override
	public ErrorCallback getResponseCallback()
	{
		return null;
	}

}
