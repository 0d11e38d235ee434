/*
 * A checkout row that shows a hint, a value, an error line, a notification strip, an icon, an
 * arrow and an optional info button that opens a bottom sheet. Subclasses feed it server
 * validation lists through showFirstError and showFirstNotification, which display only the first
 * message or hide the line when the list is null or empty. The hint, image and show-image
 * attributes are read once, when the view is constructed.
 */
package allo.ua.ui.checkout.custom_views;

import allo.ua.R;
import allo.ua.ui.checkout.models.ValidationError;
import allo.ua.utils.LogUtil;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import dialogs.BottomSheetInfoDialog;

import java.util.List;

/**
 * Abstract row with hint, value text, error, notification, icon and arrow. Both constructors
 * inflate the layout and bind the views.
 */
public abstract class CustomTextViewButton extends LinearLayout {

    @BindView(R.id.tv_hint) protected TextView tvHint;
    @BindView(R.id.tv_text) protected TextView tvText;
    @BindView(R.id.tv_error) protected TextView tvError;

    /**
     * The container's visibility is toggled, not tvNotification's, so the whole strip appears or
     * disappears together.
     */
    @BindView(R.id.ll_notifications) protected View llNotifications;
    @BindView(R.id.tv_notification) protected TextView tvNotification;

    @BindView(R.id.iv_icon) protected ImageView ivIcon;
    @BindView(R.id.iv_arrow) protected ImageView ivArrow;
    @BindView(R.id.iv_button_description) protected ImageView ivButtonDescription;

    public CustomTextViewButton(Context context) {
        super(context);
        initAttributes(null);
    }

    public CustomTextViewButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public void hideError() {
        tvError.setVisibility(GONE);
    }

    private void hideNotification() {
        llNotifications.setVisibility(GONE);
    }

    private void showNotification(String message) {
        llNotifications.setVisibility(VISIBLE);
        tvNotification.setText(message);
    }

    /**
     * Protected, so only subclasses post errors as lists; for example, a list of two messages
     * shows the first one only.
     */
    protected <T extends ValidationError> void showFirstError(List<T> errors) {
        if (errors != null && !errors.isEmpty()) {
            showErrorText(errors.get(0).getMessage());

        } else {
            hideError();
        }
    }

    public <T extends ValidationError> void showFirstNotification(List<T> notifications) {
        if (notifications != null && !notifications.isEmpty()) {
            showNotification(notifications.get(0).getMessage());

        } else {
            hideNotification();
        }
    }

    /**
     * Inflates and binds before reading attributes, because the hint and icon views must already
     * exist. The no-argument constructor passes null, so the defaults apply: a null hint, no icon
     * change for resource id 0, and a visible icon. The typed array is recycled in finally even if
     * a setter throws.
     */
    public void initAttributes(AttributeSet attributeSet) {
        inflate(getContext(), R.layout.custom_text_view_button_inflate, this);
        ButterKnife.bind(this);

        TypedArray attributes = getContext().getTheme().obtainStyledAttributes(attributeSet, R.styleable.CustomTextViewButton, 0, 0);
        try {
            setHint(attributes.getString(R.styleable.CustomTextViewButton_customButtonHint));
            int imgResId = attributes.getResourceId(R.styleable.CustomTextViewButton_customButtonImage, 0);
            if (imgResId != 0) {
                ivIcon.setImageResource(imgResId);
            }
            boolean isShowImage = attributes.getBoolean(R.styleable.CustomTextViewButton_customButtonShowImage, true);
            ivIcon.setVisibility(isShowImage ? VISIBLE : GONE);


        } finally {
            attributes.recycle();
        }
    }

    public void setHint(int id) {
        tvHint.setText(id);
    }

    public void setHint(String text) {
        tvHint.setText(text);
    }

    public void setText(int id) {
        tvText.setText(id);
    }

    public void setText(String text) {
        tvText.setText(text);
    }

    /**
     * The id is a string resource used as the sheet's title. Each call makes the info icon visible
     * and replaces its click listener, so the latest description wins.
     */
    public void setDescriptionDialog(final int id, final String description) {
        ivButtonDescription.setVisibility(View.VISIBLE);
        ivButtonDescription.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new BottomSheetInfoDialog(getContext())
                        .showTitleAndMessage(getContext().getString(id), description, false);
                LogUtil.logDebug(this, "Description CLICK!!!");

            }
        });
    }

    /**
     * Both error setters make the line visible; hideError or an empty list passed to
     * showFirstError hides it again.
     */
    public void showErrorRes(int errorId) {
        tvError.setVisibility(View.VISIBLE);
        tvError.setText(errorId);
    }

    public void showErrorText(String error) {
        tvError.setVisibility(View.VISIBLE);
        tvError.setText(error);
    }

    /**
     * true selects custom_text_view_button_drawable, and false selects its _2 variant.
     */
    public void setArrowState(boolean isDownArrow) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), isDownArrow ? R.drawable.custom_text_view_button_drawable : R.drawable.custom_text_view_button_drawable_2);
        ivArrow.setImageDrawable(drawable);
    }
}
