/*
 * Gives callers typed references to the guided_image_text layout: four guidelines, an image, a
 * text view and the root layout itself. bind resolves five required children, casts the root to
 * ConstraintLayout, then resolves the text view. It throws a NullPointerException naming the first
 * id that is missing.
 */
package app.ui.binding;

import allo.ua.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GuidedImageTextBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Guideline firstGuideline;

    public final Guideline secondGuideline;

    public final Guideline thirdGuideline;

    public final Guideline fourthGuideline;

    /**
     * Read from id imageView_7; titleText comes from titleText_25.
     */
    public final AppCompatImageView imageView;

    /**
     * The same object as rootView: bind casts the root once and stores it under both fields.
     */
    public final ConstraintLayout containerLayout;

    public final AppCompatTextView titleText;

    private GuidedImageTextBinding(ConstraintLayout rootView, Guideline firstGuideline,
            Guideline secondGuideline, Guideline thirdGuideline, Guideline fourthGuideline,
            AppCompatImageView imageView, ConstraintLayout containerLayout,
            AppCompatTextView titleText) {
        this.rootView = rootView;
        this.firstGuideline = firstGuideline;
        this.secondGuideline = secondGuideline;
        this.thirdGuideline = thirdGuideline;
        this.fourthGuideline = fourthGuideline;
        this.imageView = imageView;
        this.containerLayout = containerLayout;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes parent only for layout params and attaches the returned root itself when
     * attachToParent is true, which then needs a non-null parent.
     */
    public static GuidedImageTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.guided_image_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Before each lookup, id is set to the id being sought. A null result therefore leaves it
     * pointing at the missing view when control falls out of the block to the throw.
     */
    public static GuidedImageTextBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.firstGuideline;
            Guideline firstGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (firstGuideline != null) {
                id = R.id.secondGuideline;
                Guideline secondGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
                if (secondGuideline != null) {
                    id = R.id.thirdGuideline;
                    Guideline thirdGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
                    if (thirdGuideline != null) {
                        id = R.id.fourthGuideline;
                        Guideline fourthGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
                        if (fourthGuideline != null) {
                            id = R.id.imageView_7;
                            AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                            if (imageView != null) {
                                // The cast sits between lookups. A root that is not a
                                // ConstraintLayout throws ClassCastException after the five checks
                                // above have passed and before titleText_25 is checked.
                                ConstraintLayout container = (ConstraintLayout) rootView;
                                id = R.id.titleText_25;
                                AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                if (titleText != null) {
                                    return new GuidedImageTextBinding((ConstraintLayout) rootView, firstGuideline, secondGuideline, thirdGuideline, fourthGuideline, imageView, container, titleText);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Example: if fourthGuideline is missing, three lookups succeed and the message carries
        // the resource name of fourthGuideline.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
