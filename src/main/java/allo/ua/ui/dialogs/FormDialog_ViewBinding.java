/*
 * Looks up the cancel and accept buttons inside a FormDialog's view, keeps references to them and
 * attaches debouncing click listeners. unbind detaches both listeners and drops the references, so
 * it may run only once per binding.
 */
package allo.ua.ui.dialogs;

import allo.ua.R;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FormDialog_ViewBinding implements Unbinder {
    private View cancelButton;
    private View acceptButton;

    public FormDialog_ViewBinding(final FormDialog target, View source) {
        View view;
        // findRequiredView throws if the id is absent from source; the quoted text only names the
        // binding in that error.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onDeny'");
        cancelButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // FormDialog has no click handler for this button
                throw null;
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_accept, "method 'onShow'");
        acceptButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // FormDialog has no click handler for this button
                throw null;
            }
        });
    }

    @Override
    public void unbind() {
        // A null cancelButton marks an already-cleared binding. Both fields are set and cleared
        // together, so checking one is enough.
        if (cancelButton == null) throw new IllegalStateException("Bindings already cleared.");
        cancelButton.setOnClickListener(null);
        cancelButton = null;
        acceptButton.setOnClickListener(null);
        acceptButton = null;
    }
}
