/*
 * Turns touches on an ImageView into zoom and pan of its image matrix. Pointer down and up events
 * reset the gesture's midpoint and finger spread. Move events scale by the change in spread and
 * pan by the change in midpoint, each passed through the ImageZoomer before the matrix is applied.
 * The matrix, zoomer, midpoint and spread are shared across calls.
 */
package app.zoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Pinch-to-zoom and drag for an ImageView's image matrix, clamped by an ImageZoomer (scale up to
 * 4, the image kept over the view). Subclasses call super.onTouch for the zoom and add their own
 * handling around it.
 */
public class BaseTouchListener extends MultiTouchGestureDetector {

    private final ImageZoomer zoomer = new ImageZoomer();
    private final Matrix matrix = new Matrix();
    private final PointF lastMid = new PointF();
    private float lastDistance;

    public BaseTouchListener(Context context) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        super.onTouch(view, event);
        if (!(view instanceof ImageView)) {
            // Events on other views are not consumed.
            return false;
        }
        ImageView imageView = (ImageView) view;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN
                || action == MotionEvent.ACTION_POINTER_UP) {
            // The displayed matrix is copied before switching to MATRIX, so the image starts from
            // where it was shown.
            if (imageView.getScaleType() != ImageView.ScaleType.MATRIX) {
                matrix.set(imageView.getImageMatrix());
                imageView.setScaleType(ImageView.ScaleType.MATRIX);
            }
            zoomer.setImageView(imageView);
            zoomer.setMatrix(matrix);
            // On POINTER_UP the lifting finger is still in the event, so its index is skipped. -1
            // skips none.
            start(event, action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1);
        } else if (action == MotionEvent.ACTION_MOVE) {
            float x = 0f, y = 0f;
            int count = 0;
            for (int i = 0; i < event.getPointerCount(); i++) {
                x += event.getX(i);
                y += event.getY(i);
                count++;
            }
            x /= count;
            y /= count;
            // A zero spread means fewer than two fingers at the last start, so there is no
            // scaling. For example, a spread going from 100 to 150 gives a ratio of 1.5 before the
            // zoomer limits it.
            if (event.getPointerCount() > 1 && lastDistance > 0f) {
                float distance = getDistance(event, event.getPointerId(0), event.getPointerId(1));
                float scale = zoomer.computeScaleDelta(Matrix.MSCALE_X, distance / lastDistance);
                matrix.postScale(scale, scale, x, y);
                lastDistance = distance;
            }
            // Pans by how far the midpoint moved since the last event.
            matrix.postTranslate(zoomer.computeScaleDelta(Matrix.MTRANS_X, x - lastMid.x),
                    zoomer.computeScaleDelta(Matrix.MTRANS_Y, y - lastMid.y));
            lastMid.set(x, y);
            zoomer.refreshMatrix();
            imageView.setImageMatrix(matrix);
        }
        // Consumes every event on an ImageView, so later moves in the gesture keep arriving.
        return true;
    }

    /** Takes the mid point and spread of the pointers still down (skipping one that goes up). */
    private void start(MotionEvent event, int skipIndex) {
        float x = 0f, y = 0f;
        int count = 0;
        int first = -1, second = -1;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i == skipIndex) continue;
            x += event.getX(i);
            y += event.getY(i);
            count++;
            if (first < 0) first = i; else if (second < 0) second = i;
        }
        // Only the first two remaining pointers set the spread.
        if (count > 0) lastMid.set(x / count, y / count);
        lastDistance = second >= 0
                ? getDistance(event, event.getPointerId(first), event.getPointerId(second)) : 0f;
    }
}
