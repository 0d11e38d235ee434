/*
 * Holds typed references to every view of the product_status layout. These are a background image,
 * content text, a divider, primary, secondary and footer buttons, and a LottieAnimationView. There
 * are also ConstraintLayout helpers: a Barrier, two Groups and a Guideline. inflate builds the
 * tree and passes it to bind, which makes thirteen id lookups in a fixed order and throws on the
 * first one that returns null. The helpers are views themselves, so they are found and stored like
 * any other child.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backgroundImage;

  @NonNull
  public final Barrier buttonsBarrier;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView footerButton;

  /**
   * A ConstraintLayout Group changes the visibility of all the views it references at once, so
   * setting visibility here affects more than one widget.
   */
  @NonNull
  public final Group groupFooterButton;

  /**
   * Also a Group: its visibility applies to each view it references in the layout.
   */
  @NonNull
  public final Group groupSecondaryButtons;

  /**
   * Guidelines are views too, so a missing guideline_bottom fails bind just like a missing button.
   */
  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final AppCompatTextView primaryButton;

  @NonNull
  public final AppCompatTextView secondaryButton1;

  @NonNull
  public final AppCompatTextView secondaryButton2;

  @NonNull
  public final AppCompatTextView secondaryButton3;

  private ProductStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backgroundImage, @NonNull Barrier buttonsBarrier,
      @NonNull AppCompatTextView content, @NonNull View divider,
      @NonNull AppCompatTextView footerButton, @NonNull Group groupFooterButton,
      @NonNull Group groupSecondaryButtons, @NonNull Guideline guidelineBottom,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull AppCompatTextView primaryButton,
      @NonNull AppCompatTextView secondaryButton1, @NonNull AppCompatTextView secondaryButton2,
      @NonNull AppCompatTextView secondaryButton3) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.buttonsBarrier = buttonsBarrier;
    this.content = content;
    this.divider = divider;
    this.footerButton = footerButton;
    this.groupFooterButton = groupFooterButton;
    this.groupSecondaryButtons = groupSecondaryButtons;
    this.guidelineBottom = guidelineBottom;
    this.lottieAnimationView = lottieAnimationView;
    this.primaryButton = primaryButton;
    this.secondaryButton1 = secondaryButton1;
    this.secondaryButton2 = secondaryButton2;
    this.secondaryButton3 = secondaryButton3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens by hand below and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.product_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductStatusBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so the throw can name it. If lottieAnimationView and
    // primary_button are both absent, only lottieAnimationView is reported, because it is checked
    // first.
    missingId: {
      // The field backgroundImage is filled from the id image.
      id = R.id.image;
      AppCompatImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.buttons_barrier;
      Barrier buttonsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (buttonsBarrier == null) {
        break missingId;
      }

      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The field divider is filled from the id separator.
      id = R.id.separator;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.footer_button;
      AppCompatTextView footerButton = ViewBindings.findChildViewById(rootView, id);
      if (footerButton == null) {
        break missingId;
      }

      id = R.id.group_footer_button;
      Group groupFooterButton = ViewBindings.findChildViewById(rootView, id);
      if (groupFooterButton == null) {
        break missingId;
      }

      id = R.id.group_secondary_buttons;
      Group groupSecondaryButtons = ViewBindings.findChildViewById(rootView, id);
      if (groupSecondaryButtons == null) {
        break missingId;
      }

      id = R.id.guideline_bottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.primary_button;
      AppCompatTextView primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button1;
      AppCompatTextView secondaryButton1 = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton1 == null) {
        break missingId;
      }

      id = R.id.secondary_button2;
      AppCompatTextView secondaryButton2 = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton2 == null) {
        break missingId;
      }

      id = R.id.secondary_button3;
      AppCompatTextView secondaryButton3 = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton3 == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException
      // after all thirteen lookups have succeeded.
      return new ProductStatusBinding((ConstraintLayout) rootView, backgroundImage, buttonsBarrier,
          content, divider, footerButton, groupFooterButton, groupSecondaryButtons, guidelineBottom,
          lottieAnimationView, primaryButton, secondaryButton1, secondaryButton2, secondaryButton3);
    }
    // getResourceName maps the numeric id still in id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
