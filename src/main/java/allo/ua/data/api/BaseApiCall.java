package allo.ua.data.api;

import allo.ua.data.models.BaseResponse;

import android.content.Context;

/**
 * Holds an optional Context, which is null with the no-arg constructor. The enabled flag is only
 * stored here.
 */
public abstract class BaseApiCall<T extends BaseResponse> {

    private Context context;
    @SuppressWarnings("FieldCanBeLocal")
    private boolean enabled;

    public BaseApiCall() {
        this.context = null;
    }

    public BaseApiCall(Context context) {
        this.context = context;
    }

    /**
     * Sets whether this call is enabled.
     *
     * @param enabled the new enabled state
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
