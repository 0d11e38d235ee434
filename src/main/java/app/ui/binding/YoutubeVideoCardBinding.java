/*
 * Binds the youtube_video_card layout, rooted in a CardView, to typed fields for an image, a
 * divider, a thumbnail image and a YoutubeVideoView. inflate builds the tree and passes its root
 * to bind. bind looks up the four children in order and throws NullPointerException naming the
 * first absent one; otherwise it casts the root to CardView and returns the instance.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.youtube.view.YoutubeVideoView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class YoutubeVideoCardBinding implements ViewBinding {
  /**
   * getRoot returns this as a CardView, so callers can use card methods without casting.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView thumbnailImage;

  @NonNull
  public final YoutubeVideoView videoView;

  private YoutubeVideoCardBinding(@NonNull CardView rootView, @NonNull AppCompatImageView image,
      @NonNull View divider, @NonNull AppCompatImageView thumbnailImage,
      @NonNull YoutubeVideoView videoView) {
    this.rootView = rootView;
    this.image = image;
    this.divider = divider;
    this.thumbnailImage = thumbnailImage;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static YoutubeVideoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the card itself rather than the parent; a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.youtube_video_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YoutubeVideoCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Field names drop the id prefix: image comes from video_card_image, and divider comes from
      // video_card_divider.
      id = R.id.video_card_image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.video_card_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.thumbnailImage;
      AppCompatImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      // A view of any class other than YoutubeVideoView or a subclass under this id fails at this
      // assignment with ClassCastException, before the null check.
      id = R.id.videoView;
      YoutubeVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast runs after all four lookups succeed, so a root that is not a CardView fails here
      // with ClassCastException.
      return new YoutubeVideoCardBinding((CardView) rootView, image, divider, thumbnailImage,
          videoView);
    }
    // Example: with image and divider found but thumbnailImage absent, id holds the thumbnailImage
    // id, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
