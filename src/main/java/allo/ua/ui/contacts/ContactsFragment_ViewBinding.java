/*
 * Fills the five LinearLayout row fields of a ContactsFragment from an inflated view, and nulls
 * them on unbind. Each lookup throws if the id is missing or the view is not a LinearLayout, and
 * names the field in the message. A layout change therefore fails at bind time rather than as a
 * later null dereference in initViews.
 */
package allo.ua.ui.contacts;

import allo.ua.R;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ContactsFragment_ViewBinding implements Unbinder {
    private ContactsFragment target;

    public ContactsFragment_ViewBinding(ContactsFragment contactsFragment, View view) {
        this.target = contactsFragment;
        contactsFragment.writeToUsLl = Utils.findRequiredViewAsType(view, R.id.writeToUsLl, "field 'writeToUsLl'", LinearLayout.class);
        contactsFragment.workScheduleContactCenter = Utils.findRequiredViewAsType(view, R.id.workScheduleContactCenter, "field 'workScheduleContactCenter'", LinearLayout.class);
        contactsFragment.onlineStore = Utils.findRequiredViewAsType(view, R.id.onlineStore, "field 'onlineStore'", LinearLayout.class);
        contactsFragment.retailNetwork = Utils.findRequiredViewAsType(view, R.id.retailNetwork, "field 'retailNetwork'", LinearLayout.class);
        contactsFragment.corporateCustomers = Utils.findRequiredViewAsType(view, R.id.corporateCustomers, "field 'corporateCustomers'", LinearLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        ContactsFragment contactsFragment = this.target;
        // unbind is single-use: target is cleared before the fields, so a repeat call lands here
        // and throws.
        if (contactsFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling the fields drops the fragment's references to the old view hierarchy, while the
        // fragment itself can live on.
        contactsFragment.writeToUsLl = null;
        contactsFragment.workScheduleContactCenter = null;
        contactsFragment.onlineStore = null;
        contactsFragment.retailNetwork = null;
        contactsFragment.corporateCustomers = null;
    }
}
