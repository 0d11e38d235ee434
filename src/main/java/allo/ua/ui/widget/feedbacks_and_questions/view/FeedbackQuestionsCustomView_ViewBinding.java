/*
 * ButterKnife binding for FeedbackQuestionsCustomView that looks up the criteria container by id
 * and type, stores it in llForCriteria, and clears it on unbind.
 */
package allo.ua.ui.widget.feedbacks_and_questions.view;

import allo.ua.R;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FeedbackQuestionsCustomView_ViewBinding implements Unbinder {

    private FeedbackQuestionsCustomView target;

    public FeedbackQuestionsCustomView_ViewBinding(FeedbackQuestionsCustomView target, View source) {
        this.target = target;
        // Throws when the layout lacks this id or the view is not a LinearLayout.
        target.llForCriteria = Utils.findRequiredViewAsType(source, R.id.ll_for_criteria,"field 'llForCriteria'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FeedbackQuestionsCustomView target = this.target;
        // The target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llForCriteria = null;
    }
}
