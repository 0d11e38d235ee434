/*
 * Question form for one product. On a submit tap, the form is checked with validateProduct, and a
 * QuestionRequest built from the product id, email, message, YouTube link and name is passed to
 * QuestionsPresenter. productId comes from the arguments on first creation and from the saved
 * state after recreation. The presenter is created in onCreate with ReviewApiStub and is released
 * in onDestroyView.
 */
package allo.ua.ui.review_and_questions.views;

import contract.QuestionsPresenterContract;
import contract.QuestionsView;

import base.BaseFragment;

import allo.ua.R;
import allo.ua.data.models.review_and_questions.QuestionRequest;
import allo.ua.ui.widget.AddQuetionOrReviewCommonFieldView;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.review.QuestionsPresenter;

import app.review.api.ReviewApiStub;

public class AddQuestionsFragment extends BaseFragment implements QuestionsView {

    @BindView(R.id.addQuestionsView) protected AddQuetionOrReviewCommonFieldView addQuestionsView;
    @BindView(R.id.btnAddQuestions) protected AppCompatButton btnAddQuestions;
    private QuestionsPresenterContract presenter;
    private int productId;
    /**
     * The same string is returned by getLogTag.
     */
    private final String screenTag = "AddQuestionsFragment";

    @Override
    public String getLogTag() {
        return screenTag;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_questions;
    }

    @Override
    protected void initViews(View view, @Nullable Bundle savedInstanceState) {
        // Binding comes first, because the next line uses btnAddQuestions.
        ButterKnife.bind(this, view);
        btnAddQuestions.setOnClickListener(this::submitQuestion);

        super.initViews(view, savedInstanceState);
    }

    private void submitQuestion(View view) {
        // When validateProduct returns false, no request is built and the presenter is not called.
        if (addQuestionsView.validateProduct()) {
            QuestionRequest questionRequest = new QuestionRequest(productId,
                    addQuestionsView.getEmail(), addQuestionsView.getMessage(),
                    addQuestionsView.getYoutubeLink());
            // The name is set on the request separately, after the constructor.
            questionRequest.setCustomerIdOrName(addQuestionsView.getName());
            presenter.handleQuestionRequest(questionRequest);
        }
    }

    public void clearForm() {
        // The field is null until the view is bound, so a reset from the parent before that does
        // nothing.
        if (addQuestionsView != null) {
            addQuestionsView.setupUserName();
        }
    }

    public static AddQuestionsFragment newInstance(int productId) {
        Bundle args = new Bundle();
        // The parent screen reads the same "key_product_id" key from its own arguments.
        args.putInt("key_product_id", productId);
        AddQuestionsFragment fragment = new AddQuestionsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh start reads the arguments, defaulting to 0. A recreation reads the value that
        // onSaveInstanceState stored.
        if (savedInstanceState == null) {
            productId = getArguments() != null ? getArguments().getInt("key_product_id", 0) : 0;
        } else {
            productId = savedInstanceState.getInt("key_product_id", 0);
        }
        // A new presenter is made on each onCreate, with this fragment as its view.
        presenter = new QuestionsPresenter(this, new ReviewApiStub());
    }

    @Override
    public void onDestroyView() {
        // The presenter is released with the view, although it was created in onCreate.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved so that the id is restored on recreation from the saved state instead of the
        // arguments.
        outState.putInt("key_product_id", productId);
        super.onSaveInstanceState(outState);
    }

}
