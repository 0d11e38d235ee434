package contract;

/**
 * Loads a seller's reviews for ReviewsView when it is made (ReviewResultHandler).
 */
public interface ReviewsPresenter {
}
