/*
 * Single-method callback that receives a View, usable as a lambda.
 */
package app.view;

import android.view.View;

public interface ViewAttachListener {
    void onViewAttached(View view);
}
