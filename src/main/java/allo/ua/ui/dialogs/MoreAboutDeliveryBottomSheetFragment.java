/*
 * Shows loyalty or shipping information as HTML inside a bottom sheet dialog fragment. The int
 * given to newInstance goes into the arguments and is read back in onCreate, where the presenter
 * is also created, so both are ready when setupDialog inflates the content, binds the views, asks
 * the presenter for content by type and sets up the WebView and the sheet. The presenter answers
 * through the ResultView methods: showResult fills the title and the WebView, while showMessage
 * and onRetry show a toast and close the sheet. In dark mode the WebView is darkened both by force
 * dark, where supported, and by an injected stylesheet.
 */
package allo.ua.ui.dialogs;

import allo.ua.R;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import allo.ua.utils.ViewUtil;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.ui.util.ActivityStateTracker;
import app.error.ErrorCallback;
import app.checkout.presenter2.ShippingDetailsPresenter;
import app.checkout.repository.CartApiImpl;
import checkout.mvp.ConfirmView;
import checkout.mvp.ResultView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class MoreAboutDeliveryBottomSheetFragment extends BottomSheetDialogFragment implements ResultView {

    /**
     * Selects both content and peek height: 0 loads the loyalty tooltip with an 80% peek, 1 loads
     * shipping details with a 50% peek, and any other value loads nothing and still gets the 50%
     * peek.
     */
    private int contentType;
    /**
     * Assigned in onCreate, which runs before setupDialog calls loadContent on it; released in
     * onDestroy.
     */
    private ConfirmView presenter;

    @BindView(R.id.txt_title_more_about_delivery)
    protected AppCompatTextView mTxtTitleMoreAboutDelivery;

    @BindView(R.id.ic_close_more_about_delivery)
    protected AppCompatImageButton mIcCloseMoreAboutDelivery;

    @BindView(R.id.web_view_more_about_delivery)
    protected WebView mWebViewMoreAboutDelivery;

    @BindView(R.id.progress_bar_more_about_delivery)
    protected ProgressBar mProgressBarMoreAboutDelivery;

    /**
     * The type is stored under content_type_key in the arguments, so it is kept when the system
     * recreates the fragment; onCreate reads it back.
     */
    public static MoreAboutDeliveryBottomSheetFragment newInstance(int contentType) {
        MoreAboutDeliveryBottomSheetFragment fragment = new MoreAboutDeliveryBottomSheetFragment();
        Bundle args = new Bundle();
        args.putInt("content_type_key", contentType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        // Inflated without a parent; only after setContentView does contentView have the sheet
        // container as parent, which the cast on the next line and setupBottomSheet rely on.
        View contentView = View.inflate(getContext(), R.layout.more_about_delivery_bottom_sheet_fragment_content_view, null);
        dialog.setContentView(contentView);

        setupWebView(contentView);
        setupBottomSheet(contentView, (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams());
    }

    private void setupWebView(View contentView) {
        // Binding must come before the listener and settings below, which use the bound fields,
        // and before any presenter reply reaches showResult.
        ButterKnife.bind(this, contentView);
        loadContent();

        mIcCloseMoreAboutDelivery.setOnClickListener(this::onCloseClick);

        mWebViewMoreAboutDelivery.setWebChromeClient(new WebChromeClient());
        WebSettings settings = mWebViewMoreAboutDelivery.getSettings();
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // JavaScript must stay on for the dark stylesheet injection in onPageFinished to run, as
        // well as for scripts in the loaded HTML.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        // Read once here, so a theme switch while the sheet is open does not restyle the WebView.
        boolean dark = ActivityStateTracker.instance.isDarkMode();
        // Each feature is checked before use because these settings exist only on WebView builds
        // that support them.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            WebSettingsCompat.setForceDark(settings, dark ? WebSettings.FORCE_DARK_ON : WebSettings.FORCE_DARK_OFF);
        }
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)) {
            WebSettingsCompat.setForceDarkStrategy(settings, 1);
        }

        if (dark) {
            // Only in dark mode is a custom client installed; in light mode the WebView keeps its
            // default client and no CSS is injected.
            mWebViewMoreAboutDelivery.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Adds a dark stylesheet to the loaded page once
                    String css = "html, body { background-color: #0b0b0c !important; color: #e6e6e6 !important; }"
                            + "a { color: #8ab4f8 !important; }"
                            + "img, picture, video, svg { filter: brightness(0.95) contrast(0.95) !important; }";
                    // The script looks for the style element by id first, so repeated
                    // onPageFinished calls add the stylesheet at most once per document; single
                    // quotes in the CSS are escaped because it sits inside a single-quoted
                    // JavaScript string.
                    String js = "(function() {var style = document.getElementById('__injected_dark_css');if (!style) {" +
                            "  style = document.createElement('style');" +
                            "  style.id = '__injected_dark_css';" +
                            "  style.innerHTML = '" + css.replace("'", "\\'") + "';" +
                            "  document.head.appendChild(style);}})();";
                    view.evaluateJavascript(js, null);
                }
            });
        }
    }

    private void setupBottomSheet(View contentView, CoordinatorLayout.LayoutParams layoutParams) {
        View parent = (View) contentView.getParent();
        parent.setFitsSystemWindows(true);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);

        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        DisplayMetrics metrics = new DisplayMetrics();
        // Without an activity the metrics keep their default of 0, so the peek height, container
        // height and padding all become 0.
        if (getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        }
        int screenHeight = metrics.heightPixels;

        // For a 2000 px screen, type 0 peeks at 1600 px and every other type at 1000 px; the int
        // cast drops any fraction.
        double visibleRatio = (contentType == 0) ? 0.8 : 0.5;
        behavior.setPeekHeight((int) (screenHeight * visibleRatio));

        // The container takes the full screen height but is padded by a fifth at the bottom, for
        // example 400 px of 2000, so content ends that far above its bottom edge.
        layoutParams.height = screenHeight;
        parent.setLayoutParams(layoutParams);
        parent.setPadding(0, 0, 0, (int) (screenHeight * 0.2));

        setupBottomSheetCallback(behavior);
    }

    private void setupBottomSheetCallback(BottomSheetBehavior behavior) {
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {}

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // Dragging is not allowed: the sheet returns to the collapsed state
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });
    }

    private void loadContent() {
        // Types other than 0 and 1 send no request to the presenter.
        switch (contentType) {
            case 0:
                presenter.loadLoyaltyTooltip();
                break;
            case 1:
                presenter.loadShippingDetails();
                break;
        }
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    @Override
    public void showResult(String status, String response) {
        // The status string from the presenter becomes the sheet title.
        mTxtTitleMoreAboutDelivery.setText(status);
        // With a null base URL, relative links and resources in the HTML have no base to resolve
        // against.
        mWebViewMoreAboutDelivery.loadDataWithBaseURL(null, response, "text/html", "utf-8", null);
    }

    @Override
    public ErrorCallback getResponseCallback() {
        return null;
    }

    @Override
    public void showMessage(String message) {
        // Any message from the presenter closes the sheet right after showing it as a long toast.
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
        dismiss();
    }

    @Override
    public void hideLoading() {
        ViewUtil.hide(mProgressBarMoreAboutDelivery);
    }

    @Override
    public void onRetry() {
        Toast.makeText(getContext(), getString(R.string.more_about_delivery_bottom_sheet_fragment_make_text), Toast.LENGTH_LONG).show();
        dismiss();
    }

    @Override
    public void onDestroy() {
        // Lets the presenter stop its work before the fragment is destroyed.
        if (presenter != null) presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ShippingDetailsPresenter(new CartApiImpl(), this);
        // Missing arguments fall back to type 0, the loyalty tooltip with the 80% peek.
        contentType = getArguments() != null ? getArguments().getInt("content_type_key") : 0;
    }
}
