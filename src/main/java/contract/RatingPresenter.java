package contract;

/**
 * Loads a seller's page for RatingSellerView when it is made (ResultHandler).
 */
public interface RatingPresenter {
}
