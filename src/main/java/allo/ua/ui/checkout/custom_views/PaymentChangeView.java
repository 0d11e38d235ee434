/*
 * Shows the chosen checkout payment method as a clickable text button and lets the user change it
 * through a picker sheet. setPaymentMethod must run before any click, because it stores the
 * PaymentData that the click handler reads the method list from. It also sets the visible label
 * and selectedPaymentCode. Picking an item in the sheet overwrites the code and the label, then
 * forwards the click to the listener given to setOnClickListener. When the first notice is a
 * PaymentNotice, extra text from its details is appended to the notification line, and two parts
 * of it become orange links that open bottom-sheet dialogs.
 */
package allo.ua.ui.checkout.custom_views;

import dialogs.BottomSheetInfoDialog;

import kotlin.Unit;
import androidx.core.util.Consumer;

import allo.ua.R;
import allo.ua.ui.checkout.models.IdValueLabel;
import allo.ua.ui.checkout.models.NoticeDetails;
import allo.ua.ui.checkout.models.PaymentData;
import allo.ua.ui.checkout.models.PaymentNotice;
import allo.ua.ui.checkout.models.ValidationError;
import allo.ua.utils.LogUtil;
import allo.ua.utils.TextViewUtil;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.view.MainView;

import city.ItemPickerSheet;

import java.util.HashMap;
import java.util.List;
import java.util.Map;


public class PaymentChangeView extends CustomTextViewButton {

    /**
     * Holds the last data passed to setPaymentMethod and is read again on every click; it stays
     * null until that first call.
     */
    private PaymentData paymentInfo;
    /**
     * Holds the value of the chosen method. It is an empty string when setPaymentMethod finds no
     * selection, and the picker's choice replaces it.
     */
    private String selectedPaymentCode;

    public PaymentChangeView(Context context) {
        super(context);
    }

    public PaymentChangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Opens a dialog titled with the first price line's name, with that line's description as the
     * body; the list must not be empty.
     */
    private void showFirstNotificationDialog(List<NoticeDetails.PriceLine> text, String header) {
        showDialog(text.get(0).getName(), text.get(0).getDescription());
    }

    /**
     * Uses the clicked link text as the dialog title and the first price line's description as the
     * body.
     */
    private void showNotificationDialog(List<NoticeDetails.PriceLine> text, String header) {
        showDialog(header, text.get(0).getDescription());
    }

    /**
     * Acts only when there is at least one price line. It appends a new line with the sub-message
     * and then the first price line's name right after it, so both texts are already in
     * tvNotification when linkNotificationText looks for them.
     */
    private void setupPaymentNotificationDescription(final NoticeDetails noticeDetails) {
        if (noticeDetails != null && noticeDetails.getPrices() != null && !noticeDetails.getPrices().isEmpty()) {
            tvNotification.append("\n" + noticeDetails.getSubMessage());
            tvNotification.append(noticeDetails.getPrices().get(0).getName());

            linkNotificationText(noticeDetails.getPrices(), noticeDetails.getSubMessage());
        }

    }

    /**
     * Maps each link text to a handler that receives that text. If the sub-message and the first
     * name are equal strings, the second put replaces the first and only the name handler remains.
     */
    private void linkNotificationText(List<NoticeDetails.PriceLine> text, String subMessage) {
        HashMap<String, Consumer<String>> map = new HashMap<>();
        map.put(subMessage, (d) -> showFirstNotificationDialog(text, d));
        map.put(text.get(0).getName(), (d) -> showNotificationDialog(text, d));

        TextViewUtil.highlightLinks(tvNotification, map, R.color.orange);
    }

    /**
     * Creates a new bottom sheet on each call; nothing is kept between dialogs.
     */
    private void showDialog(final String header, final String details) {
        BottomSheetInfoDialog dialog = new BottomSheetInfoDialog(getContext());
        dialog.showHtmlMessage(header, details);
    }

    @Override
    public <T extends ValidationError> void showFirstNotification(List<T> notices) {
        // The base class shows the first notice itself; this override only adds payment details
        // below it.
        super.showFirstNotification(notices);

        // Only the first element is checked, so later notices in the list never get extra details
        // here.
        if(notices != null && !notices.isEmpty() && notices.get(0) instanceof PaymentNotice) {
            setupPaymentNotificationDescription(((PaymentNotice)notices.get(0)).getAdditional());
        }
    }

    /**
     * Returns null before the first setPaymentMethod and an empty string when no method is
     * selected.
     */
    public String getSelectedPaymentCode() {
        return selectedPaymentCode;
    }

    /**
     * Wraps the given listener. A click opens the picker instead, and the given listener runs only
     * after the user picks an item, receiving the view that was originally clicked.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        super.setOnClickListener(new OnClickListener() {
            // Returns null as the Unit result, which the picker's selection callback expects.
            private Unit onPaymentSelected(OnClickListener listener, View view, IdValueLabel selected) {
                // Code and label are updated before the outer listener runs, so that listener
                // already sees the new getSelectedPaymentCode value.
                selectedPaymentCode = selected.getValue();
                setText(selected.getLabel());

                if(listener != null) {
                    listener.onClick(view);
                }

                // Analytics are sent only when the view sits in a MainView context, and the event
                // carries the chosen value.
                if(getContext() instanceof MainView) {
                    ((MainView) (getContext())).sendAnalytics("change_payment_type", selected.getValue());
                }

                return null;
            }

            @Override
            public void onClick(View view) {
                // With a null or empty method list the click does nothing; paymentInfo must
                // already be set here.
                if (paymentInfo.getPaymentMethods() != null && paymentInfo.getPaymentMethods().getMethods() != null
                        && !paymentInfo.getPaymentMethods().getMethods().isEmpty()) {
                    LogUtil.logDebug(this, "\u0421all Payment DialogChange!!!");

                    // The context is cast to AppCompatActivity to reach its fragment manager, so
                    // the view has to be hosted directly by such an activity.
                    ItemPickerSheet.newInstance(getContext().getString(R.string.select_payment), paymentInfo.getPaymentMethods().getMethods())
                            .setOnItemSelected((selected) -> onPaymentSelected(listener, view, selected))
                            .show(((AppCompatActivity) getContext()).getSupportFragmentManager(), ItemPickerSheet.getFragmentTag());
                }
            }
        });

    }

    /**
     * Clears any previous error, then shows one of three states. With options and a selection, it
     * shows the label. With errors, it shows an empty label and the first error. Otherwise it
     * shows the no_payments message. Notices are shown whenever payment methods are present.
     */
    public void setPaymentMethod(PaymentData paymentInfo) {
        // Runs first so that an error from an earlier call does not stay visible once a valid
        // selection arrives.
        hideError();
        this.paymentInfo = paymentInfo;

        // findSelectedMethod may return null, which leaves an empty label and code.
        IdValueLabel selected = paymentInfo.getPaymentMethods() == null
                ? null : paymentInfo.getPaymentMethods().findSelectedMethod();
        setText(selected == null ? "" : selected.getLabel());
        selectedPaymentCode = selected == null ? "" : selected.getValue();

        // The label is set again only when the method list is non-empty. If a selection exists but
        // the list is null or empty, control falls to the error or no_payments branch with the
        // label already written above.
        if(this.paymentInfo.getPaymentMethods() != null
                && this.paymentInfo.getPaymentMethods().getMethods() != null
                && !this.paymentInfo.getPaymentMethods().getMethods().isEmpty()
                && this.paymentInfo.getPaymentMethods().findSelectedMethod() != null) {
            setText(this.paymentInfo.getPaymentMethods().findSelectedMethod().getLabel());
        } else if(this.paymentInfo.getPaymentMethods() != null
                && this.paymentInfo.getPaymentMethods().getErrors() != null
                && !this.paymentInfo.getPaymentMethods().getErrors().isEmpty()) {
            setText("");
            showFirstError(this.paymentInfo.getPaymentMethods().getErrors());
        } else {
            showErrorRes(R.string.no_payments);
        }

        if (this.paymentInfo.getPaymentMethods() != null) {
            showFirstNotification(this.paymentInfo.getPaymentMethods().getNotifications());
        }
    }
}
