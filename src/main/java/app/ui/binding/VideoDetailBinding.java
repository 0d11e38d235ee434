/*
 * Inflates or binds R.layout.video_detail, whose root must be a ConstraintLayout, and exposes
 * fourteen child views. These are a ButtonRed, a card, images, text views, a media3 PlayerView,
 * two containers and a constraint Group. inflate builds the tree, optionally attaches it to a
 * parent, then calls bind. bind looks up every child by id in one fixed sequence, then either
 * builds the binding or throws a NullPointerException with the resource name of the first missing
 * id.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.widget.button.ButtonRed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.media3.ui.PlayerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonRed button;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final View coverView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView labelPrimary;

  @NonNull
  public final AppCompatTextView labelSecondary;

  @NonNull
  public final AppCompatTextView labelTertiary;

  @NonNull
  public final View overlay;

  @NonNull
  public final PlayerView player;

  /**
   * This field is typed LinearLayoutCompat and read from R.id.scrollView_6. The NestedScrollView
   * is the separate scrollView2 field.
   */
  @NonNull
  public final LinearLayoutCompat scrollView;

  @NonNull
  public final NestedScrollView scrollView2;

  @NonNull
  public final ShapeableImageView shapeImage;

  @NonNull
  public final AppCompatTextView title;

  /**
   * A constraint Group read from R.id.groupTwo. Like the other children, it is a View found by id.
   */
  @NonNull
  public final Group video;

  private VideoDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonRed button,
      @NonNull MaterialCardView card, @NonNull View coverView, @NonNull AppCompatImageView image,
      @NonNull AppCompatTextView labelPrimary, @NonNull AppCompatTextView labelSecondary,
      @NonNull AppCompatTextView labelTertiary, @NonNull View overlay, @NonNull PlayerView player,
      @NonNull LinearLayoutCompat scrollView, @NonNull NestedScrollView scrollView2,
      @NonNull ShapeableImageView shapeImage, @NonNull AppCompatTextView title,
      @NonNull Group video) {
    this.rootView = rootView;
    this.button = button;
    this.card = card;
    this.coverView = coverView;
    this.image = image;
    this.labelPrimary = labelPrimary;
    this.labelSecondary = labelSecondary;
    this.labelTertiary = labelTertiary;
    this.overlay = overlay;
    this.player = player;
    this.scrollView = scrollView;
    this.scrollView2 = scrollView2;
    this.shapeImage = shapeImage;
    this.title = title;
    this.video = video;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. The root is added separately, and
    // only when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.video_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // button is read from R.id.textName and must be a ButtonRed. A view of another class under
      // that id fails here with ClassCastException rather than the null branch.
      id = R.id.textName;
      ButtonRed button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // coverView is read from R.id.imageView but typed as plain View, so any view class under
      // that id is accepted.
      id = R.id.imageView;
      View coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.image_2;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.label_2;
      AppCompatTextView labelPrimary = ViewBindings.findChildViewById(rootView, id);
      if (labelPrimary == null) {
        break missingId;
      }

      id = R.id.groupTwo;
      Group video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      id = R.id.iconImage_2;
      // R.id.iconImage_2 must resolve to a ShapeableImageView here. A plain AppCompatImageView
      // under that id would fail this cast, even though ContentDetailBinding accepts one for the
      // same id.
      ShapeableImageView shapeImage = ViewBindings.findChildViewById(rootView, id);
      if (shapeImage == null) {
        break missingId;
      }

      id = R.id.overlay_2;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.card_2;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.player;
      // The binding only holds the PlayerView reference. Attaching a player to it and releasing
      // that player are left to whoever uses the binding.
      PlayerView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      // scrollView2 is checked before scrollView_6, so if both are missing the message names
      // scrollView2.
      id = R.id.scrollView2;
      NestedScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.scrollView_6;
      LinearLayoutCompat scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.footnoteText_2;
      AppCompatTextView labelSecondary = ViewBindings.findChildViewById(rootView, id);
      if (labelSecondary == null) {
        break missingId;
      }

      id = R.id.textSeller_2;
      AppCompatTextView labelTertiary = ViewBindings.findChildViewById(rootView, id);
      if (labelTertiary == null) {
        break missingId;
      }

      id = R.id.titleText_23;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast runs only after all fourteen lookups succeed. A missing child is therefore
      // reported before a root of the wrong type, which fails with ClassCastException.
      return new VideoDetailBinding((ConstraintLayout) rootView, button, card, coverView, image,
          labelPrimary, labelSecondary, labelTertiary, overlay, player, scrollView, scrollView2,
          shapeImage, title, video);
    }
    // Reached only through a break, with id holding the lookup that failed. For example, if only
    // textSeller_2 is absent, the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
