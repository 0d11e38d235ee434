/*
 * Looks up the notification list, the empty-state text and the read-all and delete-all buttons in
 * the fragment's layout and stores them in its fields, checking each view's class. unbind nulls
 * them all. A missing id or a view of the wrong class makes construction fail, and the quoted
 * field name appears in the message.
 */
package allo.ua.ui.notifications;

import allo.ua.R;
import allo.ua.ui.widget.CustomFontTextView;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NotificationFragment_ViewBinding implements Unbinder {
    private NotificationFragment target;

    public NotificationFragment_ViewBinding(NotificationFragment target, View source) {
        this.target = target;

        target.notificationsListView = Utils.findRequiredViewAsType(source, R.id.notifications_list, "field 'notificationsListView'", RecyclerView.class);
        target.vNoProductsTextView = Utils.findRequiredViewAsType(source, R.id.noProducts, "field 'vNoProductsTextView'", CustomFontTextView.class);
        target.mReadAllNotificationsButton = Utils.findRequiredViewAsType(source, R.id.read_all_notification_button, "field 'mReadAllNotificationsButton'", LinearLayout.class);
        target.mDeleteAllNotificationsButton = Utils.findRequiredViewAsType(source, R.id.delete_all_notification_button, "field 'mDeleteAllNotificationsButton'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        NotificationFragment target = this.target;
        // The target is taken into a local and the field is cleared first, so a repeat unbind
        // throws instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.notificationsListView = null;
        target.vNoProductsTextView = null;
        target.mReadAllNotificationsButton = null;
        target.mDeleteAllNotificationsButton = null;
    }
}
