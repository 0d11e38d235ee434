/*
 * Connects a QuestionVH to the views of its item layout, and later releases that link. The
 * constructor fills the holder's twenty view fields from required ids and attaches debounced click
 * listeners that call the holder's handlers. The nine views with a listener are kept here as well.
 * Unlike the comment binder, there are no rating or recommendation views, and layout_reply only
 * gets a click listener with no holder field. unbind must run once after construction; a second
 * call throws.
 */
package allo.ua.ui.review_and_questions.adapters;

import allo.ua.R;
import allo.ua.ui.review_and_questions.views.SeeMoreTextView;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public class QuestionVH_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, and that null is what marks the bindings as cleared.
   */
  private QuestionVH target;

  /**
   * These nine fields keep every view that received a listener, including five with no holder
   * field: like, dislike, reply, auth and add-comment. That is what lets unbind detach all of
   * them.
   */
  private View replyCountView;

  private View loadMoreView;

  private View logInView;

  private View youtubePreviewView;

  private View likeView;

  private View dislikeView;

  private View layoutReplyView;

  private View authView;

  private View addCommentView;

  /**
   * Each lookup is required: if the layout lacks an id, or it holds a view of another type,
   * ButterKnife throws naming the quoted field or method.
   */
  public QuestionVH_ViewBinding(final QuestionVH target, View source) {
    this.target = target;

    View view;
    target.txtQuestion = Utils.findRequiredViewAsType(source, R.id.txt_question, "field 'txtQuestion'", SeeMoreTextView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'txtUserName'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    // Fetched as a plain View for the listener, then cast for the TextView field; a mismatched
    // type throws in castView.
    view = Utils.findRequiredView(source, R.id.txt_reply_count, "field 'txtReplyCount' and method 'onLoadCommentsClick'");
    target.txtReplyCount = Utils.castView(view, R.id.txt_reply_count, "field 'txtReplyCount'", TextView.class);
    replyCountView = view;
    // The debouncing listener drops taps that arrive before the main thread re-enables clicks, so
    // a quick double tap triggers one page request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoadCommentsClick(p0);
      }
    });
    target.txtLikeCount = Utils.findRequiredViewAsType(source, R.id.txt_like_count, "field 'txtLikeCount'", TextView.class);
    target.btnReply = Utils.findRequiredViewAsType(source, R.id.btn_reply, "field 'btnReply'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_load_more, "field 'btnLoadMore' and method 'onLoadMoreCommentsClick'");
    target.btnLoadMore = Utils.castView(view, R.id.btn_load_more, "field 'btnLoadMore'", TextView.class);
    loadMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoadMoreCommentsClick(p0);
      }
    });
    target.txtDislikeCount = Utils.findRequiredViewAsType(source, R.id.txt_dislike_count, "field 'txtDislikeCount'", TextView.class);
    target.answersRecycle = Utils.findRequiredViewAsType(source, R.id.answers_recycle, "field 'answersRecycle'", RecyclerView.class);
    target.layoutAddComment = Utils.findRequiredView(source, R.id.layout_add_comment, "field 'layoutAddComment'");
    target.txtCommentAuthor = Utils.findRequiredViewAsType(source, R.id.txt_comment_author, "field 'txtCommentAuthor'", TextView.class);
    // btn_login and btn_auth, wired further down, both lead to onAuthClick.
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
    target.edtComment = Utils.findRequiredViewAsType(source, R.id.edt_comment, "field 'edtComment'", EditText.class);
    target.layoutComment = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'layoutComment'", TextInputLayout.class);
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
    // The reply area is bound only for clicks; the holder never keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.layout_reply, "method 'onReplyClick'");
    layoutReplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReplyClick(p0);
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
    // Kept in a local so the holder can still be cleared after the field is set to null.
    QuestionVH target = this.target;
    // Stops a second unbind before it reaches the listener views, which would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the holder holds none of the released layout's views.
    target.txtQuestion = null;
    target.txtUserName = null;
    target.txtDate = null;
    target.txtReplyCount = null;
    target.txtLikeCount = null;
    target.btnReply = null;
    target.btnLoadMore = null;
    target.txtDislikeCount = null;
    target.answersRecycle = null;
    target.layoutAddComment = null;
    target.txtCommentAuthor = null;
    target.btnLogIn = null;
    target.layoutLoggedUser = null;
    target.edtAuthorName = null;
    target.layoutAuthorName = null;
    target.edtComment = null;
    target.layoutComment = null;
    target.layoutLogin = null;
    target.imgYoutubePreview = null;
    target.progressBar = null;

    // Listeners are removed through the stored views because the holder's fields are already null,
    // and five of these views were never on the holder.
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
    layoutReplyView.setOnClickListener(null);
    layoutReplyView = null;
    authView.setOnClickListener(null);
    authView = null;
    addCommentView.setOnClickListener(null);
    addCommentView = null;
  }
}
