/*
 * Finds the views of the pager_layout layout: an image view, a ScrollingPagerIndicator, a
 * LinearLayout, a title text view and a ViewPager2. bind requires all five in that order and
 * throws a NullPointerException that names the first one missing. inflate builds the layout, can
 * add it to a parent, and then binds it.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class PagerLayoutBinding2 implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView imageView;

    /**
     * bind only finds this indicator. It does not attach it to pager.
     */
    @NonNull
    public final ScrollingPagerIndicator pagerIndicator;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final ViewPager2 pager;

    private PagerLayoutBinding2(@NonNull ConstraintLayout rootView,
                                @NonNull AppCompatImageView imageView,
                                @NonNull ScrollingPagerIndicator pagerIndicator,
                                @NonNull LinearLayout container,
                                @NonNull AppCompatTextView title,
                                @NonNull ViewPager2 pager) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.pagerIndicator = pagerIndicator;
        this.container = container;
        this.title = title;
        this.pager = pager;
    }

    @NonNull
    public static PagerLayoutBinding2 bind(@NonNull View view) {
        // Holds the id of the lookup in progress. When ll_1 is missing, for example, id is
        // R.id.ll_1 at the throw, and tv_title and pager are never searched.
        int id;
        id = R.id.image_view;
        AppCompatImageView imageView = ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.pager_indicator;
            ScrollingPagerIndicator pagerIndicator = ViewBindings.findChildViewById(view, id);
            if (pagerIndicator != null) {
                id = R.id.ll_1;
                LinearLayout container = ViewBindings.findChildViewById(view, id);
                if (container != null) {
                    id = R.id.tv_title;
                    AppCompatTextView title = ViewBindings.findChildViewById(view, id);
                    if (title != null) {
                        id = R.id.pager;
                        ViewPager2 pager = ViewBindings.findChildViewById(view, id);
                        if (pager != null) {
                            // This cast is reached only when all five views exist. A root that is
                            // not a ConstraintLayout fails here with a ClassCastException.
                            return new PagerLayoutBinding2((ConstraintLayout) view,
                                    imageView,
                                    pagerIndicator,
                                    container,
                                    title,
                                    pager);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static PagerLayoutBinding2 inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // parent only shapes the layout params. Attaching happens separately when attachToParent
        // is true, and that case needs a non-null parent.
        View view = inflater.inflate(R.layout.pager_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs after any addView, so a missing view leaves the inflated view already in
        // parent.
        return bind(view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
