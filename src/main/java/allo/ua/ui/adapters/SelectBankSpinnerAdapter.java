/*
 * Supplies bank entries to a spinner. The closed spinner shows the selected bank using the header
 * layout through getView, and the open list shows each bank using the item layout through
 * getDropDownView. Both methods reuse the recycled row and the holder stored in its tag, then load
 * the logo with Glide and set the name. getItem and getCount read the same list that was passed to
 * the constructor.
 */
package allo.ua.ui.adapters;

import allo.ua.R;
import allo.ua.ui.checkout.models.BankInfo;
import allo.ua.utils.ViewUtil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class SelectBankSpinnerAdapter extends ArrayAdapter<BankInfo> {

    private LayoutInflater inflater;
    private List<BankInfo> items;
    private Context context;
    private int itemLayout;
    private int headerLayout;

    public SelectBankSpinnerAdapter(final Context context, final int itemLayout, final int itemHeaderLayout, final List<BankInfo> items) {
        super(context, itemLayout, items);
        this.context = context;
        this.items = items;
        this.itemLayout = itemLayout;
        this.headerLayout = itemHeaderLayout;
        inflater = LayoutInflater.from(context);
    }

    /**
     * A linear scan returns the first index whose bank id matches, or -1 when none does; for ids
     * [4, 7, 9], id 7 gives 1.
     */
    public int getPositionForId(int id) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getBankId() == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * There is no bounds check, so an index out of range throws from List.get.
     */
    @Override
    public BankInfo getItem(int i) {
        return items.get(i);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        BankInfo model = getItem(position);
        View row_view = convertView;
        ViewHolder viewHolder;
        // With no row to reuse, the item layout is inflated against the parent without attaching
        // it, and its holder is stored in the tag; a reused row must already carry a ViewHolder
        // tag, or the cast fails.
        if (row_view == null) {
            row_view = inflater.inflate(itemLayout, parent, false);
            viewHolder = new ViewHolder(row_view);
            row_view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) row_view.getTag();
        }
        viewHolder.bind(model, position);
        return row_view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BankInfo model = getItem(position);
        View row_view = convertView;
        ViewHolderBankSpinnerHeader viewHolderHeader;
        // Same reuse pattern as the drop-down, but with the header layout and header holder.
        if (row_view == null) {
            row_view = inflater.inflate(headerLayout, parent, false);
            viewHolderHeader = new ViewHolderBankSpinnerHeader(row_view);
            row_view.setTag(viewHolderHeader);
        } else {
            viewHolderHeader = (ViewHolderBankSpinnerHeader) row_view.getTag();
        }
        viewHolderHeader.bind(model);
        return row_view;
    }

    class ViewHolder {
        @BindView(R.id.bank_name)
        protected AppCompatTextView bankName;
        @BindView(R.id.bank_logo)
        protected ImageView bankLogo;
        @BindView(R.id.divider)
        protected View divider;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        void bind(BankInfo bankInfo, int position) {
            // Glide loads the logo asynchronously into the image view, tied to the adapter's
            // context.
            Glide.with(context)
                    .load(bankInfo.getBankMobileImage())
                    .into(bankLogo);
            bankName.setText(bankInfo.getBankName());
            // Only the last row hides its divider; with three banks, position 2 hides it. Other
            // rows set it visible again because a reused row may have had it hidden.
            if (items.size() - 1 == position) {
                ViewUtil.hide(divider);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
        }

    }

    class ViewHolderBankSpinnerHeader {
        @BindView(R.id.bank_name_bank_spinner_header)
        protected AppCompatTextView bankNameBankSpinnerHeader;
        @BindView(R.id.bank_logo_bank_spinner_header)
        protected ImageView bankLogoBankSpinnerHeader;

        ViewHolderBankSpinnerHeader(View view) {
            ButterKnife.bind(this, view);
        }

        void bind(BankInfo bankInfo) {
            Glide.with(context)
                    .load(bankInfo.getBankMobileImage())
                .into(bankLogoBankSpinnerHeader);
            bankNameBankSpinnerHeader.setText(bankInfo.getBankName());
        }

    }

}
