/*
 * Exposes the six required children of a layout rooted in a ScrollView as final fields: two Group
 * views, two RecyclerView lists and two text views. inflate builds the tree and hands the root to
 * bind. bind looks up each child by ID in order and throws NullPointerException naming the first
 * absent one. It casts the root to ScrollView only when it constructs the binding.
 */
package app.ui.binding;

import allo.ua.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for a scrolling layout with two lists.
 */
public final class ScrollContentBinding2 implements ViewBinding {

    /** The root view for this binding. */
    @NonNull
    private final ScrollView root;

    /**
     * groupFirst and groupSecond share a class, as do listFirst and listSecond and both text
     * fields, so each pair is kept apart only by the ID that bind reads for it.
     */
    public final Group groupFirst;
    public final Group groupSecond;
    public final AppCompatTextView titleText;
    public final RecyclerView listFirst;
    public final RecyclerView listSecond;
    public final AppCompatTextView footerText;

    /**
     * Private, so instances exist only after bind has confirmed all six children.
     */
    private ScrollContentBinding2(@NonNull ScrollView root,
                                  Group groupFirst,
                                  Group groupSecond,
                                  AppCompatTextView titleText,
                                  RecyclerView listFirst,
                                  RecyclerView listSecond,
                                  AppCompatTextView footerText) {
        this.root = root;
        this.groupFirst = groupFirst;
        this.groupSecond = groupSecond;
        this.titleText = titleText;
        this.listFirst = listFirst;
        this.listSecond = listSecond;
        this.footerText = footerText;
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        return root;
    }

    @NonNull
    public static ScrollContentBinding2 bind(@NonNull View rootView) {
        // Used only to resolve the failing ID's name for the exception message.
        int id;
        Group groupFirst = ViewBindings.findChildViewById(rootView, R.id.groupFirst);
        if (groupFirst == null) {
            id = R.id.groupFirst;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        Group groupSecond = ViewBindings.findChildViewById(rootView, R.id.groupSecond);
        if (groupSecond == null) {
            id = R.id.groupSecond;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText_17);
        if (titleText == null) {
            id = R.id.titleText_17;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // listFirst is read from recyclerView_4, the same ID FilterItemBinding uses. Lookups stay
        // within this root's tree, so the two bindings never see each other's views.
        RecyclerView listFirst = ViewBindings.findChildViewById(rootView, R.id.recyclerView_4);
        if (listFirst == null) {
            id = R.id.recyclerView_4;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        RecyclerView listSecond = ViewBindings.findChildViewById(rootView, R.id.listSecond);
        if (listSecond == null) {
            id = R.id.listSecond;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, R.id.footerText);
        if (footerText == null) {
            id = R.id.footerText;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // Argument order must match the constructor, listFirst before listSecond and titleText
        // before footerText, since swapping either pair still compiles. The ScrollView cast here
        // runs only after all six lookups pass.
        return new ScrollContentBinding2((ScrollView) rootView, groupFirst, groupSecond, titleText,
                listFirst, listSecond, footerText);
    }

    @NonNull
    public static ScrollContentBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the inflater returns the ScrollView root rather than
        // parent, which is the view bind casts.
        View view = inflater.inflate(R.layout.scroll_content2, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, as addView is called on it
            // unchecked.
            parent.addView(view);
        }
        // bind runs after the optional addView, so a missing child throws even though the view is
        // already in parent.
        return bind(view);
    }
}
