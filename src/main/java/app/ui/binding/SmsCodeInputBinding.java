/*
 * Binds the sms_code_input layout: a ConstraintLayout root holding nine line views, an
 * AppCompatEditText for the code and four text views. bind walks the children in a fixed order:
 * the container cast first, then the nine lines, the input and the texts. It returns a binding
 * only if every lookup succeeds. inflate builds the tree from the layout and delegates to bind,
 * attaching to the parent only when asked. Nothing in the class links the line views to the input;
 * it only stores the fourteen child references plus the root.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SmsCodeInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the root itself under a second name. findChildViewById would not return the root, so
   * bind obtains it by casting.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * The nine line fields map to the ids codeLine1 through codeLine9 in order, so firstDivider is
   * codeLine1 and ninthDivider is codeLine9.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final View thirdDivider;

  @NonNull
  public final View fourthDivider;

  @NonNull
  public final View fifthDivider;

  @NonNull
  public final View sixthDivider;

  @NonNull
  public final View seventhDivider;

  @NonNull
  public final View eighthDivider;

  @NonNull
  public final View ninthDivider;

  /**
   * This is the only editable view in this binding, found by id codeInputEditText.
   */
  @NonNull
  public final AppCompatEditText codeInput;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final AppCompatTextView errorText;

  @NonNull
  public final AppCompatTextView actionText;

  private SmsCodeInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull View firstDivider, @NonNull View secondDivider,
      @NonNull View thirdDivider, @NonNull View fourthDivider, @NonNull View fifthDivider,
      @NonNull View sixthDivider, @NonNull View seventhDivider, @NonNull View eighthDivider,
      @NonNull View ninthDivider, @NonNull AppCompatEditText codeInput,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView hintText,
      @NonNull AppCompatTextView errorText, @NonNull AppCompatTextView actionText) {
    this.rootView = rootView;
    this.container = container;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.thirdDivider = thirdDivider;
    this.fourthDivider = fourthDivider;
    this.fifthDivider = fifthDivider;
    this.sixthDivider = sixthDivider;
    this.seventhDivider = seventhDivider;
    this.eighthDivider = eighthDivider;
    this.ninthDivider = ninthDivider;
    this.codeInput = codeInput;
    this.titleText = titleText;
    this.hintText = hintText;
    this.errorText = errorText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmsCodeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. Attaching happens in the next
    // step, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.sms_code_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmsCodeInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting first means a root of the wrong type fails with ClassCastException before any
      // child lookup runs.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Each line lookup records its id before searching. If codeLine4 were absent, the break
      // would leave id equal to codeLine4 and the three lines already found would be discarded.
      id = R.id.codeLine1;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.codeLine2;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.codeLine3;
      View thirdDivider = ViewBindings.findChildViewById(rootView, id);
      if (thirdDivider == null) {
        break missingId;
      }

      id = R.id.codeLine4;
      View fourthDivider = ViewBindings.findChildViewById(rootView, id);
      if (fourthDivider == null) {
        break missingId;
      }

      id = R.id.codeLine5;
      View fifthDivider = ViewBindings.findChildViewById(rootView, id);
      if (fifthDivider == null) {
        break missingId;
      }

      id = R.id.codeLine6;
      View sixthDivider = ViewBindings.findChildViewById(rootView, id);
      if (sixthDivider == null) {
        break missingId;
      }

      id = R.id.codeLine7;
      View seventhDivider = ViewBindings.findChildViewById(rootView, id);
      if (seventhDivider == null) {
        break missingId;
      }

      id = R.id.codeLine8;
      View eighthDivider = ViewBindings.findChildViewById(rootView, id);
      if (eighthDivider == null) {
        break missingId;
      }

      id = R.id.codeLine9;
      View ninthDivider = ViewBindings.findChildViewById(rootView, id);
      if (ninthDivider == null) {
        break missingId;
      }

      id = R.id.codeInputEditText;
      AppCompatEditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.codeTitleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.codeHintText;
      AppCompatTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // errorText and actionText use generic ids. This search is limited to the subtree under
      // rootView, so a view with the same id elsewhere in the window does not satisfy it.
      id = R.id.errorText;
      AppCompatTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.actionText;
      AppCompatTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // The sixteen arguments match the constructor's parameter order exactly. Swapping two line
      // arguments would still compile but bind the wrong lines, since all nine share the type
      // View.
      return new SmsCodeInputBinding((ConstraintLayout) rootView, container, firstDivider,
          secondDivider, thirdDivider, fourthDivider, fifthDivider, sixthDivider, seventhDivider,
          eighthDivider, ninthDivider, codeInput, titleText, hintText, errorText, actionText);
    }
    // When a view is missing, the message is the prefix followed by the full resource name of the
    // first absent id. For example, it ends in codeLine7 if lines one to six were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
