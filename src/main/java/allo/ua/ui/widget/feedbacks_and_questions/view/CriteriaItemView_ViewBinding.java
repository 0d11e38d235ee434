/*
 * ButterKnife binding for CriteriaItemView, which ButterKnife.bind(this) resolves by class name.
 * The constructor looks up the three @BindView views in the source by id and type and stores them
 * in the target's fields, and unbind clears them.
 */
package allo.ua.ui.widget.feedbacks_and_questions.view;

import allo.ua.R;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CriteriaItemView_ViewBinding implements Unbinder {

    private CriteriaItemView target;

    public CriteriaItemView_ViewBinding(CriteriaItemView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing or has the wrong type, and the
        // quoted field name goes into that error message.
        target.mNameCriteriaView = Utils.findRequiredViewAsType(source, R.id.tv_name_criteria, "field 'mNameCriteriaView'", TextView.class);
        target.mIndicatorCriteriaView = Utils.findRequiredViewAsType(source, R.id.rating_indicator_criteria, "field 'mIndicatorCriteriaView'", AppCompatRatingBar.class);
        target.mCriteriaRatingView = Utils.findRequiredViewAsType(source, R.id.tv_estimate_indicator_criteria, "field 'mCriteriaRatingView'", TextView.class);
    }

    @Override
    public void unbind() {
        CriteriaItemView target = this.target;
        // The target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNameCriteriaView = null;
        target.mIndicatorCriteriaView = null;
        target.mCriteriaRatingView = null;
    }
}
