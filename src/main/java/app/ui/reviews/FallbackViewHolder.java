/*
 * View holder for feed items with no dedicated layout. It binds its views through ButterKnife and
 * shows the plain card unchanged.
 */
package app.ui.reviews;

import app.ui.list.BaseViewHolder;

import allo.ua.data.models.review_and_questions.ReviewsAndQuestionsModel;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

public class FallbackViewHolder extends BaseViewHolder<ReviewsAndQuestionsModel> {

    FallbackViewHolder(View containerView) {
        super(containerView);
        ButterKnife.bind(this, containerView);
    }

    /**
     * Empty, so no model data is shown.
     */
    @Override
    public void bind(Context context, ReviewsAndQuestionsModel data, int position) {

    }
}
