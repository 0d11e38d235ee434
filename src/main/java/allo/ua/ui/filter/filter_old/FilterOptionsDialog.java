package allo.ua.ui.filter.filter_old;

import allo.ua.R;
import allo.ua.data.models.filter.old.FilterOption;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.list.BaseViewHolder;

import base.BaseAdapter;

import dialogs.DismissAwareDialogFragment;

import java.util.ArrayList;

/**
 * The options of one filter of the older filter screen. A tap checks or unchecks an option (for a
 * radio button filter it makes the option the active one); apply hands the options to the
 * Listener, reset unchecks them all and tells the Callback. The options are the filter's own, so
 * the screen sees their state.
 */
public class FilterOptionsDialog extends DismissAwareDialogFragment {
    public static final String TAG = "FilterOptionsDialog";

    public interface Listener {
        void onOptionsSelected(ArrayList<FilterOption> optionsList);
    }

    public interface Callback {
        void onOptionsReset();
    }

    private Listener listener;
    private Callback callback;
    private ArrayList<FilterOption> options;
    private String label;
    protected String type;

    public static <H extends Listener & Callback> FilterOptionsDialog newInstance(H host, ArrayList<FilterOption> options, String label, String type) {
        FilterOptionsDialog dialog = new FilterOptionsDialog();
        dialog.init(host, options, label, type);
        return dialog;
    }

    protected <H extends Listener & Callback> void init(H host, ArrayList<FilterOption> options, String label, String type) {
        this.listener = host;
        this.callback = host;
        this.options = options;
        this.label = label;
        this.type = type;
    }

    /** The option rows; the promotion and search filters show theirs without colour swatches. */
    protected BaseAdapter<FilterOption, ? extends BaseViewHolder<FilterOption>> createAdapter() {
        return new FilterRvAdapter(type);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.filter_options_dialog, container, false);
        ((TextView) view.findViewById(R.id.title)).setText(label);
        BaseAdapter<FilterOption, ? extends BaseViewHolder<FilterOption>> adapter = createAdapter();
        adapter.setItems(options);
        adapter.setOnItemClickListener((row, option, position) -> {
            if ("radiobutton".equals(type)) {
                // The row has already cleared the other options.
                option.setActive(true);
            } else {
                boolean checked = !(option.isCheck() || option.isActive());
                option.setIsCheck(checked);
                option.setActive(checked);
            }
            adapter.notifyDataSetChanged();
        });
        RecyclerView list = view.findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        view.findViewById(R.id.btnApply).setOnClickListener(v -> {
            dismiss();
            listener.onOptionsSelected(options);
        });
        view.findViewById(R.id.reset).setOnClickListener(v -> {
            for (FilterOption option : options) {
                option.setIsCheck(false);
                option.setActive(false);
            }
            dismiss();
            callback.onOptionsReset();
        });
        return view;
    }
}
