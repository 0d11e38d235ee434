/*
 * Bottom sheet dialog showing a seller's logo, description and link, each hidden when its string
 * is empty or null. showTooltip inflates the layout, binds the views and their click handlers,
 * fills the content and shows the dialog, doing nothing if it is already showing. Tapping the link
 * opens linkUrl through DeepLinkHandler and closes the dialog, while the cancel control only
 * closes it. A drag snaps the sheet back to collapsed.
 */
package allo.ua.ui.dialogs;

import allo.ua.R;
import allo.ua.utils.ViewUtil;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.deeplink.DeepLinkHandler;
import disposables.CompositeDisposable;
import com.bumptech.glide.Glide;

public class SellerDifferenceTooltipDialog
        extends BottomSheetDialog implements DialogInterface.OnCancelListener {

    /**
     * The constructor's context, later handed to DeepLinkHandler when the link is tapped.
     */
    private final Context context;
    private CompositeDisposable disposables = new CompositeDisposable();
    private BottomSheetBehavior behavior;
    /**
     * Set by bindContent and read when the link is tapped.
     */
    private String linkUrl;

    @BindView(R.id.txt_title_seller)
    protected ImageView mTitleLogo;
    @BindView(R.id.txt_link_seller)
    protected TextView mLinkTextView;
    @BindView(R.id.txt_seller_description)
    protected TextView mSellerDescription;

    public SellerDifferenceTooltipDialog(Context context) {
        super(context, R.style.TooltipDialogTheme);
        this.context = context;
    }

    /**
     * Taps on the ic_seller view reach this through the click listener set at bind time.
     */
    @OnClick
    protected void clickCancel() {
        dismiss();
    }

    /**
     * The dialog closes after the URL is passed on, whatever the handler does with it.
     */
    @OnClick
    protected void clickLinkToSeller() {
        DeepLinkHandler deepLinkHandler = new DeepLinkHandler(context);
        deepLinkHandler.openUrl(linkUrl);
        dismiss();
    }

    private void bindContent(String linkUrl, String logoUrl, String description) {
        // Looked up after setContentView, which places the content inside this sheet frame.
        FrameLayout bottomSheet = findViewById(R.id.design_bottom_sheet);

        if (bottomSheet != null) {
            behavior = BottomSheetBehavior.from(bottomSheet);
        }

        loadLogo(logoUrl);
        mSellerDescription.setText(description);
        this.linkUrl = linkUrl;

        // Empty or null strings hide their view with GONE, so an empty link leaves nothing to tap.
        ViewUtil.setVisibleOrGone(!TextUtils.isEmpty(linkUrl), mLinkTextView);
        ViewUtil.setVisibleOrGone(!TextUtils.isEmpty(description), mSellerDescription);
        ViewUtil.setVisibleOrGone(!TextUtils.isEmpty(logoUrl), mTitleLogo);

        setupBottomSheetCallback(behavior);
    }

    private void setupBottomSheetCallback(BottomSheetBehavior behavior) {
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // Dragging is not allowed: the sheet returns to the collapsed state
                if (newState == BottomSheetBehavior.STATE_DRAGGING)
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
    }

    private void loadLogo(String url) {
        // With an empty URL nothing is loaded, and bindContent hides the logo view.
        if (!TextUtils.isEmpty(url))
            Glide.with(getContext()).load(url).into(mTitleLogo);
    }

    public void showTooltip(String linkUrl, String logoUrl, String description) {
        // Returning early while showing keeps a second call from inflating and binding the content
        // again.
        if (isShowing()) return;

        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.seller_difference_tooltip_dialog_inflate, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        bindContent(linkUrl, logoUrl, description);

        show();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dismiss();
    }

    @Override
    public void onDetachedFromWindow() {
        if (disposables != null) {
            disposables.dispose();
            disposables.clear();
        }
        super.onDetachedFromWindow();
    }
}
