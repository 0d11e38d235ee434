package allo.ua.data.models;

/**
 * One entry of the "price_type_notification" list in {@link Notifications}.
 */
public class PriceTypeNotification {
}
