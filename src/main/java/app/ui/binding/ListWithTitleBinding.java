/*
 * Wraps the list_with_title layout so callers reach its title AppCompatTextView and RecyclerView
 * through typed fields. inflate builds the tree from the layout and passes it to bind, which looks
 * up both children, throws on the first missing one and returns the binding.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListWithTitleBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatTextView titleText;
    public final RecyclerView recyclerView;

    private ListWithTitleBinding(ConstraintLayout rootView,
            AppCompatTextView titleText,
            RecyclerView recyclerView) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
    }

    /**
     * The title is checked before the list, so when both ids are absent only the title's resource
     * name appears in the exception message.
     */
    public static ListWithTitleBinding bind(View rootView) {
        int id = R.id.titleText;
        AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }

        // Only the root is cast; a root that is not a ConstraintLayout throws ClassCastException
        // here even after both lookups passed.
        return new ListWithTitleBinding((ConstraintLayout) rootView,
                titleText, recyclerView);
    }

    public static ListWithTitleBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attach is false so inflate returns the new root rather than parent; addView attaches it
        // only on request, which needs a non-null parent.
        View root = inflater.inflate(R.layout.list_with_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
