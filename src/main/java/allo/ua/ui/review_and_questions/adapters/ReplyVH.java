/*
 * Fills one list row from a ReviewsAndQuestionsModel: the reply text, the author, a label and date
 * pair, the like and dislike counts, and a round author avatar when an icon is present. bind keeps
 * the row position and the model so that the like and dislike handlers can pass them, with a
 * LikeState, to the ReplyListener. ReplyVH_ViewBinding connects those handlers to the btnLike and
 * btnDislike views, and setListener must be called before either button is tapped.
 */
package allo.ua.ui.review_and_questions.adapters;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.reviews.ReplyListener;

import app.ui.list.BaseViewHolder;

import allo.ua.R;
import allo.ua.data.models.review_and_questions.ReviewsAndQuestionsModel;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import badges.LikeState;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

public class ReplyVH extends BaseViewHolder<ReviewsAndQuestionsModel> {
    @BindView(R.id.txtReply) protected TextView txtReply;
    @BindView(R.id.txtUserName) protected TextView txtUserName;
    @BindView(R.id.txtDate) protected TextView txtDate;
    @BindView(R.id.txtLikeCount) protected TextView txtLikeCount;
    @BindView(R.id.txtDislikeCount) protected TextView txtDislikeCount;
    @BindView(R.id.imgAuthor) protected ImageView imgAuthor;

    private int position;
    private ReviewsAndQuestionsModel review;
    private ReplyListener listener;

    public ReplyVH(View itemView) {
        super(itemView);
        // Fills the @BindView fields and wires the two click handlers; bind relies on the fields
        // being set here.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Context context, ReviewsAndQuestionsModel item, int position) {
        // Holders are reused for other rows, so position and review are replaced on every bind,
        // and a click reports whichever item was bound last.
        this.position = position;
        this.review = item;

        txtReply.setText(item.getTextReview());
        txtUserName.setText(item.getAuthor());
        String label = item.getDataLabel().getLabel();
        String date = item.getDataLabel().getDate();
        // Joins the two parts with one space, so label "A" and date "B" show as "A B".
        txtDate.setText(label + " " + date);
        // The counts are converted to strings first, because TextView.setText(int) would read an
        // int as a string resource id.
        txtLikeCount.setText(String.valueOf(item.getVotes().getLike()));
        txtDislikeCount.setText(String.valueOf(item.getVotes().getDislike()));
        if (item.getAuthorIcon() != null) {
            imgAuthor.setVisibility(View.VISIBLE);
            // Glide loads the icon with automatic disk caching, crops it to a circle and shows the
            // placeholder drawable until the image arrives.
            Glide.with(context)
                    .load(item.getAuthorIcon())
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .circleCrop()
                    .placeholder(R.drawable.ic_placeholderorder_48)
                    .into(imgAuthor);
        } else {
            // INVISIBLE rather than GONE keeps the avatar's space, so the layout of rows without
            // an icon does not shift.
            imgAuthor.setVisibility(View.INVISIBLE);
        }
    }

    public void setListener(ReplyListener listener) {
        this.listener = listener;
    }

    @OnClick protected void onLikeClick(View view) {
        listener.onVote(position, review, LikeState.LIKE);
    }

    @OnClick protected void onDislikeClick(View view) {
        listener.onVote(position, review, LikeState.DISLIKE);
    }
}
