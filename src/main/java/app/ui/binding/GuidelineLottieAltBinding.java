/*
 * Binds the guideline_lottie_alt layout: four Guideline helpers framing a Lottie animation view
 * and an image view inside a ConstraintLayout root. inflate creates the tree and passes its root
 * to bind, which checks the six children one by one and stops at the first missing ID. The class
 * has the same fields and lookups as GuidelineLottieBinding and differs only in the layout it
 * inflates, so the two must be edited together when a change should hold for both.
 */
package app.ui.binding;

import allo.ua.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GuidelineLottieAltBinding implements ViewBinding {
  /**
   * The root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final AppCompatImageView image;

  private GuidelineLottieAltBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull Guideline guidelineTop,
      @NonNull LottieAnimationView animation, @NonNull AppCompatImageView image) {
    this.rootView = rootView;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.animation = animation;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidelineLottieAltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only this layout resource distinguishes the class from GuidelineLottieBinding; bind accepts
    // any root that holds the same IDs, whichever layout it came from.
    View root = inflater.inflate(R.layout.guideline_lottie_alt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidelineLottieAltBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    missingId: {
      id = R.id.guidelineBottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      // guidelineEnd is looked up under R.id.guideline_2, not under an ID named after the field.
      id = R.id.guideline_2;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guidelineTop;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      // image is checked before animation, although the constructor takes them in the reverse
      // order. With both absent, the message names the image ID.
      id = R.id.image_3;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.animation;
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The last two arguments are animation then image,
      // matching the constructor parameters.
      return new GuidelineLottieAltBinding((ConstraintLayout) rootView, guidelineBottom,
          guidelineEnd, guidelineStart, guidelineTop, animation, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
