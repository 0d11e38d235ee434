package app.resources.attrs;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Keeps the launch window (the theme's background) on screen, by holding back the first draw of
 * the activity's content, for as long as a condition says so.
 */
public final class SplashHandle {

    /**
     * Asked before each frame; true keeps the launch window on screen.
     */
    public interface KeepOnScreenCondition {
        boolean shouldKeepOnScreen();
    }

    private final View contentView;
    private KeepOnScreenCondition condition = () -> false;
    private ViewTreeObserver.OnPreDrawListener preDrawListener;

    private SplashHandle(Activity activity) {
        this.contentView = activity.findViewById(android.R.id.content);
    }

    public static SplashHandle install(Activity activity) {
        return new SplashHandle(activity);
    }

    /**
     * Replaces the condition. Drawing resumes at the first frame the condition returns false.
     */
    public void setKeepOnScreenCondition(KeepOnScreenCondition condition) {
        this.condition = condition;
        if (preDrawListener != null) return;
        preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (SplashHandle.this.condition.shouldKeepOnScreen()) {
                    return false;
                }
                contentView.getViewTreeObserver().removeOnPreDrawListener(this);
                preDrawListener = null;
                return true;
            }
        };
        contentView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }
}
