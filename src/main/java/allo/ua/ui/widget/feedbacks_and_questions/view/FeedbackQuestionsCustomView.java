/*
 * Fills a container with criteria rows from a CriteriaItem list, shown either read-only or as
 * editable inputs, and hands the rows back so the entered ratings can be read. Both show methods
 * clear the container first, so each call replaces the previous rows.
 */
package allo.ua.ui.widget.feedbacks_and_questions.view;

import allo.ua.R;
import allo.ua.data.models.review_and_questions.DetailEstimateBloc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class FeedbackQuestionsCustomView extends LinearLayout {

    /**
     * A criterion whose rating name equals this exact, case-sensitive string is left out of the
     * editable list.
     */
    final private String qualityCriteriaName = "Quality";

    @BindView(R.id.ll_for_criteria)
    protected LinearLayout llForCriteria;

    public FeedbackQuestionsCustomView(Context context) {
        super(context);
        init();
    }

    private void init() {
        View.inflate(getContext(), R.layout.view_feedback_custom, this);
        ButterKnife.bind(this);
    }

    public void showCriteria(List<DetailEstimateBloc.CriteriaItem> criteriaList) {

        // Read-only rows, skipping criteria whose isCanShow is false.
        llForCriteria.removeAllViews();
        for (DetailEstimateBloc.CriteriaItem criteriaItem : criteriaList) {
            if (criteriaItem.isCanShow()) {
                llForCriteria.addView(new CriteriaItemView(getContext(), criteriaItem));
            }
        }
    }

    /**
     * A null list leaves the container empty. Every row is made editable, and the quality
     * criterion is built but never added.
     */
    public void showNonQualityCriteria(List<DetailEstimateBloc.CriteriaItem> criteriaList) {
        llForCriteria.removeAllViews();
        if (criteriaList != null) {
            for (DetailEstimateBloc.CriteriaItem criteriaItem : criteriaList) {
                CriteriaItemView criteriaItemView = new CriteriaItemView(getContext(), criteriaItem);
                if (!qualityCriteriaName.equals(criteriaItem.getRatingName())) {
                    criteriaItemView.makeEditable();
                    llForCriteria.addView(criteriaItemView);
                }
            }
        }
    }

    /**
     * Casts every child, so the container must hold only CriteriaItemView rows, which is all the
     * two show methods add after clearing it.
     */
    public List<CriteriaItemView> getAllCriteriaItemView(){

        int childCount = llForCriteria.getChildCount();
        List<CriteriaItemView> itemList = new ArrayList<>();
        for (int i = 0; i < childCount; i++){
            itemList.add((CriteriaItemView) llForCriteria.getChildAt(i));
        }

        return itemList;
    }

    public FeedbackQuestionsCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

}
