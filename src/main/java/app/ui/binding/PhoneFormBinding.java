/*
 * Holds typed references to the views of the phone_form layout, whose root is a ConstraintLayout.
 * inflate builds the tree and hands it to bind. bind resolves twenty-seven required children one
 * after another, and the order matters only for error reporting: the first missing id is the one
 * named in the thrown exception. The children include two barriers and four groups, which are
 * ConstraintLayout helpers and still views. Because of that they are looked up by id exactly like
 * the text fields, buttons, edit texts and dividers.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.widget.button.ButtonRed;
import allo.ua.ui.widget.phone.MaskedPhoneEditText;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class PhoneFormBinding implements ViewBinding {
   /**
    * The same ConstraintLayout that bind received; getRoot returns it unchanged.
    */
   @NonNull
   private final ConstraintLayout rootView;

   /**
    * Barrier is a ConstraintLayout helper that positions itself from the views it references. It
    * is a View in the hierarchy, so it is looked up by id like any other child.
    */
   @NonNull
   public final Barrier barrierBottomTopCacheItem;

   @NonNull
   public final Barrier barrierTopCacheItem;

   @NonNull
   public final View divider;

   @NonNull
   public final View divider2;

   @NonNull
   public final View divider3;

   /**
    * Typed as ButtonRed, so bind requires the view with id actionButton to be a ButtonRed. Other
    * bindings that look up actionButton accept a plain View.
    */
   @NonNull
   public final ButtonRed dynamicPhoneInputButtonInputField;

   @NonNull
   public final AppCompatButton dynamicPhoneInputButtonOk;

   @NonNull
   public final AppCompatImageView dynamicPhoneInputImageBack1;

   /**
    * Two separate edit fields exist: this AppCompatEditText and the MaskedPhoneEditText below,
    * each bound to its own id.
    */
   @NonNull
   public final AppCompatEditText dynamicPhoneInputInput;

   @NonNull
   public final MaskedPhoneEditText dynamicPhoneInputInputField;

   @NonNull
   public final AppCompatTextView dynamicPhoneInputLabel2;

   @NonNull
   public final View dynamicPhoneInputSpaceBack;

   @NonNull
   public final AppCompatTextView dynamicPhoneInputSubTitle;

   /**
    * Group is a ConstraintLayout helper whose visibility setting applies to the views it
    * references. Toggling one of these groups can therefore show or hide several of the other
    * fields together.
    */
   @NonNull
   public final Group dynamicPhoneInputViewGroup1;

   @NonNull
   public final Group dynamicPhoneInputViewGroup2;

   @NonNull
   public final Group dynamicPhoneInputViewGroupCountPhone2;

   @NonNull
   public final Group htmlClickGroupBasket;

   @NonNull
   public final AppCompatTextView htmlTextLabelWarring;

   /**
    * The edit text is looked up directly from the root instead of through inputFieldEmailName,
    * which is possible because the search descends into nested children.
    */
   @NonNull
   public final TextInputEditText inputFieldEmail;

   @NonNull
   public final TextInputLayout inputFieldEmailName;

   @NonNull
   public final View leftPoy;

   @NonNull
   public final View leftPoyCheck;

   @NonNull
   public final AppCompatTextView outlinedActionsCodeOtpLabelActionCode;

   @NonNull
   public final AppCompatTextView outlinedActionsProductLabelDiscount;

   @NonNull
   public final AppCompatTextView outlinedActionsProductLabelMinus;

   @NonNull
   public final AppCompatTextView outlinedActionsProductLabelPlus;

   @NonNull
   public final AppCompatTextView outlinedButtonActionsProductLabelCheck;

   /**
    * Only bind calls this, and only after all twenty-seven lookups succeed, so no field is ever
    * left null. The parameter order must match the argument order in bind, because several
    * parameters share a type and a swap would still compile.
    */
   private PhoneFormBinding(@NonNull ConstraintLayout rootView,
       @NonNull Barrier barrierBottomTopCacheItem, @NonNull Barrier barrierTopCacheItem,
       @NonNull View divider, @NonNull View divider2, @NonNull View divider3,
       @NonNull ButtonRed dynamicPhoneInputButtonInputField,
       @NonNull AppCompatButton dynamicPhoneInputButtonOk,
       @NonNull AppCompatImageView dynamicPhoneInputImageBack1,
       @NonNull AppCompatEditText dynamicPhoneInputInput,
       @NonNull MaskedPhoneEditText dynamicPhoneInputInputField,
       @NonNull AppCompatTextView dynamicPhoneInputLabel2, @NonNull View dynamicPhoneInputSpaceBack,
       @NonNull AppCompatTextView dynamicPhoneInputSubTitle,
       @NonNull Group dynamicPhoneInputViewGroup1, @NonNull Group dynamicPhoneInputViewGroup2,
       @NonNull Group dynamicPhoneInputViewGroupCountPhone2,
       @NonNull Group htmlClickGroupBasket, @NonNull AppCompatTextView htmlTextLabelWarring,
       @NonNull TextInputEditText inputFieldEmail, @NonNull TextInputLayout inputFieldEmailName,
       @NonNull View leftPoy, @NonNull View leftPoyCheck,
       @NonNull AppCompatTextView outlinedActionsCodeOtpLabelActionCode,
       @NonNull AppCompatTextView outlinedActionsProductLabelDiscount,
       @NonNull AppCompatTextView outlinedActionsProductLabelMinus,
       @NonNull AppCompatTextView outlinedActionsProductLabelPlus,
       @NonNull AppCompatTextView outlinedButtonActionsProductLabelCheck) {
      this.rootView = rootView;
      this.barrierBottomTopCacheItem = barrierBottomTopCacheItem;
      this.barrierTopCacheItem = barrierTopCacheItem;
      this.divider = divider;
      this.divider2 = divider2;
      this.divider3 = divider3;
      this.dynamicPhoneInputButtonInputField = dynamicPhoneInputButtonInputField;
      this.dynamicPhoneInputButtonOk = dynamicPhoneInputButtonOk;
      this.dynamicPhoneInputImageBack1 = dynamicPhoneInputImageBack1;
      this.dynamicPhoneInputInput = dynamicPhoneInputInput;
      this.dynamicPhoneInputInputField = dynamicPhoneInputInputField;
      this.dynamicPhoneInputLabel2 = dynamicPhoneInputLabel2;
      this.dynamicPhoneInputSpaceBack = dynamicPhoneInputSpaceBack;
      this.dynamicPhoneInputSubTitle = dynamicPhoneInputSubTitle;
      this.dynamicPhoneInputViewGroup1 = dynamicPhoneInputViewGroup1;
      this.dynamicPhoneInputViewGroup2 = dynamicPhoneInputViewGroup2;
      this.dynamicPhoneInputViewGroupCountPhone2 = dynamicPhoneInputViewGroupCountPhone2;
      this.htmlClickGroupBasket = htmlClickGroupBasket;
      this.htmlTextLabelWarring = htmlTextLabelWarring;
      this.inputFieldEmail = inputFieldEmail;
      this.inputFieldEmailName = inputFieldEmailName;
      this.leftPoy = leftPoy;
      this.leftPoyCheck = leftPoyCheck;
      this.outlinedActionsCodeOtpLabelActionCode = outlinedActionsCodeOtpLabelActionCode;
      this.outlinedActionsProductLabelDiscount = outlinedActionsProductLabelDiscount;
      this.outlinedActionsProductLabelMinus = outlinedActionsProductLabelMinus;
      this.outlinedActionsProductLabelPlus = outlinedActionsProductLabelPlus;
      this.outlinedButtonActionsProductLabelCheck = outlinedButtonActionsProductLabelCheck;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static PhoneFormBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent, when non-null, provides layout parameters without attaching. Attaching is done
      // explicitly so the returned binding wraps the form's own root.
      View root = inflater.inflate(R.layout.phone_form, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static PhoneFormBinding bind(@NonNull View rootView) {
      int id;
      // Every step assigns id before searching. A break therefore reaches the error path with id
      // set to the view that was not found.
      missingId: {
        // Order: two barriers, three dividers, then the phone-input views, the groups, the email
        // fields, two plain views, and five text labels. Only the first gap is reported.
        id = R.id.barrierBottomTopCacheItem;
        Barrier barrierBottomTopCacheItem = ViewBindings.findChildViewById(rootView, id);
        if (barrierBottomTopCacheItem == null) {
          break missingId;
        }

        id = R.id.barrierTopCacheItem;
        Barrier barrierTopCacheItem = ViewBindings.findChildViewById(rootView, id);
        if (barrierTopCacheItem == null) {
          break missingId;
        }

        id = R.id.divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
          break missingId;
        }

        id = R.id.divider2;
        View divider2 = ViewBindings.findChildViewById(rootView, id);
        if (divider2 == null) {
          break missingId;
        }

        id = R.id.divider3;
        View divider3 = ViewBindings.findChildViewById(rootView, id);
        if (divider3 == null) {
          break missingId;
        }

        // The red button is found under the id actionButton, not under a phone-input id.
        id = R.id.actionButton;
        // The generic lookup is checked against the declared type at this assignment. A
        // non-ButtonRed view with this id throws ClassCastException instead of the missing-view
        // error.
        ButtonRed dynamicPhoneInputButtonInputField = ViewBindings.findChildViewById(rootView, id);
        if (dynamicPhoneInputButtonInputField == null) {
          break missingId;
        }

        id = R.id.dynamicPhoneInputButtonOk;
        AppCompatButton dynamicPhoneInputButtonOk = ViewBindings.findChildViewById(rootView, id);
        if (dynamicPhoneInputButtonOk == null) {
          break missingId;
        }

        id = R.id.dynamicPhoneInputImageBack1;
        AppCompatImageView dynamicPhoneInputImageBack1 = ViewBindings.findChildViewById(rootView, id);
        if (dynamicPhoneInputImageBack1 == null) {
          break missingId;
        }

        id = R.id.dynamicPhoneInputInput;
        AppCompatEditText dynamicPhoneInputInput = ViewBindings.findChildViewById(rootView, id);
        if (dynamicPhoneInputInput == null) {
          break missingId;
        }

        id = R.id.dynamicPhoneInputInputField;
        MaskedPhoneEditText dynamicPhoneInputInputField = ViewBindings.findChildViewById(rootView, id);
        if (dynamicPhoneInputInputField == null) {
          break missingId;
        }

        id = R.id.dynamicPhoneInputLabel2;
        AppCompatTextView dynamicPhoneInputLabel2 = ViewBindings.findChildViewById(rootView, id);
        if (dynamicPhoneInputLabel2 == null) {
          break missingId;
        }

        id = R.id.dynamicPhoneInputSpaceBack;
        View dynamicPhoneInputSpaceBack = ViewBindings.findChildViewById(rootView, id);
        if (dynamicPhoneInputSpaceBack == null) {
          break missingId;
        }

        id = R.id.dynamicPhoneInputSubTitle;
        AppCompatTextView dynamicPhoneInputSubTitle = ViewBindings.findChildViewById(rootView, id);
        if (dynamicPhoneInputSubTitle == null) {
          break missingId;
        }

        id = R.id.dynamicPhoneInputViewGroup1;
        // A Group found here is only a helper view; which views it controls is set in the layout,
        // not in this binding.
        Group dynamicPhoneInputViewGroup1 = ViewBindings.findChildViewById(rootView, id);
        if (dynamicPhoneInputViewGroup1 == null) {
          break missingId;
        }

        id = R.id.dynamicPhoneInputViewGroup2;
        Group dynamicPhoneInputViewGroup2 = ViewBindings.findChildViewById(rootView, id);
        if (dynamicPhoneInputViewGroup2 == null) {
          break missingId;
        }

        id = R.id.dynamicPhoneInputViewGroupCountPhone2;
        Group dynamicPhoneInputViewGroupCountPhone2 = ViewBindings.findChildViewById(rootView, id);
        if (dynamicPhoneInputViewGroupCountPhone2 == null) {
          break missingId;
        }

        id = R.id.htmlClickGroupBasket;
        Group htmlClickGroupBasket = ViewBindings.findChildViewById(rootView, id);
        if (htmlClickGroupBasket == null) {
          break missingId;
        }

        id = R.id.htmlTextLabelWarring;
        AppCompatTextView htmlTextLabelWarring = ViewBindings.findChildViewById(rootView, id);
        if (htmlTextLabelWarring == null) {
          break missingId;
        }

        id = R.id.inputFieldEmail;
        TextInputEditText inputFieldEmail = ViewBindings.findChildViewById(rootView, id);
        if (inputFieldEmail == null) {
          break missingId;
        }

        id = R.id.inputFieldEmailName;
        // The enclosing TextInputLayout is bound as its own field. Callers can reach it without
        // walking up from inputFieldEmail.
        TextInputLayout inputFieldEmailName = ViewBindings.findChildViewById(rootView, id);
        if (inputFieldEmailName == null) {
          break missingId;
        }

        id = R.id.leftPoy;
        View leftPoy = ViewBindings.findChildViewById(rootView, id);
        if (leftPoy == null) {
          break missingId;
        }

        id = R.id.leftPoyCheck;
        View leftPoyCheck = ViewBindings.findChildViewById(rootView, id);
        if (leftPoyCheck == null) {
          break missingId;
        }

        id = R.id.outlinedActionsCodeOtpLabelActionCode;
        AppCompatTextView outlinedActionsCodeOtpLabelActionCode = ViewBindings.findChildViewById(rootView, id);
        if (outlinedActionsCodeOtpLabelActionCode == null) {
          break missingId;
        }

        id = R.id.outlinedActionsProductLabelDiscount;
        AppCompatTextView outlinedActionsProductLabelDiscount = ViewBindings.findChildViewById(rootView, id);
        if (outlinedActionsProductLabelDiscount == null) {
          break missingId;
        }

        id = R.id.outlinedActionsProductLabelMinus;
        AppCompatTextView outlinedActionsProductLabelMinus = ViewBindings.findChildViewById(rootView, id);
        if (outlinedActionsProductLabelMinus == null) {
          break missingId;
        }

        id = R.id.outlinedActionsProductLabelPlus;
        AppCompatTextView outlinedActionsProductLabelPlus = ViewBindings.findChildViewById(rootView, id);
        if (outlinedActionsProductLabelPlus == null) {
          break missingId;
        }

        id = R.id.outlinedButtonActionsProductLabelCheck;
        AppCompatTextView outlinedButtonActionsProductLabelCheck = ViewBindings.findChildViewById(rootView, id);
        if (outlinedButtonActionsProductLabelCheck == null) {
          break missingId;
        }

        // Arguments follow the constructor's parameter order. The cast fails with
        // ClassCastException if the root is not a ConstraintLayout.
        return new PhoneFormBinding((ConstraintLayout) rootView, barrierBottomTopCacheItem,
            barrierTopCacheItem, divider, divider2, divider3, dynamicPhoneInputButtonInputField,
            dynamicPhoneInputButtonOk, dynamicPhoneInputImageBack1, dynamicPhoneInputInput,
            dynamicPhoneInputInputField, dynamicPhoneInputLabel2, dynamicPhoneInputSpaceBack,
            dynamicPhoneInputSubTitle, dynamicPhoneInputViewGroup1, dynamicPhoneInputViewGroup2,
            dynamicPhoneInputViewGroupCountPhone2, htmlClickGroupBasket, htmlTextLabelWarring,
            inputFieldEmail, inputFieldEmailName, leftPoy, leftPoyCheck,
            outlinedActionsCodeOtpLabelActionCode, outlinedActionsProductLabelDiscount,
            outlinedActionsProductLabelMinus, outlinedActionsProductLabelPlus,
            outlinedButtonActionsProductLabelCheck);
      }
      // Example: if leftPoyCheck is the first absent view, twenty lookups succeed, id holds
      // R.id.leftPoyCheck, and the message ends in ":id/leftPoyCheck".
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
