/*
 * Holds references to the single_text layout: its ConstraintLayout root, exposed both through
 * getRoot and as singleTextViewLayout, and one required text view, titleText. inflate builds the
 * tree and bind either wraps it or throws naming titleText when that view is absent.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SingleTextBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final ConstraintLayout singleTextViewLayout;

   @NonNull
   public final AppCompatTextView titleText;

   private SingleTextBinding(@NonNull ConstraintLayout rootView,
       @NonNull ConstraintLayout singleTextViewLayout, @NonNull AppCompatTextView titleText) {
      this.rootView = rootView;
      this.singleTextViewLayout = singleTextViewLayout;
      this.titleText = titleText;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static SingleTextBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.single_text, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static SingleTextBinding bind(@NonNull View rootView) {
      int id;
      missingId: {
        // findChildViewById never matches the root itself, so the root is taken by a cast. A root
        // of another type throws ClassCastException, not the missing-view error.
        ConstraintLayout singleTextViewLayout = (ConstraintLayout) rootView;

        id = R.id.titleText;
        AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
          break missingId;
        }

        return new SingleTextBinding((ConstraintLayout) rootView, singleTextViewLayout, titleText);
      }
      // Only titleText can be missing, so the message always ends in ":id/titleText".
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
