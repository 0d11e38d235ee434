/*
 * Gives typed, non-null access to every required child of the personal_info layout: custom profile
 * views, text labels, edit fields, dividers, a scroll container and two shimmer layouts. inflate
 * creates the tree and passes its root to bind. bind looks the children up one at a time in a
 * fixed order and stops at the first absent one, reporting its resource name in a
 * NullPointerException. When all are present, bind casts the root to ConstraintLayout and passes
 * it to the private constructor twice, once as the root and once as rootLayout. Every field is
 * final, so each binding stays tied to the one inflated tree it was built from.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.profile.personal_info.view.ContactItemView;
import allo.ua.ui.profile.personal_info.view.ItemPersonalInfoView;
import allo.ua.ui.profile.personal_info.view.PersonalInfoSpinnerView;
import allo.ua.ui.profile.personal_info.view.additional_info.AdditionalContactInfoView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PersonalInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same ConstraintLayout object as rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the child whose id is personal_info_title, not from an id matching this field's
   * name.
   */
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AdditionalContactInfoView additionalContactInfo;

  @NonNull
  public final ItemPersonalInfoView personalInfo;

  /**
   * Fields declared as plain View accept a view of any class under their id. Typed fields need
   * that class or a subclass, or the assignment in bind fails with ClassCastException before the
   * null check.
   */
  @NonNull
  public final View sectionDividerA;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final AppCompatTextView sectionTitleA;

  @NonNull
  public final AppCompatImageView iconA;

  @NonNull
  public final View dividerB;

  @NonNull
  public final View dividerC;

  @NonNull
  public final AppCompatTextView sectionTitleB;

  @NonNull
  public final View dividerD;

  @NonNull
  public final View dividerE;

  @NonNull
  public final ContactItemView contactItemFirst;

  @NonNull
  public final ContactItemView contactItemSecond;

  @NonNull
  public final AppCompatTextView contactLabel;

  @NonNull
  public final AppCompatImageView contactIcon;

  @NonNull
  public final View dividerF;

  @NonNull
  public final View dividerG;

  @NonNull
  public final AppCompatTextView labelA;

  @NonNull
  public final AppCompatTextView labelB;

  @NonNull
  public final AppCompatTextView labelC;

  @NonNull
  public final AppCompatEditText inputFieldA;

  @NonNull
  public final View dividerH;

  @NonNull
  public final AppCompatTextView labelD;

  @NonNull
  public final PersonalInfoSpinnerView personalInfoSpinner;

  @NonNull
  public final AppCompatEditText inputFieldB;

  @NonNull
  public final View dividerI;

  @NonNull
  public final AppCompatTextView labelE;

  @NonNull
  public final View dividerJ;

  @NonNull
  public final View dividerK;

  @NonNull
  public final AppCompatTextView labelF;

  @NonNull
  public final AppCompatEditText inputFieldC;

  @NonNull
  public final AppCompatTextView labelG;

  @NonNull
  public final View dividerL;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final ShimmerFrameLayout shimmerA;

  @NonNull
  public final ShimmerFrameLayout shimmerB;

  /**
   * Not looked up; bind sets it to the root view itself, so it always equals rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Many parameters share a type (View, AppCompatTextView), so passing arguments in the wrong
   * order still compiles but binds the wrong views to fields.
   */
  private PersonalInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleText, @NonNull AdditionalContactInfoView additionalContactInfo,
      @NonNull ItemPersonalInfoView personalInfo, @NonNull View sectionDividerA,
      @NonNull FrameLayout contentFrame, @NonNull AppCompatTextView sectionTitleA,
      @NonNull AppCompatImageView iconA, @NonNull View dividerB, @NonNull View dividerC,
      @NonNull AppCompatTextView sectionTitleB, @NonNull View dividerD, @NonNull View dividerE,
      @NonNull ContactItemView contactItemFirst, @NonNull ContactItemView contactItemSecond,
      @NonNull AppCompatTextView contactLabel, @NonNull AppCompatImageView contactIcon,
      @NonNull View dividerF, @NonNull View dividerG, @NonNull AppCompatTextView labelA,
      @NonNull AppCompatTextView labelB, @NonNull AppCompatTextView labelC,
      @NonNull AppCompatEditText inputFieldA, @NonNull View dividerH,
      @NonNull AppCompatTextView labelD, @NonNull PersonalInfoSpinnerView personalInfoSpinner,
      @NonNull AppCompatEditText inputFieldB, @NonNull View dividerI,
      @NonNull AppCompatTextView labelE, @NonNull View dividerJ, @NonNull View dividerK,
      @NonNull AppCompatTextView labelF, @NonNull AppCompatEditText inputFieldC,
      @NonNull AppCompatTextView labelG, @NonNull View dividerL,
      @NonNull NestedScrollView scrollContainer, @NonNull ShimmerFrameLayout shimmerA,
      @NonNull ShimmerFrameLayout shimmerB, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.additionalContactInfo = additionalContactInfo;
    this.personalInfo = personalInfo;
    this.sectionDividerA = sectionDividerA;
    this.contentFrame = contentFrame;
    this.sectionTitleA = sectionTitleA;
    this.iconA = iconA;
    this.dividerB = dividerB;
    this.dividerC = dividerC;
    this.sectionTitleB = sectionTitleB;
    this.dividerD = dividerD;
    this.dividerE = dividerE;
    this.contactItemFirst = contactItemFirst;
    this.contactItemSecond = contactItemSecond;
    this.contactLabel = contactLabel;
    this.contactIcon = contactIcon;
    this.dividerF = dividerF;
    this.dividerG = dividerG;
    this.labelA = labelA;
    this.labelB = labelB;
    this.labelC = labelC;
    this.inputFieldA = inputFieldA;
    this.dividerH = dividerH;
    this.labelD = labelD;
    this.personalInfoSpinner = personalInfoSpinner;
    this.inputFieldB = inputFieldB;
    this.dividerI = dividerI;
    this.labelE = labelE;
    this.dividerJ = dividerJ;
    this.dividerK = dividerK;
    this.labelF = labelF;
    this.inputFieldC = inputFieldC;
    this.labelG = labelG;
    this.dividerL = dividerL;
    this.scrollContainer = scrollContainer;
    this.shimmerA = shimmerA;
    this.shimmerB = shimmerB;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching root, since with true it would return the
    // parent instead of the layout root that bind needs. A non-null parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.personal_info, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several children are absent:
      // only the first absent one in this sequence is named.
      id = R.id.personal_info_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.additionalContactInfo;
      // The custom view types must match the class actually placed under each id. A mismatch
      // surfaces here as ClassCastException, not as the missing-view message.
      AdditionalContactInfoView additionalContactInfo = ViewBindings.findChildViewById(rootView, id);
      if (additionalContactInfo == null) {
        break missingId;
      }

      id = R.id.personalInfo;
      ItemPersonalInfoView personalInfo = ViewBindings.findChildViewById(rootView, id);
      if (personalInfo == null) {
        break missingId;
      }

      id = R.id.section_divider_a;
      View sectionDividerA = ViewBindings.findChildViewById(rootView, id);
      if (sectionDividerA == null) {
        break missingId;
      }

      // A view of an unrelated class under content_frame fails at this assignment; any FrameLayout
      // subclass passes.
      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.section_title_a;
      AppCompatTextView sectionTitleA = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitleA == null) {
        break missingId;
      }

      id = R.id.icon_a;
      AppCompatImageView iconA = ViewBindings.findChildViewById(rootView, id);
      if (iconA == null) {
        break missingId;
      }

      id = R.id.divider_b;
      View dividerB = ViewBindings.findChildViewById(rootView, id);
      if (dividerB == null) {
        break missingId;
      }

      id = R.id.divider_c;
      View dividerC = ViewBindings.findChildViewById(rootView, id);
      if (dividerC == null) {
        break missingId;
      }

      id = R.id.section_title_b;
      AppCompatTextView sectionTitleB = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitleB == null) {
        break missingId;
      }

      id = R.id.divider_d;
      View dividerD = ViewBindings.findChildViewById(rootView, id);
      if (dividerD == null) {
        break missingId;
      }

      id = R.id.divider_e;
      View dividerE = ViewBindings.findChildViewById(rootView, id);
      if (dividerE == null) {
        break missingId;
      }

      // Both contact items share one type, so swapping their ids would still compile and bind
      // without error, only to the opposite views.
      id = R.id.contact_item_first;
      ContactItemView contactItemFirst = ViewBindings.findChildViewById(rootView, id);
      if (contactItemFirst == null) {
        break missingId;
      }

      id = R.id.contact_item_second;
      ContactItemView contactItemSecond = ViewBindings.findChildViewById(rootView, id);
      if (contactItemSecond == null) {
        break missingId;
      }

      id = R.id.contact_label;
      AppCompatTextView contactLabel = ViewBindings.findChildViewById(rootView, id);
      if (contactLabel == null) {
        break missingId;
      }

      id = R.id.contact_icon;
      AppCompatImageView contactIcon = ViewBindings.findChildViewById(rootView, id);
      if (contactIcon == null) {
        break missingId;
      }

      id = R.id.divider_f;
      View dividerF = ViewBindings.findChildViewById(rootView, id);
      if (dividerF == null) {
        break missingId;
      }

      id = R.id.divider_g;
      View dividerG = ViewBindings.findChildViewById(rootView, id);
      if (dividerG == null) {
        break missingId;
      }

      id = R.id.label_a;
      AppCompatTextView labelA = ViewBindings.findChildViewById(rootView, id);
      if (labelA == null) {
        break missingId;
      }

      id = R.id.label_b;
      AppCompatTextView labelB = ViewBindings.findChildViewById(rootView, id);
      if (labelB == null) {
        break missingId;
      }

      id = R.id.label_c;
      AppCompatTextView labelC = ViewBindings.findChildViewById(rootView, id);
      if (labelC == null) {
        break missingId;
      }

      id = R.id.input_field_a;
      AppCompatEditText inputFieldA = ViewBindings.findChildViewById(rootView, id);
      if (inputFieldA == null) {
        break missingId;
      }

      id = R.id.divider_h;
      View dividerH = ViewBindings.findChildViewById(rootView, id);
      if (dividerH == null) {
        break missingId;
      }

      id = R.id.label_d;
      AppCompatTextView labelD = ViewBindings.findChildViewById(rootView, id);
      if (labelD == null) {
        break missingId;
      }

      // The spinner is a custom view, so the class placed under personal_info_spinner must be
      // PersonalInfoSpinnerView or a subclass of it.
      id = R.id.personal_info_spinner;
      PersonalInfoSpinnerView personalInfoSpinner = ViewBindings.findChildViewById(rootView, id);
      if (personalInfoSpinner == null) {
        break missingId;
      }

      id = R.id.input_field_b;
      AppCompatEditText inputFieldB = ViewBindings.findChildViewById(rootView, id);
      if (inputFieldB == null) {
        break missingId;
      }

      id = R.id.divider_i;
      View dividerI = ViewBindings.findChildViewById(rootView, id);
      if (dividerI == null) {
        break missingId;
      }

      id = R.id.label_e;
      AppCompatTextView labelE = ViewBindings.findChildViewById(rootView, id);
      if (labelE == null) {
        break missingId;
      }

      id = R.id.divider_j;
      View dividerJ = ViewBindings.findChildViewById(rootView, id);
      if (dividerJ == null) {
        break missingId;
      }

      id = R.id.divider_k;
      View dividerK = ViewBindings.findChildViewById(rootView, id);
      if (dividerK == null) {
        break missingId;
      }

      id = R.id.label_f;
      AppCompatTextView labelF = ViewBindings.findChildViewById(rootView, id);
      if (labelF == null) {
        break missingId;
      }

      id = R.id.input_field_c;
      AppCompatEditText inputFieldC = ViewBindings.findChildViewById(rootView, id);
      if (inputFieldC == null) {
        break missingId;
      }

      id = R.id.label_g;
      AppCompatTextView labelG = ViewBindings.findChildViewById(rootView, id);
      if (labelG == null) {
        break missingId;
      }

      id = R.id.divider_l;
      View dividerL = ViewBindings.findChildViewById(rootView, id);
      if (dividerL == null) {
        break missingId;
      }

      // Every search starts again from rootView, so the order of lookups does not need to follow
      // how the views are nested.
      id = R.id.scrollContainer;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      // Both shimmer layouts are required; a layout variant that lacks either one ends at the
      // throw below instead of producing a binding with a null field.
      id = R.id.shimmerA;
      ShimmerFrameLayout shimmerA = ViewBindings.findChildViewById(rootView, id);
      if (shimmerA == null) {
        break missingId;
      }

      id = R.id.shimmerB;
      ShimmerFrameLayout shimmerB = ViewBindings.findChildViewById(rootView, id);
      if (shimmerB == null) {
        break missingId;
      }

      // No lookup is needed, because the root is already in hand. This is why rootLayout and
      // getRoot() return the same object.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // The argument order must match the constructor's parameter order exactly; the compiler
      // cannot catch swaps between views of the same type.
      return new PersonalInfoBinding((ConstraintLayout) rootView, titleText,
          additionalContactInfo, personalInfo, sectionDividerA, contentFrame, sectionTitleA, iconA,
          dividerB, dividerC, sectionTitleB, dividerD, dividerE, contactItemFirst,
          contactItemSecond, contactLabel, contactIcon, dividerF, dividerG, labelA, labelB, labelC,
          inputFieldA, dividerH, labelD, personalInfoSpinner, inputFieldB, dividerI, labelE,
          dividerJ, dividerK, labelF, inputFieldC, labelG, dividerL, scrollContainer, shimmerA,
          shimmerB, rootLayout);
    }
    // Example: if every child up to label_c is found but input_field_a is absent, id equals the
    // input_field_a id here. The message then ends with a name of the form
    // package:id/input_field_a.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so a caller never receives a partly bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
