/*
 * Two Animation subclasses resize a view by rewriting its layout height each frame and requesting
 * layout. Callers must set view and initialHeight before starting. Expand grows from 0 to
 * initialHeight and ends at WRAP_CONTENT, while collapse shrinks toward 0 and ends by hiding the
 * view.
 */
package allo.ua.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Holds the height animations ExpandHeightAnimation and CollapseHeightAnimation.
 */
public class TransformationUtil {

    static class ExpandHeightAnimation extends Animation {
        View view;
        int initialHeight;

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // With initialHeight 200, time 0.25 gives a height of 50. On the last frame
            // WRAP_CONTENT lets later content changes resize the view.
            view.getLayoutParams().height = interpolatedTime == 1
                    ? ViewGroup.LayoutParams.WRAP_CONTENT
                    : (int) (initialHeight * interpolatedTime);
            view.requestLayout();
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }

    static class CollapseHeightAnimation extends Animation {
        View view;
        int initialHeight;

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            if (interpolatedTime == 1) {
                // On the final frame the height from the previous frame is left as it is and the
                // view becomes GONE instead.
                view.setVisibility(View.GONE);
            } else {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = initialHeight - (int) (initialHeight * interpolatedTime);
                view.requestLayout();
            }
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }
}
