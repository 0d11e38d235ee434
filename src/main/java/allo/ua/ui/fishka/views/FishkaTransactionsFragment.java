/*
 * Lists the card's transactions, and shows a not-found message when the list is null or empty.
 * Items and loading state come from the activity-scoped RequestViewModel, which the cabinet screen
 * has already asked to fetch, so this screen starts no request of its own. A value on the tertiary
 * stream clears stored card data, resets the view model, tells the listener to log out and removes
 * this screen. On tablets, the column headers are centered or aligned to the end.
 */
package allo.ua.ui.fishka.views;

import app.ui.cart.BaseCartFragment;

import allo.ua.R;
import allo.ua.ui.fishka.adapter.FishkaTransactionsAdapter;
import allo.ua.utils.DialogHelper;
import allo.ua.utils.Utils;
import allo.ua.utils.toolbar.ToolbarConfig;
import allo.ua.utils.toolbar.ToolbarController;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.AppPrefs;
import app.viewmodels.RequestViewModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class FishkaTransactionsFragment extends BaseCartFragment {
    @BindView(R.id.rv_transaction_list)
    protected RecyclerView mRvTransactionList;
    @BindView(R.id.transactions_not_found)
    protected TextView mTransactionsNotFound;
    @BindView(R.id.txt_list_header_transaction)
    protected AppCompatTextView mTxtListHeaderTransaction;
    @BindView(R.id.txt_list_accumulated_transaction)
    protected AppCompatTextView txtListAccumulatedTransaction;
    @BindView(R.id.txt_list_accumulated_ball_transaction)
    protected AppCompatTextView txtListAccumulatedBallTransaction;
    @BindView(R.id.txt_list_ball_transaction)
    protected AppCompatTextView txtListBallTransaction;

    /**
     * Created with the fragment, so it outlives view recreation. onDestroyView detaches it from
     * the list.
     */
    private FishkaTransactionsAdapter adapter = new FishkaTransactionsAdapter();
    private RequestViewModel viewModel;
    /**
     * Set by the cabinet screen before this fragment is added, and cleared in onDetach, so a reset
     * after detach notifies no one.
     */
    private SessionResetListener listener;

    public static FishkaTransactionsFragment newInstance() {
        return new FishkaTransactionsFragment();
    }

    @Override
    public String getLogTag() {
        return "FishkaTransactionsFragment";
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() != null) {
            // The same instance the cabinet screen uses, since both take the activity as owner.
            viewModel = new ViewModelProvider(getActivity()).get(RequestViewModel.class);
        }
    }

    public void setListener(SessionResetListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fishka_transactions, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated( View view,  Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRvTransactionList.setAdapter(adapter);
        // The divider draws the rv_divider drawable between rows.
        DividerItemDecoration decoration = new DividerItemDecoration(getHostContext(), DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(getHostContext(), R.drawable.rv_divider);
        decoration.setDrawable(drawable);
        mRvTransactionList.addItemDecoration(decoration);

        // The observers are tied to the view lifecycle. They stop when the view is destroyed and
        // are added again in the next onViewCreated.
        viewModel.getItems().observe(getViewLifecycleOwner(), this::showTransactions);
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::showLoading);

        // This reset subscription runs alongside the cabinet screen's own subscription to the same
        // stream, whenever that one is active.
        addDisposable(viewModel.observeTertiary().subscribe(this::onResetSignal));

        if(Utils.isTablet(requireContext())) {
            alignHeaders();
        }
    }

    /**
     * The raw List goes straight to the adapter. A null list gives zero rows and shows the
     * not-found text.
     */
    private void showTransactions(List items) {
        adapter.setTransactions(items);
        mTransactionsNotFound.setVisibility(items == null || items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void showLoading(Boolean loading) {
        if (loading) {
            // Uses showProgress, whereas the cabinet screen uses showDefaultProgress.
            DialogHelper.getInstance().showProgress(getHostContext());
        } else {
            DialogHelper.getInstance().hideLoadingIfActive(getHostContext());
        }
    }

    /**
     * Clears data and the view model, then notifies the listener, then removes this screen. With
     * no listener, only the screen removal happens.
     */
    private void onResetSignal(String signal) throws Exception {
        AppPrefs.getInstance().clearFishkaData();
        viewModel.reset();
        if (listener != null) {
            listener.onSessionReset();
        }
        removeFragment(this);
    }

    private void alignHeaders() {
        // The cast assumes the header sits inside a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTxtListHeaderTransaction.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mTxtListHeaderTransaction.setLayoutParams(layoutParams);

        txtListAccumulatedTransaction.setGravity(Gravity.END);
        txtListAccumulatedBallTransaction.setGravity(Gravity.END);
    }

    @Override
    public void refreshIfPending() {
        super.refreshIfPending();
        ToolbarController toolbar = getToolbarManager();
        if(toolbar != null) {
            toolbar.setMenuCallback(ToolbarConfig.ToolbarState.BACK_STATE).setTitleText(ToolbarConfig.ToolbarElement.TITLE_TOOLBAR, getString(R.string.fishka_title_transactions));
        }
    }

    @Override
    public void onDestroyView() {
        // Detaching lets the RecyclerView release its row views, while the adapter lives on as a
        // field.
        mRvTransactionList.setAdapter(null);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    /**
     * Package-private. The cabinet screen implements it and logs out on onSessionReset.
     */
    interface SessionResetListener {
        void onSessionReset();
    }
}
