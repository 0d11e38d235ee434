/*
 * Shows a user's bonus transaction history in a fragment that serves as the view of a
 * bonus-transactions presenter. onCreate builds the presenter and passes it the optional "userId"
 * argument. onCreateView binds the views and asks the presenter to load transactions for the
 * customer id from AppPrefs. The presenter answers through the progress callbacks and then either
 * showTransactions or showEmptyState, which swap the list and the empty-text view and adjust the
 * list's nested scrolling. onDestroy releases the presenter.
 */
package allo.ua.ui.profile.cabinet;

import allo.ua.R;
import allo.ua.ui.profile.cabinet.adapters.BonusTransactionsAdapter;
import allo.ua.ui.profile.cabinet.models.BonusTransaction;
import allo.ua.utils.DialogHelper;
import allo.ua.utils.toolbar.ToolbarConfig;

import app.prefs.AppPrefs;

import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bonuspresenter.BonusTransactionsPresenterImpl;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import base.BaseAdapter;
import base.BaseFragment;
import app.ui.list.BaseViewHolder;

import bonuscontract.BonusTransactionsPresenter;
import bonuscontract.BonusTransactionsView;

public class BonusTransactionsScreen extends BaseFragment implements BonusTransactionsView {

    /**
     * Created in onCreate, so it already exists when onCreateView calls loadTransactions; it is
     * released in onDestroy.
     */
    private BonusTransactionsPresenter presenter;

    /**
     * Its measured height is compared with the display height in updateNestedScrolling.
     */
    @BindView(R.id.content_transactions)
    protected FrameLayout layout;
    @BindView(R.id.rv_bonus_transactions)
    protected RecyclerView recyclerView;
    @BindView(R.id.tv_empty_transactions_list)
    protected TextView tvEmptyTransactions;

    /**
     * Nothing in this class turns nested scrolling back on once it is off.
     */
    private void disableNestedScrolling() {
        recyclerView.setNestedScrollingEnabled(false);
    }

    // Turns nested scrolling off when the content is taller than the screen
    private void updateNestedScrolling() {
        // Must run while the fragment is attached, because getActivity() is dereferenced without a
        // check.
        final Display display = getActivity().getWindowManager().getDefaultDisplay();
        final Point point = new Point();
        display.getSize(point);
        int height = point.y;
        // Example: a display 1920 px tall with content 2400 px tall disables nested scrolling,
        // while content 1500 px tall leaves it as it was. getHeight() is 0 before the first layout
        // pass, so a call made that early never disables it.
        if (height < layout.getHeight()) {
            disableNestedScrolling();
        }
    }

    @Override
    public String getScreenName() {
        return "BonusTransactionsScreen";
    }

    @Override
    public void setupToolbar() {
        // With no toolbar config, the toolbar is left untouched.
        if (getToolbarConfig() != null) {
            getToolbarConfig().setMenuCallback(ToolbarConfig.ToolbarState.BACK_STATE)
                    .setTitleText(ToolbarConfig.ToolbarElement.TITLE_TOOLBAR, getString(R.string.transactions_text));
        }
    }

    @Override
    public void showProgress() {
        DialogHelper.getInstance().showProgress(getFragmentContext());
    }

    @Override
    public void hideProgress() {
        DialogHelper.getInstance().hideLoadingIfActive(getFragmentContext());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new BonusTransactionsPresenterImpl(this);
        // The argument is optional. Without it the presenter never receives a user id.
        if (getArguments() != null && getArguments().containsKey("userId")){
            presenter.setUserId(getArguments().getString("userId"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_bonus_transactions, container, false);
        // Binding comes before the load request, so the list and empty-state views exist if the
        // presenter answers right away.
        ButterKnife.bind(this, v);
        // Runs on every view creation, so each rebuild of the view starts a new load. The id comes
        // from AppPrefs, not from the "userId" argument.
        presenter.loadTransactions(AppPrefs.getInstance().getCustomerId());
        return v;
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the base class tears the fragment down.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume the soft keyboard is forced hidden and any focused view loses focus.
        if (getActivity() != null && getActivity().getWindow() != null) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            if (getActivity().getWindow().getCurrentFocus() != null) {
                getActivity().getWindow().getCurrentFocus().clearFocus();
            }
        }
    }

    @Override
    public void showTransactions(List<BonusTransaction> transactions) {
        tvEmptyTransactions.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // Each call installs a new layout manager and adapter, replacing any earlier list.
        recyclerView.setLayoutManager(new LinearLayoutManager(getFragmentContext()));
        recyclerView.setHasFixedSize(true);
        BaseAdapter<BonusTransaction, BaseViewHolder<BonusTransaction>> adapter = new BonusTransactionsAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setItems(transactions);
        // Runs right after the items are set, so the height it reads may come from the previous
        // layout pass.
        updateNestedScrolling();
    }

    @Override
    public void showEmptyState() {
        recyclerView.setVisibility(View.GONE);
        tvEmptyTransactions.setVisibility(View.VISIBLE);
        // The empty state always turns nested scrolling off, whatever the content height.
        disableNestedScrolling();
    }

}
