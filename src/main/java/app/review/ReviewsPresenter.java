/*
 * Drives a paged list of reviews and questions for one tab. refresh requests the current page with
 * the chosen sorting, hands the block and items to the view, and advances the page counter until
 * the server reports the last page. It also sends new reviews and feedback, loads more comments or
 * answers for one list entry, and sends votes. While no user id exists, a vote is held in fields
 * so retryPending can send it later. All subscriptions go into one CompositeDisposable.
 */
package app.review;

import contract.ReviewsPresenterContract;
import contract.ReviewsRepository;
import contract.ReviewsPageView;

import allo.ua.data.models.review_and_questions.PopupResponse;
import allo.ua.data.models.review_and_questions.ResponseReviewAndQuestions;
import allo.ua.data.models.review_and_questions.ReviewAndQuestionBlock;
import allo.ua.data.models.review_and_questions.ReviewQuestionsTabBlock;
import allo.ua.data.models.review_and_questions.ReviewsAndQuestionsModel;
import allo.ua.data.models.review_and_questions.SortingBlockItemModel;
import allo.ua.data.models.review_and_questions.VotesResponse;
import allo.ua.utils.LogUtil;
import allo.ua.utils.Utils;

import badges.FeedItemType;
import badges.LikeState;
import badges.ReviewTab;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

@Deprecated
public class ReviewsPresenter implements ReviewsPresenterContract {

    private CompositeDisposable disposables = new CompositeDisposable();
    private final ReviewsPageView view;
    private final ReviewsRepository repository;
    private final int productId;
    private final int itemId;
    private final ReviewTab tab;
    /**
     * One-based page for the next refresh; setSorting resets it to 1, and applyItemsBlock advances
     * it only while more pages remain.
     */
    private int page = 1;
    /**
     * Set by setSorting or taken from the server's reviews or questions block after each load, and
     * sent with the next request.
     */
    private SortingBlockItemModel selectedSorting;
    /**
     * Holds a deferred vote together with pendingType and pendingPosition; the model parameters of
     * several methods shadow this field and use their own argument.
     */
    private ReviewsAndQuestionsModel model;
    private LikeState pendingType;
    private int pendingPosition;


    public ReviewsPresenter(ReviewTab tab,
                            int itemId,
                            int productId,
                            ReviewsPageView view,
                            ReviewsRepository repository) {
        this.itemId = itemId;
        this.productId = productId;
        this.tab = tab;
        this.view = view;
        this.repository = repository;
    }

    private void handleErrors(PopupResponse response) {
        if (response.getResult() != null && response.getResult().getDataErrors() != null) {
            for (PopupResponse.ErrorResponse error : response.getResult().getDataErrors()) {
                view.showError(error);
            }
        }
    }

    private void handleAddResult(PopupResponse response) throws Exception {
        // No success flag is checked here; non-null success data alone is enough for the popup.
        if (response.getResult() != null && response.getResult().getDataSuccess() != null) {
            view.showSuccessPopup(response.getResult().getDataSuccess().getPopupContent()
            );
        } else {
            handleErrors(response);
        }
    }

    private void handleAddError(Throwable throwable) throws Exception {
        view.showMessage(throwable.getMessage());
    }

    private void handleUpdateResult(PopupResponse response) throws Exception {
        if (response.getResult() != null && response.getResult().getDataSuccess() != null) {
            view.showSuccessPopup(response.getResult().getDataSuccess().getPopupContent()
            );
        } else {
            handleErrors(response);
        }
    }

    private void handleUpdateError(Throwable throwable) throws Exception {
        view.showMessage(throwable.getMessage());
    }

    /**
     * With an item id, the vote request also carries the entry's feed type; without one, the
     * simpler endpoint gets only the user id, the entry id and the vote state.
     */
    private SingleSource<VotesResponse> requestVote(ReviewsAndQuestionsModel model,
                               LikeState type,
                               Boolean hasItemId) throws Exception {

        if (hasItemId) {
            return repository.fetchVotes(Utils.getUserId(),
                    model.getType(),
                    model.getItemId(),
                    type,
                    view.getResponseCallback());
        } else {
            return repository.fetchVotesSimple(Utils.getUserId(),
                    model.getItemId(),
                    type,
                    view.getResponseCallback());
        }
    }

    private void handleVoteError(Throwable throwable) throws Exception {
        view.showMessage(throwable.getMessage());
    }

    /**
     * Logs the failure and still asks the view to redraw its items.
     */
    private void handleQuestionsError(Throwable throwable) throws Exception {
        LogUtil.logMessage(throwable.getMessage());
        view.notifyItemsChanged();
    }

    private void handleAnswers(ReviewsAndQuestionsModel model,
                               ResponseReviewAndQuestions response) throws Exception {

        // Only a SUCCESS response is applied and any other type is ignored; answers attach to the
        // entry passed in, not to the pending-vote model field.
        switch (response.getResponseType()) {
            case SUCCESS:

                ReviewAndQuestionBlock questions = response.getData();
                if (questions.getAnswers() != null) {
                    view.setComments(model, questions.getAnswers());
                }
                break;
        }
    }

    private void handleReviewComments(ReviewsAndQuestionsModel model,
                               ResponseReviewAndQuestions response) throws Exception {
        switch (response.getResponseType()) {
            case SUCCESS:

                ReviewAndQuestionBlock questions = response.getData();
                // Same flow as the answers handler, but it reads the review comments block
                // instead.
                if (questions.getReviewCommentsBlock() != null) {
                    view.setComments(model, questions.getReviewCommentsBlock());
                }
                break;
        }
    }

    private void handleCommentsError(Throwable throwable) throws Exception {
        LogUtil.logMessage(throwable.getMessage());
        view.notifyItemsChanged();
    }

    private static void onVotesLoaded(VotesResponse response) throws Exception {

    }

    private SingleSource<ResponseReviewAndQuestions> requestItems(Boolean hasItemId) throws Exception {

        // A non-zero itemId selects the item-scoped request, which also sends the tab; otherwise
        // the product-wide request goes out without a tab.
        if (hasItemId) {

            return repository.fetchSortedReviewsWithOrder(
                    itemId,
                    tab,
                    selectedSorting,
                    page,
                    view.getResponseCallback());

        } else {

            return repository.fetchSortedReviews(
                    productId,
                    selectedSorting,
                    page,
                    view.getResponseCallback());
        }
    }

    private void applyItemsBlock(ResponseReviewAndQuestions response) throws Exception {

        // The last page is reached when the block's pagination equals its maximum. With page
        // holding 2 and the server at 2 of 3, page becomes 3. At 3 of 3, page stays put, so the
        // next refresh asks for the same page again.
        boolean lastPage = false;

        ReviewAndQuestionBlock questions = response.getData();
        ReviewQuestionsTabBlock.ItemsBlock itemsBlock =
                questions.getReviewQuestionsBlock().getItemsBlock();

        switch (tab) {
            case ALL:

                if (itemsBlock.getAll().getPagination()
                        == itemsBlock.getAll().getMaxPagination()) {
                    lastPage = true;
                }

                // The ALL tab leaves selectedSorting as it was, while REVIEWS and QUESTIONS adopt
                // the sorting the server reports.
                view.setBlockData(itemsBlock.getAll());
                view.onItemsLoaded(questions.getAll(), lastPage);

                break;
            case REVIEWS:

                if (itemsBlock.getReviews().getPagination()
                        == itemsBlock.getReviews().getMaxPagination()) {
                    lastPage = true;
                }

                view.setBlockData(itemsBlock.getReviews());
                selectedSorting = itemsBlock.getReviews().getSelectedSorting();
                view.onItemsLoaded(questions.getReviews(), lastPage);

                break;
            case QUESTIONS:

                if (itemsBlock.getQuestions().getPagination()
                        == itemsBlock.getQuestions().getMaxPagination()) {
                    lastPage = true;
                }

                view.setBlockData(itemsBlock.getQuestions());
                selectedSorting = itemsBlock.getQuestions().getSelectedSorting();
                view.onItemsLoaded(questions.getQuestions(), lastPage);

                break;
        }

        if (!lastPage) {
            page++;
        }
    }

    private static void logError(Throwable throwable) throws Exception {
        LogUtil.logMessage(throwable.getMessage());
    }

    @Override
    public void refresh() {
        // The boolean picks the request kind, subscribeOn moves building and sending the request
        // onto the io scheduler, and errors are only logged.
        disposables.add(Single.just(itemId != 0)
                .subscribeOn(Schedulers.io())
                .flatMap(this::requestItems)
                .subscribe(this::applyItemsBlock, ReviewsPresenter::logError));
    }

    @Override
    public void sendFeedback(int reviewId, String text, String advantages) {
        // Feedback on an existing review id goes through the update handlers, which behave like
        // the add handlers.
        disposables.add(repository.fetchReviewPopupAlt(
                Utils.getUserId(),
                reviewId,
                text,
                advantages,
                view.getResponseCallback())
                .subscribe(this::handleUpdateResult, this::handleUpdateError));
    }

    @Override
    public void setSorting(SortingBlockItemModel sorting) {
        // Only resets state; the list reloads when refresh is next called.
        page = 1;
        selectedSorting = sorting;
    }

    @Override
    public void sendRating(int userType, String reviewText, String advantages) {
        disposables.add(repository.fetchReviewPopup(
                Utils.getUserId(),
                userType,
                reviewText,
                advantages,
                view.getResponseCallback())
                .subscribe(this::handleAddResult, this::handleAddError));

    }

    /**
     * Uses the page argument, not the presenter's own page counter.
     */
    private void loadQuestions(int page, ReviewsAndQuestionsModel model) {
        disposables.add(repository.fetchReviewsByRange(
                itemId,
                model.getItemId(),
                page,
                view.getResponseCallback()
        ).subscribe(
                questions -> ReviewsPresenter.this.handleAnswers(model, questions),
                this::handleQuestionsError
        ));
    }

    private void loadReviews(int page, ReviewsAndQuestionsModel model) {
        disposables.add(repository.fetchReviewsPage(
                itemId,
                model.getItemId(),
                page,
                view.getResponseCallback()
        ).subscribe(
                questions -> ReviewsPresenter.this.handleReviewComments(model, questions),
                ReviewsPresenter.this::handleCommentsError
        ));
    }

    @Override
    public void loadMore(int page, ReviewsAndQuestionsModel model) {
        // Entries that are neither questions nor reviews load nothing.
        if (model.getType() == FeedItemType.QUESTION) {
            loadQuestions(page, model);
        } else if (model.getType() == FeedItemType.REVIEW) {
            loadReviews(page, model);
        }
    }

    @Override
    public void retryPending() {
        // Runs only when a vote was stored; performVote is called again and the stored vote is
        // then cleared, so it is sent at most once from here.
        if (model != null && pendingType != null) {
            performVote(model, pendingType, pendingPosition);
            model = null;
            pendingType = null;
            pendingPosition = -1;
        }
    }

    @Override
    public void performVote(ReviewsAndQuestionsModel model, LikeState type, int position) {
        // Without a user id no request is made, and position is used only for the deferred vote.
        if (Utils.hasUserId()) {

            // The flag picks the vote endpoint, and a failure shows its message on the view.
            disposables.add(Single.just(itemId != 0)
                    .flatMap(hasItemId -> requestVote(model, type, hasItemId))
                    .subscribe(ReviewsPresenter::onVotesLoaded, this::handleVoteError));

        } else {
            // Keep the vote so retryPending() can send it later.
            this.model = model;
            pendingType = type;
            pendingPosition = position;
            view.showAuthRequiredDialog();
        }
    }

}
