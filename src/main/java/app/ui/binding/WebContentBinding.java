/*
 * Holds typed references to the views of the web_content layout, whose root is a ConstraintLayout
 * exposed both through getRoot and as content2Layout. inflate builds the tree and hands it to
 * bind. bind resolves nine required children in order: a divider, an image, a group, four text or
 * image views around the title, a WebView, and a close image. Any missing child stops bind, which
 * then throws with the resource name of that id.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WebContentBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final View content2Divider;

   @NonNull
   public final AppCompatImageView content2Image;

   /**
    * Always the same object as rootView; bind fills it from the root by a cast.
    */
   @NonNull
   public final ConstraintLayout content2Layout;

   /**
    * A ConstraintLayout Group; its visibility applies to the views it references in the layout.
    */
   @NonNull
   public final Group content2Group;

   @NonNull
   public final AppCompatTextView content2Title;

   @NonNull
   public final AppCompatImageView content2TitleCheck;

   @NonNull
   public final AppCompatTextView content2Text;

   @NonNull
   public final AppCompatTextView content2TitleRedColor;

   /**
    * The WebView is found and type-checked like any other child. A view with this id of another
    * class throws ClassCastException during bind.
    */
   @NonNull
   public final WebView content2WebView;

   @NonNull
   public final AppCompatImageView content2WebViewImageHeaderClose;

   private WebContentBinding(@NonNull ConstraintLayout rootView,
       @NonNull View content2Divider, @NonNull AppCompatImageView content2Image,
       @NonNull ConstraintLayout content2Layout, @NonNull Group content2Group,
       @NonNull AppCompatTextView content2Title, @NonNull AppCompatImageView content2TitleCheck,
       @NonNull AppCompatTextView content2Text,
       @NonNull AppCompatTextView content2TitleRedColor, @NonNull WebView content2WebView,
       @NonNull AppCompatImageView content2WebViewImageHeaderClose) {
      this.rootView = rootView;
      this.content2Divider = content2Divider;
      this.content2Image = content2Image;
      this.content2Layout = content2Layout;
      this.content2Group = content2Group;
      this.content2Title = content2Title;
      this.content2TitleCheck = content2TitleCheck;
      this.content2Text = content2Text;
      this.content2TitleRedColor = content2TitleRedColor;
      this.content2WebView = content2WebView;
      this.content2WebViewImageHeaderClose = content2WebViewImageHeaderClose;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static WebContentBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent, when present, gives layout parameters only. The view is added afterwards if
      // attachToParent is true, which then needs a non-null parent.
      View root = inflater.inflate(R.layout.web_content, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static WebContentBinding bind(@NonNull View rootView) {
      int id;
      // Every lookup writes its id first, so a break carries the failing id to the error path.
      missingId: {
        id = R.id.content2Divider;
        View content2Divider = ViewBindings.findChildViewById(rootView, id);
        if (content2Divider == null) {
          break missingId;
        }

        // The image is found under the shared id image. Here it must be an AppCompatImageView,
        // while the avatar bindings require a ShapeableImageView for the same id in their own
        // layouts.
        id = R.id.image;
        AppCompatImageView content2Image = ViewBindings.findChildViewById(rootView, id);
        if (content2Image == null) {
          break missingId;
        }

        // No lookup happens here, and id is not changed. The next failure still reports its own
        // id, because content2Group sets id before searching.
        ConstraintLayout content2Layout = (ConstraintLayout) rootView;

        id = R.id.content2Group;
        Group content2Group = ViewBindings.findChildViewById(rootView, id);
        if (content2Group == null) {
          break missingId;
        }

        id = R.id.content2Title;
        AppCompatTextView content2Title = ViewBindings.findChildViewById(rootView, id);
        if (content2Title == null) {
          break missingId;
        }

        id = R.id.content2TitleCheck;
        AppCompatImageView content2TitleCheck = ViewBindings.findChildViewById(rootView, id);
        if (content2TitleCheck == null) {
          break missingId;
        }

        id = R.id.content2Text;
        AppCompatTextView content2Text = ViewBindings.findChildViewById(rootView, id);
        if (content2Text == null) {
          break missingId;
        }

        id = R.id.content2TitleRedColor;
        AppCompatTextView content2TitleRedColor = ViewBindings.findChildViewById(rootView, id);
        if (content2TitleRedColor == null) {
          break missingId;
        }

        id = R.id.content2WebView;
        WebView content2WebView = ViewBindings.findChildViewById(rootView, id);
        if (content2WebView == null) {
          break missingId;
        }

        id = R.id.content2WebViewImageHeaderClose;
        AppCompatImageView content2WebViewImageHeaderClose = ViewBindings.findChildViewById(rootView, id);
        if (content2WebViewImageHeaderClose == null) {
          break missingId;
        }

        // Reached only when all nine lookups succeed. The cast throws ClassCastException for a
        // non-ConstraintLayout root.
        return new WebContentBinding((ConstraintLayout) rootView, content2Divider, content2Image,
            content2Layout, content2Group, content2Title, content2TitleCheck, content2Text,
            content2TitleRedColor, content2WebView, content2WebViewImageHeaderClose);
      }
      // Example: if content2WebView is absent, seven lookups succeed, id is R.id.content2WebView,
      // and the message ends in ":id/content2WebView".
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
