/*
 * Connects a CommentVH to the views of one inflated item layout, and later releases that link. The
 * constructor looks up each required id in source, stores the view on one of the holder's 25 view
 * fields, and attaches debounced click listeners that forward taps to the holder's handler
 * methods. The nine views that get a listener are also kept in this object's own fields. unbind
 * must follow construction exactly once: it clears the holder's fields and detaches every
 * listener, and a second call throws.
 */
package allo.ua.ui.review_and_questions.adapters;

import allo.ua.R;
import allo.ua.ui.review_and_questions.views.SeeMoreTextView;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public class CommentVH_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind sets it to null, which is how a repeated unbind is detected.
   */
  private CommentVH target;

  /**
   * Each of these nine fields keeps a view that received a click listener, including the like,
   * dislike, auth and add-comment views that have no holder field, so unbind can still detach
   * those listeners.
   */
  private View layoutReplyView;

  private View replyCountView;

  private View loadMoreView;

  private View logInView;

  private View youtubePreviewView;

  private View likeView;

  private View dislikeView;

  private View authView;

  private View addCommentView;

  /**
   * Every lookup is required: a missing id or a view of the wrong type makes ButterKnife throw
   * with the quoted description, so the layout must contain all of these ids with matching types.
   */
  public CommentVH_ViewBinding(final CommentVH target, View source) {
    this.target = target;

    View view;
    target.txtComment = Utils.findRequiredViewAsType(source, R.id.txt_comment, "field 'txtComment'", SeeMoreTextView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'txtUserName'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtRating = Utils.findRequiredViewAsType(source, R.id.txt_rating, "field 'txtRating'", TextView.class);
    target.txtRecommend = Utils.findRequiredViewAsType(source, R.id.txt_recommend, "field 'txtRecommend'", TextView.class);
    target.layoutRecommend = Utils.findRequiredView(source, R.id.layout_recommendation, "field 'layoutRecommend'");
    // One lookup of layout_reply feeds three uses: the holder's mLayoutReply field, the stored
    // listener view and the reply click target.
    view = Utils.findRequiredView(source, R.id.layout_reply, "field 'mLayoutReply' and method 'onReplyClick'");
    target.mLayoutReply = view;
    layoutReplyView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its posted
    // re-enable, so a fast double tap reaches onReplyClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReplyClick(p0);
      }
    });
    // The view is fetched as a plain View so it can take a listener, then cast for the TextView
    // field; castView throws if the type in the layout differs.
    view = Utils.findRequiredView(source, R.id.txt_reply_count, "field 'txtReplyCount' and method 'onLoadCommentsClick'");
    target.txtReplyCount = Utils.castView(view, R.id.txt_reply_count, "field 'txtReplyCount'", TextView.class);
    replyCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoadCommentsClick(p0);
      }
    });
    target.txtLikeCount = Utils.findRequiredViewAsType(source, R.id.txt_like_count, "field 'txtLikeCount'", TextView.class);
    target.btnReply = Utils.findRequiredViewAsType(source, R.id.btn_reply, "field 'btnReply'", TextView.class);
    target.txtDislikeCount = Utils.findRequiredViewAsType(source, R.id.txt_dislike_count, "field 'txtDislikeCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_load_more, "field 'btnLoadMore' and method 'onLoadMoreCommentsClick'");
    target.btnLoadMore = Utils.castView(view, R.id.btn_load_more, "field 'btnLoadMore'", TextView.class);
    loadMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoadMoreCommentsClick(p0);
      }
    });
    target.answersRecycle = Utils.findRequiredViewAsType(source, R.id.answers_recycle, "field 'answersRecycle'", RecyclerView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.layoutAddComment = Utils.findRequiredView(source, R.id.layout_add_comment, "field 'layoutAddComment'");
    target.txtCommentAuthor = Utils.findRequiredViewAsType(source, R.id.txt_comment_author, "field 'txtCommentAuthor'", TextView.class);
    // btn_login here and btn_auth further down both route to onAuthClick, so either button sends
    // the same auth request.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogIn' and method 'onAuthClick'");
    target.btnLogIn = Utils.castView(view, R.id.btn_login, "field 'btnLogIn'", TextView.class);
    logInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAuthClick(p0);
      }
    });
    target.layoutLoggedUser = Utils.findRequiredView(source, R.id.layout_logged_user, "field 'layoutLoggedUser'");
    target.edtAuthorName = Utils.findRequiredViewAsType(source, R.id.edt_author_name, "field 'edtAuthorName'", EditText.class);
    target.layoutAuthorName = Utils.findRequiredViewAsType(source, R.id.layout_author_name, "field 'layoutAuthorName'", TextInputLayout.class);
    target.layoutComment = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'layoutComment'", TextInputLayout.class);
    target.edtComment = Utils.findRequiredViewAsType(source, R.id.edt_comment, "field 'edtComment'", EditText.class);
    target.layoutLogin = Utils.findRequiredView(source, R.id.layout_login, "field 'layoutLogin'");
    view = Utils.findRequiredView(source, R.id.img_youtube_preview, "field 'imgYoutubePreview' and method 'onYoutubePreviewClick'");
    target.imgYoutubePreview = Utils.castView(view, R.id.img_youtube_preview, "field 'imgYoutubePreview'", ImageView.class);
    youtubePreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYoutubePreviewClick(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // The like, dislike, auth and add-comment buttons are wired for clicks only, and their
    // references live only in this object.
    view = Utils.findRequiredView(source, R.id.btn_like, "method 'onLikeClick'");
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dislike, "method 'onDislikeClick'");
    dislikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDislikeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_auth, "method 'onAuthClick'");
    authView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAuthClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_comment, "method 'onAddCommentClick'");
    addCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCommentClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is nulled, so the rest of the method can still reach the
    // holder.
    CommentVH target = this.target;
    // A second unbind fails fast here instead of calling setOnClickListener on views that were
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder no longer points at any view of the released layout.
    target.txtComment = null;
    target.txtUserName = null;
    target.txtDate = null;
    target.txtRating = null;
    target.txtRecommend = null;
    target.layoutRecommend = null;
    target.mLayoutReply = null;
    target.txtReplyCount = null;
    target.txtLikeCount = null;
    target.btnReply = null;
    target.txtDislikeCount = null;
    target.btnLoadMore = null;
    target.answersRecycle = null;
    target.ratingBar = null;
    target.layoutAddComment = null;
    target.txtCommentAuthor = null;
    target.btnLogIn = null;
    target.layoutLoggedUser = null;
    target.edtAuthorName = null;
    target.layoutAuthorName = null;
    target.layoutComment = null;
    target.edtComment = null;
    target.layoutLogin = null;
    target.imgYoutubePreview = null;
    target.progressBar = null;

    // Listeners are removed through the stored views, not the holder's fields, because those
    // fields were nulled above and four of these views never had one.
    layoutReplyView.setOnClickListener(null);
    layoutReplyView = null;
    replyCountView.setOnClickListener(null);
    replyCountView = null;
    loadMoreView.setOnClickListener(null);
    loadMoreView = null;
    logInView.setOnClickListener(null);
    logInView = null;
    youtubePreviewView.setOnClickListener(null);
    youtubePreviewView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    dislikeView.setOnClickListener(null);
    dislikeView = null;
    authView.setOnClickListener(null);
    authView = null;
    addCommentView.setOnClickListener(null);
    addCommentView = null;
  }
}
