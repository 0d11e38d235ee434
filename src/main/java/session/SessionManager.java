package session;

import app.prefs.AppPrefs;

/**
 * The session the older basket asks for its cart: the signed-in customer's id as the token (the
 * default id when signed out), and the cart id a guest's basket is kept under as the user id.
 */
public final class SessionManager {
    public static final long GUEST_ID = AppPrefs.defaultId;
    private static final SessionManager INSTANCE = new SessionManager();
    /** Cleared when the older basket asks for the cart. */
    private boolean cartOutdated;

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public String getSessionToken() {
        return AppPrefs.getInstance().getCustomerId();
    }

    public long getUserId() {
        return AppPrefs.getInstance().getCartId();
    }

    public void setCartOutdated(boolean cartOutdated) {
        this.cartOutdated = cartOutdated;
    }
}
