/*
 * Places subclass content in a layout between back and next buttons, and turns clicks on those
 * buttons into PREVIOUS or NEXT events for one optional listener. onCreate builds the shared click
 * handler and onCreateView later binds it to both buttons, so that lifecycle order matters.
 * Subclasses supply the body through createContentView, which gets the scroll frame as its
 * container. Its return value is not used here.
 */
package app.productlist;

import allo.ua.R;

import app.ui.cart.BaseCartFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import clicks.ClickHelper;

public abstract class NavigationFragment extends BaseCartFragment {

    public enum NavigationDirection {
        PREVIOUS,
        NEXT
    }

    public interface NavigationListener {
        void onNavigate(NavigationDirection direction);
    }

    private NavigationListener navigationListener;

    protected View.OnClickListener buttonClickListener;

    protected LinearLayout previousButton;

    protected LinearLayout nextButton;

    protected LinearLayout contentLayout;

    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here rather than in onCreateView so it already exists when both buttons are bound
        // there. If binding happened first, a null listener would be passed.
        buttonClickListener = (v) -> onNavigationButtonClick(v);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps this fragment instance across configuration changes, so fields such as the
        // listener and the click handler survive recreation of the activity.
        setRetainInstance(true);

        View view = inflater.inflate(R.layout.f_codex_navigation, container, false);

        contentLayout = view.findViewById(R.id.container);
        previousButton = view.findViewById(R.id.btn_back);
        nextButton = view.findViewById(R.id.btn_next);

        ClickHelper.bindClick(nextButton, this, buttonClickListener);
        ClickHelper.bindClick(previousButton, this, buttonClickListener);

        FrameLayout scrollView = view.findViewById(R.id.v_scroll);
        createContentView(inflater, scrollView, savedInstanceState);

        return view;
    }

    private void onNavigationButtonClick(View v) {
        // Any view id other than the two buttons falls through and is ignored.
        switch (v.getId()) {
            case R.id.btn_next: {
                navigate(NavigationDirection.NEXT);
                break;
            }

            case R.id.btn_back: {
                navigate(NavigationDirection.PREVIOUS);
                break;
            }
        }
    }

    private void navigate(NavigationDirection direction) {
        // With no listener set, or after clearNavigationListener, button clicks do nothing.
        if (this.navigationListener != null) {
            this.navigationListener.onNavigate(direction);
        }
    }

    protected void setNavigationListener(NavigationListener listener) {
        this.navigationListener = listener;
    }

    protected void clearNavigationListener() {
        this.navigationListener = null;
    }
}
