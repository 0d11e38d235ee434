package events;

/**
 * Posted on the EventBus when the toolbar search text is cleared.
 */
public class SearchClearEvent {
}
