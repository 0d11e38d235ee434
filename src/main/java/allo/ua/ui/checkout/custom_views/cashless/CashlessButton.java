/*
 * A text button that shows the chosen cashless bill-type option and opens a drop-down list of
 * options in a PopupWindow when clicked. bind must run first: it sets the current selection and
 * label from the bill type's value, builds the HTML adapter and installs the click handler. The
 * ListView is built on the first click with the adapter at that moment, and a new PopupWindow is
 * made on every click. Picking an item stores it, relabels the button, notifies the listener and
 * dismisses the popup.
 */
package allo.ua.ui.checkout.custom_views.cashless;

import allo.ua.R;
import allo.ua.ui.checkout.custom_views.CustomTextViewButton;
import allo.ua.ui.checkout.models.PaymentData;
import allo.ua.ui.checkout.models.SelectOption;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import app.checkout.ui.HtmlTextAdapter;

public class CashlessButton extends CustomTextViewButton {

    HtmlTextAdapter adapter;
    private SelectOption selectedCashless;
    private ListView listView;
    private CashlessSelectListener listener;
    private PopupWindow popupWindow;

    public CashlessButton(Context context) {
        super(context);
    }

    public CashlessButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs only once, so this list keeps the adapter set here even if bind later replaces the
     * adapter field.
     */
    private void initListView() {
        listView = new ListView(getContext());
        listView.setElevation(4);
        listView.setBackgroundColor(getResources().getColor(R.color.border_line_color));
        listView.setScrollbarFadingEnabled(false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this::onItemSelected);
    }

    /**
     * Items can only be clicked while the list is inside a popup made by showPopup, so popupWindow
     * is already set when this runs.
     */
    private void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        selectedCashless = (SelectOption) parent.getItemAtPosition(position);
        setText(selectedCashless.getLabel());
        if (listener != null) listener.onSelected();
        if (popupWindow.isShowing()) popupWindow.dismiss();
    }

    private void onButtonClick(View view) {
        if (listView == null) {
            initListView();
        }
        showPopup();
    }

    public SelectOption getSelectedCashless() {
        return selectedCashless;
    }

    public void showPopup() {
        // Each call wraps the same listView in a new window, and a focusable window gets key
        // input.
        popupWindow = new PopupWindow(this);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setElevation(10);
        popupWindow.setFocusable(true);
        popupWindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(listView);

        popupWindow.showAsDropDown(this, 0, 0);
    }

    public void bind(PaymentData.PaymentDetails.BillInfo.BillType billType, CashlessSelectListener listener) {
        this.listener = listener;

        // The current value must match one of the options, because its label is read right away.
        selectedCashless = billType.findOption(billType.getValue());
        setText(selectedCashless.getLabel());

        adapter = new HtmlTextAdapter(getContext(), billType.getOptions());

        setOnClickListener(this::onButtonClick);
    }

    public interface CashlessSelectListener {
        void onSelected();
    }
}
