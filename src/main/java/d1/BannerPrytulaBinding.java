/*
 * View binding for the banner_prytula layout: bind resolves each child view by id once and keeps
 * it in a final field, so callers reach the banner's buttons, text fields, sum input, SMS code
 * view, countdown and Group helpers without findViewById. bind checks the children in declaration
 * order and throws on the first one absent; inflate only inflates and optionally attaches to a
 * parent before delegating to bind. The root is cast to ConstraintLayout, so the layout's top
 * element must be one.
 */
package d1;

import allo.ua.R;
import allo.ua.ui.promo.banners.prytula.EnterSMSPrytulaCodeView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.iwgang.countdownview.CountdownView;

/**
 * Binds R.layout.banner_prytula: a ConstraintLayout with buttonBack, buttonDetails, buttonSend, textButton, imageButtonIcon, codeCountDownView, codeTextSmsError, codeTextSmsSend, codeTimerPrefixTextSecond, codeTimerSuffixSecond, editSum, smsCodeView, textCodeTitle, textSumDescription, groupBgPhoto, groupClose, groupDetail, groupGoal, groupLogo, groupLogoSmall, groupSend, groupSmsCode, groupSum.
 */
public final class BannerPrytulaBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, the ViewBinding entry point that callers add to a
   * hierarchy.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView buttonBack;

  @NonNull
  public final AppCompatTextView buttonDetails;

  /**
   * Typed as ConstraintLayout rather than a button, so clicks and enabled state are set on the
   * layout itself.
   */
  @NonNull
  public final ConstraintLayout buttonSend;

  @NonNull
  public final AppCompatTextView textButton;

  @NonNull
  public final AppCompatImageView imageButtonIcon;

  /**
   * Countdown widget from the cn.iwgang countdownview library, held like any other child.
   */
  @NonNull
  public final CountdownView codeCountDownView;

  @NonNull
  public final AppCompatTextView codeTextSmsError;

  @NonNull
  public final AppCompatTextView codeTextSmsSend;

  @NonNull
  public final AppCompatTextView codeTimerPrefixTextSecond;

  @NonNull
  public final AppCompatTextView codeTimerSuffixSecond;

  /**
   * AppCompatEditText, so the entered sum is read through getText on this field.
   */
  @NonNull
  public final AppCompatEditText editSum;

  @NonNull
  public final EnterSMSPrytulaCodeView smsCodeView;

  @NonNull
  public final AppCompatTextView textCodeTitle;

  @NonNull
  public final AppCompatTextView textSumDescription;

  /**
   * Each Group is a ConstraintLayout helper: setting its visibility applies to every view it
   * references, so one call shows or hides a whole section of the banner.
   */
  @NonNull
  public final Group groupBgPhoto;

  @NonNull
  public final Group groupClose;

  @NonNull
  public final Group groupDetail;

  @NonNull
  public final Group groupGoal;

  @NonNull
  public final Group groupLogo;

  @NonNull
  public final Group groupLogoSmall;

  @NonNull
  public final Group groupSend;

  @NonNull
  public final Group groupSmsCode;

  @NonNull
  public final Group groupSum;

  private BannerPrytulaBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView buttonBack,
      @NonNull AppCompatTextView buttonDetails,
      @NonNull ConstraintLayout buttonSend,
      @NonNull AppCompatTextView textButton,
      @NonNull AppCompatImageView imageButtonIcon,
      @NonNull CountdownView codeCountDownView,
      @NonNull AppCompatTextView codeTextSmsError,
      @NonNull AppCompatTextView codeTextSmsSend,
      @NonNull AppCompatTextView codeTimerPrefixTextSecond,
      @NonNull AppCompatTextView codeTimerSuffixSecond,
      @NonNull AppCompatEditText editSum,
      @NonNull EnterSMSPrytulaCodeView smsCodeView,
      @NonNull AppCompatTextView textCodeTitle,
      @NonNull AppCompatTextView textSumDescription,
      @NonNull Group groupBgPhoto,
      @NonNull Group groupClose,
      @NonNull Group groupDetail,
      @NonNull Group groupGoal,
      @NonNull Group groupLogo,
      @NonNull Group groupLogoSmall,
      @NonNull Group groupSend,
      @NonNull Group groupSmsCode,
      @NonNull Group groupSum) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonDetails = buttonDetails;
    this.buttonSend = buttonSend;
    this.textButton = textButton;
    this.imageButtonIcon = imageButtonIcon;
    this.codeCountDownView = codeCountDownView;
    this.codeTextSmsError = codeTextSmsError;
    this.codeTextSmsSend = codeTextSmsSend;
    this.codeTimerPrefixTextSecond = codeTimerPrefixTextSecond;
    this.codeTimerSuffixSecond = codeTimerSuffixSecond;
    this.editSum = editSum;
    this.smsCodeView = smsCodeView;
    this.textCodeTitle = textCodeTitle;
    this.textSumDescription = textSumDescription;
    this.groupBgPhoto = groupBgPhoto;
    this.groupClose = groupClose;
    this.groupDetail = groupDetail;
    this.groupGoal = groupGoal;
    this.groupLogo = groupLogo;
    this.groupLogoSmall = groupLogoSmall;
    this.groupSend = groupSend;
    this.groupSmsCode = groupSmsCode;
    this.groupSum = groupSum;
  }

  /**
   * Returns the same ConstraintLayout given to the constructor, which bind took from its argument.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout params from the XML are not resolved against
   * any container.
   */
  @NonNull
  public static BannerPrytulaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerPrytulaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching, so the parent's layout params are
    // still applied and the inflated root, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.banner_prytula, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerPrytulaBinding bind(@NonNull View rootView) {
    // Declared outside the block so that, after a break, it still holds the id of the view that
    // was not found.
    int id;
    // Labeled block: any failed lookup breaks out to the exception below, while full success
    // returns from inside it.
    missingId: {
      // findChildViewById searches rootView's children, not rootView itself, and returns null when
      // no child has the id.
      id = R.id.button_back;
      AppCompatImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
      // First absent view wins: later lookups are skipped, so a layout without button_back reports
      // that id even if other views are also missing.
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_details;
      AppCompatTextView buttonDetails = ViewBindings.findChildViewById(rootView, id);
      if (buttonDetails == null) {
        break missingId;
      }

      id = R.id.button_send;
      ConstraintLayout buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.text_button;
      AppCompatTextView textButton = ViewBindings.findChildViewById(rootView, id);
      if (textButton == null) {
        break missingId;
      }

      id = R.id.image_button_icon;
      AppCompatImageView imageButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonIcon == null) {
        break missingId;
      }

      id = R.id.code_count_down_view;
      CountdownView codeCountDownView = ViewBindings.findChildViewById(rootView, id);
      if (codeCountDownView == null) {
        break missingId;
      }

      id = R.id.code_text_sms_error;
      AppCompatTextView codeTextSmsError = ViewBindings.findChildViewById(rootView, id);
      if (codeTextSmsError == null) {
        break missingId;
      }

      id = R.id.code_text_sms_send;
      AppCompatTextView codeTextSmsSend = ViewBindings.findChildViewById(rootView, id);
      if (codeTextSmsSend == null) {
        break missingId;
      }

      id = R.id.code_timer_prefix_text_second;
      AppCompatTextView codeTimerPrefixTextSecond = ViewBindings.findChildViewById(rootView, id);
      if (codeTimerPrefixTextSecond == null) {
        break missingId;
      }

      id = R.id.code_timer_suffix_second;
      AppCompatTextView codeTimerSuffixSecond = ViewBindings.findChildViewById(rootView, id);
      if (codeTimerSuffixSecond == null) {
        break missingId;
      }

      id = R.id.edit_sum;
      // A view of the wrong type would not show as null here but as a ClassCastException at this
      // assignment.
      AppCompatEditText editSum = ViewBindings.findChildViewById(rootView, id);
      if (editSum == null) {
        break missingId;
      }

      id = R.id.sms_code_view;
      EnterSMSPrytulaCodeView smsCodeView = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeView == null) {
        break missingId;
      }

      id = R.id.text_code_title;
      AppCompatTextView textCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textCodeTitle == null) {
        break missingId;
      }

      id = R.id.text_sum_description;
      AppCompatTextView textSumDescription = ViewBindings.findChildViewById(rootView, id);
      if (textSumDescription == null) {
        break missingId;
      }

      // Groups are found the same way as visible views, so a layout missing any one of them fails
      // bind too.
      id = R.id.group_bg_photo;
      Group groupBgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (groupBgPhoto == null) {
        break missingId;
      }

      id = R.id.group_close;
      Group groupClose = ViewBindings.findChildViewById(rootView, id);
      if (groupClose == null) {
        break missingId;
      }

      id = R.id.group_detail;
      Group groupDetail = ViewBindings.findChildViewById(rootView, id);
      if (groupDetail == null) {
        break missingId;
      }

      id = R.id.group_goal;
      Group groupGoal = ViewBindings.findChildViewById(rootView, id);
      if (groupGoal == null) {
        break missingId;
      }

      id = R.id.group_logo;
      Group groupLogo = ViewBindings.findChildViewById(rootView, id);
      if (groupLogo == null) {
        break missingId;
      }

      id = R.id.group_logo_small;
      Group groupLogoSmall = ViewBindings.findChildViewById(rootView, id);
      if (groupLogoSmall == null) {
        break missingId;
      }

      id = R.id.group_send;
      Group groupSend = ViewBindings.findChildViewById(rootView, id);
      if (groupSend == null) {
        break missingId;
      }

      id = R.id.group_sms_code;
      Group groupSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (groupSmsCode == null) {
        break missingId;
      }

      id = R.id.group_sum;
      Group groupSum = ViewBindings.findChildViewById(rootView, id);
      if (groupSum == null) {
        break missingId;
      }
      // Reached only when all 23 children were found; the unchecked cast makes bind throw
      // ClassCastException if the root is not a ConstraintLayout.
      return new BannerPrytulaBinding((ConstraintLayout) rootView, buttonBack, buttonDetails, buttonSend, textButton, imageButtonIcon, codeCountDownView, codeTextSmsError, codeTextSmsSend, codeTimerPrefixTextSecond, codeTimerSuffixSecond, editSum, smsCodeView, textCodeTitle, textSumDescription, groupBgPhoto, groupClose, groupDetail, groupGoal, groupLogo, groupLogoSmall, groupSend, groupSmsCode, groupSum);
    }
    // getResourceName turns the int id into its package:type/entry form, e.g. a missing edit_sum
    // gives a name ending in id/edit_sum, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown for a missing required view, in line with the @NonNull
    // promise of the fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
