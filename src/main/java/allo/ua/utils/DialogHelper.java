/*
 * Keeps one shared instance that shows the app's message dialogs, city-choice prompts and progress
 * dialogs, and tracks the blocking progress dialog through loadCount and currentFragment. Both
 * progress paths raise loadCount, and once a dialog is committed, beginLoading records it,
 * acquires the Espresso idling count and sets the notification-loading flag. hideLoadingIfActive
 * lowers the count and dismisses the dialog when it reaches zero. showPersistentProgress sets a
 * static flag that turns every hide call into a no-op until resetSuppression clears it. A separate
 * overlay (loadingFragment with loadingState) and the city picker bottom sheet are tracked apart
 * from that counter.
 */
package allo.ua.utils;

import allo.ua.R;
import dialogs.DismissAwareDialogFragment;
import dialogs.LoadProgressDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import allo.ua.data.models.CityWhichContainsShop;
import allo.ua.ui.activities.main.MainActivity;

import app.dialog2.CustomDialogBuilder;
import app.logging.Logger;
import app.prefs.AppPrefs;
import app.shop.CityShopState;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import city.CityPickerFragment;

import ui.progress.ProgressDialogFragment;

import action.ThrowingAction;

public class DialogHelper {
    /**
     * Number of pending progress requests. Each progress show call raises it and onLoadDone lowers
     * it; the dialog closes only when it falls to zero or below.
     */
    private int loadCount = 0;
    /**
     * The one blocking progress dialog on screen. While it is non-null, later progress calls do
     * not create a new dialog.
     */
    private DialogFragment currentFragment;
    private BottomSheetDialogFragment bottomSheet;
    /**
     * Starts as null so observers can tell "never shown" apart from shown (true) and hidden
     * (false). Only the overlay methods post to it.
     */
    public MutableLiveData<Boolean> loadingState = new MutableLiveData<>(null);
    private LoadProgressDialog loadingFragment;
    /**
     * Static, so it outlives reset(); while it is true, hideLoadingIfActive ignores every call.
     */
    private static boolean suppressDialogs;

    private static DialogHelper instance;

    private DialogHelper() {
    }

    /**
     * Posts TRUE to CityShopState.locationUpdatedLiveData and returns Unit, so it can be passed as
     * a Kotlin Function0 dismiss action.
     */
    private static Unit postLoadingTrue() {
        CityShopState.locationUpdatedLiveData.postValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }

    private void onDeferredLoadDone(@NonNull Context context) {
        hideLoadingIfActive(context);
    }

    /**
     * Opens the city picker with its toast option. Unlike showCityPicker, it keeps no reference
     * and sets no dismiss action, so isDialogShowing does not see this picker. Activities that are
     * not an AppCompatActivity get nothing.
     */
    private static Unit showConfirmDialog(@NonNull Activity activity) {
        if (activity instanceof AppCompatActivity) {
            CityPickerFragment picker = CityPickerFragment.newInstance();
            picker.withToast(true);
            picker.show(((AppCompatActivity) activity).getSupportFragmentManager(), CityPickerFragment.dialogTag());
        }
        return Unit.INSTANCE;

    }

    /**
     * Lowers loadCount before the check. With two pending requests, the first call leaves 1 and
     * keeps the dialog; the second reaches 0, dismisses it, re-enables notifications and clears
     * the notification-loading flag. The Espresso count is released on every call that finds it
     * busy, whatever loadCount is.
     */
    private void onLoadDone(Context context) {
        Logger.debug("loadDone:current loads count %s", --loadCount);
        if (loadCount <= 0 && currentFragment != null) {
            currentFragment.dismissAllowingStateLoss();
            currentFragment = null;
            AppPrefs.getInstance().setNotificationEnabled(true);
            AppPrefs.getInstance().setEnableNotificationLoading(false);
        }
        if (!EspressoIdlingResource.getIdlingResource().isIdle()) {
            EspressoIdlingResource.releaseIdle();
        }
    }

    /**
     * Callers run this only after the dialog was shown or committed. On an IllegalStateException
     * they skip it, so loadCount stays raised but no dialog is recorded.
     */
    private void beginLoading(@NonNull DialogFragment fragmentDialog) {
        currentFragment = fragmentDialog;
        EspressoIdlingResource.acquireIdle();
        AppPrefs.getInstance().setEnableNotificationLoading(true);
    }

    /**
     * Created lazily on the first call and then reused, so loadCount and the tracked dialogs are
     * shared by all callers.
     */
    public static DialogHelper getInstance() {
        if (instance == null)
            instance = new DialogHelper();
        return instance;
    }

    public void showMessage(@NonNull Context context, @Nullable String message) {
        showMessageWithButtons(context, message, null, null, null, null);
    }

    public void showMessageWithCallbacks(@NonNull Context context,
                                         @Nullable String message,
                                         @Nullable Function0<Unit> onNegativeClick,
                                         @Nullable Function0<Unit> onPositiveClick) {
        showMessageWithButtons(context, message, null, null, onNegativeClick, onPositiveClick);
    }

    /**
     * Always cancelable; use showHtmlMessage when the dialog must not be cancelable.
     */
    public void showMessageWithButtons(@NonNull Context context,
                                       @Nullable String messageText,
                                       @Nullable String buttonOneText,
                                       @Nullable String buttonTwoText,
                                       @Nullable Function0<Unit> onNegativeClick,
                                       @Nullable Function0<Unit> onPositiveClick
    ) {
        showHtmlMessage(context, messageText, buttonOneText, buttonTwoText, true, onNegativeClick, onPositiveClick);
    }

    /**
     * The text is parsed as HTML and used as the dialog title; null becomes an empty title.
     * buttonOneText goes to positiveText and onNegativeClick to secondaryAction, while
     * buttonTwoText goes to negativeText and onPositiveClick to primaryAction. Each is set only
     * when non-null, so the builder's defaults apply otherwise.
     */
    public void showHtmlMessage(@NonNull Context context,
                                @Nullable String htmlText,
                                @Nullable String buttonOneText,
                                @Nullable String buttonTwoText,
                                boolean cancelable,
                                @Nullable Function0<Unit> onNegativeClick,
                                @Nullable Function0<Unit> onPositiveClick) {
        //noinspection deprecation
        CustomDialogBuilder dialogBuilder = new CustomDialogBuilder()
                .title(Html.fromHtml(htmlText != null ? htmlText : ""))
                .cancelable(cancelable);
        if (buttonOneText != null)
            dialogBuilder.positiveText(buttonOneText);
        if (onNegativeClick != null)
            dialogBuilder.secondaryAction(onNegativeClick);
        if (buttonTwoText != null)
            dialogBuilder.negativeText(buttonTwoText);
        if (onPositiveClick != null)
            dialogBuilder.primaryAction(onPositiveClick);

        dialogBuilder.show(context);
    }


    public void showMessageWithFlag(@NonNull Context context,
                                           @Nullable String htmlMessage,
                                           boolean cancelable) {
        showHtmlMessage(context, htmlMessage, null, null, cancelable, null, null);
    }

    public void showMessageWithFlagAndCallbacks(@NonNull Context context,
                                               @Nullable String htmlMessage,
                                               boolean cancelable,
                                               @Nullable Function0<Unit> onNegativeClick,
                                               @Nullable Function0<Unit> onPositiveClick) {
        showHtmlMessage(context, htmlMessage, null, null, cancelable, onNegativeClick, onPositiveClick);
    }

    /**
     * Works apart from loadCount. It replaces any earlier overlay, posts true to loadingState and
     * adds a non-cancelable LoadProgressDialog with commitAllowingStateLoss, so it does not throw
     * after state is saved. The activity must be a FragmentActivity or the cast throws.
     */
    public void showLoadingOverlay(Activity activity) {
        loadingState.postValue(true);

        if (loadingFragment != null)
            loadingFragment.dismissAllowingStateLoss();
        loadingFragment = LoadProgressDialog.Companion.newInstance(false);
        FragmentActivity act = (FragmentActivity) activity;
        act.getSupportFragmentManager()
                .beginTransaction()
                .add(loadingFragment, ProgressDialogFragment.TAG)
                .commitAllowingStateLoss();
    }

    /**
     * The positive button (secondaryAction) accepts the default city and shows a toast. The
     * negative button (primaryAction) opens the picker. Any dismissal posts the location-updated
     * signal.
     */
    public void showCityChoiceDialog(@NonNull Activity activity) {

        new CustomDialogBuilder()
                .message(activity.getString(R.string.dialog_helper_message))
                .cancelable(true)
                .positiveText(activity.getString(R.string.telsa_ro_fragment_positive_text))
                .secondaryAction(() -> showCityToast(activity))
                .negativeText(activity.getString(R.string.dialog_helper_negative_text))
                .primaryAction(() -> showCityPicker(activity))
                .dismissAction(DialogHelper::postLoadingTrue
                ).show(activity);
    }

    /**
     * Counts as a load request: it raises loadCount and dismisses any tracked dialog without
     * lowering the count. The new dialog's dismissal calls hideLoadingIfActive. The context must
     * be a FragmentActivity.
     */
    public void showFragmentDialog(@NonNull Context context,
                                   @NonNull String tag,
                                   @NonNull DismissAwareDialogFragment fragmentDialog) {
        if (context == null) return;

        ++loadCount;
        if (currentFragment != null) {
            currentFragment.dismissAllowingStateLoss();
            currentFragment = null;
        }
        try {
            fragmentDialog.setDismissListener(() -> onDeferredLoadDone(context));
            fragmentDialog.show(((FragmentActivity) context).getSupportFragmentManager().beginTransaction(), tag);
            beginLoading(fragmentDialog);
        } catch (IllegalStateException ex) {
            // When show fails, beginLoading is skipped, so loadCount stays one higher than before
            // and currentFragment stays null.
            LogUtil.logMessageWithTagAndThrowable(tag, "showDialog IllegalStateException", ex);
        }
    }

    /**
     * Sets the static suppression flag first, so hideLoadingIfActive and the dismiss path stop
     * lowering loadCount. Only resetSuppression undoes this.
     */
    public void showPersistentProgress(Context context) {
        suppressDialogs = true;
        showProgressWithMessage(context, null, false);
    }

    /**
     * Shows a single-button message whose positive button opens the city picker through
     * showConfirmDialog.
     */
    public void showMessageWithCityAction(@NonNull Activity activity, String text) {
        new CustomDialogBuilder()
                .message(text)
                .cancelable(true)
                .positiveText(activity.getString(R.string.telsa_ro_fragment_positive_text))
                .secondaryAction(() -> showConfirmDialog(activity))
                .show(activity);
    }

    public void showProgress(@NonNull Context context) {
        showProgressWithMessage(context, null, true);
    }

    public void showProgressWithResourceText(@NonNull Context context, @StringRes int messageResourceId) {
        String message = context.getResources().getString(messageResourceId);
        showProgressWithMessage(context, message, true);
    }

    public void showProgressWithMessage(@NonNull Context context, String text, boolean cancelable) {
        showProgressDialog(context, text, cancelable, true);
    }

    /**
     * Example: a first call with nothing tracked raises loadCount from 0 to 1 and commits a new
     * dialog. A second call while it is shown raises the count to 2, then hideLoadingIfActive
     * lowers it back to 1 and the method returns without a new dialog. So overlapping calls leave
     * the count unchanged unless suppression is on.
     */
    public void showProgressDialog(@NonNull Context context, String message, boolean cancelable, boolean progress) {
        if (context == null) return;

        ++loadCount;
        ProgressDialogFragment dialog;
        FragmentTransaction transaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            hideLoadingIfActive(context);
            return;
        }
        dialog = ProgressDialogFragment.newInstance(message, cancelable, progress);
        transaction.add(dialog, ProgressDialogFragment.TAG);
        try {
            Logger.debug("showDialog:with showProgressDialog %s", loadCount);
            // Uses commit rather than commitAllowingStateLoss, so committing after state save
            // throws IllegalStateException. That exception is caught and logged below, and the
            // dialog is not recorded.
            transaction.commit();
            beginLoading(dialog);
        } catch (IllegalStateException ex) {
            LogUtil.logMessageWithTagAndThrowable("DialogHelper", "showProgressDialog IllegalStateException", ex);
        }
    }

    public void showProgressCancelable(@NonNull Context context, boolean cancelable) {
        showProgressWithMessage(context, null, cancelable);
    }

    public void showDefaultProgress(@NonNull Context context) {
        showProgressWithMessage(context, null, false);
    }


    public void showProgressWithText(@NonNull Context context, String text) {
        showProgressWithMessage(context, text, false);
    }


    public void showToolbarProgress(@NonNull Context context) {
        if (context instanceof MainActivity)
            ((MainActivity) context).showToolbarProgressBar(true);
    }

    /**
     * Passes an empty message and progress false straight to the dialog factory.
     */
    public void showSilentProgress(@NonNull Context context, boolean cancelable) {
        showProgressDialog(context, "", cancelable, false);

    }

    /**
     * Clears the counter and the tracked dialog. It leaves suppressDialogs, the overlay, the
     * bottom sheet and the Espresso count as they are.
     */
    public void reset() {
        loadCount = 0;
        if (currentFragment != null)
            currentFragment.dismissAllowingStateLoss();
        currentFragment = null;
    }

    /**
     * With a title resource, the title and message are plain strings; without one, the message
     * resource is parsed as HTML and shown as the title. Buttons follow the same pairing as
     * showHtmlMessage: positive text with positiveAction on secondaryAction, and negative text
     * with negativeAction on primaryAction. Each action is wrapped so a thrown exception is logged
     * instead of reaching the dialog.
     */
    public void showResourceDialog(@NonNull Context context,
                                   @Nullable Integer wdTitle,
                                   Integer wdMsgResourceId,
                                   @Nullable Integer wdNegativeText,
                                   @Nullable Integer wdPositiveText,
                                   @Nullable ThrowingAction negativeAction,
                                   @Nullable ThrowingAction positiveAction,
                                   @Nullable ThrowingAction onDismissCallback,
                                   boolean cancelable) {

        CustomDialogBuilder dialogBuilder = new CustomDialogBuilder();
        if (wdTitle != null) {
            dialogBuilder.title(context.getString(wdTitle));
            dialogBuilder.message(context.getString(wdMsgResourceId));
        } else
            dialogBuilder.title(Html.fromHtml(context.getString(wdMsgResourceId)));
        dialogBuilder.cancelable(cancelable);
        if (wdPositiveText != null)
            dialogBuilder.positiveText(context.getString(wdPositiveText));
        if (positiveAction != null)
            dialogBuilder.secondaryAction(() -> runPositiveAction(positiveAction));
        if (wdNegativeText != null)
            dialogBuilder.negativeText(context.getString(wdNegativeText));
        if (negativeAction != null)
            dialogBuilder.primaryAction(() -> runNegativeAction(negativeAction));
        if (onDismissCallback != null)
            dialogBuilder.dismissAction(() -> runNeutralAction(onDismissCallback));

        dialogBuilder.show(context);
    }

    /**
     * Catches any Exception from the action and logs it, then returns Unit so the builder receives
     * a Function0.
     */
    private static Unit runPositiveAction(ThrowingAction positiveAction) {
        try {
            positiveAction.run();
        } catch (Exception e) {
            Logger.logThrowable(e);
        }

        return Unit.INSTANCE;

    }

    private static Unit runNegativeAction(ThrowingAction negativeAction) {
        try {
            negativeAction.run();
        } catch (Exception e) {
            Logger.logThrowable(e);
        }

        return Unit.INSTANCE;

    }

    private static Unit runNeutralAction(ThrowingAction onNeutral) {
        try {
            onNeutral.run();
        } catch (Exception e) {
            Logger.logThrowable(e);
        }

        return Unit.INSTANCE;

    }

    /**
     * Marks the city as chosen and shows a long toast: the resource text followed by the localized
     * default city name.
     */
    private static Unit showCityToast(@NonNull Activity activity) {
        AppPrefs.getInstance().setCitySelected(true);
        Toast.makeText(

                activity,
                activity.getString(R.string.dialog_helper_res)
                        + Utils.pickLocalizedText(activity, "Київ", "Киев"),
                Toast.LENGTH_LONG)
                .show();
        return Unit.INSTANCE;
    }

    private static void onCitySelected(CityWhichContainsShop city) {

    }

    /**
     * Clears the tracked sheet so isDialogShowing turns false, then posts the location-updated
     * signal.
     */
    private Unit onBottomSheetDismissed() {
        bottomSheet = null;
        postLoadingTrue();
        return Unit.INSTANCE;
    }

    /**
     * Marks the city as chosen before the picker opens, so it stays set even if the user dismisses
     * the picker without choosing. The picker is tracked in bottomSheet only for AppCompatActivity
     * hosts.
     */
    private Unit showCityPicker(@NonNull Activity activity) {
        boolean confirmCitySelection = true;
        AppPrefs.getInstance().setCitySelected(confirmCitySelection);


        if (activity instanceof AppCompatActivity) {
            CityPickerFragment picker = CityPickerFragment.newInstance();
            picker.setOnCitySelectedListener(DialogHelper::onCitySelected);
            picker.setOnDismissAction(this::onBottomSheetDismissed);
            picker.withToast(true);
            picker.show(((AppCompatActivity) activity).getSupportFragmentManager(), CityPickerFragment.dialogTag());
            bottomSheet = picker;
        }

        return Unit.INSTANCE;
    }


    public void showResourceDialogWithoutTitle(@NonNull Context context,
                                                           Integer wdMsgResourceId,
                                                           @Nullable Integer wdNegativeText,
                                                           @Nullable Integer wdPositiveText,
                                                           @Nullable ThrowingAction negativeAction,
                                                           @Nullable ThrowingAction positiveAction,
                                                           @Nullable ThrowingAction onDismissCallback,
                                                           boolean cancelable) {
        showResourceDialog(
                context,
                null,
                wdMsgResourceId,
                wdNegativeText,
                wdPositiveText,
                negativeAction,
                positiveAction,
                onDismissCallback,
                cancelable);
    }

    /**
     * True while a progress dialog or a tracked city picker is up. The overlay and dialogs built
     * with CustomDialogBuilder are not counted.
     */
    public boolean isDialogShowing() {
        return this.currentFragment != null || this.bottomSheet != null;
    }

    /**
     * Does nothing on a null context. Otherwise it lifts suppression and dismisses the tracked
     * dialog through reset.
     */
    public void resetSuppression(Context context) {
        if (context == null) return;

        suppressDialogs = false;
        loadCount = 0;
        reset();
    }

    /**
     * Either guard makes this a no-op, leaving loadCount and the dialog as they are; otherwise one
     * load request is marked done.
     */
    public void hideLoadingIfActive(Context context) {
        if (context == null || suppressDialogs) return;
        onLoadDone(context);
    }

    /**
     * Still posts false to loadingState when no overlay is shown.
     */
    public void hideLoadingOverlay(Activity activity) {
        if (loadingFragment != null) {
            loadingFragment.dismissAllowingStateLoss();
            loadingFragment = null;
        }
        loadingState.postValue(false);
    }

    public void hideToolbarProgress(@NonNull Context context) {
        if (context instanceof MainActivity)
            ((MainActivity) context).showToolbarProgressBar(false);
    }
}
