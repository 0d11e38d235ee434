package navigation;

import androidx.lifecycle.MutableLiveData;

import badges.ScreenRoute;

/**
 * The review and question screens' hub: a screen asks for another one (sign-in, personal info)
 * through screenRoutes, sign-in state changes go through loginStateLiveData, and reviewSent tells
 * the list that a review was added.
 */
public final class Navigator {

    public static final Navigator INSTANCE = new Navigator();

    public static final MutableLiveData<ScreenRoute> screenRoutes = new MutableLiveData<>();
    public static final MutableLiveData<Boolean> loginStateLiveData = new MutableLiveData<>();
    public static final MutableLiveData<Boolean> reviewSent = new MutableLiveData<>();

    private Navigator() {
    }

    public void navigateTo(ScreenRoute route) {
        screenRoutes.postValue(route);
    }
}
