/*
 * Screen with two tabs in a ViewPager2: a review form and a question form, both for the product id
 * given in the arguments. onCreate reads the starting tab and the product id. onViewCreated sets
 * up the toolbar and the pager, then observes Navigator's login state and screen routes. A change
 * in login state closes the screen through a back press. AUTH_SCREEN opens a phone authorization
 * dialog, and after a successful login both forms are reset. PERSONAL_INFO_SCREEN replaces this
 * screen with the personal info screen, and refreshIfPending also resets both forms.
 */
package allo.ua.ui.review_and_questions.views;

import app.ui.reviews.PagedFragmentsAdapter;

import kotlin.Unit;

import app.ui.cart.BaseCartFragment;

import allo.ua.R;
import allo.ua.data.models.productCard.PagedFragments;
import allo.ua.utils.Utils;
import allo.ua.utils.toolbar.ToolbarConfig;
import allo.ua.utils.toolbar.ToolbarController;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

import app.error.ErrorCallback;

import app.personalinfo.PersonalInfoFragment;

import app.auth2.AuthorizationDialog;

import badges.ScreenRoute;

import navigation.Navigator;

import mvp.Dismissible;

public class AddQuestionOrReviewFragment extends BaseCartFragment implements Dismissible {

    @BindView(R.id.tabLayoutAddQuestionOrReview) protected TabLayout tabLayoutAddQuestionOrReview;

    @BindView(R.id.viewPager2AddQuestionOrReview) protected ViewPager2 viewPager2AddQuestionOrReview;

    private PagedFragmentsAdapter pagerAdapter;
    private int initialTab;
    private int productId;

    @Override
    public String getLogTag() {
        return "AddQuestionOrReviewFragment";
    }

    @Override
    public ErrorCallback getResponseCallback() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments or a missing key give 0, which selects the reviews page, the first
        // entry added in setupViewPager.
        initialTab = getArguments() != null ? getArguments().getInt("key_tab", 0) : 0;
        productId = getArguments() != null ? getArguments().getInt("key_product_id", 0) : 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with no parent, so the container is not used.
        View view = View.inflate(getContext(), R.layout.fragment_add_question_or_review, null);
        // Must run before setupViewPager, which uses the tab layout and the pager fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initToolbar();
        setupViewPager();
        // Observing with the view lifecycle owner removes these observers when the view is
        // destroyed, so a recreated view does not register them twice.
        Navigator.loginStateLiveData.observe(getViewLifecycleOwner(), this::onLoginStateChanged);
        Navigator.screenRoutes.observe(getViewLifecycleOwner(), this::handleScreenEvent);
    }

    private void setupViewPager() {
        List<PagedFragments> pagedFragments = new ArrayList<>();
        // Reviews are added at index 0 and questions at index 1, and refreshChildFragments casts
        // pages by these indexes. Fragments already held by the child fragment manager are reused,
        // so that restored instances are not duplicated.
        pagedFragments.add(new PagedFragments(findOrCreateReviewsFragment(getChildFragmentManager().getFragments()), getResources().getString(R.string.reviews), (byte) 0));
        pagedFragments.add(new PagedFragments(findOrCreateQuestionsFragment(getChildFragmentManager().getFragments()), getResources().getString(R.string.qustions), (byte) 1));
        pagerAdapter = new PagedFragmentsAdapter(this, pagedFragments);
        viewPager2AddQuestionOrReview.setAdapter(pagerAdapter);
        TabLayoutMediator tabTextMediator = new TabLayoutMediator(
                tabLayoutAddQuestionOrReview,
                viewPager2AddQuestionOrReview,
                (tab, position) -> bindTabTitle(pagedFragments, tab, position));
        // Attached after setAdapter, because TabLayoutMediator needs the pager to have an adapter
        // when it attaches.
        tabTextMediator.attach();
        // Jumps without animation, so a key_tab of 1 opens straight on the questions page.
        viewPager2AddQuestionOrReview.setCurrentItem(initialTab, false);
    }

    private static void bindTabTitle(List<PagedFragments> pagedFragments, TabLayout.Tab tab, int position) {
        // position indexes the same list that was given to the adapter, so each tab title matches
        // its page.
        tab.setText(pagedFragments.get(position).getTitle());
    }

    private void onLoginStateChanged(Boolean loggedIn) {
        // The value is not checked, so both a login and a logout close this screen.
        dispatchBackPress();
    }

    private void initToolbar() {
        ToolbarController toolbar = getToolbarManager();
        // When there is no toolbar manager, the title and back state are not set.
        if (toolbar != null) {
            toolbar.setTitleText(ToolbarConfig.ToolbarElement.TITLE_TOOLBAR, getString(R.string.review_menu))
                    .setMenuCallback(ToolbarConfig.ToolbarState.BACK_STATE);
        }
    }
    /**
     * Returns Unit because it is passed to the dialog as a Kotlin function. It toggles the
     * keyboard on each dismissal and resets both forms only when loggedIn is true.
     */
    private Unit onAuthResult(Boolean loggedIn) {
        Utils.toggleKeyboard(getHostContext());
        if (loggedIn) {
            refreshChildFragments();
        }
        return Unit.INSTANCE;
    }

    private AddReviewsFragment findOrCreateReviewsFragment(List<Fragment> savedInstanceFragments) {
        AddReviewsFragment fragment = null;
        // When more than one fragment matches, the last one in the list is kept.
        for(Fragment f: savedInstanceFragments){
            if(f instanceof AddReviewsFragment){
                fragment = (AddReviewsFragment) f;
            }
        }
        // When nothing matches, for example on first creation, a new fragment is built for
        // productId.
        if(fragment==null){
            fragment = AddReviewsFragment.newInstance(productId);
        }
        return fragment;
    }

    private AddQuestionsFragment findOrCreateQuestionsFragment(List<Fragment> savedInstanceFragments) {
        AddQuestionsFragment fragment = null;
        for(Fragment f: savedInstanceFragments){
            if(f instanceof AddQuestionsFragment){
                fragment = (AddQuestionsFragment) f;
            }
        }
        if(fragment==null){
            fragment = AddQuestionsFragment.newInstance(productId);
        }
        return fragment;
    }

    private void handleScreenEvent(ScreenRoute screenRoute) {
        // Routes other than these two cases are ignored.
        switch (screenRoute) {
            case PERSONAL_INFO_SCREEN:
                openPersonalInfo();
                break;
            case AUTH_SCREEN:
                // The dialog is shown through a transaction put on the back stack under the dialog
                // tag, so a back press removes the dialog first.
                FragmentTransaction fragmentTransition = getParentFragmentManager()
                        .beginTransaction()
                        .addToBackStack(AuthorizationDialog.getDialogTag());
                AuthorizationDialog.newPhoneDialog()
                        .setOnDismissListener(loggedIn -> onAuthResult(loggedIn))
                        .show(fragmentTransition, "");
                break;
        }
    }


    private void openPersonalInfo() {
        replaceFragment(PersonalInfoFragment.newInstance(), true);
    }

    /**
     * Page 0 must be the reviews form and page 1 the questions form, in the order set up in
     * setupViewPager; the reviews form gets resetForm and the questions form gets clearForm.
     */
    private void refreshChildFragments() {
        ((AddReviewsFragment) pagerAdapter.getPage(0).getFragment()).resetForm();
        ((AddQuestionsFragment) pagerAdapter.getPage(1).getFragment()).clearForm();
    }

    @Override
    public void refreshIfPending() {
        // The base refresh runs first, then both child forms are reset.
        super.refreshIfPending();
        refreshChildFragments();
    }
}
