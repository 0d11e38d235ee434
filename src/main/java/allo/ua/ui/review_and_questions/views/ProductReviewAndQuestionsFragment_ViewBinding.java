/*
 * Attaches the three views of ProductReviewAndQuestionsFragment by id. The constructor fails when
 * a view is missing or of the wrong type, and unbind clears the fields so the fragment no longer
 * holds its views.
 */
package allo.ua.ui.review_and_questions.views;

import allo.ua.R;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class ProductReviewAndQuestionsFragment_ViewBinding implements Unbinder {
    private ProductReviewAndQuestionsFragment target;

    public ProductReviewAndQuestionsFragment_ViewBinding(ProductReviewAndQuestionsFragment target, View source) {
        this.target = target;

        target.headerReviewAndQuestionsView = Utils.findRequiredViewAsType(source, R.id.header_review_and_questions_view, "field 'headerReviewAndQuestionsView'", HeaderReviewAndQuestionsView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.product_reviews_tabs, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager2 = Utils.findRequiredViewAsType(source, R.id.product_reviews_fragments, "field 'mViewPager2'", ViewPager2.class);
    }

    @Override
    public void unbind() {
        ProductReviewAndQuestionsFragment target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerReviewAndQuestionsView = null;
        target.mTabLayout = null;
        target.mViewPager2 = null;
    }
}
