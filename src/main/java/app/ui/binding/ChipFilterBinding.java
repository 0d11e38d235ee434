/*
 * Binds the chip_filter layout, a horizontal scroll view holding a container and five text chips.
 * inflate creates the layout and hands its root to bind. bind checks each required child in order.
 * It returns an instance only when all of them exist; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package app.ui.binding;

import allo.ua.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChipFilterBinding implements ViewBinding {
  /**
   * Same object as scrollView, because bind uses the root for both fields.
   */
  private final HorizontalScrollView rootView;

  public final LinearLayout chipContainer;

  /**
   * Not looked up by id: bind fills it with the root itself.
   */
  public final HorizontalScrollView scrollView;

  public final AppCompatTextView chipOne;

  public final AppCompatTextView chipTwo;

  public final AppCompatTextView chipThree;

  public final AppCompatTextView chipFour;

  public final AppCompatTextView chipFive;

  private ChipFilterBinding(@NonNull HorizontalScrollView rootView,
      @NonNull LinearLayout chipContainer, @NonNull HorizontalScrollView scrollView,
      @NonNull AppCompatTextView chipOne, @NonNull AppCompatTextView chipTwo,
      @NonNull AppCompatTextView chipThree, @NonNull AppCompatTextView chipFour,
      @NonNull AppCompatTextView chipFive) {
    this.rootView = rootView;
    this.chipContainer = chipContainer;
    this.scrollView = scrollView;
    this.chipOne = chipOne;
    this.chipTwo = chipTwo;
    this.chipThree = chipThree;
    this.chipFour = chipFour;
    this.chipFive = chipFive;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to derive layout params. Attaching, when requested, is done
    // just below with addView.
    View root = inflater.inflate(R.layout.chip_filter, parent, false);
    // Calling with a true flag and a null parent fails on addView, so attaching needs a real
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipFilterBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.chipContainer;
      // chipContainer is checked first, so with several views missing the message names
      // chipContainer before any chip.
      LinearLayout chipContainer = ViewBindings.findChildViewById(rootView, id);
      if (chipContainer == null) {
        break missingId;
      }

      // No lookup and no break here. If the root is not a HorizontalScrollView, this cast throws
      // ClassCastException before any chip is searched for.
      HorizontalScrollView scrollView = (HorizontalScrollView) rootView;

      id = R.id.chipOne;
      // Chips are searched from the root, not from chipContainer, so each only needs to sit
      // somewhere below the root.
      AppCompatTextView chipOne = ViewBindings.findChildViewById(rootView, id);
      if (chipOne == null) {
        break missingId;
      }

      id = R.id.chipTwo;
      AppCompatTextView chipTwo = ViewBindings.findChildViewById(rootView, id);
      if (chipTwo == null) {
        break missingId;
      }

      id = R.id.chipThree;
      AppCompatTextView chipThree = ViewBindings.findChildViewById(rootView, id);
      if (chipThree == null) {
        break missingId;
      }

      id = R.id.chipFour;
      AppCompatTextView chipFour = ViewBindings.findChildViewById(rootView, id);
      if (chipFour == null) {
        break missingId;
      }

      id = R.id.chipFive;
      AppCompatTextView chipFive = ViewBindings.findChildViewById(rootView, id);
      if (chipFive == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. All five chips share one type, so
      // swapping two of them would still compile.
      return new ChipFilterBinding((HorizontalScrollView) rootView, chipContainer, scrollView,
          chipOne, chipTwo, chipThree, chipFour, chipFive);
    }
    // id still holds the value set just before the failed lookup, because each id is assigned
    // before its search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
