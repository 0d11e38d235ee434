/*
 * Binds the error screen's message text and link view, and makes a debounced click on the link
 * call clickHowBecom. unbind clears both fields and the link's listener, and throws if called a
 * second time.
 */
package allo.ua.ui.fishka.views;

import allo.ua.R;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FishkaErrorRegistration_ViewBinding implements Unbinder {
    private FishkaErrorRegistration target;

    /**
     * Keeps the link view so unbind can remove its click listener.
     */
    private View linkListener;

    public FishkaErrorRegistration_ViewBinding(final FishkaErrorRegistration target, View source) {
        this.target = target;

        target.mTvErrReg = Utils.findRequiredViewAsType(source, R.id.cardErrorRegistration, "field 'mTvErrReg'", TextView.class);

        View link = Utils.findRequiredView(source, R.id.link, "field 'mLink' and method 'clickHowBecom'");
        target.mLink = link;
        linkListener = link;
        link.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickHowBecom();
            }
        });
    }

    @Override
    public void unbind() {
        FishkaErrorRegistration target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvErrReg = null;
        target.mLink = null;

        // Removing the listener drops the link view's hold on the fragment, which the anonymous
        // listener captured.
        linkListener.setOnClickListener(null);
        linkListener = null;
    }
}
