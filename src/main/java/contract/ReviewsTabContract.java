package contract;

/**
 * Loads the feedback block, tabs and items of one product's reviews and questions.
 */
public interface ReviewsTabContract {
    void loadTabs();

    void onDestroy();
}
