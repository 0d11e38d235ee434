/*
 * Binds the history_list layout: an empty-state text view and a RecyclerView under a
 * ConstraintLayout root. inflate builds the layout and delegates to bind, which checks empty_text
 * before history_list and fails with a NullPointerException naming the first absent id.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HistoryListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView emptyText;

    @NonNull
    public final RecyclerView historyList;

    private HistoryListBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView emptyText, @NonNull RecyclerView historyList) {
        this.rootView = rootView;
        this.emptyText = emptyText;
        this.historyList = historyList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HistoryListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that this layout's own root, not the parent, reaches bind;
        // attaching happens on the next lines and needs a non-null parent.
        View root = inflater.inflate(R.layout.history_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HistoryListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.empty_text;
            AppCompatTextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.history_list;
            RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
            if (historyList == null) {
                break missingId;
            }

            // Both lookups succeeded; the cast requires a ConstraintLayout root.
            return new HistoryListBinding((ConstraintLayout) rootView, emptyText, historyList);
        }
        // id is whichever lookup failed, so the message names exactly one missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
