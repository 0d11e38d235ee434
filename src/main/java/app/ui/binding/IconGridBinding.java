/*
 * Holds typed references to the views of the icon_grid layout, whose root is a ConstraintLayout.
 * inflate creates the tree and hands it to bind. bind resolves eleven required children in
 * declaration order: a divider, three icons, three labels, two views typed only as View, and two
 * further labels. It builds an instance only when all eleven are found, and otherwise throws with
 * the resource name of the first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IconGridBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final View dividerCardSmall;

   @NonNull
   public final AppCompatImageView iconCardOne;

   @NonNull
   public final AppCompatImageView iconCardTwo;

   @NonNull
   public final AppCompatImageView iconCardTree;

   @NonNull
   public final AppCompatTextView labelCardOne;

   @NonNull
   public final AppCompatTextView labelCardTwo;

   @NonNull
   public final AppCompatTextView labelCardTwoThree;

   /**
    * buttonOk and buttonCancel are typed as plain View. Any view class with these ids passes the
    * check, and callers get only View methods without a cast.
    */
   @NonNull
   public final View buttonOk;

   @NonNull
   public final View buttonCancel;

   @NonNull
   public final AppCompatTextView label1;

   @NonNull
   public final AppCompatTextView label3;

   private IconGridBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerCardSmall,
       @NonNull AppCompatImageView iconCardOne, @NonNull AppCompatImageView iconCardTwo,
       @NonNull AppCompatImageView iconCardTree, @NonNull AppCompatTextView labelCardOne,
       @NonNull AppCompatTextView labelCardTwo, @NonNull AppCompatTextView labelCardTwoThree,
       @NonNull View buttonOk, @NonNull View buttonCancel, @NonNull AppCompatTextView label1,
       @NonNull AppCompatTextView label3) {
      this.rootView = rootView;
      this.dividerCardSmall = dividerCardSmall;
      this.iconCardOne = iconCardOne;
      this.iconCardTwo = iconCardTwo;
      this.iconCardTree = iconCardTree;
      this.labelCardOne = labelCardOne;
      this.labelCardTwo = labelCardTwo;
      this.labelCardTwoThree = labelCardTwoThree;
      this.buttonOk = buttonOk;
      this.buttonCancel = buttonCancel;
      this.label1 = label1;
      this.label3 = label3;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static IconGridBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false so that inflate returns the layout's root, not the parent. A
      // non-null parent still supplies layout parameters, and the add below requires a non-null
      // parent when attachToParent is true.
      View root = inflater.inflate(R.layout.icon_grid, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static IconGridBinding bind(@NonNull View rootView) {
      int id;
      // Each step sets id, searches, and breaks on null, so the error path always knows which id
      // failed. Lookups descend through each child with findViewById, so nested views are found as
      // well as direct children.
      missingId: {
        id = R.id.dividerCardSmall;
        View dividerCardSmall = ViewBindings.findChildViewById(rootView, id);
        if (dividerCardSmall == null) {
          break missingId;
        }

        id = R.id.iconCardOne;
        // Each assignment checks the found view against the declared type. A view with this id
        // that is not an AppCompatImageView throws ClassCastException here.
        AppCompatImageView iconCardOne = ViewBindings.findChildViewById(rootView, id);
        if (iconCardOne == null) {
          break missingId;
        }

        id = R.id.iconCardTwo;
        AppCompatImageView iconCardTwo = ViewBindings.findChildViewById(rootView, id);
        if (iconCardTwo == null) {
          break missingId;
        }

        id = R.id.iconCardTree;
        AppCompatImageView iconCardTree = ViewBindings.findChildViewById(rootView, id);
        if (iconCardTree == null) {
          break missingId;
        }

        id = R.id.labelCardOne;
        AppCompatTextView labelCardOne = ViewBindings.findChildViewById(rootView, id);
        if (labelCardOne == null) {
          break missingId;
        }

        id = R.id.labelCardTwo;
        AppCompatTextView labelCardTwo = ViewBindings.findChildViewById(rootView, id);
        if (labelCardTwo == null) {
          break missingId;
        }

        id = R.id.labelCardTwoThree;
        AppCompatTextView labelCardTwoThree = ViewBindings.findChildViewById(rootView, id);
        if (labelCardTwoThree == null) {
          break missingId;
        }

        id = R.id.buttonOk;
        View buttonOk = ViewBindings.findChildViewById(rootView, id);
        if (buttonOk == null) {
          break missingId;
        }

        id = R.id.buttonCancel;
        View buttonCancel = ViewBindings.findChildViewById(rootView, id);
        if (buttonCancel == null) {
          break missingId;
        }

        id = R.id.label1;
        AppCompatTextView label1 = ViewBindings.findChildViewById(rootView, id);
        if (label1 == null) {
          break missingId;
        }

        id = R.id.label3;
        AppCompatTextView label3 = ViewBindings.findChildViewById(rootView, id);
        if (label3 == null) {
          break missingId;
        }

        // The root is cast to ConstraintLayout only after all lookups succeed. A root of another
        // type therefore fails here with ClassCastException, after the searches.
        return new IconGridBinding((ConstraintLayout) rootView, dividerCardSmall, iconCardOne,
            iconCardTwo, iconCardTree, labelCardOne, labelCardTwo, labelCardTwoThree, buttonOk,
            buttonCancel, label1, label3);
      }
      // Example: if label3 is the only missing view, all ten earlier lookups succeed, id ends as
      // R.id.label3, and the message ends in ":id/label3".
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
