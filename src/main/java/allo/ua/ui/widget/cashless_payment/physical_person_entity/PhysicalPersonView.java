/*
 * Form view for a physical person's last, first and middle names and email in the cashless payment
 * flow. Construction inflates the layout, binds the eight child views through ButterKnife, then
 * creates a presenter that is given this view. Callers read the form through getEntity, which
 * first pushes the current field texts into the presenter and then returns the presenter's entity.
 * setBillInfo works the other way, filling the fields and their inline errors from bill data.
 */
package allo.ua.ui.widget.cashless_payment.physical_person_entity;

import contract.EntityView;

import presenters.PhysicalPersonPresenter;
import presenters.PhysicalPersonPresenterImpl;

import entity.LegalEntity;
import physicalentity.PhysicalEntityInfo;

import allo.ua.R;
import allo.ua.ui.checkout.models.PaymentData;

import app.error.ErrorCallback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;

public class PhysicalPersonView extends LinearLayout implements EntityView {
    /**
     * Created in initPresenter; collectEntity and getEntity dereference it, so both need
     * construction to have finished.
     */
    private PhysicalPersonPresenter presenter;
    @BindView(R.id.personLastName)
    AppCompatEditText personLastName;
    @BindView(R.id.personFirstName)
    AppCompatEditText personFirstName;
    @BindView(R.id.personMiddleName)
    AppCompatEditText personMiddleName;
    @BindView(R.id.email)
    AppCompatEditText email;

    @BindView(R.id.il_person_last_name)
    TextInputLayout ilPersonLastName;
    @BindView(R.id.il_person_first_name)
    TextInputLayout ilPersonFirstName;
    @BindView(R.id.il_person_middle_name)
    TextInputLayout ilPersonMiddleName;
    @BindView(R.id.il_email)
    TextInputLayout ilEmail;

    public PhysicalPersonView(Context context) {
        super(context);
        initView();
    }

    public PhysicalPersonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Inflation must come before binding, because the bound fields are looked up among the
        // children this adds.
        View.inflate(getContext(), R.layout.cashless_legal_entity, this);
        ButterKnife.bind(this);
        // Runs last so every bound field is already set when the presenter is given this view.
        initPresenter();
    }

    public void initPresenter() {
        presenter = new PhysicalPersonPresenterImpl(this);
        presenter.init();
    }

    public boolean collectEntity() {
        // The constructor is called with middle name, last name, first name, email in that order,
        // which is not the order the fields are declared in.
        PhysicalEntityInfo physicalEntityInfo = new PhysicalEntityInfo(personMiddleName.getText().toString(), personLastName.getText().toString(),
                personFirstName.getText().toString(), email.getText().toString());
        presenter.setEntityInfo(physicalEntityInfo);
        // Always true, because no field is checked here.
        return true;
    }

    public LegalEntity getEntity() {
        // Refreshes the presenter from the current field texts so the returned entity reflects
        // what was typed.
        collectEntity();
        return presenter.getEntity();
    }

    @Override
    public ErrorCallback getResponseCallback() {
        // Returns null; this view supplies no error callback.
        return null;
    }

    @Override
    public void setBillInfo(PaymentData.PaymentDetails.BillInfo entity) {
        // A null entity leaves both the field texts and their error states unchanged.
        if (entity != null) {
            personLastName.setText(entity.getLastName().getValue());
            personFirstName.setText(entity.getFirstName().getValue());
            personMiddleName.setText(entity.getMiddleName().getValue());
            email.setText(entity.getEmail().getValue());

            // Each field shows only the first message of its error list, and a null or empty list
            // clears the error. For example, errors [a, b] show a's message, while [] removes any
            // error shown earlier.
            if(entity.getLastName().getErrors() != null && !entity.getLastName().getErrors().isEmpty()) {
                ilPersonLastName.setError(entity.getLastName().getErrors().get(0).getMessage());
            } else {
                ilPersonLastName.setError(null);
            }
            if(entity.getFirstName().getErrors() != null && !entity.getFirstName().getErrors().isEmpty()) {
                ilPersonFirstName.setError(entity.getFirstName().getErrors().get(0).getMessage());
            } else {
                ilPersonFirstName.setError(null);
            }
            if(entity.getMiddleName().getErrors() != null && !entity.getMiddleName().getErrors().isEmpty()) {
                ilPersonMiddleName.setError(entity.getMiddleName().getErrors().get(0).getMessage());
            } else {
                ilPersonMiddleName.setError(null);
            }
            if(entity.getEmail().getErrors() != null && !entity.getEmail().getErrors().isEmpty()) {
                ilEmail.setError(entity.getEmail().getErrors().get(0).getMessage());
            } else {
                ilEmail.setError(null);
            }
        }
    }
}
