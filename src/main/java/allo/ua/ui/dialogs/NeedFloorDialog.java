/*
 * Bottom sheet dialog in which the user turns floor lifting on or off, enters a floor number and
 * marks a cargo lift, with each change reported to a FloorListener. showDialog inflates and binds
 * the views, fills them from a DeliveryFloorInfo, starts watching layout for the keyboard and
 * subscribes the Rx input streams; updateFloor later refills the same views and marks the dialog
 * as changed. The confirm button and the Enter key both require a non-empty floor before
 * submitting, but only confirming can close the dialog. All subscriptions sit in one
 * CompositeDisposable that is disposed when the window detaches.
 */
package allo.ua.ui.dialogs;

import com.jakewharton.rxbinding4.widget.TextViewTextChangeEvent;
import com.jakewharton.rxbinding4.widget.RxTextView;
import com.jakewharton.rxbinding4.view.RxView;
import com.jakewharton.rxbinding4.widget.RxCompoundButton;
import com.jakewharton.rxbinding4.widget.RxRadioGroup;
import kotlin.Unit;


import allo.ua.R;
import allo.ua.ui.checkout.models.DeliveryFloorInfo;
import allo.ua.utils.LogUtil;
import allo.ua.utils.Utils;
import allo.ua.utils.ViewUtil;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import app.schedulers.AndroidSchedulers;
import disposables.CompositeDisposable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.concurrent.TimeUnit;

public class NeedFloorDialog extends BottomSheetDialog implements DialogInterface.OnCancelListener {
    /**
     * Taken from the design_bottom_sheet frame in bindFloorData; adjustForKeyboard does nothing
     * while it is null.
     */
    private BottomSheetBehavior behavior;
    /**
     * Set only by updateFloor; onCancel reports onCancelled to the listener only when this is
     * true.
     */
    private boolean changed = false;
    private CompositeDisposable disposables = new CompositeDisposable();
    private final FloorListener listener;
    /**
     * Raw floor from the last data, possibly null; saveFloor closes the dialog only when the
     * submitted number equals it.
     */
    private String savedFloor;

    @BindView(R.id.btn_close_shipping_floor)
    protected AppCompatImageButton mBtnCloseShippingFloor;

    @BindView(R.id.button_confirm_floor)
    protected Button mConfirmButton;

    @BindView(R.id.dialog_alert_number_floor_error)
    protected AppCompatTextView mNumFloorError;

    @BindView(R.id.check_lift)
    protected CheckBox mCheckLift;

    @BindView(R.id.dialog_alert_number_floor)
    protected EditText mNumFloor;

    @BindView(R.id.header)
    protected FrameLayout mHeader;

    @BindView(R.id.container_floor)
    protected LinearLayout mContainerFloorView;

    @BindView(R.id.rice_floor_off)
    protected RadioButton mRiceFloorOff;

    @BindView(R.id.rice_floor_on)
    protected RadioButton mRiceFloorOn;

    @BindView(R.id.cart_shipping_floor)
    protected RadioGroup radioGroup;

    @BindView(R.id.dialog_alert_text_number_floor)
    protected TextView mHintFloor;

    @BindView(R.id.dialog_alert_sum_floor)
    protected TextView mSumFloor;

    @BindView(R.id.title)
    protected TextView mTitle;

    public interface FloorListener {
        void onCancelled();

        void onFloorSubmitted(String floor);

        void onLiftChanged(boolean hasCargoLift);

        void onRiceFloorChanged(boolean isElevatorEnabled);
    }

    /**
     * Registers itself as cancel listener, so the close button's cancel() and any other cancel of
     * the dialog reach onCancel.
     */
    public NeedFloorDialog(Context context, FloorListener listener) {
        super(context, R.style.TooltipDialogTheme);
        setOnCancelListener(this);
        this.listener = listener;
    }

    /**
     * Floor entry and the cargo lift checkbox follow the lifting choice: enabled only while
     * lifting is on.
     */
    private void setFieldsEnabled(boolean enabled) {
        mNumFloor.setEnabled(enabled);
        mCheckLift.setEnabled(enabled);
    }

    private void bindFloorData(DeliveryFloorInfo floorInfo) {
        FrameLayout bottomSheet = findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            behavior = BottomSheetBehavior.from(bottomSheet);
        }
        radioGroup.check(floorInfo.isElevatorEnabled() ? R.id.rice_floor_on : R.id.rice_floor_off);
        setFieldsEnabled(floorInfo.isElevatorEnabled());
        // A null cargo lift flag hides the checkbox; the checked state is set only when the data
        // holds a value that differs from the current one.
        mCheckLift.setVisibility(floorInfo.getHasCargoLift() == null ? View.GONE : View.VISIBLE);
        if (floorInfo.getHasCargoLift() != null && floorInfo.getHasCargoLift() != mCheckLift.isChecked()) {
            mCheckLift.setChecked(floorInfo.getHasCargoLift());
        }
        // A missing floor is shown as "0" with the cursor at its end, and a missing cost shows as
        // "0" in the formatted sum.
        String floorText = floorInfo.getFloor() == null ? "0" : floorInfo.getFloor();
        mNumFloor.setText(floorText);
        ViewUtil.moveCursorToEnd(mNumFloor, floorText);
        mSumFloor.setText(String.format(getContext()
                .getString(R.string.need_floor_dialog_res), floorInfo.getCost() != null ? floorInfo.getCost() : "0"));

        setupBottomSheetCallback(behavior);
        // Keeps the raw value, so with a null floor, confirming the shown "0" does not match and
        // the dialog stays open after reporting it.
        savedFloor = floorInfo.getFloor();
    }

    // Raises the peek height by the keyboard height while the keyboard is open
    private void adjustForKeyboard(View dialogView) {
        Rect visibleFrame = new Rect();
        dialogView.getWindowVisibleDisplayFrame(visibleFrame);
        int fullHeight = dialogView.getRootView().getHeight();
        int visibleHeight = visibleFrame.bottom;
        // For a 2000 px root view whose visible frame ends at 1200, keyboardHeight is 800, above
        // the 300 px (15%) threshold, so the peek grows by 800 px; smaller gaps count as no
        // keyboard.
        int keyboardHeight = fullHeight - visibleHeight;
        if (behavior != null) {
            if (keyboardHeight > fullHeight * 0.15) {
                int offset = mContainerFloorView.getHeight() + mHeader.getHeight() + keyboardHeight;
                behavior.setPeekHeight(offset);
            } else {
                int offset = mContainerFloorView.getHeight() + mHeader.getHeight();
                behavior.setPeekHeight(offset);
            }
            behavior.setState(4);
        }
    }

    /**
     * Any other id, such as -1 when no button is checked, is ignored.
     */
    private void onRadioChanged(Integer checkedId) throws Exception {
        switch (checkedId) {
            case R.id.rice_floor_off:
                LogUtil.logDebug(this, "RadioButtonGroup OFF");
                setFieldsEnabled(false);
                listener.onRiceFloorChanged(false);
                break;
            case R.id.rice_floor_on:
                LogUtil.logDebug(this, "RadioButtonGroup ON");
                setFieldsEnabled(true);
                listener.onRiceFloorChanged(true);
                break;
        }
    }

    private void onLiftToggled(Boolean hasCargoLift) throws Exception {
        if (listener != null) listener.onLiftChanged(hasCargoLift);
    }

    private void onCancelClick(Unit aVoid) throws Exception {
        cancel();
    }

    /**
     * Always reports the number, but dismisses only when it equals savedFloor; otherwise the
     * dialog stays open.
     */
    private void saveFloor(String number) {
        listener.onFloorSubmitted(number);
        if (TextUtils.equals(savedFloor, number)) dismiss();
    }

    /**
     * Reached after the debounce; an empty trimmed number shows the inline error instead of
     * submitting.
     */
    private void onConfirmClick(Unit aVoid) throws Exception {
        if (listener != null) {
            final String number = mNumFloor.getText().toString().trim();
            validateAndRun(number, () -> saveFloor(number));
        }
    }

    /**
     * Any error in the confirm stream is logged and closes the dialog; the error also ends that
     * stream, so the button stops reacting.
     */
    private void onConfirmError(Throwable throwable) throws Exception {
        LogUtil.logThrowableWithTag(NeedFloorDialog.class.getSimpleName(), throwable);
        dismiss();
    }

    private void onTextChanged(TextViewTextChangeEvent textChangeEvent) throws Exception {
        // INVISIBLE rather than GONE keeps the hint's space, so the layout does not shift as text
        // is typed or erased.
        mHintFloor.setVisibility(mNumFloor.length() == 0 ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Unlike saveFloor, never closes the dialog, so Enter only reports the floor.
     */
    private void submitFloor(String number) {
        listener.onFloorSubmitted(number);
    }

    private boolean onKeyPressed(View view, int keyCode, KeyEvent keyEvent) {
        // Only key-down events count, so one Enter press submits once; returning false lets the
        // EditText handle the key as well.
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) return false;
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            final String number = mNumFloor.getText().toString().trim();
            validateAndRun(number, () -> submitFloor(number));
        }
        return false;
    }

    private void setupBottomSheetCallback(BottomSheetBehavior behavior) {
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // Dragging is not allowed: the sheet returns to the collapsed state
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });
    }

    private void observeLayout(View sourceView) {
        // Runs on every global layout pass, so each relayout resets the peek height and the sheet
        // state.
        sourceView.getViewTreeObserver().addOnGlobalLayoutListener(() -> adjustForKeyboard(sourceView));
    }

    private void bindInputs() {
        // These RxBinding streams emit the current value when subscribed, so right after
        // showDialog the listener already receives onRiceFloorChanged and onLiftChanged for the
        // loaded state.
        disposables.add(RxRadioGroup.checkedChanges(radioGroup).subscribe(this::onRadioChanged));
        disposables.add(RxCompoundButton.checkedChanges(mCheckLift).subscribe(this::onLiftToggled));

        // With a 300 ms debounce a burst of taps gives one event, delivered on the main thread 300
        // ms after the last tap.
        disposables.add(RxView.clicks(mBtnCloseShippingFloor)
                .debounce(300L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(this::onCancelClick));

        disposables.add(RxView.clicks(mConfirmButton)
                .debounce(300L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(this::onConfirmClick, this::onConfirmError));

        disposables.add(RxTextView.textChangeEvents(mNumFloor).subscribe(this::onTextChanged));

        mNumFloor.setOnKeyListener(this::onKeyPressed);
    }

    /**
     * Empty input shows the inline error and runs nothing; valid input hides the error and the
     * keyboard before the action runs.
     */
    private void validateAndRun(String number, Runnable action) {
        if (number.isEmpty()) {
            ViewUtil.show(mNumFloorError);
        } else {
            ViewUtil.hide(mNumFloorError);
            Utils.hideKeyboard(mNumFloor);
            action.run();
        }
    }

    /**
     * Must follow showDialog, since it uses the views bound there; marking the dialog changed
     * makes a later cancel report onCancelled.
     */
    public void updateFloor(DeliveryFloorInfo info) {
        bindFloorData(info);
        changed = true;
    }

    public void showDialog(String title, DeliveryFloorInfo floorInfo) {
        // Ignored while the dialog is showing or when there is no data.
        if (isShowing() || floorInfo == null) return;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.need_floor_dialog_view, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        bindFloorData(floorInfo);
        // An empty or null title keeps the title from the layout.
        if (!TextUtils.isEmpty(title)) mTitle.setText(title);
        observeLayout(view);
        bindInputs();
        savedFloor = floorInfo.getFloor();
        show();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // onCancelled is sent only after updateFloor has run, while the keyboard is hidden on
        // every cancel.
        if (listener != null && changed) listener.onCancelled();
        Utils.hideKeyboard(mNumFloor);
    }

    @Override
    public void onDetachedFromWindow() {
        // Ends every Rx subscription when the dialog's window goes away, so no input stream
        // outlives it.
        if (disposables != null) {
            disposables.dispose();
            disposables.clear();
        }
        super.onDetachedFromWindow();
    }
}
