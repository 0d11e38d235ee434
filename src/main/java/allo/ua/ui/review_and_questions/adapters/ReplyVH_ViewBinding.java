/*
 * Implements ButterKnife's Unbinder for ReplyVH. The constructor finds the six views that ReplyVH
 * displays in the source layout. It also sends clicks on btnLike and btnDislike, through
 * debouncing listeners, to onLikeClick and onDislikeClick. unbind clears those fields and
 * listeners, and a second call to unbind throws IllegalStateException.
 */
package allo.ua.ui.review_and_questions.adapters;

import allo.ua.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ReplyVH_ViewBinding implements Unbinder {
  private ReplyVH target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View likeView;

  private View dislikeView;

  public ReplyVH_ViewBinding(final ReplyVH target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error that ButterKnife raises when the required view
    // is missing.
    target.txtReply = Utils.findRequiredViewAsType(source, R.id.txtReply, "field 'txtReply'", TextView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.txtLikeCount = Utils.findRequiredViewAsType(source, R.id.txtLikeCount, "field 'txtLikeCount'", TextView.class);
    target.txtDislikeCount = Utils.findRequiredViewAsType(source, R.id.txtDislikeCount, "field 'txtDislikeCount'", TextView.class);
    target.imgAuthor = Utils.findRequiredViewAsType(source, R.id.imgAuthor, "field 'imgAuthor'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnLike, "method 'onLikeClick'");
    likeView = view;
    // DebouncingOnClickListener ignores clicks that come too close together, so a fast double tap
    // sends one vote.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDislike, "method 'onDislikeClick'");
    dislikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDislikeClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReplyVH target = this.target;
    // target is null only after an earlier unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so that any later call stops at the check above.
    this.target = null;

    target.txtReply = null;
    target.txtUserName = null;
    target.txtDate = null;
    target.txtLikeCount = null;
    target.txtDislikeCount = null;
    target.imgAuthor = null;

    // Detaching the listeners stops the button views from keeping callbacks into the released
    // holder.
    likeView.setOnClickListener(null);
    likeView = null;
    dislikeView.setOnClickListener(null);
    dislikeView = null;
  }
}
