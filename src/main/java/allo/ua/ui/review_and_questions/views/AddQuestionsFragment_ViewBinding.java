/*
 * Implements ButterKnife's Unbinder for AddQuestionsFragment. The constructor sets the submit
 * button and the shared form view from the source view, and ButterKnife raises an error if either
 * view is missing. unbind sets both fields to null, and a second call throws
 * IllegalStateException.
 */
package allo.ua.ui.review_and_questions.views;

import allo.ua.R;
import allo.ua.ui.widget.AddQuetionOrReviewCommonFieldView;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AddQuestionsFragment_ViewBinding implements Unbinder {
  private AddQuestionsFragment target;

  public AddQuestionsFragment_ViewBinding(AddQuestionsFragment target, View source) {
    this.target = target;

    target.btnAddQuestions = Utils.findRequiredViewAsType(source, R.id.btnAddQuestions, "field 'btnAddQuestions'", AppCompatButton.class);
    target.addQuestionsView = Utils.findRequiredViewAsType(source, R.id.addQuestionsView, "field 'addQuestionsView'", AddQuetionOrReviewCommonFieldView.class);
  }

  @Override
  public void unbind() {
    AddQuestionsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that the null check above stops any repeated unbind.
    this.target = null;

    target.btnAddQuestions = null;
    target.addQuestionsView = null;
  }
}
