/*
 * Collects a phone number in a masked field and hands it to the hosting activity. onCreateView
 * reads the arguments and binds the views. onViewCreated fills the description and phone, then
 * subscribes to text changes and button clicks. The submit button is enabled only while the
 * normalized input is 13 characters long, and a click passes the field text to the activity's
 * PhoneSubmitListener, which is held from onAttach to onDetach. The owner reports server problems
 * back through showPhoneError and clearPhoneError.
 */
package allo.ua.ui.dialogs.phone_actualization;

import com.jakewharton.rxbinding4.widget.RxTextView;
import com.jakewharton.rxbinding4.view.RxView;
import kotlin.Unit;


import app.ui.cart.BaseCartFragment;

import allo.ua.R;
import allo.ua.ui.widget.phone.MaskedEditText;
import allo.ua.utils.Utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;


@Deprecated
public class EnterPhoneFragment extends BaseCartFragment {


    @BindView(R.id.description_text)
    protected TextView mDescriptionText;
    @BindView(R.id.masked_phone)
    protected MaskedEditText mMaskedPhone;
    @BindView(R.id.mErrorLayout)
    protected TextInputLayout mErrorLayout;
    @BindView(R.id.mButton)
    protected Button mButton;
    /**
     * Read from the arguments in onCreateView. phoneNumber stays null when the fragment comes from
     * newInstance, so populateViews shows the default text and leaves the field empty.
     */
    private String phoneNumber;
    private String description;
    private PhoneSubmitListener listener;


    /**
     * Must run after ButterKnife.bind, or the views are null. RxTextView.textChanges emits the
     * current text on subscription, so the button state is set straight away from the prefilled
     * number.
     */
    private void bindListeners() {
        addDisposable(RxTextView
                .textChanges(mMaskedPhone)
                .subscribe(sequence -> updateButtonState(sequence)));

        addDisposable(RxView
                .clicks(mButton)
                .subscribe(unit -> submitPhone(unit)));
    }

    private void populateViews() {
        if (!TextUtils.isEmpty(description)) {
            mDescriptionText.setText(description);
        } else {
            mDescriptionText.setText(R.string.enter_phone_text);
        }
        if (!TextUtils.isEmpty(phoneNumber)) {
            // A "+38" prefix is stripped for the mask, e.g. "+380501234567" becomes "0501234567".
            // Any other number is shown as given, with the error state switched on and no message.
            if (phoneNumber.startsWith("+38")) {
                mMaskedPhone.setText(phoneNumber.replaceFirst("\\+38", ""));
            } else {
                mErrorLayout.setErrorEnabled(true);
                mMaskedPhone.setText(phoneNumber);
            }
        }
    }

    private void updateButtonState(CharSequence sequence) throws Exception {
        // Enabled exactly when Utils.normalizePhone returns 13 characters; shorter or longer input
        // disables the button.
        mButton.setEnabled(Utils.normalizePhone(sequence).length() == 13);
    }

    private void submitPhone(Unit unit) throws Exception {
        // Sends the text as the field holds it, not normalized. listener is set in onAttach.
        listener.onPhoneSubmitted(String.valueOf(mMaskedPhone.getText()));
    }

    public static EnterPhoneFragment newInstance() {
        return new EnterPhoneFragment();
    }

    public static EnterPhoneFragment newInstanceWithArgs(String phoneNum, String descriptionText) {
        EnterPhoneFragment fragment = new EnterPhoneFragment();
        Bundle args = new Bundle();
        // These keys must match the ones read in onCreateView.
        args.putString("phone_num", phoneNum);
        args.putString("description_text", descriptionText);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getLogTag() {
        return "ChangeUrlToServerFragment";
    }

    public void clearPhoneError() {
        // Undoes both showPhoneError and the error state that populateViews sets for numbers
        // without "+38".
        mErrorLayout.setErrorEnabled(false);
        mErrorLayout.setError("");
    }

    public void showPhoneError(String message) {
        mMaskedPhone.requestFocus();
        mErrorLayout.setErrorEnabled(true);
        mErrorLayout.setError(message);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set only when the activity implements PhoneSubmitListener; otherwise it stays null.
        if (getActivity() instanceof PhoneSubmitListener) {
            listener = ((PhoneSubmitListener) getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            phoneNumber = getArguments().getString("phone_num");
            // description defaults to "" when the key is absent, but phoneNumber can be null.
            description = getArguments().getString("description_text", "");
        }
        View rootView = inflater.inflate(R.layout.fragment_enter_phone, container, false);
        // Fills the four @BindView fields through EnterPhoneFragment_ViewBinding.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDetach() {
        // Drops the activity reference so the fragment does not keep it after detaching.
        listener = null;
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        populateViews();
        bindListeners();
    }

    public interface PhoneSubmitListener {
        void onPhoneSubmitted(String number);
    }

}
