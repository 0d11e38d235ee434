/*
 * Binds filter options into rows of name and count with either a checkbox or a radio button, like
 * the promo variant, and adds a color swatch. The display type passed to the adapter reaches every
 * holder. bind resets the swatch and, for the check_box and color_hex types, rebuilds it from the
 * option's hex colors as a solid fill or a two-color vertical gradient. Clicking a row in radio
 * mode clears the active flag on all options before the click listener receives the click.
 */
package allo.ua.ui.filter.filter_old;

import allo.ua.R;
import allo.ua.data.models.filter.old.FilterOption;
import allo.ua.utils.ViewUtil;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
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
public class FilterRvAdapter extends BaseAdapter<FilterOption, FilterRvAdapter.FilterViewHolder> {

    private String displayType;

    public FilterRvAdapter(String displayType) {
        super();
        this.displayType = displayType;
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_dialog_item, parent, false), displayType);
    }

    public class FilterViewHolder extends BaseViewHolder<FilterOption> {

        @BindView(R.id.checkbox)
        protected CheckBox checkBox;
        @BindView(R.id.nameTextView)
        protected TextView currValueTextView;
        @BindView(R.id.iv_color_filter)
        protected AppCompatImageView colorFilterImage;
        @BindView(R.id.radiobutton)
        protected RadioButton radioButton;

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
            currValueTextView.setText(String.format(Locale.getDefault(), "%s (%d)", item.getName(), item.getCount()));
            boolean isRadioType = displayType.equals("radiobutton");
            checkBox.setVisibility(isRadioType ? View.INVISIBLE : View.VISIBLE);
            radioButton.setVisibility(isRadioType ? View.VISIBLE : View.INVISIBLE);
            // Holders are reused across positions, so the swatch is hidden and stripped on every
            // bind. Without this, a previous option's color would show on a row that has none.
            colorFilterImage.setVisibility(View.GONE);
            colorFilterImage.setBackground(null);
            // Only these two types get a swatch; radiobutton rows and other types keep it hidden.
            if (displayType.equals("check_box") || (displayType.equals("color_hex"))) {
                applyColorBackground(item);
            }
            itemView.setOnClickListener(v -> onItemClick(isRadioType, item, position, v));
        }

        private void onItemClick(boolean isRadioType, FilterOption item, int position, View v) {
            // Clearing happens before notifying, so the listener runs with every option, including
            // the clicked one, inactive.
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

        private void applyColorBackground(FilterOption item) {
            // Options without a start color leave the swatch hidden, as reset in bind.
            if (!item.isColorStartExist())
                return;

            // mutate gives this row its own drawable state, so recoloring does not spill into
            // other views that loaded the same resource.
            Drawable d = checkBox.getContext().getResources().getDrawable(R.drawable.round_border_background).mutate();
            // round_border_background must be a layer list holding a gradient shape with id
            // item_round_background, or these casts throw ClassCastException.
            LayerDrawable layerDrawable = (LayerDrawable) d;
            GradientDrawable shape = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.item_round_background);

            if (item.isColorStartExist() && (item.isColorEndExist())) {
                shape.mutate();
                // Hex strings come without the leading hash, so FF0000 becomes #FF0000. parseColor
                // throws IllegalArgumentException on anything it cannot read.
                int[] colors = new int[]{
                        Color.parseColor("#" + item.getColorHex()),
                        Color.parseColor("#" + item.getColorHexTo())
                };
                shape.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                shape.setColors(colors);
            } else {
                shape.setColor(Color.parseColor("#" + (item.isColorStartExist() ? item.getColorHex() : "FFFFFF")));
            }

            ViewUtil.show(colorFilterImage);
            colorFilterImage.setBackground(d);
        }
    }
}
