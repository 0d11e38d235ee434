/*
 * Holds typed references to the views of the avatar_item layout, whose root must be a FrameLayout.
 * inflate builds the view tree and passes it to bind, which looks up five required children by id
 * in a fixed order. bind either returns a new instance or throws an exception naming the first id
 * it could not find. Every reference is final, so an instance keeps pointing at the views found in
 * that one bind call.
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

public final class AvatarItemBinding implements ViewBinding {
   @NonNull
   private final FrameLayout rootView;

   @NonNull
   public final ConstraintLayout avatarItemLayout;

   @NonNull
   public final View avatarItemDivider;

   @NonNull
   public final ShapeableImageView avatarItemImage;

   @NonNull
   public final AppCompatImageView avatarItemInfo;

   @NonNull
   public final AppCompatTextView avatarItemTitle;

   private AvatarItemBinding(@NonNull FrameLayout rootView,
       @NonNull ConstraintLayout avatarItemLayout, @NonNull View avatarItemDivider,
       @NonNull ShapeableImageView avatarItemImage, @NonNull AppCompatImageView avatarItemInfo,
       @NonNull AppCompatTextView avatarItemTitle) {
      this.rootView = rootView;
      this.avatarItemLayout = avatarItemLayout;
      this.avatarItemDivider = avatarItemDivider;
      this.avatarItemImage = avatarItemImage;
      this.avatarItemInfo = avatarItemInfo;
      this.avatarItemTitle = avatarItemTitle;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static AvatarItemBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating with attachToRoot false lets a non-null parent supply layout parameters without
      // adding the view. The manual addView below keeps the return value as the layout's own root
      // rather than the parent; with attachToParent true, parent must not be null.
      View root = inflater.inflate(R.layout.avatar_item, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static AvatarItemBinding bind(@NonNull View rootView) {
      int id;
      // Each step writes its id into id before the lookup, so a break leaves id naming the view
      // that was missing. Example: if R.id.image is absent, the block stops there and no later id
      // is checked.
      missingId: {
        id = R.id.avatarItemLayout;
        ConstraintLayout avatarItemLayout = ViewBindings.findChildViewById(rootView, id);
        if (avatarItemLayout == null) {
          break missingId;
        }

        // This divider field is filled from the view whose id is actionButton.
        id = R.id.actionButton;
        View avatarItemDivider = ViewBindings.findChildViewById(rootView, id);
        if (avatarItemDivider == null) {
          break missingId;
        }

        id = R.id.image;
        ShapeableImageView avatarItemImage = ViewBindings.findChildViewById(rootView, id);
        if (avatarItemImage == null) {
          break missingId;
        }

        id = R.id.avatarItemInfo;
        AppCompatImageView avatarItemInfo = ViewBindings.findChildViewById(rootView, id);
        if (avatarItemInfo == null) {
          break missingId;
        }

        id = R.id.avatarItemTitle;
        AppCompatTextView avatarItemTitle = ViewBindings.findChildViewById(rootView, id);
        if (avatarItemTitle == null) {
          break missingId;
        }

        // Throws ClassCastException when the root view is not a FrameLayout.
        return new AvatarItemBinding((FrameLayout) rootView, avatarItemLayout, avatarItemDivider,
            avatarItemImage, avatarItemInfo, avatarItemTitle);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
