/*
 * BaseFragment builds on BaseCartFragment and decides how the view is made: a non-zero getLayoutId
 * is inflated here, and 0 hands creation back to the base class. Once the view exists, initViews
 * and then onViewReady run in that order. The accessors for the host, context and toolbar, and the
 * open and close helpers, only forward to BaseCartFragment's own methods under the names these
 * screens use.
 */
package base;

import allo.ua.ui.activities.base.BaseActivity;
import allo.ua.utils.Utils;
import allo.ua.utils.toolbar.ToolbarController;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.ui.cart.BaseCartFragment;

/**
 * Base of the screens that name their layout and set up their views in initViews, or build their
 * view themselves in onCreateView. Names its host, context and toolbar the way these screens call
 * them.
 */
public abstract class BaseFragment extends BaseCartFragment {

    /** The layout to inflate; 0 leaves onCreateView to the subclass. */
    protected int getLayoutId() {
        return 0;
    }

    /** Called from onViewCreated, before onViewReady. */
    protected void initViews(View view, Bundle savedInstanceState) {
    }

    protected void onViewReady(View view, Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getLayoutId is read twice, so it must return the same value both times. The view is
        // inflated without attaching, because the returned view is attached to the container
        // later.
        if (getLayoutId() != 0) {
            return inflater.inflate(getLayoutId(), container, false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // super runs first, so the base class has handled the new view before initViews runs.
        // Because onViewReady comes after initViews, it can use the views that initViews set up.
        super.onViewCreated(view, savedInstanceState);
        initViews(view, savedInstanceState);
        onViewReady(view, savedInstanceState);
    }

    /**
     * The tag is the plain class name, so two instances of the same screen class share one tag.
     * getLogTag reuses this tag.
     */
    public String getFragmentTag() {
        return getClass().getSimpleName();
    }

    @Override
    public String getLogTag() {
        return getFragmentTag();
    }

    protected String getScreenName() {
        return null;
    }

    /**
     * getScreenName returns null unless a subclass overrides it, so the analytics name is null by
     * default.
     */
    protected String getAnalyticsScreenName() {
        return getScreenName();
    }

    protected String getListName() {
        return null;
    }

    protected String getNavigationSource() {
        return null;
    }

    public void scrollToTop() {
    }

    public void onFragmentShown() {
    }

    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    public Context getFragmentContext() {
        return getHostContext();
    }

    public Context getCurrentContext() {
        return getHostContext();
    }

    public ToolbarController getToolbar() {
        return getToolbarManager();
    }

    public ToolbarController getToolbarConfig() {
        return getToolbarManager();
    }

    /**
     * openFragment is the only helper here that lets the caller choose the back stack. openScreen
     * and openSubScreen both call the one-argument addFragment and behave the same.
     */
    protected void openFragment(BaseCartFragment fragment, boolean addToBackStack) {
        addFragment(fragment, addToBackStack);
    }

    protected void openScreen(BaseCartFragment fragment) {
        addFragment(fragment);
    }

    protected void openSubScreen(BaseCartFragment fragment) {
        addFragment(fragment);
    }

    /**
     * The screen closes through the back-press dispatch rather than by being removed directly.
     */
    protected void closeScreen() {
        dispatchBackPress();
    }

    /**
     * getView is null before the view is created and after it is destroyed, so in those cases no
     * keyboard is hidden.
     */
    protected void hideKeyboard() {
        if (getView() != null) {
            Utils.hideSoftInput(getContext(), getView().getWindowToken());
        }
    }

    public void showProgress() {
        setLoadingVisible(false);
    }

    public void hideProgress() {
        hideLoadingDialog();
    }
}
