/*
 * Binds the video_block layout under a ConstraintLayout root. Its children are two
 * ConstraintLayout Groups, two ShapeableImageViews, a play icon and a YoutubeVideoView. inflate
 * builds the tree and delegates to bind. bind looks up six ids in order and throws a
 * NullPointerException naming the first one missing. Each Group changes the visibility of all the
 * views it references at once.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoBlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Group: setting its visibility applies to each view it references in the layout.
   */
  @NonNull
  public final Group groupVideoClose;

  @NonNull
  public final Group groupVideoOpen;

  @NonNull
  public final ShapeableImageView previewFlowVideo;

  @NonNull
  public final AppCompatImageView previewPlayVideo;

  @NonNull
  public final ShapeableImageView previewVideoSmall;

  /**
   * The app's own video view, found under video_container; the binding only stores the reference.
   */
  @NonNull
  public final YoutubeVideoView videoContainer;

  private VideoBlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupVideoClose, @NonNull Group groupVideoOpen,
      @NonNull ShapeableImageView previewFlowVideo, @NonNull AppCompatImageView previewPlayVideo,
      @NonNull ShapeableImageView previewVideoSmall, @NonNull YoutubeVideoView videoContainer) {
    this.rootView = rootView;
    this.groupVideoClose = groupVideoClose;
    this.groupVideoOpen = groupVideoOpen;
    this.previewFlowVideo = previewFlowVideo;
    this.previewPlayVideo = previewPlayVideo;
    this.previewVideoSmall = previewVideoSmall;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets the parent supply layout params without attaching; the manual
    // addView needs parent to be non-null.
    View root = inflater.inflate(R.layout.video_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoBlockBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before searching, so a break leaves the failing id for the throw. If
    // both previews are absent, only previewFlowVideo is named, because it is checked first.
    missingId: {
      id = R.id.groupVideoClose;
      Group groupVideoClose = ViewBindings.findChildViewById(rootView, id);
      if (groupVideoClose == null) {
        break missingId;
      }

      id = R.id.groupVideoOpen;
      Group groupVideoOpen = ViewBindings.findChildViewById(rootView, id);
      if (groupVideoOpen == null) {
        break missingId;
      }

      id = R.id.previewFlowVideo;
      ShapeableImageView previewFlowVideo = ViewBindings.findChildViewById(rootView, id);
      if (previewFlowVideo == null) {
        break missingId;
      }

      id = R.id.previewPlayVideo;
      AppCompatImageView previewPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (previewPlayVideo == null) {
        break missingId;
      }

      id = R.id.previewVideoSmall;
      ShapeableImageView previewVideoSmall = ViewBindings.findChildViewById(rootView, id);
      if (previewVideoSmall == null) {
        break missingId;
      }

      // Unlike the other lookups here, this id is snake_case, so the field name videoContainer
      // does not match it letter for letter.
      id = R.id.video_container;
      YoutubeVideoView videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another type throws ClassCastException after
      // all six lookups pass.
      return new VideoBlockBinding((ConstraintLayout) rootView, groupVideoClose, groupVideoOpen,
          previewFlowVideo, previewPlayVideo, previewVideoSmall, videoContainer);
    }
    // getResourceName turns the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
