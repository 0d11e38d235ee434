/*
 * Attaches the six views of ProductReviewsPage by id. The constructor fails when a view is
 * missing, or of the wrong type for all but the sorting area, and unbind clears every field so the
 * fragment drops its view references.
 */
package allo.ua.ui.review_and_questions.views;

import allo.ua.R;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProductReviewsPage_ViewBinding implements Unbinder {
    private ProductReviewsPage target;

    public ProductReviewsPage_ViewBinding(ProductReviewsPage target, View source) {
        this.target = target;

        target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
        target.mTextTitleCount = Utils.findRequiredViewAsType(source, R.id.text_title_count, "field 'mTextTitleCount'", TextView.class);
        // The sorting area is looked up as a plain View, so its type is not checked.
        target.mSortedVisibleArea = Utils.findRequiredView(source, R.id.sorting_visible_area, "field 'mSortedVisibleArea'");
        target.mSortingSpinner = Utils.findRequiredViewAsType(source, R.id.sorting_spinner, "field 'mSortingSpinner'", Spinner.class);
        target.mCurrentTextInSpinner = Utils.findRequiredViewAsType(source, R.id.current_text_in_spinner, "field 'mCurrentTextInSpinner'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rec_view_reviews, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ProductReviewsPage target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextTitle = null;
        target.mTextTitleCount = null;
        target.mSortedVisibleArea = null;
        target.mSortingSpinner = null;
        target.mCurrentTextInSpinner = null;
        target.mRecyclerView = null;
    }
}
