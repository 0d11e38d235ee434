/*
 * Finds the views of the guideline_text layout: a Guideline, five numbered text views, a
 * LinearLayout and a title text view. bind checks ids in a fixed order through nested ifs and
 * returns only when all are found. Otherwise it falls through to one throw that names the last id
 * tried. inflate builds the layout, can add it to a parent, and then binds it. getRoot returns the
 * bound root as a ConstraintLayout.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GuidelineTextBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    @NonNull
    public final AppCompatTextView thirdText;

    @NonNull
    public final AppCompatTextView fourthText;

    @NonNull
    public final AppCompatTextView fifthText;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final AppCompatTextView lastText;

    private GuidelineTextBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull Guideline guideline,
                                 @NonNull AppCompatTextView firstText,
                                 @NonNull AppCompatTextView secondText,
                                 @NonNull AppCompatTextView thirdText,
                                 @NonNull AppCompatTextView fourthText,
                                 @NonNull AppCompatTextView fifthText,
                                 @NonNull LinearLayout layout,
                                 @NonNull AppCompatTextView lastText) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.layout = layout;
        this.lastText = lastText;
    }

    @NonNull
    public static GuidelineTextBinding bind(@NonNull View view) {
        // Tracks the id of the current lookup for the error message. If tv_3 were absent, id would
        // be R.id.tv_3 at the throw, and tv_4 onward would never be searched.
        int id;
        id = R.id.guidelineVertFirst;
        Guideline guideline = ViewBindings.findChildViewById(view, id);
        if (guideline != null) {
            id = R.id.tv_1;
            AppCompatTextView firstText = ViewBindings.findChildViewById(view, id);
            if (firstText != null) {
                id = R.id.tv_2;
                AppCompatTextView secondText = ViewBindings.findChildViewById(view, id);
                if (secondText != null) {
                    id = R.id.tv_3;
                    AppCompatTextView thirdText = ViewBindings.findChildViewById(view, id);
                    if (thirdText != null) {
                        id = R.id.tv_4;
                        AppCompatTextView fourthText = ViewBindings.findChildViewById(view, id);
                        if (fourthText != null) {
                            id = R.id.tv_5;
                            AppCompatTextView fifthText = ViewBindings.findChildViewById(view, id);
                            if (fifthText != null) {
                                id = R.id.layout;
                                LinearLayout layout = ViewBindings.findChildViewById(view, id);
                                if (layout != null) {
                                    id = R.id.tv_title;
                                    // The view found under tv_title is stored in the lastText
                                    // field. It is the final required lookup.
                                    AppCompatTextView lastText = ViewBindings.findChildViewById(view, id);
                                    if (lastText != null) {
                                        // The root is cast only after all eight children have been
                                        // found. A root of another type throws a
                                        // ClassCastException here.
                                        return new GuidelineTextBinding((ConstraintLayout) view,
                                                guideline,
                                                firstText,
                                                secondText,
                                                thirdText,
                                                fourthText,
                                                fifthText,
                                                layout,
                                                lastText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only from a failed required lookup. It reports the full resource name of the id
        // held in id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static GuidelineTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // The inflater uses parent only to build layout params. The view is attached by hand below
        // when attachToParent is true, which requires parent to be non-null.
        View view = inflater.inflate(R.layout.guideline_text, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs after any addView, so a missing view still leaves the inflated view in parent.
        return bind(view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
