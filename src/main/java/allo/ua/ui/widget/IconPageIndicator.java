/*
 * Shows one icon per page of a bound ViewPager in a horizontally scrolling strip and marks the
 * current page's icon as selected. setViewPager registers this view as the pager's page change
 * listener and builds the icons, and every pager callback is forwarded to an optional listener set
 * through setOnPageChangeListener. setCurrentItem and rebuildIcons need a bound pager, and
 * rebuildIcons reads its counts from a GalleryPagerAdapter, showing at most six image icons
 * followed by one icon per media item.
 */
package allo.ua.ui.widget;

import allo.ua.R;

import app.productcard.VideoOr3DSelectedListener;

import app.gallery.GalleryPagerAdapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class IconPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private final DividerLinearLayout iconContainer;
    private ViewPager viewPager;
    private Runnable showRunnable;
    private int currentItem;

    private ViewPager.OnPageChangeListener pageListener;

    public IconPageIndicator(Context context) {
        this(context, null);
    }

    public IconPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // All icons go into this single container, which is the scroll view's only child and is
        // centered vertically.
        iconContainer = new DividerLinearLayout(context, R.attr.vpiIconPageIndicatorStyle);
        addView(iconContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageListener != null) {
            pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageListener != null) {
            pageListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Selection is updated before the forwarded listener hears about the new page.
        setCurrentItem(position);
        if (pageListener != null) {
            pageListener.onPageSelected(position);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (showRunnable != null) {
            // The posted runnable is removed on detach, so it cannot run while the view is off the
            // window.
            post(showRunnable);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (showRunnable != null) {
            removeCallbacks(showRunnable);
        }
    }

    /**
     * The item is not range-checked; every icon whose index differs is deselected, so an
     * out-of-range value leaves no icon selected.
     */
    public void setCurrentItem(int item) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        this.currentItem = item;
        viewPager.setCurrentItem(item);

        int iconCount = iconContainer.getChildCount();
        for (int i = 0; i < iconCount; i++) {
            iconContainer.getChildAt(i).setSelected(i == item);
        }
    }

    public void setOnVideoOr3DSelectedListener(VideoOr3DSelectedListener listener) {
    }


    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageListener = listener;
    }

    public void setViewPager(ViewPager view) {
        // Binding the same pager again does nothing, so the icons are not rebuilt; a different
        // pager first loses this listener on the old one.
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            viewPager.setOnPageChangeListener(null);
        }
        // A pager without an adapter is rejected before it is stored or given this listener.
        PagerAdapter adapter = view.getAdapter();
        if (adapter == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        viewPager = view;
        viewPager.setOnPageChangeListener(this);
        rebuildIcons();
    }

    public void rebuildIcons() {
        iconContainer.removeAllViews();
        // The pager's adapter must be a GalleryPagerAdapter, or this cast throws.
        GalleryPagerAdapter adapter = (GalleryPagerAdapter)viewPager.getAdapter();
        int pImageCount = adapter.getUrlCount();
        // Image icons are capped at six; with 9 urls and 2 media items the strip gets 6 + 2 = 8
        // icons.
        if (pImageCount > 6){
            pImageCount = 6;
        }
        int videolength = adapter.getMediaCount();
        int count = pImageCount + videolength;
        for (int i = 0; i < count; i++) {
            ImageView view = new ImageView(getContext(), null, R.attr.vpiIconPageIndicatorStyle);
            if (i > pImageCount) {
                view.setImageResource(adapter.getPlaceholderForPosition(i - pImageCount));
            }
            view.setImageResource(adapter.getPlaceholderForPosition(i));
            view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // Icons are 50 by 50 in raw pixels; image icons get taller padding than the media
            // icons after them.
            view.setLayoutParams(new LinearLayout.LayoutParams(50, 50));
            if (i<pImageCount)
                view.setPadding(0, 10, 10, 10);
            else
                view.setPadding(3, 3, 10, 3);


            iconContainer.addView(view);
        }
        // Keeps the selection on the last icon when the count shrinks; with no icons it becomes -1
        // and nothing is selected.
        if (currentItem >= count) {
            currentItem = count - 1;
        }
        setCurrentItem(currentItem);
        requestLayout();
    }
}
