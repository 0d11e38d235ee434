/*
 * Binds mini_banner_groshi: a ConstraintLayout with a nested ConstraintLayout, an entry text, an
 * image, a RecyclerView, a placeholder view and a Lottie animation. inflate creates the tree and
 * calls bind, which finds button, text_enter, cyratec_image, recycler, sceleton and animation_view
 * in that order. A binding exists only if all six are found, so each final field is non-null. The
 * first absent view in that order is named in the thrown exception.
 */
package databinding;

import allo.ua.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Binds R.layout.mini_banner_groshi: a ConstraintLayout with button, textEnter, cyratecImage, recycler, sceleton, animationView.
 */
public final class MiniBannerGroshiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ConstraintLayout, not a Button widget; the view with ID button must be a
   * ConstraintLayout or bind fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout button;

  @NonNull
  public final AppCompatTextView textEnter;

  @NonNull
  public final AppCompatImageView cyratecImage;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Typed as plain View, so callers reach only View members on it.
   */
  @NonNull
  public final View sceleton;

  @NonNull
  public final LottieAnimationView animationView;

  private MiniBannerGroshiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout button,
      @NonNull AppCompatTextView textEnter,
      @NonNull AppCompatImageView cyratecImage,
      @NonNull RecyclerView recycler,
      @NonNull View sceleton,
      @NonNull LottieAnimationView animationView) {
    this.rootView = rootView;
    this.button = button;
    this.textEnter = textEnter;
    this.cyratecImage = cyratecImage;
    this.recycler = recycler;
    this.sceleton = sceleton;
    this.animationView = animationView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniBannerGroshiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniBannerGroshiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so attaching follows the flag; a true flag with a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.mini_banner_groshi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniBannerGroshiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      ConstraintLayout button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.text_enter;
      AppCompatTextView textEnter = ViewBindings.findChildViewById(rootView, id);
      if (textEnter == null) {
        break missingId;
      }

      id = R.id.cyratec_image;
      AppCompatImageView cyratecImage = ViewBindings.findChildViewById(rootView, id);
      if (cyratecImage == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.sceleton;
      View sceleton = ViewBindings.findChildViewById(rootView, id);
      if (sceleton == null) {
        break missingId;
      }

      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }
      // Constructor arguments follow the lookup order. The root is cast to ConstraintLayout, which
      // throws ClassCastException for any other root type.
      return new MiniBannerGroshiBinding((ConstraintLayout) rootView, button, textEnter, cyratecImage, recycler, sceleton, animationView);
    }
    // Example: with all views but animation_view present, five lookups succeed, the sixth breaks
    // with id equal to R.id.animation_view, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
