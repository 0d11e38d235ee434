/*
 * Binds the pager_indicator layout, which is a ConstraintLayout root with an image, a
 * ScrollingPagerIndicator, a LinearLayout, a title text and a ViewPager2. bind looks these up in
 * that order, and the private constructor stores them. This class does not link the indicator to
 * the pager. It only exposes both views.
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

public final class PagerIndicatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * The field's type comes from an external library. The cast in bind requires the layout to
   * declare that class or a subclass under pagerIndicator.
   */
  @NonNull
  public final ScrollingPagerIndicator pagerIndicator;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ViewPager2 pager;

  private PagerIndicatorBinding(@NonNull final ConstraintLayout root,
      @NonNull final AppCompatImageView icon,
      @NonNull final ScrollingPagerIndicator pagerIndicator,
      @NonNull final LinearLayout indicatorContainer, @NonNull final AppCompatTextView titleText,
      @NonNull final ViewPager2 pager) {
    this.root = root;
    this.icon = icon;
    this.pagerIndicator = pagerIndicator;
    this.indicatorContainer = indicatorContainer;
    this.titleText = titleText;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PagerIndicatorBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent supplies layout parameters without attaching the view. addView below needs a non-null
    // parent when attachToParent is true.
    final View root = inflater.inflate(R.layout.pager_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerIndicatorBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      // The ids are checked in the order image, pagerIndicator, indicatorContainer, titleText_23,
      // pager. The first null decides the exception message, and the remaining lookups are
      // skipped.
      id = R.id.image;
      final AppCompatImageView icon = (AppCompatImageView) ViewBindings
          .findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.pagerIndicator;
      final ScrollingPagerIndicator pagerIndicator = (ScrollingPagerIndicator) ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }
      id = R.id.indicatorContainer;
      final LinearLayout indicatorContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }
      id = R.id.titleText_23;
      final AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.pager;
      final ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }
      // The root is cast only after all five children are found.
      return new PagerIndicatorBinding((ConstraintLayout) rootView, icon, pagerIndicator, indicatorContainer, titleText, pager);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
