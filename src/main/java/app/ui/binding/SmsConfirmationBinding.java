/*
 * Binds the sms_confirmation screen, a ConstraintLayout root with thirteen required children: a
 * frame, a submit button with progress, a CountdownView, a code entry view, two Groups, a spacer
 * and several text views. inflate creates the tree from the layout, and bind collects each child
 * by id in a fixed order. bind returns the binding only when all thirteen are found, and otherwise
 * throws with the first missing id. The class only holds the references and derives nothing from
 * them.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.sms_confirmation.view.EnterSMSCodeView;
import allo.ua.ui.widget.button.ButtonRedWithProgressView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.iwgang.countdownview.CountdownView;

public final class SmsConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ButtonRedWithProgressView submitButton;

  @NonNull
  public final CountdownView countdownView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final EnterSMSCodeView codeInputView;

  @NonNull
  public final AppCompatTextView resendText;

  /**
   * groupA is the Group with id groupPortrait.
   */
  @NonNull
  public final Group groupA;

  /**
   * groupB is the Group with id groupLandscape. bind requires both Groups, so the layout must
   * declare both ids.
   */
  @NonNull
  public final Group groupB;

  @NonNull
  public final View spacerView;

  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final AppCompatTextView timerText;

  @NonNull
  public final AppCompatTextView noteText;

  /**
   * footerText is bound to id titleText, while titleText above is bound to confirmationTitleText.
   * Changes to either id must follow this mapping, not the field names.
   */
  @NonNull
  public final AppCompatTextView footerText;

  private SmsConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull ButtonRedWithProgressView submitButton,
      @NonNull CountdownView countdownView, @NonNull AppCompatTextView titleText,
      @NonNull EnterSMSCodeView codeInputView, @NonNull AppCompatTextView resendText,
      @NonNull Group groupA, @NonNull Group groupB, @NonNull View spacerView,
      @NonNull AppCompatTextView hintText, @NonNull AppCompatTextView timerText,
      @NonNull AppCompatTextView noteText, @NonNull AppCompatTextView footerText) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.submitButton = submitButton;
    this.countdownView = countdownView;
    this.titleText = titleText;
    this.codeInputView = codeInputView;
    this.resendText = resendText;
    this.groupA = groupA;
    this.groupB = groupB;
    this.spacerView = spacerView;
    this.hintText = hintText;
    this.timerText = timerText;
    this.noteText = noteText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmsConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added to parent afterwards only when attachToParent is
    // true. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.sms_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmsConfirmationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.frameContainer;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      // submitButton is the ButtonRedWithProgressView with id btnSubmit.
      id = R.id.btnSubmit;
      ButtonRedWithProgressView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // countdownView is the view with id cdvCountdown, and bind only checks that it exists.
      id = R.id.cdvCountdown;
      CountdownView countdownView = ViewBindings.findChildViewById(rootView, id);
      if (countdownView == null) {
        break missingId;
      }

      id = R.id.confirmationTitleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The code entry is a separate EnterSMSCodeView found by id enterSMSCodeView. This binding
      // holds only that view, not the views inside it.
      id = R.id.enterSMSCodeView;
      EnterSMSCodeView codeInputView = ViewBindings.findChildViewById(rootView, id);
      if (codeInputView == null) {
        break missingId;
      }

      id = R.id.resendText;
      AppCompatTextView resendText = ViewBindings.findChildViewById(rootView, id);
      if (resendText == null) {
        break missingId;
      }

      id = R.id.groupPortrait;
      Group groupA = ViewBindings.findChildViewById(rootView, id);
      if (groupA == null) {
        break missingId;
      }

      id = R.id.groupLandscape;
      Group groupB = ViewBindings.findChildViewById(rootView, id);
      if (groupB == null) {
        break missingId;
      }

      id = R.id.spacerView;
      View spacerView = ViewBindings.findChildViewById(rootView, id);
      if (spacerView == null) {
        break missingId;
      }

      id = R.id.hintText;
      AppCompatTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.timerText;
      AppCompatTextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.noteText;
      AppCompatTextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all thirteen lookups, so a root of
      // another type throws ClassCastException even when every child is present.
      return new SmsConfirmationBinding((ConstraintLayout) rootView, frameContainer, submitButton,
          countdownView, titleText, codeInputView, resendText, groupA, groupB, spacerView,
          hintText, timerText, noteText, footerText);
    }
    // getResourceName turns the failing id into its full resource name for the message. For
    // example, if the spacer is missing, id equals R.id.spacerView and the message ends with that
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
