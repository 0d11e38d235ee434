/*
 * Shows a mixed feed of questions, reviews and other items in one RecyclerView. getItemViewType
 * maps each item's feed type to a number. onCreateViewHolder turns that number into a question,
 * comment or fallback holder, each with its own layout. onBindViewHolder binds through the shared
 * BaseViewHolder type. The question and comment holders also receive the action listener.
 */
package app.ui.reviews;

import app.reviews.CommentActionListener;

import app.ui.list.BaseViewHolder;

import allo.ua.R;
import allo.ua.data.models.review_and_questions.ReviewsAndQuestionsModel;
import allo.ua.ui.review_and_questions.adapters.CommentVH;
import allo.ua.ui.review_and_questions.adapters.QuestionVH;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import badges.FeedItemType;

public class ReviewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<ReviewsAndQuestionsModel> items;
    private Context context;
    private CommentActionListener listener;

    public ReviewsAdapter(Context context, ArrayList<ReviewsAndQuestionsModel> items,
                          CommentActionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // REVIEW and PARTNER_REVIEW give 1, QUESTION gives 0, and every other type gives 2. For
        // example, a PARTNER_REVIEW item is drawn by CommentVH with the comment layout.
        if (!(items.get(position).getType() == FeedItemType.REVIEW) && !(items.get(position).getType() == FeedItemType.PARTNER_REVIEW)) {
            if (items.get(position).getType() == FeedItemType.QUESTION) {
                return 0;
            } else {
                return 2;
            }
        } else
            return 1;

    }

    /**
     * Casts every holder to BaseViewHolder, so each holder created below must extend it.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder) holder).bind(context, items.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // These numbers must match getItemViewType. Any value other than 0 or 1 falls back to the
        // plain card layout.
        if (viewType == 0) {
            return new QuestionVH(LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.item_question, parent, false), listener);
        } else if (viewType == 1) {
            return new CommentVH(LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.comment_item_design, parent, false), listener);
        } else {
            return new FallbackViewHolder(LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.layout_base_card, parent, false));
        }
    }
}
