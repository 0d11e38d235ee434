/*
 * Loads the reviews-and-questions summary for one id and fills the tab screen. A progress
 * indicator spans the request. A successful response shows the feedback block, the tabs when there
 * is any feedback, and the items block.
 */
package app.review;

import contract.ReviewsRepository;
import contract.ReviewsTabContract;
import contract.ReviewsTabView;

import allo.ua.data.models.review_and_questions.ResponseReviewAndQuestions;
import allo.ua.data.models.review_and_questions.ReviewQuestionsTabBlock;
import allo.ua.utils.LogUtil;

import app.ui.base.BasePresenter;

import io.reactivex.rxjava3.disposables.Disposable;

public class ReviewsTabPresenter extends BasePresenter  implements ReviewsTabContract {

    private final ReviewsTabView view;
    private final int categoryId;
    private final ReviewsRepository repository;

    public ReviewsTabPresenter(int categoryId,
                               ReviewsTabView view,
                               ReviewsRepository repository) {
        this.categoryId = categoryId;
        this.view = view;
        this.repository = repository;
    }

    private void onRequestStart(Disposable disposable) throws Exception{
        view.showProgress();
    }

    private static void logError(Throwable throwable) throws Exception {
        LogUtil.logMessage(throwable.getMessage());
    }

    private void handleReviews(ResponseReviewAndQuestions response) throws Exception {

        // Both the success flag and a non-null result are needed; otherwise only a non-null error
        // text is logged.
        if(response.isSuccess() && response.getResult() != null) {
            switch (response.getResponseType()) {
                case SUCCESS:

                    view.showFeedback(response.getData().getFeedbackBlockModel());

                    // A zero feedback count hides the feedback area and skips setting tabs, but
                    // the items block below is still shown.
                    if(response.getData().getFeedbackBlockModel().getCount() == 0) {
                        view.setFeedbackVisible(false);
                    } else {

                        view.setFeedbackVisible(true);
                        view.setTabs(response.getData()
                                        .getReviewQuestionsBlock()
                                        .getTabItemList());
                    }

                    ReviewQuestionsTabBlock.ItemsBlock itemsBlock =
                            response.getData()
                                    .getReviewQuestionsBlock()
                                    .getItemsBlock();

                    view.showItemsBlock(itemsBlock);

                    break;
            }
        } else if (response.getError() != null){
            LogUtil.logMessage(response.getError());
        }
    }

    private static void logLoadError(Throwable throwable) throws Exception {
        LogUtil.logMessage(throwable.getMessage());
    }

    @Override
    public void loadTabs() {

        // doOnSubscribe shows progress and doFinally hides it on any outcome; a failure is logged
        // twice, once by doOnError and once by the subscriber's error handler.
        addDisposable(repository.fetchReviewsForItem(categoryId, view.getResponseCallback())
                .doOnSubscribe(this::onRequestStart)
                .doFinally(view::hideProgress)
                .doOnError(ReviewsTabPresenter::logError)
                .subscribe(this::handleReviews, ReviewsTabPresenter::logLoadError));

    }
}
