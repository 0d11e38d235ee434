/*
 * Wraps an already inflated search bar layout in eleven typed fields. Ten come from child lookups,
 * and containerLayout is the root itself cast to ConstraintLayout. There is no inflate method, so
 * callers inflate the layout and pass its root to bind. bind checks the ten IDs in order and
 * builds the instance only when all are found. Most fields take their view from an ID with a
 * different name, as noted on each field.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.widget.TintableImageView;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchBarBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Bound from R.id.button_clear.
     */
    public final AppCompatImageView searchIcon;

    /**
     * Bound from R.id.flow5.
     */
    public final AppCompatTextView hintView;

    /**
     * Bound from R.id.search_divider.
     */
    public final View dividerView;

    /**
     * Bound from R.id.searchEdit.
     */
    public final EditText searchField;

    /**
     * Bound from R.id.space_clear.
     */
    public final View clearSpacer;

    /**
     * Bound from R.id.space_end.
     */
    public final View leftDivider;

    /**
     * The same object as rootView; it is cast from the root, not looked up.
     */
    public final ConstraintLayout containerLayout;

    /**
     * Bound from R.id.space_start.
     */
    public final View rightDivider;

    /**
     * Bound from R.id.voiceSearchIcon.
     */
    public final TintableImageView micIcon;

    /**
     * Bound from R.id.zoomSearchIcon.
     */
    public final TintableImageView cameraIcon;

    public final View bottomDivider;

    /**
     * Only bind calls this, after all ten lookups succeeded, so no field is null.
     */
    private SearchBarBinding(ConstraintLayout rootView, AppCompatImageView searchIcon,
            AppCompatTextView hintView, View dividerView, EditText searchField, View clearSpacer,
            View leftDivider, ConstraintLayout containerLayout, View rightDivider,
            TintableImageView micIcon, TintableImageView cameraIcon, View bottomDivider) {
        this.rootView = rootView;
        this.searchIcon = searchIcon;
        this.hintView = hintView;
        this.dividerView = dividerView;
        this.searchField = searchField;
        this.clearSpacer = clearSpacer;
        this.leftDivider = leftDivider;
        this.containerLayout = containerLayout;
        this.rightDivider = rightDivider;
        this.micIcon = micIcon;
        this.cameraIcon = cameraIcon;
        this.bottomDivider = bottomDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchBarBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its resource name.
        int id;
        // Each lookup stores its ID in id first, so a break leaves id naming the failing view. If
        // searchEdit is absent, three lookups succeeded and the six later IDs are skipped.
        missingId: {
            id = R.id.button_clear;
            AppCompatImageView buttonClear = ViewBindings.findChildViewById(rootView, R.id.button_clear);
            if (buttonClear == null) {
                break missingId;
            }

            id = R.id.flow5;
            AppCompatTextView flow5 = ViewBindings.findChildViewById(rootView, R.id.flow5);
            if (flow5 == null) {
                break missingId;
            }

            id = R.id.search_divider;
            View searchDivider = ViewBindings.findChildViewById(rootView, R.id.search_divider);
            if (searchDivider == null) {
                break missingId;
            }

            id = R.id.searchEdit;
            EditText searchEdit = ViewBindings.findChildViewById(rootView, R.id.searchEdit);
            if (searchEdit == null) {
                break missingId;
            }

            id = R.id.space_clear;
            View spaceClear = ViewBindings.findChildViewById(rootView, R.id.space_clear);
            if (spaceClear == null) {
                break missingId;
            }

            id = R.id.space_end;
            View spaceEnd = ViewBindings.findChildViewById(rootView, R.id.space_end);
            if (spaceEnd == null) {
                break missingId;
            }

            // This cast runs after six lookups. A root that is not a ConstraintLayout throws
            // ClassCastException here only if those six children exist; otherwise the missing-view
            // message comes first.
            ConstraintLayout containerLayout = (ConstraintLayout) rootView;

            id = R.id.space_start;
            View spaceStart = ViewBindings.findChildViewById(rootView, R.id.space_start);
            if (spaceStart == null) {
                break missingId;
            }

            id = R.id.voiceSearchIcon;
            TintableImageView voiceSearchIcon = ViewBindings.findChildViewById(rootView, R.id.voiceSearchIcon);
            if (voiceSearchIcon == null) {
                break missingId;
            }

            id = R.id.zoomSearchIcon;
            TintableImageView zoomSearchIcon = ViewBindings.findChildViewById(rootView, R.id.zoomSearchIcon);
            if (zoomSearchIcon == null) {
                break missingId;
            }

            id = R.id.bottom_divider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, R.id.bottom_divider);
            if (bottomDivider == null) {
                break missingId;
            }

            // Arguments are matched by position: spaceEnd fills leftDivider, and spaceStart fills
            // rightDivider. Reordering either list changes which view each field holds.
            return new SearchBarBinding((ConstraintLayout) rootView, buttonClear, flow5, searchDivider, searchEdit,
                                    spaceClear, spaceEnd, containerLayout, spaceStart, voiceSearchIcon,
                                    zoomSearchIcon, bottomDivider);
        }
        // getResourceName gives the package:type/entry form, so a missing search field reports
        // package:id/searchEdit.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
