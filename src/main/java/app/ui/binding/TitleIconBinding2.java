/*
 * Holds references to the title_icon layout: its ConstraintLayout root, exposed both through
 * getRoot and as titleIconLayout, plus a divider, a text view and an image view. inflate creates
 * the tree and passes it to bind. bind checks the three children in order and throws with the
 * resource name of the first one missing.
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

public final class TitleIconBinding2 implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final ConstraintLayout titleIconLayout;

   @NonNull
   public final View titleIconDivider;

   @NonNull
   public final AppCompatTextView titleIconText;

   @NonNull
   public final AppCompatImageView titleIconTextCheck;

   private TitleIconBinding2(@NonNull ConstraintLayout rootView,
       @NonNull ConstraintLayout titleIconLayout, @NonNull View titleIconDivider,
       @NonNull AppCompatTextView titleIconText, @NonNull AppCompatImageView titleIconTextCheck) {
      this.rootView = rootView;
      this.titleIconLayout = titleIconLayout;
      this.titleIconDivider = titleIconDivider;
      this.titleIconText = titleIconText;
      this.titleIconTextCheck = titleIconTextCheck;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static TitleIconBinding2 inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot stays false so inflate returns the layout root. A non-null parent only
      // supplies layout parameters unless attachToParent asks for the add below.
      View root = inflater.inflate(R.layout.title_icon, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static TitleIconBinding2 bind(@NonNull View rootView) {
      int id;
      missingId: {
        // The root is read by cast because the child search skips the root view. The cast throws
        // ClassCastException when the root is not a ConstraintLayout.
        ConstraintLayout titleIconLayout = (ConstraintLayout) rootView;

        id = R.id.titleIconDivider;
        View titleIconDivider = ViewBindings.findChildViewById(rootView, id);
        if (titleIconDivider == null) {
          break missingId;
        }

        id = R.id.titleIconText;
        // The same titleIconText id is also resolved by DividerLabelBinding. Each call searches
        // only the tree passed to it, so the two never see each other's views.
        AppCompatTextView titleIconText = ViewBindings.findChildViewById(rootView, id);
        if (titleIconText == null) {
          break missingId;
        }

        id = R.id.titleIconTextCheck;
        AppCompatImageView titleIconTextCheck = ViewBindings.findChildViewById(rootView, id);
        if (titleIconTextCheck == null) {
          break missingId;
        }

        return new TitleIconBinding2((ConstraintLayout) rootView, titleIconLayout,
            titleIconDivider, titleIconText, titleIconTextCheck);
      }
      // id always names the last id tried. Example: a missing titleIconText leaves id at
      // R.id.titleIconText, since titleIconTextCheck is never reached.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
