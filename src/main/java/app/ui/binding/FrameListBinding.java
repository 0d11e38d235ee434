/*
 * Wraps the frame_list_a layout, whose FrameLayout root has one required child, the LinearLayout
 * listView. inflate builds the tree and passes its root to bind. bind looks up listView and
 * throws, naming the id, if it is absent.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final LinearLayout listView;

    private FrameListBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout listView) {
        this.root = rootView;
        this.listView = listView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FrameListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so the layout root comes back; parent must not be null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.frame_list_a, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameListBinding bind(@NonNull View rootView) {
        // With a single lookup there is no labelled block; the check and the throw sit inline.
        int id = R.id.listView;
        LinearLayout listView = ViewBindings.findChildViewById(rootView, id);
        if (listView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // A root that is not a FrameLayout fails here with ClassCastException, after the listView
        // lookup has succeeded.
        return new FrameListBinding((FrameLayout) rootView, listView);
    }
}
