/*
 * Shows the top level of a category menu as a list and routes taps on its rows. A tap looks up the
 * matching RightMenuItem and reports it to analytics. It then opens a promo list, a deep link, a
 * product list or a nested CategoriesWithSubcategoriesFragment, depending on the item. The
 * presenter is created in onCreate and released in onDestroyView, while the list view is bound in
 * onCreateView.
 */
package allo.ua.ui.catalog.old;

import allo.ua.R;
import allo.ua.data.models.menu.rightMenu.RightMenuItem;
import allo.ua.ui.products.ProductListCategoryFragment;
import allo.ua.ui.promo.promo_list.PromoListFragment;
import allo.ua.utils.recycler.WrapContentLinearLayoutManager;
import allo.ua.utils.toolbar.ToolbarConfig;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import interactor.CategoriesInteractor;

import java.util.ArrayList;

import base.BaseFragment;

import categories.CategoriesPresenter;
import categories.CategoriesPresenterImpl;
import categories.CategoriesView;

@Deprecated
public class CategoriesFragment extends BaseFragment implements CategoriesView {

    @BindView(R.id.categoriesListView)
    protected RecyclerView categoriesListView;

    private CategoriesPresenter presenter;
    private ArrayList<RightMenuItem> menuItems = new ArrayList<>();
    private int parentCategoryId;

    /**
     * Analytics are sent for every tap before any checks. A row whose deep link is null or lacks
     * "allomobile" is still tracked but opens nothing.
     */
    private final View.OnClickListener itemClickListener = new View.OnClickListener() {
        public void onClick(View v) {

            // The adapter position of the tapped row is used as an index into menuItems, so the
            // list must hold the same items in the same order as the adapter.
            int itemPosition = categoriesListView.k0(v);
            RightMenuItem menuItem = menuItems.get(itemPosition);
            analyticsTracker.get().trackList("MegaMenu", String.valueOf(menuItem.getMenuItemId()));
            analyticsTracker.get().trackMenuItem(menuItem.getMenuItemId(), menuItem.getLevel(), menuItem.getDeepLink());

            if (menuItem.getDeepLink() != null && (menuItem.getDeepLink().contains("allomobile") || menuItem.getDeepLink().contains("allomobileua"))) {
                if (menuItem.getIsPromo()) {
                    PromoListFragment promoListFragment = PromoListFragment.newInstance();
                    addFragment(promoListFragment, true);
                } else {
                    // Leaf items open their link or product list on top of this screen. Items with
                    // children replace this screen with a grouped subcategory view that is not
                    // marked as a deeper level.
                    if (menuItem.getChildren() == null || menuItem.getChildren().isEmpty()) {
                        if (menuItem.getDeepLink() != null && !menuItem.getDeepLink().isEmpty()) {
                            // The deep link is handed to the system as an ACTION_VIEW intent, so
                            // whichever activity handles that URI opens it.
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(menuItem.getDeepLink()));
                            startActivity(intent);
                        } else {
                            ProductListCategoryFragment fragment = ProductListCategoryFragment.newInstance(menuItem.getMenuItemId());
                            addFragment(fragment, true);
                        }
                    } else {
                        CategoriesWithSubcategoriesFragment fragment = CategoriesWithSubcategoriesFragment.newInstance(menuItem, false);
                        replaceFragment(fragment, true);
                    }
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment instance is kept across activity recreation, so fields such as the
        // presenter and menuItems survive a configuration change.
        setRetainInstance(true);
        // Falls back to 0 when the fragment was created without arguments.
        parentCategoryId = getArguments() != null ? getArguments().getInt("PARENT_CATEGORY_ID_PARAM") : 0;
        presenter = new CategoriesPresenterImpl(this, new CategoriesInteractor(requireContext()));
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_categories, container, false);
        // The returned Unbinder is kept in the inherited unbinder field; calling unbind on it
        // later nulls categoriesListView.
        unbinder = ButterKnife.bind(this, rootView);
        categoriesListView.setLayoutManager(new WrapContentLinearLayoutManager(getHostActivity()));

        return rootView;
    }

    public void onDestroyView() {
        presenter.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        allo.ua.utils.toolbar.ToolbarBuilder toolbarHandler = getToolbarBuilder();
        // Nothing is configured when no toolbar builder is available.
        if (toolbarHandler != null) {
            toolbarHandler.setNavigationType(ToolbarConfig.ToolbarState.NONE).setTitle(ToolbarConfig.ToolbarElement.FULL_TITLE_TOOLBAR, getHostActivity().getString(R.string.catalog));
        }
    }

    @Override
    protected String getListName() {
        // Matches the list name used for the analytics call in the row click listener.
        return "MegaMenu";
    }

    @Override
    public String getScreenName() {
        return "CategoriesFragment";
    }

    @Override
    public void scrollToTop() {
        // Skips scrolling when the view is not bound yet or was unbound, has no adapter, or the
        // adapter is empty.
        if (categoriesListView != null && categoriesListView.getAdapter() != null && categoriesListView.getAdapter().getItemCount() > 0)
            categoriesListView.C1(0);
    }
}
