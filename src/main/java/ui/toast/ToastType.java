package ui.toast;

/**
 * The look of the app's custom toast.
 */
public enum ToastType {
    NORMAL_TYPE,
    ERROR_TYPE
}
