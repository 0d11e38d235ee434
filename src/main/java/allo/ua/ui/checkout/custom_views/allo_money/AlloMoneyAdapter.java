/*
 * Shows checkout bonus results as RecyclerView rows and decides, for each row, whether its
 * checkbox is hidden, shown checked or shown unchecked. setItems replaces the whole list and
 * redraws it. Each bind works out the checkbox state from the full list, then passes the row's
 * clicks and inputs to the view holder. Input subscriptions from every bind go into one shared
 * CompositeDisposable, which is disposed when the adapter leaves its RecyclerView.
 */
package allo.ua.ui.checkout.custom_views.allo_money;

import adapters.BaseListAdapter;

import allo.ua.R;
import allo.ua.ui.checkout.models.CheckoutResponse;
import allo.ua.utils.CollectionUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class AlloMoneyAdapter extends BaseListAdapter<CheckoutResponse.CheckoutResult, AlloMoneyItemViewHolder> {

    private AlloMoneyListener listener;
    private CompositeDisposable disposables = new CompositeDisposable();

    public AlloMoneyAdapter(AlloMoneyListener listener) {
        this.listener = listener;
    }

    /**
     * The second clause simplifies to isEligible(bonus), so a row is checked when no row is
     * eligible or when this row is. Example: with rows [active and applied, inactive], no row is
     * eligible, so both are checked.
     */
    private boolean isBonusChecked(CheckoutResponse.CheckoutResult bonus) {
        return CollectionUtils.noneMatch(items, AlloMoneyAdapter::isEligible)
                || ((!bonus.isFirstConditionActive() || !bonus.isFirstConditionApplied()) && bonus.isFirstConditionActive());
    }

    private static boolean isEligible(CheckoutResponse.CheckoutResult bonus) {
        return bonus.isFirstConditionActive() && !bonus.isFirstConditionApplied();
    }

    public void setItems(List<CheckoutResponse.CheckoutResult> bonuses) {
        clearItems();
        addItems(bonuses);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(AlloMoneyItemViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        CheckoutResponse.CheckoutResult item = getItem(position);

        // A list with only one row never shows a checkbox, so a checked state is only worked out
        // when there are two or more rows.
        if (items.size() > 1) {
            holder.updateCheckbox(isBonusChecked(item), item);
        } else {
            holder.hideCheckBox();
        }

        holder.bindActions(position, listener, item);
        // Subscriptions build up in the shared container across rebinds and are only released at
        // detach.
        holder.subscribeInputs(disposables);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Once a CompositeDisposable is disposed, RxJava disposes anything added to it later
        // straight away.
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public AlloMoneyItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_allo_money_bonus, parent, false);

        return new AlloMoneyItemViewHolder(view);
    }

    /**
     * The adapter only hands this listener to each holder through bindActions and never calls it
     * itself.
     */
    public interface AlloMoneyListener {
        void onCheckChanged(CheckoutResponse.CheckoutResult bonus, int position, boolean isAlwaysNotClickable, boolean forceChecked, AppCompatCheckBox checkBox);

        void onBonusChanged(CheckoutResponse.CheckoutResult bonus, int id, int position, String usedBonuses);

        void onBonusClicked(CheckoutResponse.CheckoutResult bonus, int position, int bonusInvolvedCount);

        void onBonusSelected(CheckoutResponse.CheckoutResult bonus, int id, int position, String bonusInvolvedCount);
    }
}
