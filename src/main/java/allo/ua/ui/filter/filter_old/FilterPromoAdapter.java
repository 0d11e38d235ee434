/*
 * Shows a list of filter options, each row holding a name with its count and either a checkbox or
 * a radio button, chosen by the display type given to the adapter. onCreateViewHolder inflates the
 * row and passes that type to each holder, and bind copies the option's check and active flags
 * into the two controls. A row click in radio mode first marks every option in items inactive,
 * then forwards the view, option and position to itemClickListener.
 */
package allo.ua.ui.filter.filter_old;

import allo.ua.R;
import allo.ua.data.models.filter.old.FilterOption;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Locale;

import app.ui.list.BaseViewHolder;

import base.BaseAdapter;

@Deprecated
public class FilterPromoAdapter extends BaseAdapter<FilterOption, FilterPromoAdapter.FilterViewHolder> {

    private String displayType;

    public FilterPromoAdapter(String displayType) {
        super();
        this.displayType = displayType;
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_promo_dialog_item, parent, false), displayType);
    }

    public class FilterViewHolder extends BaseViewHolder<FilterOption> {

        @BindView(R.id.checkbox)
        protected CheckBox checkBox;
        @BindView(R.id.nameTextView)
        protected TextView currValueTextView;
        @BindView(R.id.radiobutton)
        protected RadioButton radioButton;

        @BindView(R.id.iv_color_filter)
        protected AppCompatImageView colorFilterImage;


        private String displayType;

        public FilterViewHolder(View view, String displayType) {
            super(view);
            ButterKnife.bind(this, view);
            this.displayType = displayType;

        }

        @Override
        public void bind(Context context, FilterOption item, int position) {
            checkBox.setChecked(item.isCheck());
            radioButton.setChecked(item.isActive());
            // With name Red and count 12 the label reads Red (12); the count is formatted with the
            // device's default locale.
            currValueTextView.setText(String.format(Locale.getDefault(), "%s (%d)", item.getName(), item.getCount()));
            // Only the exact string radiobutton selects radio mode; any other value shows the
            // checkbox.
            boolean isRadioType = displayType.equals("radiobutton");
            // INVISIBLE rather than GONE keeps the hidden control's space, so both modes lay out
            // the text alike.
            checkBox.setVisibility(isRadioType ? View.INVISIBLE : View.VISIBLE);
            radioButton.setVisibility(isRadioType ? View.VISIBLE : View.INVISIBLE);
            itemView.setOnClickListener(v -> onItemClick(isRadioType, item, position, v));
        }

        private void onItemClick(boolean isRadioType, FilterOption item, int position, View v) {
            if (isRadioType) {
                clearActiveOptions();
            }
            itemClickListener.onItemClick(v, item, position);
        }

        private void clearActiveOptions() {
            for (FilterOption filterOption : items) {
                filterOption.setActive(false);
            }
        }
    }
}
