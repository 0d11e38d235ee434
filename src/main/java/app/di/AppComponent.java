/*
 * Declares the Dagger component contract: each inject overload takes an already-built object and
 * fills its members from the component's providers. Dagger picks the overload by the argument's
 * static type, so passing a subclass through a base-type reference fills only the members of that
 * base type.
 */
package app.di;

import app.reviews.ReviewsFragment;

import app.ui.cart.BaseCartFragment;

import allo.ua.data.api.TeldaTroApi;
import allo.ua.geofencing.GeofenceTransitionsJobIntentService;
import allo.ua.ui.activities.base.BaseActivity;
import allo.ua.ui.checkout.custom_views.SocialNetworksView;

import app.onboarding.OnboardingPresenter;

import app.ui.cart.BaseBottomSheet;
import app.ui.cart.BaseBottomSheetFragment;

public interface AppComponent {
    void inject(BaseActivity activity);

    void inject(SocialNetworksView view);

    void inject(ReviewsFragment fragment);

    void inject(BaseCartFragment fragment);

    void inject(BaseBottomSheet bottomSheet);

    void inject(OnboardingPresenter presenter);

    void inject(GeofenceTransitionsJobIntentService service);

    void inject(TeldaTroApi api);

    void inject(BaseBottomSheetFragment fragment);
}
