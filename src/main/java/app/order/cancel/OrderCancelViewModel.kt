/*
 * Drives an order-cancellation screen, and setOrder must be called before anything else because
 * the order field is lateinit and every public method reads it. order.canCancel picks one of two
 * paths. When it is true, reasons and informer texts load from the server and confirmation cancels
 * the order through the repository. Otherwise a fixed local reason list is shown and confirmation
 * sends an HTML user report instead. Choosing a reason updates the shared selectedReason, and
 * canSubmit follows its validity. Outcomes reach the UI as event LiveData Triples.
 */
package app.order.cancel

import allo.ua.AlloApplication
import allo.ua.R
import allo.ua.data.models.common.WrapperModel
import allo.ua.data.models.order.OrderDetail
import allo.ua.data.models.order.Reason
import android.text.TextUtils
import app.orders.OrderRepository
import app.prefs.AppPrefs
import app.event.GenericEventLiveData
import app.flags.FlagStore
import app.viewmodel.BaseViewModel
import app.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers

class OrderCancelViewModel : BaseViewModel() {

    /**
     * Reading this before setOrder throws UninitializedPropertyAccessException, so
     * loadCancelReasons and confirmCancel both depend on that call.
     */
    private lateinit var order: OrderDetail
    /**
     * Written by setSelectedReason and selectReason and read by both submit paths; null means
     * nothing is chosen.
     */
    private var selectedReason: Reason? = null
    /**
     * Only the report path reads this; if setToken was never called, an empty string is sent.
     */
    private var token: String? = null

    val canSubmit = GenericEventLiveData<Boolean>()

    private val reasons = GenericEventLiveData<List<WrapperModel<Reason>>>()
    val cancelReasons: GenericEventLiveData<List<WrapperModel<Reason>>>
        get() = reasons

    val informers = GenericEventLiveData<List<String>>()

    /**
     * Holds a drawable resource id, a title text and an optional error detail, which is null on
     * success.
     */
    val cancelResult = GenericEventLiveData<Triple<Int, String, String?>>()
    val serviceCancelResult = GenericEventLiveData<Triple<Int, String, String?>>()

    private val repository = OrderRepository

    /**
     * With no reason selected the safe call yields null, so false is posted and submit stays
     * disabled.
     */
    private fun updateCanSubmit() {
        canSubmit.postGeneric(selectedReason?.isReasonValid() ?: false)
    }

    /**
     * Fallback list for orders that cannot be cancelled directly; the other_reason code selects
     * the free-text branch in submitCancelService.
     */
    private fun loadDefaultReasons() {
        val defaultReasons = mutableListOf<WrapperModel<Reason>>(
            WrapperModel(Reason("another_product_chosen", "Обрав інший товар")),
            WrapperModel(Reason("bought_in_other_shop", "Купив у іншому магазині")),
            WrapperModel(Reason("changed_mind", "Передумав")),
            WrapperModel(Reason("other_reason", "Інша причина"))
        )
        reasons.postGeneric(defaultReasons)
    }

    private fun loadReasonsFromServer() {
        disposables.add(
            repository.getOrderCancelReason(order.orderID, this)
                .map { response ->
                    val result = response.result
                    val reasonsList = mutableListOf<WrapperModel<Reason>>()
                    val infoList = mutableListOf<String>()
                    for (reason in result.reasons) {
                        // Each server reason gets the order's canCancel flag copied onto it before
                        // being wrapped.
                        reason.canCancel = order.canCancel
                        reasonsList.add(WrapperModel(reason))
                    }
                    // Informers are added in the order loyalty, promo, fishka, gift, and null ones
                    // are skipped, so the list may be empty.
                    result.loyaltyInformer?.let { infoList.add(it) }
                    result.promoInformer?.let { infoList.add(it) }
                    result.fishkaInformer?.let { infoList.add(it) }
                    result.giftInformer?.let { infoList.add(it) }
                    Pair(reasonsList, infoList)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (reasonsList, infoList) ->
                    reasons.postGeneric(reasonsList)
                    informers.postGeneric(infoList)
                }, {
                    // On failure only a toast is shown, and reasons and informers keep whatever
                    // they held before.
                    showToast(it.message ?: "getOrderCancelReasons error")
                })
        )
    }

    private fun submitCancelOrder() {
        disposables.add(
            repository.cancelOrder(order.orderID, selectedReason?.reasonCode, this)
                .doOnSubscribe {
                    // Progress is shown on subscribe and hidden in doFinally, so it clears after
                    // success, error or disposal.
                    showProgress()
                }
                .doFinally {
                    hideProgressMessage()
                }
                .subscribe({ answer ->
                    FlagStore.getFlag().postValue(true)
                    if (answer.success) {
                        // Uses the server message, or an empty string if there is none.
                        cancelResult.postGeneric(Triple(R.drawable.img_cancel_order_success, answer.message ?: "", null))
                    } else {
                        cancelResult.postGeneric(
                            Triple(
                                R.drawable.img_cancel_order_failure,
                                AlloApplication.getInstance().getString(R.string.cancellation_order_error),
                                answer.error ?: "SendCancelRemote Error"
                            )
                        )
                    }
                }, { error ->
                    showToast(error.message ?: "SendCancelRemote Error")
                })
        )
    }

    private fun submitCancelService() {
        // The later !! uses of selectedReason rely on this early return when nothing is chosen.
        selectedReason ?: return
        val data = HashMap<String, String>()
        val phone = AppPrefs.getInstance().userPhone
        // The report body uses the order's string id, while the request itself passes orderID.
        val orderNumber = order.stringID

        // HTML body of the cancellation request sent as a user report
        val text: String = if (selectedReason!!.reasonCode == "other_reason") {
            "<ul><li><b>Причина</b>: Інша причина</li><li><b>Опис</b>: " +
                    selectedReason!!.userReason?.let { TextUtils.htmlEncode(it) } +
                    "</li><li><b>Номер замовлення</b>: " +
                    orderNumber +
                    "</li><li><b>Номер телефону</b>: " +
                    phone +
                    "</li></ul>"
        } else {
            "<ul><li><b>Причина</b>: " +
                    selectedReason!!.reasonName +
                    "</li><li><b>Номер замовлення</b>: " +
                    orderNumber +
                    "</li><li><b>Номер телефону</b>: " +
                    phone +
                    "</li></ul>"
        }

        // For other_reason the user's own text is HTML-encoded before insertion, and a null text
        // concatenates as "null". Other codes insert reasonName as it is.
        data["type"] = "Order"
        data["reportReason"] = text

        val finalToken = token ?: ""

        disposables.add(
            repository.sendUserReport(data, finalToken, order.orderID, this)
                .doOnSubscribe {
                    showProgress()
                }
                .doFinally {
                    hideProgressMessage()
                }
                .subscribe({ answer ->
                    FlagStore.getFlag().postValue(true)
                    // On failure this reuses the order-failure image and takes the detail from
                    // errText, not error.
                    if (answer.success) {
                        serviceCancelResult.postGeneric(
                            Triple(
                                R.drawable.img_cancel_service_success,
                                AlloApplication.getInstance().getString(R.string.cancellation_order_success_title),
                                null
                            )
                        )
                    } else {
                        serviceCancelResult.postGeneric(
                            Triple(
                                R.drawable.img_cancel_order_failure,
                                AlloApplication.getInstance().getString(R.string.cancellation_order_error),
                                answer.errText ?: "SendCancelServiceRemote Error"
                            )
                        )
                    }
                }, { error ->
                    showToast(error.message ?: "SendCancelServiceRemote Error")
                })
        )
    }

    fun loadCancelReasons() {
        // A null canCancel counts as false and leads to the default list.
        if (order.canCancel == true) {
            loadReasonsFromServer()
        } else {
            loadDefaultReasons()
        }
    }

    fun confirmCancel() {
        // Submit is disabled before the request starts. Nothing in this class turns it back on
        // except a later reason selection.
        canSubmit.postGeneric(false)
        if (order.canCancel == true) {
            submitCancelOrder()
        } else {
            submitCancelService()
        }
    }

    fun setOrder(order: OrderDetail) {
        this.order = order
    }

    fun setSelectedReason(model: WrapperModel<Reason>) {
        // Unlike selectReason, this leaves the list's isSelected marks unchanged.
        this.selectedReason = model.item
        updateCanSubmit()
    }

    fun setToken(token: String) {
        this.token = token
    }

    fun selectReason(model: WrapperModel<Reason>) {
        // Works only on a list already posted to reasons and does nothing before one exists. On an
        // io thread it mutates that same list and re-posts it. For example, with codes
        // changed_mind and other_reason, choosing other_reason sets isSelected to false and true.
        reasons.value?.peekContent()?.let { reasonList ->
            disposables.add(
                Completable.create { emitter ->
                    for (r in reasonList) {
                        r.isSelected = r.item.reasonCode == model.item.reasonCode
                    }
                    this.selectedReason = model.item
                    updateCanSubmit()
                    reasons.postGeneric(reasonList)
                    emitter.onComplete()
                }.subscribeOn(Schedulers.io())
                    .subscribe()
            )
        }
    }
}
