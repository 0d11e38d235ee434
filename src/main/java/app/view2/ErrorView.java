/*
 * A dismissible view contract for messages, warnings, clearing errors and logging throwables.
 */
package app.view2;

import mvp.Dismissible;

public interface ErrorView extends Dismissible {

    void showMessage(String message);

    void clearErrors();

    void showWarning(String message);

    void logError(Throwable throwable, String context, int level);
}
