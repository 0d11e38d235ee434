package launch;

import app.prefs.AppPrefs;

/**
 * What the launch knows about this install: whether onboarding was shown and the ids analytics
 * identifies the device by.
 */
public class LaunchInfo {

    public boolean isOnboardingShown() {
        return AppPrefs.getInstance().isOnboardingPassed();
    }

    /**
     * The install's UUID, made on the first launch.
     */
    public String getPrimaryId() {
        return AppPrefs.getInstance().getUuid();
    }

    public String getSecondaryId() {
        return AppPrefs.getInstance().getAdvertisingId();
    }
}
