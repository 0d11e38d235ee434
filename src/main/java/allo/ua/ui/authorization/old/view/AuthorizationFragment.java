/*
 * Hosts a two-page login and registration flow in a pager that cannot be swiped, and passes
 * authentication work to a presenter that reports back through the AuthorizationView methods.
 * onCreate builds the presenter and the page adapter, reusing child pages already held by the
 * child FragmentManager or creating new ones, and makes itself their listener. onCreateView binds
 * views and wires the pager, tabs and social buttons. Social tokens arrive from AuthSocialView or
 * from activity results, and a Google access token is fetched on a background thread before the
 * presenter logs in. onAuthorized then chooses where to go: pop back, finish a LoginActivity with
 * a result, open a return screen, or open the main screen.
 */
package allo.ua.ui.authorization.old.view;

import socialauth.SocialAuthHelper;

import allo.ua.R;
import allo.ua.data.models.authentification.verifi_phone.CustomerVerification;
import allo.ua.data.models.authentification.verifi_phone.VerificationCode;
import allo.ua.ui.activities.base.BaseActivity;
import allo.ua.ui.activities.LoginActivity;
import allo.ua.ui.authorization.old.NotSwipableViewPager;
import allo.ua.ui.dialogs.phone_actualization.ActualizationPhoneActivity;
import allo.ua.ui.widget.auth_social_view.AuthSocialView;
import allo.ua.utils.DialogHelper;
import allo.ua.utils.LogUtil;
import allo.ua.utils.toolbar.ToolbarConfig;
import allo.ua.utils.toolbar.ToolbarController;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import authpages.AuthPagerAdapter;
import authpages.LoginListener;
import authpages.RegistrationListener;

import com.facebook.CallbackManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.material.tabs.TabLayout;

import authcontract.AuthorizationPresenter;
import authcontract.AuthorizationView;

import app.auth.AuthServiceImpl;

import authpresenter.AuthorizationPresenterImpl;


import org.greenrobot.eventbus.EventBus;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.schedulers.Schedulers;

import events.LoginEvent;

import com.google.android.gms.auth.GoogleAuthUtil;

import model.SocialNetwork;

import java.util.List;

import base.BaseFragment;

import app.home.MainScreen;

import app.view.MainView;





import app.favorites.auth.AuthorizationGate;

import com.google.android.gms.tasks.Task;

import app.prefs.AppPrefs;

@Deprecated
public class AuthorizationFragment extends BaseFragment implements AuthorizationView, LoginListener, RegistrationListener {

    public static final String NAME_SCREEN_AUTH = "AuthorizationFragment";
    /**
     * Argument keys read in onCreate and onCreateView; the two mode flags default to false when
     * absent from the Bundle.
     */
    private static final String ARGUMENT_MODE_BACK = "mode_back";
    private static final String ARGUMENT_MODE_LOGIN = "mode_login";
    private static final String ARGUMENT_TAG = "tag";
    private static final String ARGUMENT_PHONE_STRING = "PHONE_STRING";
    private static final String ARGUMENT_RETURN_SCREEN = "return_name_screen";

    /**
     * These views are assigned by the ButterKnife binding class when onCreateView calls
     * ButterKnife.bind.
     */
    @BindView(R.id.auth_view_pager)
    NotSwipableViewPager viewPager;
    @BindView(R.id.sliding_tabs)
    TabLayout slidingTabs;
    @BindView(R.id.txt_bottom_question)
    TextView txtBottomQuestion;
    @BindView(R.id.txt_bottom_button)
    TextView txtBottomButton;
    @BindView(R.id.bottom_menu)
    LinearLayout layoutBottomMenu;
    @BindView(R.id.social_view)
    AuthSocialView mSocialView;

    private AuthPagerAdapter pagerAdapter;
    private AuthorizationPresenter presenter;

    /**
     * Chooses the navigation path in onAuthorized when it is not null and backMode is off.
     */
    private String returnScreen;
    /**
     * Prefills a newly created LoginFragment and is replaced by onPhoneChanged; null means no
     * phone.
     */
    private String phoneString;
    /**
     * Written by updatePageUi for the selected page and read by setupToolbar, which falls back to
     * the authorization title when it is empty.
     */
    private String toolbarTitle;
    private boolean backMode;
    /**
     * Created in onAttach, given to the social view, and fed every activity result so the Facebook
     * SDK sees its own results.
     */
    private CallbackManager callbackManager;
    private VerificationCode verificationCode;
    /**
     * Last non-empty value reported by onLoginChanged; onPhoneChanged passes it to the login page
     * as the fallback value.
     */
    private String phone;

    // <editor-fold defaultstate="collapsed" desc="   CALLBACKS   ">
    private SocialAuthHelper.Callback socialCallback = new SocialAuthHelper.Callback() {
        @Override
        public void onSocialTokenReceived(SocialNetwork socialNetwork, String email, String accessToken) {
            presenter.loginWithSocial(socialNetwork, email, accessToken);
        }
    };

    /**
     * Keeps the toolbar title, bottom texts and analytics screen in step with the page the user is
     * on.
     */
    private ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            updatePageUi(position);
        }
    };
    // </editor-fold>

    public AuthorizationFragment() {
        // Required empty public constructor
    }

    /**
     * Every factory sets a Bundle, even an empty one, because onCreateView reads getArguments()
     * without a null check.
     */
    public static AuthorizationFragment newInstance() {
        Bundle args = new Bundle();
        AuthorizationFragment fragment = new AuthorizationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static AuthorizationFragment newInstanceWithPhone(String tag, String phone) {
        Bundle args = new Bundle();
        args.putString(ARGUMENT_TAG, tag);
        args.putString(ARGUMENT_PHONE_STRING, phone);
        AuthorizationFragment fragment = new AuthorizationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static AuthorizationFragment newInstanceWithScreen(String returnScreen) {
        Bundle args = new Bundle();
        args.putString(ARGUMENT_RETURN_SCREEN, returnScreen);
        AuthorizationFragment fragment = new AuthorizationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getScreenName() {
        return NAME_SCREEN_AUTH;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The retained instance keeps its presenter and adapter across configuration changes; a
        // new CallbackManager is still made on each attach.
        setRetainInstance(true);
        callbackManager = CallbackManager.Factory.create();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default of an empty string means handleTag never receives null, even without
        // arguments.
        String tag = "";
        if (getArguments() != null) {
            backMode = getArguments().getBoolean(ARGUMENT_MODE_BACK, false);
            tag = getArguments().getString(ARGUMENT_TAG, "");
            phoneString = getArguments().getString(ARGUMENT_PHONE_STRING, null);
            returnScreen = getArguments().getString(ARGUMENT_RETURN_SCREEN, null);

        }

        presenter = new AuthorizationPresenterImpl(this, AuthServiceImpl.INSTANCE);

        // Login is added first (index 0) and registration second (index 1), so setupViewPager's
        // initial page 0 is login. Looking up existing child fragments first avoids a second copy
        // of each page after recreation.
        pagerAdapter = new AuthPagerAdapter(getChildFragmentManager());
        pagerAdapter.addFragment(getString(R.string.auth_page_login), findOrCreateLoginFragment(getChildFragmentManager().getFragments()));
        pagerAdapter.addFragment(getString(R.string.auth_page_registration), findOrCreateRegistrationFragment(getChildFragmentManager().getFragments()));
        presenter.handleTag(tag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_authorization, container, false);
        ButterKnife.bind(this, v);
        // In login-only mode the tabs and the bottom switch are hidden, leaving no visible way to
        // reach the registration page.
        if (getArguments().getBoolean(ARGUMENT_MODE_LOGIN, false)) {
            slidingTabs.setVisibility(View.GONE);
            layoutBottomMenu.setVisibility(View.GONE);

        }
        // Pager setup needs the bound views, so it must run after ButterKnife.bind.
        setupViewPager();
        setupSocialView();
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSocialView.setup(this, callbackManager, socialCallback);
    }

    @Override
    public void onDestroyView() {
        // The presenter is released with the view, before super, while this fragment is still its
        // view.
        presenter.onDestroy();
        super.onDestroyView();
    }

    /**
     * The isAdded guard matters because getString and requireActivity fail once the fragment is
     * detached. Any page that is not a LoginFragment is treated as registration. The
     * setCurrentPage call makes the pager remeasure to the newly selected page's height.
     */
    private void updatePageUi(int position) {
        if (isAdded()) {
            viewPager.setCurrentPage(viewPager.getCurrentItem());
            if (pagerAdapter.getFragments().get(position) instanceof LoginFragment) {
                toolbarTitle = getString(R.string.auth_page_authorization);
                txtBottomQuestion.setText(getString(R.string.auth_dont_have_account));
                txtBottomButton.setText(getString(R.string.auth_register));
                analyticsTracker.get().trackScreenView(requireActivity(), "Login", false);
            } else {
                toolbarTitle = getString(R.string.auth_page_registration);
                txtBottomQuestion.setText(getString(R.string.auth_have_account));
                txtBottomButton.setText(getString(R.string.auth_enter));
                analyticsTracker.get().trackScreenView(requireActivity(), "Registration", false);
            }
            setupToolbar();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The SDK callback manager gets the result first, and then only request codes 996 and 997
        // are handled here.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 996: {
                if (resultCode == Activity.RESULT_OK) {
                    // The checks run from most specific to least specific. A result with email,
                    // network and token matches the second branch before the third, which needs
                    // only network and token. A result with network and token only opens phone
                    // actualization again under 996, so the loop goes on until a verification
                    // object or an email comes back.
                    if (data.hasExtra("object_CustomerVerification")) {
                        CustomerVerification userVerification = (CustomerVerification) data.getSerializableExtra("object_CustomerVerification");
                        verificationCode = userVerification.getVerificationInfo();
                        presenter.onCustomerVerified(userVerification);
                    } else if (data.hasExtra("social_email") && data.hasExtra("social_network") && data.hasExtra("social_token")) {
                        String email = (String) data.getSerializableExtra("social_email");
                        SocialNetwork socialNetwork = (SocialNetwork) data.getSerializableExtra("social_network");
                        String token = (String) data.getSerializableExtra("social_token");
                        presenter.loginWithSocialEmail(email, socialNetwork, token);
                    } else if (data.hasExtra("social_network") && data.hasExtra("social_token")) {
                        SocialNetwork socialNetwork = (SocialNetwork) data.getSerializableExtra("social_network");
                        String token = (String) data.getSerializableExtra("social_token");

                        openPhoneActualization(socialNetwork, token);
                    }
                }
                break;
            }
            case 997: {
                // Request code 997 is parsed as a Google sign-in result.
                handleGoogleSignInIntent(requestCode, resultCode, data);
                break;
            }
        }
    }

    private void setupSocialView() {
        mSocialView.setAuthSocialViewListener(new AuthSocialView.Listener() {
            @Override
            public void onLoginStarted() {
            }

            @Override
            public void onLoginFinished() {
            }
        });
    }

    /**
     * If the child manager already holds a LoginFragment, it is reused and this fragment is set as
     * its listener again, because the listener is a plain field rather than a saved argument. If
     * several match, the last one in the list wins. The registration lookup below works the same
     * way with its two listeners.
     */
    private LoginFragment findOrCreateLoginFragment(List<Fragment> fragmentList) {
        LoginFragment loginFragment = null;
        for (Fragment fragment : fragmentList) {
            if (fragment instanceof LoginFragment) {
                loginFragment = (LoginFragment) fragment;
                loginFragment.setListener(this);
            }
        }
        if (loginFragment == null) {
            loginFragment = createLoginFragment();
        }
        return loginFragment;
    }

    private RegistrationFragment findOrCreateRegistrationFragment(List<Fragment> fragmentList) {
        RegistrationFragment registrationFragment = null;
        for (Fragment fragment : fragmentList) {
            if (fragment instanceof RegistrationFragment) {
                registrationFragment = (RegistrationFragment) fragment;
                registrationFragment.setPageListener(this);
                registrationFragment.setResultListener(this);
            }
        }
        if (registrationFragment == null) {
            registrationFragment = createRegistrationFragment();
        }
        return registrationFragment;
    }

    private LoginFragment createLoginFragment() {
        // The phone from the arguments becomes the LoginFragment's own argument, so its field is
        // prefilled.
        LoginFragment loginFragment = LoginFragment.newInstance(phoneString);
        loginFragment.setListener(this);
        return loginFragment;
    }

    private RegistrationFragment createRegistrationFragment() {
        RegistrationFragment frag = RegistrationFragment.newInstance();
        frag.setPageListener(this);
        frag.setResultListener(this);
        return frag;
    }

    private void handleGoogleSignInIntent(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed sign-in still yields a Task; getResult then throws the
        // ApiException that is handled below.
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);

        handleGoogleSignInResult(task);
    }

    private void handleGoogleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            LogUtil.logDebug(this, "TOKENS:"
                    + " \nUnique ID - " + account.getId()
                    + "\nE-mail - " + account.getEmail()
            );


            // GoogleAuthUtil.getToken blocks on the network, so it runs on the io scheduler and
            // the result comes back on the main thread. The subscription is registered through
            // addDisposable. Errors are only logged and show no message.
            addDisposable(Single.fromCallable(() -> fetchGoogleAccessToken(account))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            token -> onGoogleAccessTokenReceived(account, token),
                            LogUtil::logException
                    )
            );


        } catch (ApiException e) {
            // Status 7 shows the short connection-problem toast; every other status is logged.
            if (e.getStatusCode() != 7) {
                LogUtil.logMessageWithTagAndThrowable("AuthorizationFragment", "handleSignInResult", e);
            } else {
                String text = getString(R.string.internet_connection_problem_short);
                Toast.makeText(getHostContext(), text, Toast.LENGTH_LONG).show();
            }
        }
    }

    private String fetchGoogleAccessToken(GoogleSignInAccount account) throws Exception {
        // The "oauth2:" prefix asks for an OAuth2 access token for the profile and email scopes.
        return GoogleAuthUtil.getToken(requireContext(), account.getAccount(), "oauth2:profile email");
    }

    private void onGoogleAccessTokenReceived(GoogleSignInAccount account, String accessToken) throws Exception {
        LogUtil.logDebug(this, "Access token retrieved");
        // An empty or null token shows the Google login error toast instead of starting a login.
        if (!TextUtils.isEmpty(accessToken))
            presenter.loginWithSocial(SocialNetwork.Google, accessToken, account.getEmail());
        else
            Toast.makeText(getHostContext(), R.string.googleLoginError, Toast.LENGTH_LONG).show();
    }

    /**
     * Static so that hideProgressAction can return it as a method reference that does not capture
     * the fragment. It resets the shared DialogHelper.
     */
    private static void hideProgressDialog() throws Exception {
        DialogHelper.getInstance().reset();
    }

    // <editor-fold defaultstate="collapsed" desc="   INTERFACE METHODS   ">
    @Override
    public void openLoginWithSocialData(String email, String errorText, SocialNetwork socialNetwork, String accessToken) {
        // Every login page in the adapter is prefilled and selected; with the two-page adapter
        // that means page 0.
        for (int i = 0; i < pagerAdapter.getFragments().size(); i++) {
            if (pagerAdapter.getFragments().get(i) instanceof LoginFragment) {
                LoginFragment loginFragment = (LoginFragment) pagerAdapter.getFragments().get(i);

                loginFragment.prefillSocialData(email, errorText, socialNetwork, accessToken);
                viewPager.setCurrentItem(i);
            }
        }
    }

    @Override
    public void notifyAuthorizationChanged() {
        // Posts the boxed Integer 10003 on the default EventBus, so only subscribers to Integer
        // events receive it.
        EventBus.getDefault().post(10003);
    }

    @Override
    public void openPhoneActualization(SocialNetwork socialNetwork, String token) {
        // The result returns to this fragment's onActivityResult under request code 996.
        startActivityForResult(ActualizationPhoneActivity.createSocialIntent(getActivity(), socialNetwork, token), 996);
    }

    @Override
    public void showToast(int stringRes) {
        Toast.makeText(getContext(), getString(stringRes), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPhoneChanged(String phone) {
        // An empty value, or one holding only the "+38" prefix, counts as no phone.
        // fillPhoneOrEmail prefers its second argument, so the login field shows the new phone. If
        // there is none, it shows the last login value, and otherwise it is cleared.
        if (phone.isEmpty() || phone.equals("+38")) {
            phone = null;
        }
        this.phoneString = phone;
        propagatePhoneToLogin(this.phone, phoneString);
    }

    @Override
    public void onLoginChanged(String phone) {
        // An empty login becomes null and is passed with no second value, so the login field shows
        // it or is cleared.
        if (phone.isEmpty()) {
            phone = null;
        }
        this.phone = phone;
        propagatePhoneToLogin(phone, null);
    }

    @Override
    public void onCustomerVerified(CustomerVerification customerVerification) {
        presenter.onCustomerVerified(customerVerification);
    }

    @Override
    public void showProgress() {
        DialogHelper.getInstance().showProgress(getContext());
    }

    @Override
    public Action hideProgressAction() {
        // The presenter can run the returned Action to dismiss the shared progress dialog.
        return AuthorizationFragment::hideProgressDialog;
    }

    @Override
    public void showDialogMessage(int text) {
        // Skipped when the fragment is detached, because getString would throw.
        if (isAdded()) {
            DialogHelper.getInstance().showMessage(getContext(), getString(text));
        }
    }

    @Override
    public void onAuthorized() {
        // The analytics user id and the update-check skip happen even if the activity is already
        // gone.
        analyticsTracker.get().setUserId(AppPrefs.getInstance().getUserId());
        AuthorizationGate.INSTANCE.skipUpdateCheck();
        if (getActivity() == null) {
            return;
        }
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideSoftKeyboard();
        }
        // Navigation is checked in this order: back mode, then a hosting LoginActivity, then a
        // return screen, and last the main screen.
        if (backMode) {
            removeFragment(this);
        } else if (getActivity() instanceof LoginActivity) {
            // The activity's own launch intent carries login_result=true back to its caller with
            // RESULT_OK.
            Intent returnIntent = getActivity().getIntent();
            returnIntent.putExtra("login_result", true);
            getActivity().setResult(Activity.RESULT_OK, returnIntent);
            getActivity().finish();
        } else if (returnScreen != null) {
            // For "myFavorites", the fragment closes only when the context is a MainView.
            // Other return screens close unconditionally.
            if (returnScreen.equals("myFavorites")) {
                if (getContext() instanceof MainView) {
                    removeFragment(this);
                    ((MainView) getContext()).openScreenAfterLogin(returnScreen);
                }
            } else {
                removeFragment(this);
                if (getContext() instanceof MainView) {
                    ((MainView) getContext()).openScreenAfterLogin(returnScreen);
                }
            }
        } else {
            removeFragment(this);
            openFragment(MainScreen.newInstance(), true);
        }
    }

    @Override
    public void onAuthEvent(LoginEvent event) {
        // The incoming event is not read; a new LoginEvent(false) is always posted.
        EventBus.getDefault().post(new LoginEvent(false));
    }

    @Override
    public void showLoginPage() {
        for (int i = 0; i < pagerAdapter.getFragments().size(); i++) {
            if (pagerAdapter.getFragments().get(i) instanceof LoginFragment) {
                viewPager.setCurrentItem(i);
            }
        }
    }

    @Override
    public void showError(String error) {
        DialogHelper.getInstance().showMessageWithFlag(getContext(), error, true);
    }
    // </editor-fold>

    public void showRegistrationPage() {
        for (int i = 0; i < pagerAdapter.getFragments().size(); i++) {
            if (pagerAdapter.getFragments().get(i) instanceof RegistrationFragment) {
                viewPager.setCurrentItem(i);
            }
        }
    }

    /**
     * The email parameter takes priority inside fillPhoneOrEmail. notifyDataSetChanged afterwards
     * lets the pager refresh its pages.
     */
    private void propagatePhoneToLogin(String phone, String email) {
        for (Fragment f : pagerAdapter.getFragments()) {
            if (f instanceof LoginFragment) {
                ((LoginFragment) f).fillPhoneOrEmail(phone, email);
            }
        }
        pagerAdapter.notifyDataSetChanged();
    }

    @OnClick
    public void onClick(View view) {
        // The bottom button's action is chosen by its current text, which updatePageUi sets per
        // page. On registration it reads auth_enter and leads to login, and on login it reads
        // auth_register and leads to registration.
        TextView textView = (TextView) view;
        String text = textView.getText().toString();
        if (text.equals(getString(R.string.auth_enter))) {
            showLoginPage();
        } else if (text.equals(getString(R.string.auth_register))) {
            showRegistrationPage();
        }
    }


    public void setupViewPager() {
        viewPager.setAdapter(pagerAdapter);
        // Adding the listener does not report the page already shown, so onPageSelected(0) is
        // called by hand to set the first title, bottom texts and screen analytics.
        viewPager.addOnPageChangeListener(pageChangeListener);
        pageChangeListener.onPageSelected(0);
        slidingTabs.setupWithViewPager(viewPager);
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        ToolbarController toolbarController = getToolbarController();
        if (toolbarController != null) {
            // Covers setupToolbar calls made before any page has been selected.
            if (toolbarTitle == null || toolbarTitle.isEmpty()) {
                toolbarTitle = getString(R.string.auth_page_authorization);
            }
            toolbarController
                    .setMenuCallback(ToolbarConfig.ToolbarState.BACK_STATE)
                    .setTitleText(ToolbarConfig.ToolbarElement.TITLE_TOOLBAR, toolbarTitle);
        }
    }

}
