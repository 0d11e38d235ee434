/*
 * Binds the title_list layout: a title text found by the list_title id and a RecyclerView found by
 * the item_list id, wrapped with the root ConstraintLayout. A missing child aborts binding with a
 * NullPointerException naming its id. The root is cast only after both lookups succeed.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TitleListBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * A RecyclerView found by id. The binding gives it no adapter or layout manager, so it shows
     * nothing until a caller sets those.
     */
    @NonNull
    public final RecyclerView itemList;

    private TitleListBinding(
            @NonNull ConstraintLayout root,
            @NonNull AppCompatTextView titleText,
            @NonNull RecyclerView itemList
    ) {
        this.root = root;
        this.titleText = titleText;
        this.itemList = itemList;
    }

    public static TitleListBinding bind(@NonNull View view) {
        final int list_title = R.id.list_title;
        final AppCompatTextView titleText = ViewBindings.findChildViewById(view, list_title);
        // Checked first, so when both children are absent the message names list_title only.
        if (titleText == null) throw new NullPointerException(missingViewMessageFor(view, list_title));
        final int item_list = R.id.item_list;
        final RecyclerView itemList = ViewBindings.findChildViewById(view, item_list);
        if (itemList == null) throw new NullPointerException(missingViewMessageFor(view, item_list));
        // A wrong root type surfaces here as ClassCastException, after both children are found.
        return new TitleListBinding((ConstraintLayout) view, titleText, itemList);
    }

    @NonNull
    public static TitleListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent may be null only when attachToParent is false; otherwise addView is called on it.
        final View view = inflater.inflate(R.layout.title_list, parent, false);
        if (attachToParent) parent.addView(view);
        return TitleListBinding.bind(view);
    }

    private static String missingViewMessageFor(View view, int id) {
        // Example: a missing item_list produces "Missing required view with ID: " followed by the
        // package, ":id/item_list".
        return "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
