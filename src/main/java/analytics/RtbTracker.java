package analytics;

import allo.ua.data.api.RtbApiManager;

import java.util.List;

/**
 * Reports a placed order to the ad-tag server: the order id goes out as the event of the tag
 * request; a failed report is dropped.
 */
public class RtbTracker {
    private static RtbTracker instance;

    public static synchronized RtbTracker getInstance() {
        if (instance == null) {
            instance = new RtbTracker();
        }
        return instance;
    }

    public void sendPurchase(String price, String orderId, List<?> productIds) {
        RtbApiManager.getInstance().sendEvent(orderId).onErrorComplete().subscribe();
    }
}
