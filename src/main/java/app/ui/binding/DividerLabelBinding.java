/*
 * Holds typed references to the views of the divider_label layout, whose root is a
 * ConstraintLayout. inflate creates the tree and passes it to bind. bind finds six children by id
 * and also exposes the root itself as dividerLabelView, so that view is reachable both through
 * getRoot and through the field. If any child is missing, bind stops at the first one and throws
 * with that id's resource name.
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

public final class DividerLabelBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final AppCompatImageView dividerLabelIconCollapse;

   @NonNull
   public final View dividerLabelLineLeft;

   @NonNull
   public final AppCompatImageView dividerLabelLineRightGone;

   /**
    * Always the same object as rootView, because bind takes it from the root by a cast rather than
    * by a search.
    */
   @NonNull
   public final ConstraintLayout dividerLabelView;

   @NonNull
   public final View dividerLabelViewDivider1;

   @NonNull
   public final View dividerLabelViewDividerRedDivider1;

   @NonNull
   public final AppCompatTextView dividerLabelViewText;

   private DividerLabelBinding(@NonNull ConstraintLayout rootView,
       @NonNull AppCompatImageView dividerLabelIconCollapse, @NonNull View dividerLabelLineLeft,
       @NonNull AppCompatImageView dividerLabelLineRightGone,
       @NonNull ConstraintLayout dividerLabelView, @NonNull View dividerLabelViewDivider1,
       @NonNull View dividerLabelViewDividerRedDivider1,
       @NonNull AppCompatTextView dividerLabelViewText) {
      this.rootView = rootView;
      this.dividerLabelIconCollapse = dividerLabelIconCollapse;
      this.dividerLabelLineLeft = dividerLabelLineLeft;
      this.dividerLabelLineRightGone = dividerLabelLineRightGone;
      this.dividerLabelView = dividerLabelView;
      this.dividerLabelViewDivider1 = dividerLabelViewDivider1;
      this.dividerLabelViewDividerRedDivider1 = dividerLabelViewDividerRedDivider1;
      this.dividerLabelViewText = dividerLabelViewText;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static DividerLabelBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent, if any, is used only for layout parameters; attaching is done separately so
      // the returned binding always wraps the layout's root.
      View root = inflater.inflate(R.layout.divider_label, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static DividerLabelBinding bind(@NonNull View rootView) {
      int id;
      // The labeled block lets any failed lookup jump straight to the error path with id still
      // holding the id it was searching for.
      missingId: {
        // Lookups run in field order. With two views missing, only the earlier one is reported.
        id = R.id.dividerLabelIconCollapse;
        AppCompatImageView dividerLabelIconCollapse = ViewBindings.findChildViewById(rootView, id);
        if (dividerLabelIconCollapse == null) {
          break missingId;
        }

        id = R.id.dividerLabelLineLeft;
        View dividerLabelLineLeft = ViewBindings.findChildViewById(rootView, id);
        if (dividerLabelLineLeft == null) {
          break missingId;
        }

        id = R.id.dividerLabelLineRightGone;
        AppCompatImageView dividerLabelLineRightGone = ViewBindings.findChildViewById(rootView, id);
        if (dividerLabelLineRightGone == null) {
          break missingId;
        }

        // findChildViewById searches only the root's children and never the root itself, so the
        // root is taken by a cast. A root that is not a ConstraintLayout throws ClassCastException
        // here rather than the missing-view error.
        ConstraintLayout dividerLabelView = (ConstraintLayout) rootView;

        id = R.id.dividerLabelViewDivider1;
        View dividerLabelViewDivider1 = ViewBindings.findChildViewById(rootView, id);
        if (dividerLabelViewDivider1 == null) {
          break missingId;
        }

        id = R.id.dividerLabelViewDividerRedDivider1;
        View dividerLabelViewDividerRedDivider1 = ViewBindings.findChildViewById(rootView, id);
        if (dividerLabelViewDividerRedDivider1 == null) {
          break missingId;
        }

        // The text field is found under the id titleIconText, the same id TitleIconBinding2 uses
        // for its own text view. Each binding searches only the tree it is given.
        id = R.id.titleIconText;
        AppCompatTextView dividerLabelViewText = ViewBindings.findChildViewById(rootView, id);
        if (dividerLabelViewText == null) {
          break missingId;
        }

        return new DividerLabelBinding((ConstraintLayout) rootView, dividerLabelIconCollapse,
            dividerLabelLineLeft, dividerLabelLineRightGone, dividerLabelView,
            dividerLabelViewDivider1, dividerLabelViewDividerRedDivider1, dividerLabelViewText);
      }
      // Reached only through a break, so id always holds an id that was searched for and not
      // found.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
