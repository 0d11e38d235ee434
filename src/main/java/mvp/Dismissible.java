package mvp;

import android.content.Context;

import app.error.ErrorCallback;

/**
 * A screen that presenters hand to requests, so that server errors reach it.
 */
public interface Dismissible {
    ErrorCallback getResponseCallback();

    Context getContext();
}
