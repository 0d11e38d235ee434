/*
 * Connects TestSettingsFragment's annotated fields and its applyCountStarts handler to views in
 * the inflated layout, and undoes that on unbind. The constructor looks up each required view by
 * id, checks its type and assigns it to the fragment; unbind nulls the same fields and detaches
 * the click listener. The stored fragment reference also marks whether the bindings are still
 * active.
 */
package allo.ua.ui.settings;

import allo.ua.R;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TestSettingsFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind call fails.
     */
    private TestSettingsFragment fragment;

    /**
     * Kept so that unbind can remove the click listener it installed.
     */
    private View applyCountStartsView;

    public TestSettingsFragment_ViewBinding(final TestSettingsFragment target,
            View view) {
        fragment = target;

        // findRequiredViewAsType throws when the id is missing or the view has a different type;
        // the quoted description names the field in that error.
        target.tokenTitleTextView = Utils.findRequiredViewAsType(view, R.id.tv_token_label, "field 'tokenTitleTextView'", TextView.class);
        target.tokenTextView = Utils.findRequiredViewAsType(view, R.id.tv_token, "field 'tokenTextView'", TextView.class);
        target.mCountStartAppView = Utils.findRequiredViewAsType(view, R.id.et_count_start_app, "field 'mCountStartAppView'", EditText.class);
        target.seekbar = Utils.findRequiredViewAsType(view, R.id.bar_seek, "field 'seekbar'", AppCompatSeekBar.class);
        target.tvSeekbar = Utils.findRequiredViewAsType(view, R.id.tv_seek, "field 'tvSeekbar'", TextView.class);
        target.uuidTextView = Utils.findRequiredViewAsType(view, R.id.tv_uuid, "field 'uuidTextView'", TextView.class);
        target.buildTimeTextView = Utils.findRequiredViewAsType(view, R.id.tv_build_time, "field 'buildTimeTextView'", AppCompatTextView.class);
        target.buildVersionTextView = Utils.findRequiredViewAsType(view, R.id.tv_build_version, "field 'buildVersionTextView'", AppCompatTextView.class);
        target.mRadiusEditText = Utils.findRequiredViewAsType(view, R.id.et_radius, "field 'mRadiusEditText'", EditText.class);

        applyCountStartsView = Utils.findRequiredView(view, R.id.bt_apply_count_start_app, "method 'applyCountStarts'");
        // DebouncingOnClickListener ignores further clicks until the main thread processes its
        // re-enable, so a quick double tap runs applyCountStarts once.
        applyCountStartsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.applyCountStarts();
            }
        });
    }

    @Override
    public void unbind() {
        final TestSettingsFragment target = fragment;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a repeated call stops at the null check above.
        fragment = null;

        target.tokenTitleTextView = null;
        target.tokenTextView = null;
        target.mCountStartAppView = null;
        target.seekbar = null;
        target.tvSeekbar = null;
        target.uuidTextView = null;
        target.buildTimeTextView = null;
        target.buildVersionTextView = null;
        target.mRadiusEditText = null;

        applyCountStartsView.setOnClickListener(null);
        applyCountStartsView = null;
    }
}
