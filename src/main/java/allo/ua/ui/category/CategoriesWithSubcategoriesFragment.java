/*
 * Shows the children of one catalog menu item in an ExpandableListView and routes taps to nested
 * screens or deep links. onCreateView resolves the parent item from the arguments, or by id from
 * CatalogRepository. It then takes the parent's children as the groups, builds childrenMap and
 * attaches the adapter and listeners. If no parent is found it restarts the app from
 * SplashActivity. Groups whose children are all leaves get an entry in childrenMap, while groups
 * with deeper levels open another instance of this fragment. The group, child and expand handlers
 * all index items by position.
 */
package allo.ua.ui.category;

import allo.ua.R;
import allo.ua.data.models.menu.rightMenu.RightMenuItem;
import allo.ua.ui.activities.main.MainActivity;
import allo.ua.ui.activities.splash.SplashActivity;
import allo.ua.ui.promo.promo_list.PromoListFragment;
import allo.ua.utils.LocaleHelper;
import allo.ua.utils.toolbar.ToolbarConfig;
import allo.ua.utils.toolbar.ToolbarController;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Toast;

import g1.SubcategoriesAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import base.BaseFragment;
import app.ui.cart.BaseCartFragment;

import o.ActivityHost;

import tracking.ProductTracker;

import app.repository.CatalogRepository;

public class CategoriesWithSubcategoriesFragment extends BaseFragment
{
    private ExpandableListView  expandableListView;
    private ArrayList<RightMenuItem>     items;
    private HashMap<Integer, ArrayList<RightMenuItem>> childrenMap = new HashMap<>();
    private RightMenuItem              parentItem;
    private SubcategoriesAdapter adapter;
    private boolean deeperCategory;


    /**
     * Returns true when any child has children of its own, e.g. children A with none and B with
     * one gives true. Child lists are expected to be non-null.
     */
    private boolean hasSubcategories(RightMenuItem item) {
        for (RightMenuItem child : item.getChildren()) {
            if (!child.getChildren().isEmpty()) return true;
        }
        return false;
    }

    private void initAdapter()
    {
        adapter = new SubcategoriesAdapter(getHostActivity(), items, childrenMap);
        expandableListView.setAdapter(adapter);
        expandableListView.setOnGroupClickListener(this::handleGroupClick);
        expandableListView.setOnChildClickListener(this::handleChildClick);
        expandableListView.setOnGroupExpandListener(this::handleGroupExpand);
    }

    /**
     * Promo groups and groups with deeper levels open a new screen, and a childless group opens
     * its own deep link. A group whose children are all leaves does nothing here. Returning false
     * leaves the default expand and collapse handling of ExpandableListView in place for every
     * group.
     */
    private boolean handleGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        RightMenuItem group = items.get(groupPosition);

        if (group.getIsPromo())
        {
            openCategory(groupPosition);
        }
        else if (group.getChildren().isEmpty())
        {
            openDeepLink(-1, groupPosition);
        }
        else if (hasSubcategories(group))
        {
            openCategory(groupPosition);
        }

        return false;
    }

    private boolean handleChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        openDeepLink(childPosition, groupPosition);
        // Returning true consumes the click. childPosition indexes the same children list that
        // childrenMap holds for the group.
        return true;
    }

    private void handleGroupExpand(int i) {
        RightMenuItem item = items.get(i);
        analyticsTracker.get().trackNamedEvent("MegaMenu", String.valueOf(item.getMenuItemId()));
        analyticsTracker.get().trackCatalogView(item.getMenuItemId(), item.getLevel(), item.getDeepLink());
    }

    private void openCategory(int groupPosition) {
        RightMenuItem item = items.get(groupPosition);
        BaseCartFragment fragment;
        String screenName;

        if (item.getIsPromo())
        {
            fragment   = PromoListFragment.newInstance();
            screenName = fragment.getLogTag();
        }
        else
        {
            // true marks the nested screen as deeper, so its navigation source includes this
            // item's id.
            fragment   = CategoriesWithSubcategoriesFragment.newInstance(item, true);
            screenName = "CategoriesWithSubcategoriesFragment";
        }
        addFragment(fragment, screenName, false);
    }

    // a childPosition of -1 opens the group's own deep link
    private void openDeepLink(int childPosition, int groupPosition) {
        // Nothing happens unless the host is an ActivityHost; the link goes to MainActivity as the
        // intent data.
        if (getHostActivity() instanceof ActivityHost) {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            if (childPosition == -1) {
                String deepLink = items.get(groupPosition).getDeepLink();
                intent.setData(Uri.parse(deepLink));
            }
            else {
                String deepLink = items.get(groupPosition).getChildren().get(childPosition).getDeepLink();
                intent.setData(Uri.parse(deepLink));
            }
            startActivity(intent);
        }
    }

	public static CategoriesWithSubcategoriesFragment newInstance(RightMenuItem rightMenuItem, boolean deeperCategory) {
		if (rightMenuItem == null) return null;

		CategoriesWithSubcategoriesFragment fragment = new CategoriesWithSubcategoriesFragment();
		Bundle args = new Bundle();
		args.putSerializable("PARENT_CATEGORY_PARAM", rightMenuItem);
		args.putSerializable("key_intent_deeper_category", deeperCategory);
		fragment.setArguments(args);
		return fragment;
	}

	public static CategoriesWithSubcategoriesFragment newInstanceWithFlags(RightMenuItem rightMenuItem, boolean deeperCategory, boolean showAsList) {
		if (rightMenuItem == null) return null;

		CategoriesWithSubcategoriesFragment fragment = new CategoriesWithSubcategoriesFragment();
		Bundle args = new Bundle();
		args.putSerializable("PARENT_CATEGORY_PARAM", rightMenuItem);
		args.putSerializable("key_intent_deeper_category", deeperCategory);
		fragment.setArguments(args);
		return fragment;
	}

    /**
     * Adds an entry keyed by menu item id only for items whose children are all leaves, e.g. an
     * item with childless children x and y maps to [x, y]. An item with no children or with a
     * grandchild gets none. Equal ids overwrite each other, and the map is only ever added to.
     */
    private void buildChildrenMap(ArrayList<RightMenuItem> items) {
        for (RightMenuItem menuItem : items)
        {
            if (!menuItem.getChildren().isEmpty() && !hasSubcategories(menuItem)) {
                childrenMap.put(menuItem.getMenuItemId(), menuItem.getChildren());
            }
        }
    }

	@Override
	public String getScreenName()
	{
		return "CategoriesWithSubcategoriesFragment";
	}

	@Override public void setupToolbar()
	{
		ToolbarController toolbarController = getToolbarController();
		if (toolbarController != null)
		{
			toolbarController.setMenuCallback(ToolbarConfig.ToolbarState.BACK_STATE);

			if (parentItem != null && parentItem.getName() != null)
			{
				toolbarController.setTitleText(ToolbarConfig.ToolbarElement.FULL_TITLE_TOOLBAR, parentItem.getName());
			}
		}

		// Before initAdapter the adapter is null, so this step is skipped.
		if (adapter != null)
		{
			adapter.notifyDataSetChanged();
			adapter.notifyDataSetInvalidated();
		}
	}

    @Override
    protected String getNavigationSource() {
	    // A deeper screen appends the parent id, e.g. id 42 gives Portal42; a first-level screen
	    // reports Portal.
	    return deeperCategory ? "Portal" + parentItem.getMenuItemId() : "Portal";
    }

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		setRetainInstance(false);

		View view = inflater.inflate(R.layout.fragment_sub_categories, null);

		expandableListView = view.findViewById(R.id.expList);

		// Arguments must have been set, as newInstance does.
		parentItem = (RightMenuItem) getArguments().getSerializable("PARENT_CATEGORY_PARAM");
		deeperCategory = getArguments().getBoolean("key_intent_deeper_category", false);

		if (parentItem == null)
		{
			int parentCategoryId = getArguments().getInt("PARENT_CATEGORY_ID_PARAM");
			ProductTracker.getInstance().setCategoryId(parentCategoryId);
			// Any locale other than uk is looked up with ru.
			parentItem = CatalogRepository.INSTANCE.getMenuItem(parentCategoryId, !LocaleHelper.getLocale(getActivity()).equals("uk") ? "ru" : "uk");
		}

		if (parentItem != null)
		{
			items = parentItem.getChildren();
			ProductTracker.getInstance().setCategoryId(parentItem.getMenuItemId());
			// childrenMap must be filled before initAdapter passes it to the adapter.
			buildChildrenMap(items);
			initAdapter();
			setupToolbar();
		}
		else
		{
			// With no parent item there is nothing to show, so the catalog cache is cleared and
			// the app restarts from SplashActivity.
			Toast.makeText(getContext(), R.string.app_rerror_need_restart, Toast.LENGTH_SHORT).show();
			CatalogRepository.INSTANCE.clearCache();

			Intent intent = new Intent(getContext(), SplashActivity.class);
			startActivity(intent);
			getActivity().finish();
		}

		return view;
	}
}
