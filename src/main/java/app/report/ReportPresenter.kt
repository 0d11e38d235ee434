/*
 * Builds and sends a product report, with an optional Base64 screenshot, to the server. A caller
 * sets a ReportModel, then calls submitReport. For CONTENT reports, this rewrites the model text
 * as an HTML list and runs sendReport. sendReport encodes the screenshot, posts the request and
 * reports the outcome by toast and reportSent.
 */
package app.report

import allo.ua.AlloApplication
import allo.ua.R
import allo.ua.data.api.ApiManager
import allo.ua.data.models.order.OrderCancelResponseApi
import allo.ua.utils.AdditionalType
import allo.ua.utils.Utils
import android.util.Base64
import app.event.GenericEventLiveData
import app.prefs.AppPrefs
import app.prefs.SecureStorage
import app.viewmodel.BaseViewModel
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import report.ReportModel
import report.ReportType
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import io.reactivex.rxjava3.schedulers.Schedulers

class ReportPresenter : BaseViewModel() {

    /**
     * Posts true only after the server confirms a report; failures only show a toast.
     */
    val reportSent = GenericEventLiveData<Boolean>()

    /**
     * setReportModel must run before submitReport, or reading this throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var model: ReportModel


    /**
     * Sizes the buffer from the file length and encodes without line breaks; any exception is
     * printed and yields an empty string.
     */
    private fun readBase64(file: File): String {
        val size = file.length().toInt()
        val bytes = ByteArray(size)
        return try {
            BufferedInputStream(FileInputStream(file)).use { buf ->
                buf.read(bytes, 0, bytes.size)
            }
            Base64.encodeToString(bytes, Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }


    /**
     * Reading is deferred until subscription, so in sendReport it runs on the io scheduler; a null
     * file emits an empty string.
     */
    private fun loadScreenshot(file: File?): Single<String> {
        return Single.create { emitter: SingleEmitter<String> ->
            val encodedScreenshot = file?.let { readBase64(it) } ?: ""
            emitter.onSuccess(encodedScreenshot)
        }
    }


    private fun sendReport() {
        // Holds the type param, the report text (already HTML for content reports) and, when
        // present, the screenshot.
        val req: HashMap<String, Any> = HashMap()
        req["type"] = model.type.param
        req["reportReason"] = model.reportText


        // The stored value with the report path appended, passed as the second argument of
        // cancelOrderApi.
        val token = SecureStorage.readValue(AdditionalType.indexLabel(1)) + "/service/user-report"

        disposables.add(loadScreenshot(model.file)
                .map { s: String ->
                    kotlin.run {
                        // A blank result, from a null file or a read error, leaves the screenshot
                        // key out.
                        if (s.isNotBlank()) {
                            req["screenshot"] = s
                        }
                    }
                }
                .flatMap {
                    // Runs after the map step, so req already holds any screenshot.
                    ApiManager.getInstance().cancelOrderApi(
                            req,
                            token,
                            model.token,
                            model.orderId,
                            this@ReportPresenter
                    )
                }
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { showProgress() }
                .doFinally { hideProgressMessage() }
                .subscribe({ orderCancelResponse: OrderCancelResponseApi ->
                               kotlin.run {
                                   // If the flag is false, the server's errText is shown, or a
                                   // fixed fallback when it is null.
                                   if (orderCancelResponse.success) {
                                       showToast(AlloApplication.getInstance().getString(R.string.report_send_success))
                                       reportSent.postGeneric(true)
                                   } else {
                                       showToast(orderCancelResponse.errText ?: " Error send Report")
                                   }
                               }
                           }) { throwable: Throwable ->
                    run {
                        // Errors from reading or the request end here; the throwable message or a
                        // fixed text is shown.
                        showToast(throwable.message ?: "SendReport Error")
                    }
                })
    }

    private fun buildReportDescription() {
        val userName = AppPrefs.getInstance().userName
        val userLastName = AppPrefs.getInstance().userLastName
        val userSurName = AppPrefs.getInstance().userMiddleName
        val userPhone = AppPrefs.getInstance().userPhone

        val builder = StringBuilder()
        builder.append("<ul><li><b>Коментар</b>: ").append(model.reportText).append("" + "</li>")
        // Name and phone rows are added only for a user with an id. For example, last name and
        // first name with no middle name give a name row of those two joined by one space.
        if (Utils.hasUserId()) {
            val fio = StringBuilder()
            if (userLastName != null) {
                fio.append(userLastName)
            }
            if (userName != null) {
                if (fio.isNotEmpty()) fio.append(" ")
                fio.append(userName)
            }
            if (userSurName != null) {
                if (fio.isNotEmpty()) fio.append(" ")
                fio.append(userSurName)
            }

            if (fio.isNotEmpty()) builder.append("<li><b>ПІБ</b>: ").append(fio).append("" + "</li>")
            if (userPhone != null) builder.append("<li><b>Номер телефону</b>: ").append(userPhone).append("" + "</li>")
        }
        builder.append("<li><b>Назва товару</b>: ").append(model.product.name).append("" + "</li>")
        builder.append("<li><b>SKU</b>: ").append(model.product.sku).append("" + "</li>")
        builder.append("<li><b>Категорія</b>: ").append(model.product.categoryId).append("</li></ul>")


        // sendReport reads this HTML back as reportReason.
        model.reportText = builder.toString()
        sendReport()
    }

    private fun handleOrderCancel() {

    }

    /**
     * Only CONTENT sends a request; ORDER_CANCEL goes to handleOrderCancel, and other types do
     * nothing.
     */
    fun submitReport() {
        when (model.type) {
            ReportType.CONTENT -> buildReportDescription()
            ReportType.ORDER_CANCEL -> handleOrderCancel()
            else -> {}
        }
    }

    fun setReportModel(reportModel: ReportModel) {
        model = reportModel
    }


}
