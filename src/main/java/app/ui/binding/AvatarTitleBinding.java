/*
 * Holds typed references to the views of the avatar_title layout, whose root must be a
 * FrameLayout. inflate builds the tree and hands it to bind. bind resolves six required children
 * in order and builds the instance only when all six are found; otherwise it throws with the
 * resource name of the first missing id. The fields are final and public, so callers read the
 * views directly and getRoot returns the root passed to bind.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

public final class AvatarTitleBinding implements ViewBinding {
   @NonNull
   private final FrameLayout rootView;

   @NonNull
   public final ConstraintLayout avatarTitleLayout;

   @NonNull
   public final View avatarTitleDivider;

   @NonNull
   public final ShapeableImageView avatarTitlePlaceholder;

   @NonNull
   public final AppCompatImageView avatarTitleCheck;

   @NonNull
   public final AppCompatTextView avatarTitleInfo;

   @NonNull
   public final AppCompatTextView avatarTitleName;

   private AvatarTitleBinding(@NonNull FrameLayout rootView,
       @NonNull ConstraintLayout avatarTitleLayout, @NonNull View avatarTitleDivider,
       @NonNull ShapeableImageView avatarTitlePlaceholder,
       @NonNull AppCompatImageView avatarTitleCheck, @NonNull AppCompatTextView avatarTitleInfo,
       @NonNull AppCompatTextView avatarTitleName) {
      this.rootView = rootView;
      this.avatarTitleLayout = avatarTitleLayout;
      this.avatarTitleDivider = avatarTitleDivider;
      this.avatarTitlePlaceholder = avatarTitlePlaceholder;
      this.avatarTitleCheck = avatarTitleCheck;
      this.avatarTitleInfo = avatarTitleInfo;
      this.avatarTitleName = avatarTitleName;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static AvatarTitleBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent, when given, only provides layout parameters here; the view is attached below,
      // and only when attachToParent is true, which then requires a non-null parent.
      View root = inflater.inflate(R.layout.avatar_title, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static AvatarTitleBinding bind(@NonNull View rootView) {
      int id;
      // Every lookup stores its id before searching, so after a break, id holds exactly the id
      // that failed.
      missingId: {
        // This lookup uses the id avatarItemLayout. The steps after it reuse actionButton, image,
        // avatarItemInfo and avatarItemTitle, the same ids AvatarItemBinding resolves, while
        // avatarTitleInfo is the one extra id here.
        id = R.id.avatarItemLayout;
        ConstraintLayout avatarTitleLayout = ViewBindings.findChildViewById(rootView, id);
        if (avatarTitleLayout == null) {
          break missingId;
        }

        id = R.id.actionButton;
        View avatarTitleDivider = ViewBindings.findChildViewById(rootView, id);
        if (avatarTitleDivider == null) {
          break missingId;
        }

        id = R.id.image;
        ShapeableImageView avatarTitlePlaceholder = ViewBindings.findChildViewById(rootView, id);
        if (avatarTitlePlaceholder == null) {
          break missingId;
        }

        id = R.id.avatarItemInfo;
        // findChildViewById is generic, so the type check happens at this assignment. A view with
        // this id that is not an AppCompatImageView raises ClassCastException instead of producing
        // null.
        AppCompatImageView avatarTitleCheck = ViewBindings.findChildViewById(rootView, id);
        if (avatarTitleCheck == null) {
          break missingId;
        }

        id = R.id.avatarTitleInfo;
        AppCompatTextView avatarTitleInfo = ViewBindings.findChildViewById(rootView, id);
        if (avatarTitleInfo == null) {
          break missingId;
        }

        id = R.id.avatarItemTitle;
        AppCompatTextView avatarTitleName = ViewBindings.findChildViewById(rootView, id);
        if (avatarTitleName == null) {
          break missingId;
        }

        return new AvatarTitleBinding((FrameLayout) rootView, avatarTitleLayout, avatarTitleDivider,
            avatarTitlePlaceholder, avatarTitleCheck, avatarTitleInfo, avatarTitleName);
      }
      // getResourceName turns the numeric id into its full "package:type/entry" name. For example,
      // a missing avatarTitleInfo is reported as "<package>:id/avatarTitleInfo".
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
