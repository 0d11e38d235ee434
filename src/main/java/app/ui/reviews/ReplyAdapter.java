/*
 * Lists reply comments in a RecyclerView, one ReplyVH per model. Every row uses the reply comment
 * layout and a single view type. The list is kept by reference, so addItems appends to the
 * caller's own list.
 */
package app.ui.reviews;

import app.reviews.ReplyListener;

import allo.ua.R;
import allo.ua.data.models.review_and_questions.ReviewsAndQuestionsModel;
import allo.ua.ui.review_and_questions.adapters.ReplyVH;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ReplyAdapter extends RecyclerView.Adapter<ReplyVH> {

    private ArrayList<ReviewsAndQuestionsModel> items;
    private Context context;
    private ReplyListener listener;

    public ReplyAdapter(Context context, ArrayList<ReviewsAndQuestionsModel> items, ReplyListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public void addItems(ArrayList<ReviewsAndQuestionsModel> items) {
        // Redraws every row after appending, since only a whole-list change is reported.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ReplyVH holder, int position) {
        holder.bind(context, items.get(position), position);
        // Set on every bind because a recycled holder may come back for another row.
        holder.setListener(listener);
    }

    @NonNull
    @Override
    public ReplyVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReplyVH(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_reply_comment, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

}
