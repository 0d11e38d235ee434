package allo.ua.ui.delivery;

import allo.ua.R;

import android.widget.TextView;

import butterknife.BindView;

/**
 * Holds the delivery title that its view binding assigns.
 */
public class DeliveryLegalView {

    @BindView(R.id.delivery_title)
    TextView mDeliveryTitle;
}
