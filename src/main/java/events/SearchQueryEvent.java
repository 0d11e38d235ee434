package events;

/**
 * Posted on the EventBus when the toolbar search text is set; the search screens read the query.
 */
public class SearchQueryEvent {

    private final String query;

    public SearchQueryEvent(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }
}
