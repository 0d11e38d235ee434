/*
 * Shows the children of one menu category as an expandable list and opens the right screen for
 * each tap. onCreateView gets the parent item from the serialized argument, or else by id from
 * ShopRepository. It then builds subcategoryMap, sets up the adapter and listeners, and sets the
 * toolbar. Groups whose children are all leaves expand in place, groups with deeper levels open
 * another instance of this fragment marked as deeper, and leaves and children open their deep
 * links in MainActivity. When no parent item can be found, the app restarts from SplashActivity.
 */
package allo.ua.ui.catalog.old;

import allo.ua.R;
import allo.ua.data.models.menu.rightMenu.RightMenuItem;
import allo.ua.ui.activities.main.MainActivity;
import allo.ua.ui.activities.splash.SplashActivity;
import allo.ua.ui.promo.promo_list.PromoListFragment;
import allo.ua.utils.LocaleHelper;
import allo.ua.utils.toolbar.ToolbarConfig;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import adapters.CategoriesExpandableAdapter;

import base.BaseFragment;

import allo.ua.ui.activities.base.BaseActivity;

import state.CategoryState;

import repository.ShopRepository;

@Deprecated
public class CategoriesWithSubcategoriesFragment extends BaseFragment {

    private ExpandableListView expandableListView;
    private ArrayList<RightMenuItem> childItems;
    private RightMenuItem parentItem;
    private boolean deeperCategory;

    private CategoriesExpandableAdapter listAdapter;
    /**
     * Maps a group's menu item id to the children shown under it when it expands; only groups
     * added by collectSubcategories have entries.
     */
    private HashMap<Integer, ArrayList<RightMenuItem>> subcategoryMap = new HashMap<>();

    /**
     * Returns true as soon as any direct child has children of its own; an item with no children
     * returns false. The item's child list and each child's child list must be non-null.
     */
    private boolean hasNestedChildren(RightMenuItem item) {
        for (RightMenuItem child : item.getChildren()) {
            if (!child.getChildren().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setRetainInstance(false);
        // Inflated with no parent, so the container's layout parameters are not applied to the
        // root view.
        View rootView = inflater.inflate(R.layout.fragment_sub_categories, null);
        expandableListView = (ExpandableListView) rootView.findViewById(R.id.expList);
        parentItem = (RightMenuItem) getArguments().getSerializable("PARENT_CATEGORY_PARAM");
        deeperCategory = getArguments().getBoolean("key_intent_deeper_category", false);

        // Without a serialized item, the category is looked up by id in ShopRepository with the
        // language "uk", or "ru" for any other locale.
        if (parentItem == null) {
            int id = getArguments().getInt("PARENT_CATEGORY_ID_PARAM");
            CategoryState.getInstance().setCurrentCategoryId(id);
            String lang;
            if (LocaleHelper.getLanguage(getActivity()).equals("uk")) {
                lang = "uk";
            } else {
                lang = "ru";
            }

            parentItem = ShopRepository.getInstance().getMenuItem(id, lang);

        }
        if (parentItem != null) {
            childItems = parentItem.getChildren();
            CategoryState.getInstance().setCurrentCategoryId(parentItem.getMenuItemId());
            collectSubcategories(childItems);
            setupList();
            setupToolbar();
        } else {
            Toast.makeText(getContext(), R.string.app_rerror_need_restart, Toast.LENGTH_SHORT).show();
            ShopRepository.getInstance().clear();
            startActivity(new Intent(getContext(), SplashActivity.class));
            getActivity().finish();
        }

        return rootView;
    }

    private void setupList() {
        // The adapter takes the group list and subcategoryMap, so collectSubcategories must run
        // before this.
        listAdapter = new CategoriesExpandableAdapter(getHostActivity(), childItems, subcategoryMap);
        expandableListView.setAdapter(listAdapter);

        expandableListView.setOnGroupClickListener((parent, v, groupPosition, id) -> handleGroupClick(parent, v, groupPosition, id));
        expandableListView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> handleChildClick(parent, v, groupPosition, childPosition, id));
        expandableListView.setOnGroupExpandListener(groupPosition -> handleGroupExpand(groupPosition));
    }

    /**
     * Returning false lets the list still expand or collapse the group. For example, a group with
     * two leaf children does nothing here and simply expands, while a group with a child that has
     * children of its own opens a new page.
     */
    private boolean handleGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        RightMenuItem item = childItems.get(groupPosition);
        if (item.getIsPromo()) {
            openGroupPage(groupPosition);
        } else if (item.getChildren().isEmpty()) {
            openDeepLink(-1, groupPosition);
        } else {
            if (hasNestedChildren(item)) {
                openGroupPage(groupPosition);
            }
        }
        return false;
    }

    /**
     * Returning true marks the child click as handled.
     */
    private boolean handleChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        openDeepLink(childPosition, groupPosition);
        return true;
    }

    private void handleGroupExpand(int groupPosition) {
        RightMenuItem item = childItems.get(groupPosition);
        analyticsTracker.get().trackList("MegaMenu", String.valueOf(item.getMenuItemId()));
        analyticsTracker.get().trackMenuItem(item.getMenuItemId(), item.getLevel(), item.getDeepLink());
    }

    private void openGroupPage(int groupPosition) {
        RightMenuItem item = childItems.get(groupPosition);
        String tag;
        base.BaseFragment fragment;

        if (item.getIsPromo()) {
            fragment = PromoListFragment.newInstance();
            tag = PromoListFragment.Companion.getFragmentTag();
        } else {
            // Nested pages are created with deeperCategory true, which changes their list name.
            fragment = CategoriesWithSubcategoriesFragment.newInstance(item, true);
            tag = "CategoriesWithSubcategoriesFragment";
        }

        addFragmentWithTag(fragment, tag, false);
    }

    // childPosition == -1 opens the group's own deep link
    private void openDeepLink(int childPosition, int groupPosition) {
        // Nothing opens unless the host is a BaseActivity.
        if (!(getHostActivity() instanceof BaseActivity)) {
            return;
        }

        // The link is handed to MainActivity as the intent's data URI.
        Intent intent = new Intent(getActivity(), MainActivity.class);
        if (childPosition == -1) {
            intent.setData(Uri.parse(childItems.get(groupPosition).getDeepLink()));
        } else {
            intent.setData(Uri.parse(childItems.get(groupPosition)
                    .getChildren().get(childPosition).getDeepLink()));
        }
        startActivity(intent);
    }

    public static CategoriesWithSubcategoriesFragment newInstance(RightMenuItem parentItem, boolean deeperCategory) {

        // Returns null for a null item, so callers get no fragment in that case.
        if (parentItem == null) return null;

        CategoriesWithSubcategoriesFragment categoriesFragment = new CategoriesWithSubcategoriesFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("PARENT_CATEGORY_PARAM", parentItem);
        // The flag is stored as a Serializable Boolean and read back with getBoolean in
        // onCreateView.
        bundle.putSerializable("key_intent_deeper_category", deeperCategory);
        categoriesFragment.setArguments(bundle);

        return categoriesFragment;
    }

    private void collectSubcategories(ArrayList<RightMenuItem> children) {
        for (RightMenuItem item : children) {
            // Worked through: an item whose children are B and C, both without children, is not a
            // leaf and is mapped to [B, C]. An item with no children, or one where B has children
            // of its own, is left out and is handled by handleGroupClick instead.
            boolean isLeaf = item.getChildren().isEmpty() || hasNestedChildren(item);
            if (!isLeaf) {
                subcategoryMap.put(item.getMenuItemId(), item.getChildren());
            }
        }
    }

    @Override
    public void setupToolbar() {
        allo.ua.utils.toolbar.ToolbarBuilder toolbarHandler = getToolbarBuilder();
        if (toolbarHandler != null) {
            toolbarHandler.setNavigationType(ToolbarConfig.ToolbarState.BACK_STATE);
            if (parentItem != null && parentItem.getName() != null)
                toolbarHandler.setTitle(ToolbarConfig.ToolbarElement.FULL_TITLE_TOOLBAR, parentItem.getName());
        }
        // Refreshes the list only if the adapter already exists; on the call from onCreateView it
        // has just been created.
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
            listAdapter.notifyDataSetInvalidated();
        }
    }

    @Override
    protected String getListName() {
        // A nested page with id 42 gives "Portal42", and the top page gives "Portal". This relies
        // on parentItem being set.
        return deeperCategory ? "Portal" + parentItem.getMenuItemId() : "Portal";
    }

    @Override
    public String getScreenName() {
        return "CategoriesWithSubcategoriesFragment";
    }
}
