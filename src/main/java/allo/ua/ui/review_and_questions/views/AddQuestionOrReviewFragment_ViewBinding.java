/*
 * Implements ButterKnife's Unbinder for AddQuestionOrReviewFragment. The constructor sets the
 * fragment's tab layout and ViewPager2 fields from the source view, and ButterKnife reports an
 * error if either view is missing. unbind sets both fields back to null.
 */
package allo.ua.ui.review_and_questions.views;

import allo.ua.R;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class AddQuestionOrReviewFragment_ViewBinding implements Unbinder {
  private AddQuestionOrReviewFragment target;

  public AddQuestionOrReviewFragment_ViewBinding(AddQuestionOrReviewFragment target, View source) {
    this.target = target;

    target.tabLayoutAddQuestionOrReview = Utils.findRequiredViewAsType(source, R.id.tabLayoutAddQuestionOrReview, "field 'tabLayoutAddQuestionOrReview'", TabLayout.class);
    target.viewPager2AddQuestionOrReview = Utils.findRequiredViewAsType(source, R.id.viewPager2AddQuestionOrReview, "field 'viewPager2AddQuestionOrReview'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    AddQuestionOrReviewFragment target = this.target;
    // After the first unbind target is null, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayoutAddQuestionOrReview = null;
    target.viewPager2AddQuestionOrReview = null;
  }
}
