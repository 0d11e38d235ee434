/*
 * Binds the lottie_loader2 layout: a ConstraintLayout root holding two text views, a Lottie
 * animation view and three plain views. inflate produces the root detached, adds it to the parent
 * when asked, and passes it to bind. bind resolves the six children by id in a fixed order and
 * builds the binding from them. If an id has no match, it throws NullPointerException naming the
 * first such id.
 */
package app.ui.binding;

import allo.ua.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LottieLoaderBinding2 implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and set once by the constructor, so a binding keeps pointing at
   * the same view objects for its whole life.
   */
  public final View dividerBottom;

  public final View dividerTop;

  public final AppCompatTextView textSubtitle;

  public final View viewBackground;

  public final AppCompatTextView textTitle;

  public final LottieAnimationView animationLoader;

  private LottieLoaderBinding2(final ConstraintLayout rootView, final View dividerBottom,
      final View dividerTop, final AppCompatTextView textSubtitle, final View viewBackground,
      final AppCompatTextView textTitle, final LottieAnimationView animationLoader) {
    this.rootView = rootView;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.textSubtitle = textSubtitle;
    this.viewBackground = viewBackground;
    this.textTitle = textTitle;
    this.animationLoader = animationLoader;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LottieLoaderBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot true would make the inflater return the parent. Inflating detached and adding
    // by hand keeps root as the layout's top view for bind.
    View root = inflater.inflate(R.layout.lottie_loader2, parent, false);
    if (attachToParent) {
      // This happens before bind, so when bind throws, the view remains in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  public static LottieLoaderBinding2 bind(View rootView) {
    // Each required child is looked up in turn; a missing one leaves its id for the error below.
    int id;
    missingId: {
      // Lookups go by id, not by field name: container fills dividerBottom, textName fills
      // dividerTop, and topDivider below fills viewBackground. A layout change must keep these
      // ids.
      id = R.id.container;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.textName;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.textSubtitle;
      AppCompatTextView textSubtitle =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      id = R.id.textTitle;
      AppCompatTextView textTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.animationLoader;
      // The layout entry must be a LottieAnimationView or a subclass. Any other type fails at this
      // cast with ClassCastException rather than with the missing-view message.
      LottieAnimationView animationLoader =
          (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animationLoader == null) {
        break missingId;
      }

      return new LottieLoaderBinding2((ConstraintLayout) rootView, dividerBottom, dividerTop,
          textSubtitle, viewBackground, textTitle, animationLoader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
