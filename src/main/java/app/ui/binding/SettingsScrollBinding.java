/*
 * Binds the settings_scroll layout: a NestedScrollView root holding one required SettingsItem with
 * id settingsItem. inflate builds the layout and optionally attaches it. bind then finds that item
 * or throws a NullPointerException naming the id.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.widget.SettingsItem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingsScrollBinding implements ViewBinding {
    private final NestedScrollView rootView;

    public final SettingsItem settingsItem;

    private SettingsScrollBinding(NestedScrollView rootView, SettingsItem settingsItem) {
        this.rootView = rootView;
        this.settingsItem = settingsItem;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    public static SettingsScrollBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.settings_scroll, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The item is looked up and null-checked before the root is cast to NestedScrollView, so a
     * missing item is reported even when the root has another type. A found view that is not a
     * SettingsItem fails its cast.
     */
    public static SettingsScrollBinding bind(View rootView) {
        int id = R.id.settingsItem;
        SettingsItem settingsItem = (SettingsItem) ViewBindings.findChildViewById(rootView, id);
        if (settingsItem == null) {
          String missingId = rootView.getResources().getResourceName(id);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new SettingsScrollBinding((NestedScrollView) rootView, settingsItem);
    }
}
