/*
 * Binds a row whose root is a ConstraintLayout to its four AppCompatButton children, exposed as
 * final fields. The constructor is private, so instances come only from bind. bind takes a root
 * view that already exists, looks up each button by id in a fixed order, and either returns the
 * binding or throws with the name of the first id it could not find.
 */
package app.ui.binding;

import allo.ua.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton firstButton;

  @NonNull
  public final AppCompatButton secondButton;

  @NonNull
  public final AppCompatButton thirdButton;

  @NonNull
  public final AppCompatButton fourthButton;

  private ButtonRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton firstButton, @NonNull AppCompatButton secondButton,
      @NonNull AppCompatButton thirdButton, @NonNull AppCompatButton fourthButton) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Fills firstButton through fourthButton from ids postOneBtn through postFourBtn, in that order.
   * The root is cast to ConstraintLayout only after all four lookups succeed, so a root of another
   * type ends in ClassCastException rather than the missing-view message.
   */
  @NonNull
  public static ButtonRowBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.postOneBtn;
      AppCompatButton postOneBtn = ViewBindings.findChildViewById(rootView, id);
      if (postOneBtn == null) {
        break missingId;
      }

      id = R.id.postTwoBtn;
      AppCompatButton postTwoBtn = ViewBindings.findChildViewById(rootView, id);
      if (postTwoBtn == null) {
        break missingId;
      }

      id = R.id.postThreeBtn;
      AppCompatButton postThreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (postThreeBtn == null) {
        break missingId;
      }

      id = R.id.postFourBtn;
      AppCompatButton postFourBtn = ViewBindings.findChildViewById(rootView, id);
      if (postFourBtn == null) {
        break missingId;
      }

      return new ButtonRowBinding((ConstraintLayout) rootView, postOneBtn, postTwoBtn, postThreeBtn,
          postFourBtn);
    }
    // Example: if postOneBtn is found but postTwoBtn is not, id still holds postTwoBtn's id here,
    // and getResourceName turns it into the package:type/entry name used in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
