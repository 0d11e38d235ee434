package socialauth;

import model.SocialNetwork;

/**
 * The social sign-in buttons (AuthSocialView) hand the token a network gave them to their screen
 * through this callback.
 */
public final class SocialAuthHelper {

    private SocialAuthHelper() {
    }

    public interface Callback {
        void onSocialTokenReceived(SocialNetwork socialNetwork, String token, String email);
    }
}
