/*
 * Inflates item_shadow and resolves its required children in a single pass, from background down
 * to footerText. inflate produces the root and optionally attaches it, then always goes through
 * bind, so both entry points share the same checks. bind stops at the first absent id with a
 * NullPointerException carrying its resource name, and casts the root to ConstraintLayout before
 * constructing the binding.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.widget.configurable.ShadowBorderView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binds a layout that needs twelve child views, including two LottieAnimationViews and a
 * ShadowBorderView. None of the public fields is null after bind returns.
 */
public final class ItemShadowBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as ConstraintLayout because bind casts
   * the root to that class.
   */
  private final ConstraintLayout rootView;

  /**
   * background and overlay are typed as plain View, so a view of any class with those ids
   * satisfies the lookup.
   */
  public final View background;
  public final View overlay;
  public final AppCompatTextView label;
  /**
   * The two animation fields come from the separate ids animationStart and animationEnd; nothing
   * in this class starts, stops or configures them.
   */
  public final LottieAnimationView animationStart;
  public final LottieAnimationView animationEnd;
  public final View separator;
  public final CardView container;
  public final AppCompatImageView icon;
  public final ShadowBorderView shadow;
  public final AppCompatTextView titleText;
  public final AppCompatTextView subtitleText;
  public final AppCompatTextView footerText;

  private ItemShadowBinding(ConstraintLayout rootView,
      View background,
      View overlay,
      AppCompatTextView label,
      LottieAnimationView animationStart,
      LottieAnimationView animationEnd,
      View separator,
      CardView container,
      AppCompatImageView icon,
      ShadowBorderView shadow,
      AppCompatTextView titleText,
      AppCompatTextView subtitleText,
      AppCompatTextView footerText) {
    this.rootView = rootView;
    this.background = background;
    this.overlay = overlay;
    this.label = label;
    this.animationStart = animationStart;
    this.animationEnd = animationEnd;
    this.separator = separator;
    this.container = container;
    this.icon = icon;
    this.shadow = shadow;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemShadowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent lends layout params to the inflated root, which joins parent only through addView;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_shadow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemShadowBinding bind(View rootView) {
    int id;
    // Any missing child view leaves this block to report its resource name.
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.label_2;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.animationStart;
      LottieAnimationView animationStart = ViewBindings.findChildViewById(rootView, id);
      if (animationStart == null) {
        break missingId;
      }

      id = R.id.animationEnd;
      LottieAnimationView animationEnd = ViewBindings.findChildViewById(rootView, id);
      if (animationEnd == null) {
        break missingId;
      }

      id = R.id.separator_4;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.container_2;
      CardView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.icon_5;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.shadow;
      // The child with id shadow must be a ShadowBorderView or a subclass, or the generic
      // assignment throws ClassCastException.
      ShadowBorderView shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.titleText_21;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText_13;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // footerText is looked up by id titleText_23, after titleText_21, so this field holds
      // whichever view carries that id whatever its name.
      id = R.id.titleText_23;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; swapping two views of the same type,
      // such as titleText and subtitleText, would compile but bind the wrong views.
      return new ItemShadowBinding((ConstraintLayout) rootView, background, overlay,
          label, animationStart, animationEnd, separator, container, icon, shadow,
          titleText, subtitleText, footerText);
    }
    // The reported id is the one assigned most recently; a missing shadow is reported even if
    // titleText_21 is absent too, because later ids are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
