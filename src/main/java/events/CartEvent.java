package events;

/**
 * Posted on the EventBus when the basket changed elsewhere.
 */
public class CartEvent {
}
