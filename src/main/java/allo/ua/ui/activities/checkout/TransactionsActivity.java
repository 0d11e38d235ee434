/*
 * Walks the user through payment records taken from the launching intent, one page per record, in
 * a pager that cannot be swiped. onCreate reads the list under "key_payment_data" and finishes at
 * once if it is null or empty. Otherwise it builds one TransactionFragment per record and sets the
 * toolbar to a fixed title with a "position of total" subtitle. Each fragment can either advance
 * the pager or end the activity with a browser-error result. Back press and the toolbar back arrow
 * also advance rather than go back, so the activity finishes only when an advance is asked for on
 * the last page.
 */
package allo.ua.ui.activities.checkout;

import allo.ua.R;
import allo.ua.ui.activities.base.BaseActivity;
import allo.ua.ui.checkout.views.TransactionFragment;
import allo.ua.ui.widget.pager.NotSwipableViewPager;
import allo.ua.utils.toolbar.ToolbarConfig;
import allo.ua.utils.toolbar.ToolbarController;
import allo.ua.utils.toolbar.SearchState;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.ui.cart.BaseCartFragment;

import java.util.ArrayList;
import java.util.List;

import listeners.CartOpenListener;

import toolbar.ToolbarListener;

import options.CheckoutStep;

public class TransactionsActivity extends BaseActivity implements ToolbarListener, CartOpenListener {
    @BindView(R.id.view_pager) NotSwipableViewPager mViewPager;

    /**
     * Filled only in onCreate. Other methods read it without a null check, relying on onCreate
     * having finished early when the extra is missing or empty.
     */
    private ArrayList<Object> transactions;
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override public void onPageSelected(int position) {
            setToolbarTitle(getString(R.string.transactions_activity_set_toolbar_title, String.valueOf(position), String.valueOf(transactions.size())));
        }

        @Override public void onPageScrollStateChanged(int state) {
        }
    };

    private void goToNextStep() {
        goToNextOrFinish();
    }

    private void showFirstStep() {
        mViewPager.setCurrentItem(CheckoutStep.STEP_ONE.ordinal());
    }

    /**
     * Compares the one-based position with the list size. With three records and the pager on
     * index 1, position 2 differs from 3, so the pager moves to index 2 and the subtitle is
     * rebuilt. The next call sees position 3 equal to 3 and finishes.
     */
    private void goToNextOrFinish() {
        if (getCurrentPosition() != transactions.size()) {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
            initToolbar();
        } else {
            finish();
        }
    }

    /**
     * Reports the outcome through the extra, not the result code: the caller gets RESULT_OK with
     * isBrowserError set to true.
     */
    private void returnBrowserError() {
        Intent intent = new Intent();
        intent.putExtra("isBrowserError", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void setupPager() {
        // Behavior 1 is the androidx constant that resumes only the currently shown fragment.
        TransactionsPagerAdapter adapter = new TransactionsPagerAdapter(getSupportFragmentManager(), 1);

        for (int i = 0; i < transactions.size(); i++) {
            // Fragments are created up front in list order, and every page gets the same title
            // string.
            adapter.addFragment(getString(R.string.general_checkout_fragment_set_toolbar_title_2), createTransactionFragment(transactions.get(i)));
        }

        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(pageChangeListener);
        // Posted so the first page is selected after the pager has taken the new adapter, not
        // during this call.
        mViewPager.post(this::showFirstStep);
    }

    private int getCurrentPosition() {
        return (mViewPager.getCurrentItem() + 1);
    }

    private void initToolbar() {
        setToolbarTitle(getString(R.string.transactions_activity_set_toolbar_title, String.valueOf(getCurrentPosition()), String.valueOf(transactions.size())));
    }

    /**
     * Builds a new ToolbarController over the toolbar container on every call, with the back-arrow
     * state, a fixed title and the given subtitle.
     */
    private void setToolbarTitle(String stepOfSteps) {
        ToolbarController.create(
                    (ViewGroup) this.findViewById(R.id.toolbar_container), this, SearchState.SearchMode.PHONE)
                    .setMenuCallback(ToolbarConfig.ToolbarState.BACK_STATE)
                    .setTitleWithSubtitle(ToolbarConfig.ToolbarElement.TITLE_TOOLBAR, getString(R.string.transactions_activity_set_title_with_subtitle), stepOfSteps);
    }

    /**
     * Both callbacks lead back to this activity. Finishing a step advances the pager, and the
     * pending action ends the activity with the browser-error result.
     */
    private TransactionFragment createTransactionFragment(Object payment) {
        TransactionFragment transactionFragment = TransactionFragment.newInstance(payment);
        transactionFragment.setActivityCallback(this::goToNextStep);
        transactionFragment.setPendingAction(this::returnBrowserError);

        return transactionFragment;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transactions_activity_set_content_view);
        // Unchecked cast: the extra must have been put as an ArrayList, or this line throws
        // ClassCastException.
        transactions = (ArrayList<Object>) getIntent().getSerializableExtra("key_payment_data");
        if (transactions == null || transactions.isEmpty()) {
            finish();
            return;
        }
        ButterKnife.bind(this);
        setupPager();
        initToolbar();
    }

    @Override public void onBackPressed() {
        goToNextOrFinish();
    }

    @Override public void onNavigationButtonStateChanged(ToolbarConfig.ToolbarState state) {
        if (state.equals(ToolbarConfig.ToolbarState.BACK_STATE)) goToNextOrFinish();
    }

    @Override public void onSearchOpen() {
    }

    @Override public void onCartOpen() {
        analyticsDelegate.get().trackCustomEvent("cart_view");
    }

    @Override public void onBarcodeClickOpen() {
    }

    @Override public void clickToolbarLogo() {
    }

    @Override public void onSearchCancelled(String search) {
    }

    /**
     * Keeps titles and fragments in two parallel lists. addFragment appends to both, so index i in
     * each list refers to the same page.
     */
    public class TransactionsPagerAdapter extends FragmentStatePagerAdapter {
        private List<BaseCartFragment> fragments = new ArrayList<>();
        private List<String> titles = new ArrayList<>();

        public TransactionsPagerAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override public int getCount() {
            return fragments.size();
        }

        @Override public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override public Fragment getItem(int position) {
            return fragments.get(position);
        }

        public void addFragment(String title, BaseCartFragment fragment) {
            titles.add(title);
            fragments.add(fragment);
        }
    }

    public interface CompletionListener {
        void onComplete();
    }
}
