/*
 * Implements AppComponent with Dagger's runtime helpers. The Builder collects four optional
 * modules and one required ContextHolder, the constructor wires the providers in initialize, and
 * each inject call writes provider results into the target object. Every provider except
 * contextProvider is wrapped in DoubleCheck, so each of those yields one cached instance for the
 * life of this component. The AnalyticsTracker is handed out as a Lazy, so it is not built until
 * the target first calls get(). Build the component once, keep it, and call inject before the
 * target reads its injected members.
 */
package app.di;

import app.reviews.ReviewsFragment;

import app.ui.cart.BaseCartFragment;
import app.ui.cart.BaseCartFragment_MembersInjector;
import app.ui.cart.BaseBottomSheet;
import app.ui.cart.BaseBottomSheetFragment;

import allo.ua.data.api.TeldaTroApi;
import allo.ua.geofencing.GeofenceTransitionsJobIntentService;
import allo.ua.geofencing.GeofenceTransitionsJobIntentService_MembersInjector;
import allo.ua.ui.activities.base.BaseActivity;
import allo.ua.ui.activities.base.BaseActivityInjector;
import allo.ua.ui.checkout.custom_views.SocialNetworksView;
import allo.ua.utils.ConnectionManager;

import app.onboarding.OnboardingPresenter;

import analytics.AnalyticsBundleProvider;
import analytics.AnalyticsTracker;
import app.location.LocationProvider;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.di.providers.ConnectionManagerFactory;
import app.di.providers.ConnectionManagerModule;
import app.di.providers.ContextFactory;
import app.di.providers.ContextHolder;
import app.di.providers.EventLoggerFactory;
import app.di.providers.FirebaseAnalyticsFactory;
import app.di.providers.FirebaseModule;
import app.di.providers.AnalyticsTrackerFactory;
import app.di.providers.ServiceProviderFactory;
import app.di.providers.ServiceProviderModule;
import app.di.providers.StoreServiceFactory;
import app.di.providers.StoreServiceModule;

public final class DaggerAppComponent implements AppComponent{
    /**
     * Cached FirebaseAnalytics, built from FirebaseModule and the context provider.
     */
    private Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

    /**
     * Holds the AnalyticsBundleProvider from EventLoggerFactory; it is an input to
     * applicationContextProvider.
     */
    private Provider<AnalyticsBundleProvider> analyticsTrackerProvider;

    /**
     * Holds the cached AnalyticsTracker, the value that every private inject helper hands out
     * through DoubleCheck.lazy.
     */
    private Provider<AnalyticsTracker> applicationContextProvider;

    private Provider<ConnectionManager> connectionManagerProvider;

    /**
     * Not wrapped in DoubleCheck, so each get() goes back to ContextFactory instead of returning a
     * cached value; four other providers are built on top of it.
     */
    private Provider<Context> contextProvider;

    /**
     * Holds an app.base.ContextHolder, a different type from the app.di.providers.ContextHolder
     * builder input despite the shared simple name; it is injected as the geofences service and as
     * preferences.
     */
    private Provider<app.base.ContextHolder> preferencesProvider;

    /**
     * Holds the cached LocationProvider, injected as the location service and as the cart.
     */
    private Provider<LocationProvider> cartProvider;

    /**
     * Private so that instances come only from Builder.build, which makes sure that all five
     * arguments are non-null.
     */
    private DaggerAppComponent(FirebaseModule firebaseModuleParam, ContextHolder contextHolderParam, ConnectionManagerModule connectionManagerModuleParam, ServiceProviderModule serviceProviderModuleParam, StoreServiceModule storeServiceModuleParam) {
        initialize(firebaseModuleParam, contextHolderParam, connectionManagerModuleParam, serviceProviderModuleParam, storeServiceModuleParam);
    }

    /**
     * Creates a builder for this component.
     *
     * @return a {@link Builder} to configure this component.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * The order of steps matters: contextProvider must be assigned before the four factories that
     * take it, and the Firebase and event-logger providers before AnalyticsTrackerFactory. A field
     * read earlier would still be null and would be captured that way. DoubleCheck.provider only
     * wraps a factory, so no dependency instance is created here.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final FirebaseModule firebaseModuleParam, final ContextHolder contextHolderParam, final ConnectionManagerModule connectionManagerModuleParam, final ServiceProviderModule serviceProviderModuleParam, final StoreServiceModule storeServiceModuleParam) {

        this.contextProvider = ContextFactory.create(contextHolderParam);


        this.firebaseAnalyticsProvider = DoubleCheck.provider(FirebaseAnalyticsFactory.create(firebaseModuleParam, this.contextProvider));


        this.analyticsTrackerProvider = DoubleCheck.provider(EventLoggerFactory.create(firebaseModuleParam));


        this.applicationContextProvider = DoubleCheck.provider(AnalyticsTrackerFactory.create(firebaseModuleParam, this.firebaseAnalyticsProvider, this.analyticsTrackerProvider));



        this.connectionManagerProvider = DoubleCheck.provider(ConnectionManagerFactory.create(connectionManagerModuleParam, this.contextProvider));

        this.preferencesProvider = DoubleCheck.provider(ServiceProviderFactory.create(serviceProviderModuleParam, this.contextProvider));

        this.cartProvider = DoubleCheck.provider(StoreServiceFactory.create(storeServiceModuleParam, this.contextProvider));
    }

    @SuppressWarnings("unchecked")
    private BaseActivity injectBaseActivity(BaseActivity instance) {
        // The analytics value goes through DoubleCheck.lazy, while the other three members are read with
        // get().
        BaseActivityInjector.setAnalyticsDelegate(instance, DoubleCheck.lazy(applicationContextProvider));
        // On the first injection these get() calls build the connection manager, the
        // app.base.ContextHolder and the LocationProvider on the calling thread; later injections
        // reuse the cached instances.
        BaseActivityInjector.setConnectionManager(instance, connectionManagerProvider.get());
        BaseActivityInjector.setGeofencesService(instance, preferencesProvider.get());
        BaseActivityInjector.setLocationService(instance, cartProvider.get());
        return instance;
    }

    /**
     * The bottom-sheet fragment, the bottom sheet and the reviews fragment each receive only the
     * analytics Lazy, through their own setter.
     */
    @SuppressWarnings("unchecked")
    private BaseBottomSheetFragment injectBaseBottomSheetFragment(BaseBottomSheetFragment instance) {
        instance.setAnalyticsDelegate(DoubleCheck.lazy(applicationContextProvider));
        return instance;
    }

    @SuppressWarnings("unchecked")
    private BaseBottomSheet injectBaseBottomSheet(BaseBottomSheet instance) {
        instance.setAnalyticsDelegate(DoubleCheck.lazy(applicationContextProvider));
        return instance;
    }

    /**
     * Uses the same four providers as the BaseActivity wiring, but here the app.base.ContextHolder
     * becomes preferences and the LocationProvider becomes the cart.
     */
    @SuppressWarnings("unchecked")
    private BaseCartFragment injectBaseCartFragment(BaseCartFragment instance) {
        BaseCartFragment_MembersInjector.setAnalyticsDelegate(instance, DoubleCheck.lazy(applicationContextProvider));
        BaseCartFragment_MembersInjector.setConnectionManager(instance,  connectionManagerProvider.get());
        BaseCartFragment_MembersInjector.setPreferences(instance,  preferencesProvider.get());
        BaseCartFragment_MembersInjector.setCart(instance,  cartProvider.get());
        return instance;
    }

    @SuppressWarnings("unchecked")
    private GeofenceTransitionsJobIntentService injectGeofenceTransitionsJobIntentService(GeofenceTransitionsJobIntentService instance) {
        GeofenceTransitionsJobIntentService_MembersInjector.injectInjector(instance, DoubleCheck.lazy(applicationContextProvider));
        return instance;
    }

    @SuppressWarnings("unchecked")
    private ReviewsFragment injectReviewsFragment(ReviewsFragment instance) {
        instance.setAnalyticsDelegate(DoubleCheck.lazy(applicationContextProvider));
        return instance;
    }

    /**
     * The public entry points delegate to the private helpers and discard the returned instance,
     * because the target is filled in place.
     */
    @Override
    public void inject(BaseActivity activity) {
        injectBaseActivity(activity);

    }

    @Override
    public void inject(SocialNetworksView view) {

    }

    @Override
    public void inject(ReviewsFragment fragment) {
        injectReviewsFragment(fragment);

    }

    @Override
    public void inject(BaseCartFragment fragment) {
        injectBaseCartFragment(fragment);
    }

    @Override
    public void inject(BaseBottomSheet bottomSheet) {
        injectBaseBottomSheet(bottomSheet);

    }

    @Override
    public void inject(OnboardingPresenter presenter) {

    }

    @Override
    public void inject(GeofenceTransitionsJobIntentService service) {
        injectGeofenceTransitionsJobIntentService(service);
    }

    @Override
    public void inject(TeldaTroApi api) {

    }

    @Override
    public void inject(BaseBottomSheetFragment fragment) {
            injectBaseBottomSheetFragment(fragment);
    }


    /**
     * This builder creates new instances of {@link AppComponent}.
     */
    public static final class Builder {

        /**
         * Each field stays null until its setter is called; build supplies a default for every
         * module except contextHolder.
         */
        private FirebaseModule firebaseModule;

        private ContextHolder contextHolder;

        private ConnectionManagerModule connectionManagerModule;

        private ServiceProviderModule serviceProviderModule;

        private StoreServiceModule storeServiceModule;

        private Builder() {
        }

        /**
         * Adds an instance of {@link FirebaseModule} to this builder.
         */
        public Builder firebaseModule(FirebaseModule firebaseModuleParam) {
            // checkNotNull throws NullPointerException right away, so passing null here fails
            // instead of falling back to the default in build.
            this.firebaseModule = Preconditions.checkNotNull(firebaseModuleParam);
            return this;
        }

        /**
         * Adds an instance of {@link ContextHolder} to this builder.
         */
        public Builder contextHolder(ContextHolder contextHolderParam) {
            this.contextHolder = Preconditions.checkNotNull(contextHolderParam);
            return this;
        }

        /**
         * Adds an instance of {@link ConnectionManagerModule} to this builder.
         */
        public Builder connectionManagerModule(ConnectionManagerModule connectionManagerModuleParam) {
            this.connectionManagerModule = Preconditions.checkNotNull(connectionManagerModuleParam);
            return this;
        }

        /**
         * Adds an instance of {@link ServiceProviderModule} to this builder.
         */
        public Builder serviceProviderModule(ServiceProviderModule serviceProviderModuleParam) {
            this.serviceProviderModule = Preconditions.checkNotNull(serviceProviderModuleParam);
            return this;
        }

        /**
         * Adds an instance of {@link StoreServiceModule} to this builder.
         */
        public Builder storeServiceModule(StoreServiceModule storeServiceModuleParam) {
            this.storeServiceModule = Preconditions.checkNotNull(storeServiceModuleParam);
            return this;
        }

        /**
         * Builds an instance of {@link AppComponent} in the scope of the {@link Builder}.
         */
        public AppComponent build() {
            // FirebaseModule and the three later modules have no-argument defaults, so callers may
            // skip their setters.
            if (this.firebaseModule == null) {
                this.firebaseModule = new FirebaseModule();
            }

            // contextHolder has no default: if contextHolder(...) was never called,
            // checkBuilderRequirement throws IllegalStateException naming ContextHolder.
            Preconditions.checkBuilderRequirement(this.contextHolder, ContextHolder.class);
            if (this.connectionManagerModule == null) {
                this.connectionManagerModule = new ConnectionManagerModule();
            }

            if (this.serviceProviderModule == null) {
                this.serviceProviderModule = new ServiceProviderModule();
            }

            if (this.storeServiceModule == null) {
                this.storeServiceModule = new StoreServiceModule();
            }

            // Each call creates a new component with fresh DoubleCheck caches; calling build twice
            // on one Builder reuses the module objects but not the cached instances.
            return new DaggerAppComponent(this.firebaseModule, this.contextHolder, this.connectionManagerModule, this.serviceProviderModule, this.storeServiceModule);
        }
    }
}
