/*
 * A LinearLayout that inflates its own layout and fills an inner container with the form for a
 * cashless bill type, built by PersonViewFactory. setupCashlessContainer either clears the
 * container (null info) or creates a form view from the bill type's value and passes it the bill
 * info. Each getter looks up a field by id in whatever form is currently shown and returns its
 * trimmed text.
 */
package allo.ua.ui.checkout.custom_views.cashless;

import contract.EntityView;
import cashless.PersonViewFactory;

import allo.ua.R;
import allo.ua.ui.checkout.models.PaymentData;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class CashlessContainer extends LinearLayout {
    @BindView(R.id.llCashlessContainer)
    LinearLayout llCashlessContainer;
    PersonViewFactory helper = new PersonViewFactory();
    private EntityView cashLessView;

    public CashlessContainer(Context context) {
        super(context);
        initView();
    }

    public CashlessContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Returns null when the current form has no such field, so a missing field can be told apart
     * from an empty entry, which gives "".
     */
    private String getTextById(int id) {
        TextView inputFieldById = llCashlessContainer.findViewById(id);
        return inputFieldById == null ? null : inputFieldById.getText().toString().trim();
    }

    /**
     * The layout must be inflated into this view before ButterKnife.bind can resolve
     * llCashlessContainer, and every getter relies on that field.
     */
    private void initView() {
        inflate(getContext(), R.layout.view_cashless_container, this);
        ButterKnife.bind(this);
    }

    public EntityView getCashLessView() {
        return cashLessView;
    }

    public String getCompanyAddress() {
        return getTextById(R.id.company_address);
    }

    public String getCompanyName() {
        return getTextById(R.id.company_name_value);
    }

    public String getCompanyPhone() {
        return getTextById(R.id.company_phone);
    }

    public String getEmail() {
        return getTextById(R.id.recipient_email);
    }

    public String getMFO() {
        return getTextById(R.id.mfo_edit);
    }

    public String getOKPO() {
        return getTextById(R.id.okpo_edit);
    }

    public String getPhysicalPersonFirstName() {
        return getTextById(R.id.recipient_name);
    }

    public String getPhysicalPersonLastName() {
        return getTextById(R.id.recipient_surname);
    }

    public String getPhysicalPersonMidleName() {
        return getTextById(R.id.recipient_lastname);
    }

    public void setupCashlessContainer(PaymentData.PaymentDetails.BillInfo billInfo) {
        // Clearing leaves cashLessView pointing at the previous form view.
        if (billInfo == null) {
            helper.clear(llCashlessContainer);
        } else {
            cashLessView = helper.create(billInfo.getType().getValue(), llCashlessContainer);
            cashLessView.setBillInfo(billInfo);
        }
    }
}
