/*
 * Abstract LinearLayout base for cashless-payment entity forms: subclasses supply the LegalEntity
 * built from their input and the ErrorCallback for responses.
 */
package allo.ua.ui.widget.cashless_payment.legal_entity;

import contract.EntityView;

import entity.LegalEntity;

import app.error.ErrorCallback;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class CashLessView extends LinearLayout implements EntityView
{

	public CashLessView(Context context)
	{
		super(context);
	}

	public CashLessView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public abstract LegalEntity getEntity();

	@Override
	public abstract ErrorCallback getResponseCallback();

}
