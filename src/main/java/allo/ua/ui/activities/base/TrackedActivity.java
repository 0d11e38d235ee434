package allo.ua.ui.activities.base;

/**
 * An activity that reports its screen name to analytics each time it comes to the front.
 */
public abstract class TrackedActivity extends BaseActivity {

    protected abstract String getScreenName();

    @Override
    protected void onResume() {
        super.onResume();
        analyticsDelegate.get().setCurrentScreen(this, getScreenName());
    }
}
