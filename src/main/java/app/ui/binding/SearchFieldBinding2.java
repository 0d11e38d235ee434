/*
 * Finds the views of the search_field layout: an icon, an editable input field and a hint text
 * view. bind requires all three in that order and throws a NullPointerException naming the first
 * one missing. inflate builds the layout, can add it to a parent, and then binds it.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchFieldBinding2 implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final AppCompatEditText inputField;

    @NonNull
    public final AppCompatTextView hintText;

    private SearchFieldBinding2(@NonNull ConstraintLayout rootView,
                                @NonNull AppCompatImageView iconView,
                                @NonNull AppCompatEditText inputField,
                                @NonNull AppCompatTextView hintText) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.inputField = inputField;
        this.hintText = hintText;
    }

    @NonNull
    public static SearchFieldBinding2 bind(@NonNull View view) {
        // Holds the id being searched. If search_field is missing, id is R.id.search_field at the
        // throw, and tv_hint is never looked up.
        int id;
        id = R.id.iv_icon;
        AppCompatImageView iconView = ViewBindings.findChildViewById(view, id);
        if (iconView != null) {
            id = R.id.search_field;
            AppCompatEditText inputField = ViewBindings.findChildViewById(view, id);
            if (inputField != null) {
                id = R.id.tv_hint;
                AppCompatTextView hintText = ViewBindings.findChildViewById(view, id);
                if (hintText != null) {
                    // The cast runs only after all three children are found. A root of another
                    // type fails here with a ClassCastException.
                    return new SearchFieldBinding2((ConstraintLayout) view,
                            iconView,
                            inputField,
                            hintText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static SearchFieldBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // parent only sets the layout params here. Attaching needs attachToParent set to true and
        // a non-null parent.
        View view = inflater.inflate(R.layout.search_field, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
