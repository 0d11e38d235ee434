/*
 * Callbacks through which LogReportPresenter shows the loading state and the upload's success or
 * error.
 */
package app.logreport;

import R.ApiResult;
import mvp.Dismissible;

public interface LogReportView extends Dismissible {
    void showSuccess(ApiResult apiResult);

    void showError(ApiResult apiResult);

    void setLoading(boolean flag);
}
