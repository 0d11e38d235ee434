/*
 * Shows a delivery-lift row that opens NeedFloorDialog on click and keeps a FloorInfo request
 * seeded from the last DeliveryFloorInfo it was given. Each dialog callback (submit, cancel, lift
 * toggle, floor toggle) updates that request and then tells the registered FloorChangeListener.
 * setShippingFloor seeds or refreshes the data and hides the row when given null. getFloorRequest
 * hands the request out only while the row is visible.
 */
package allo.ua.ui.checkout.custom_views;

import allo.ua.R;
import allo.ua.ui.checkout.models.DeliveryFloorInfo;
import allo.ua.ui.dialogs.NeedFloorDialog;
import allo.ua.utils.LogUtil;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import checkout.FloorInfo;

public class FloorChangeView extends CustomTextViewButton implements NeedFloorDialog.FloorListener {
    private FloorChangeListener callbackListener;
    private NeedFloorDialog floorDialog = null;
    private DeliveryFloorInfo shippingFloor;
    /**
     * Created once and changed in place by copyFrom and the setters, so getFloorRequest always
     * returns this same object.
     */
    private FloorInfo floorRequest = new FloorInfo();

    public FloorChangeView(Context context) {
        super( context );
    }

    public FloorChangeView(Context context, @Nullable AttributeSet attrs) {
        super( context, attrs );
    }

    @Override
    public void onFloorSubmitted(String floor) {
        floorRequest.setFloor( floor );
        if (callbackListener != null) {
            callbackListener.onFloorChanged();
        }
    }

    @Override
    public void onCancelled() {
        // Cancelling throws away every edit made in the dialog by copying the stored shippingFloor
        // back over the request.
        floorRequest.copyFrom( shippingFloor );
        if (callbackListener != null) {
            callbackListener.onFloorChanged();
        }
    }

    @Override
    public void onLiftChanged(boolean isChecked) {
        floorRequest.setHasCargoLift( isChecked );
        if (callbackListener != null) {
            callbackListener.onFloorChanged();
        }
    }

    @Override
    public void onRiceFloorChanged(boolean isChecked) {
        floorRequest.setEnabled( isChecked );
        if (callbackListener != null) {
            callbackListener.onFloorChanged();
        }
    }

    @Override
    public void initAttributes(@Nullable AttributeSet attrs) {
        super.initAttributes( attrs );
        ivArrow.setRotation( 270 );
    }

    public void setOnCallbackListener(FloorChangeListener callbackListener) {
        this.callbackListener = callbackListener;
    }

    // The passed listener is ignored: a click always opens the floor dialog.
    public void setOnClickListener(OnClickListener listener) {
        super.setOnClickListener( new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.logDebug( this, "\u0421all Floor DialogChange!!!" );
                floorDialog = new NeedFloorDialog( getContext(), FloorChangeView.this );
                floorDialog.showDialog( getContext().getString( R.string.delivery_lift ), shippingFloor );
            }
        } );
    }

    public void setShippingFloor(DeliveryFloorInfo shippingFloor) {
        // While the dialog is open, only the dialog gets the new data. The stored shippingFloor
        // and request keep their old values, so a cancel still restores the floor that was stored
        // before the dialog opened.
        if (floorDialog != null && floorDialog.isShowing()) {
            floorDialog.updateFloor( shippingFloor );
        } else {
            this.shippingFloor = shippingFloor;
            floorRequest.copyFrom( shippingFloor );
        }
        // With null the row hides, and getFloorRequest then returns null.
        if (shippingFloor == null) {
            setVisibility( View.GONE );
            return;
        }
        setVisibility( View.VISIBLE );
        setText( R.string.delivery_lift );
        setDescriptionDialog( R.string.delivery_lift, shippingFloor.getElevatorTooltip() );
    }

    public FloorInfo getFloorRequest() {
        // A hidden row yields null, so a caller that builds an order sends no floor data for it.
        return getVisibility() == View.VISIBLE ? floorRequest : null;
    }

    public interface FloorChangeListener {
        void onFloorChanged();
    }
}
