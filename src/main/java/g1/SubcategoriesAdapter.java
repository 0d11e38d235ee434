/*
 * An expandable-list adapter over a list of RightMenuItem groups and a map from menu item id to
 * each group's children. Every child lookup goes through childrenOf, which takes the group at the
 * position, looks its getMenuItemId up in the map and falls back to an empty list, so the child
 * count, getChild and the child views all agree. Groups and children are plain TextView rows from
 * platform layouts, and their ids are their menu item ids.
 */
package g1;

import allo.ua.data.models.menu.rightMenu.RightMenuItem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The subcategories as groups; a group's inline children are those the map holds under its menu
 * item id (none for the others).
 */
public class SubcategoriesAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final ArrayList<RightMenuItem> groups;
    /**
     * Keyed by a group's menu item id rather than its position, so children stay with their group
     * if groups are reordered.
     */
    private final HashMap<Integer, ArrayList<RightMenuItem>> children;

    public SubcategoriesAdapter(Context context, ArrayList<RightMenuItem> groups, HashMap<Integer, ArrayList<RightMenuItem>> children) {
        this.context = context;
        this.groups = groups;
        this.children = children;
    }

    private ArrayList<RightMenuItem> childrenOf(int groupPosition) {
        ArrayList<RightMenuItem> list = children.get(groups.get(groupPosition).getMenuItemId());
        // A group whose id has no entry gets a fresh empty list, so its child count is 0 and
        // nothing is added to the map.
        return list != null ? list : new ArrayList<>();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childrenOf(groupPosition).size();
    }

    @Override
    public RightMenuItem getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public RightMenuItem getChild(int groupPosition, int childPosition) {
        // childPosition must be below getChildrenCount for that group, or ArrayList.get throws.
        return childrenOf(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The menu item id is widened to long; since hasStableIds returns true, these ids need to
        // stay unique and fixed for each item.
        return getGroup(groupPosition).getMenuItemId();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return getChild(groupPosition, childPosition).getMenuItemId();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Groups use simple_expandable_list_item_1 and children use simple_list_item_1; both have
        // a TextView root, which row casts to.
        return row(android.R.layout.simple_expandable_list_item_1, convertView, parent, getGroup(groupPosition));
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return row(android.R.layout.simple_list_item_1, convertView, parent, getChild(groupPosition, childPosition));
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private View row(int layout, View convertView, ViewGroup parent, RightMenuItem item) {
        // A given convertView is reused and only its text is replaced; otherwise the layout is
        // inflated against parent without being attached to it.
        TextView row = (TextView) (convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false));
        row.setText(item.getName());
        return row;
    }
}
