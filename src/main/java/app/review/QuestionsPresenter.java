/*
 * Presenter for questions that holds its view, its repository and a CompositeDisposable for its
 * subscriptions.
 */
package app.review;

import contract.QuestionsPresenterContract;
import contract.QuestionsRepository;
import contract.QuestionsView;

import allo.ua.data.models.review_and_questions.QuestionRequest;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class QuestionsPresenter implements QuestionsPresenterContract {

    private CompositeDisposable disposables = new CompositeDisposable();

    private QuestionsRepository repository;

    private QuestionsView view;

    public QuestionsPresenter(QuestionsView view, QuestionsRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void handleQuestionRequest(QuestionRequest request) {

    }

    @Override
    public void onDestroy() {
        // The check skips a repeat dispose; once disposed, an RxJava CompositeDisposable disposes
        // any later addition right away.
        if (!disposables.isDisposed())
            disposables.dispose();
    }
}
