/*
 * Waits for the target view's layout, then loads imageUrl into it through the shared loader with
 * the view's measured size inserted into the URL. Callers in the package set both fields before
 * registering it.
 */
package allo.ua.utils;

import android.view.ViewTreeObserver;
import android.widget.ImageView;

class ImageViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    String imageUrl;
    ImageView targetView;

    @Override
    public void onGlobalLayout() {
        // Removed first so it runs only once; a view that is still zero by zero gets no image.
        targetView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (targetView.getWidth() == 0 && targetView.getHeight() == 0)
            return;

        ImageLoaderHelper.getImageLoader().displayImage(
                ImageLoaderHelper.resolveImageUrl(imageUrl, targetView),
                targetView,
                ImageLoaderHelper.getDisplayOptions()
        );
    }
}
