/*
 * A touch listener for image views. A confirmed single tap posts an EventReceiver event on the
 * default EventBus. While the image is zoomed, the parent is stopped from intercepting touches so
 * a pan is not taken over. Every event then goes to BaseTouchListener.
 */
package allo.ua.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.models.EventReceiver;
import app.zoom.BaseTouchListener;

import org.greenrobot.eventbus.EventBus;

public class CustomImageMatrixTouchHandler extends BaseTouchListener {

    private Context context;
    final GestureDetector gestureDetector;

    public CustomImageMatrixTouchHandler(Context ctx) {
        super(ctx);
        gestureDetector = new GestureDetector(ctx, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A confirmed single tap is one not followed by a second tap, so double taps do
                // not post the event.
                EventBus.getDefault().post(new EventReceiver());
                return true;
            }
        });
        context = ctx;
    }

    /**
     * Zoomed means the image matrix's horizontal scale is above 1: a scale of 1.0 is not zoomed,
     * 1.5 is. A view that is not an ImageView never counts as zoomed.
     */
    private boolean isZoomed(View imageView) {
        boolean isZoomed = false;
        if (imageView instanceof ImageView) {
            ImageView touchedImageView = (ImageView) imageView;
            Matrix touchedImageMatrix = touchedImageView.getImageMatrix();
            float[] values = new float[9];
            touchedImageMatrix.getValues(values);
            if (values[Matrix.MSCALE_X] > 1)
                isZoomed = true;
        }
        return isZoomed;
    }

    @Override
    public boolean onTouch(final View imageView, MotionEvent event) {
        // This is re-evaluated on every event, so the parent regains interception as soon as the
        // scale drops back to 1 or below.
        if (isZoomed(imageView)) {
            imageView.getParent().requestDisallowInterceptTouchEvent(true);
        } else {
            imageView.getParent().requestDisallowInterceptTouchEvent(false);
        }
        // The detector sees every event before the base listener, regardless of what the base
        // returns.
        gestureDetector.onTouchEvent(event);
        return super.onTouch(imageView, event);
    }
}
