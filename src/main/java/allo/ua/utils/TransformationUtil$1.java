package allo.ua.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class TransformationUtil$1 extends Animation {
    View view;
    int initialHeight;

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Height grows linearly from 0 to initialHeight, e.g. 200 at 0.5 gives 100. The final
        // frame switches to WRAP_CONTENT so later content changes can resize the view.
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
