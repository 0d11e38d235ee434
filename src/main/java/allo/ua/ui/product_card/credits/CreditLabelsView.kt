/*
 * Shows a horizontal strip of bank credit labels for one product card. `bind` stores the product
 * id and purchase listener, then requests credits of type 1. `setInfo` turns each bank's first
 * credit item into a `CreditLabelView` inside `binding.contentLayout`, and each label is handed
 * `getCreditInformer` as its callback. That method loads label details and opens an informer
 * dialog whose action passes them to `buyInCreditListener`. Every request runs on the io
 * scheduler, delivers on the main thread, and is held in `disposables` until the view detaches.
 */
package allo.ua.ui.product_card.credits

import allo.ua.R
import app.view.MainView
import allo.ua.data.models.credit.BankNew
import allo.ua.data.models.credit.CreditItem
import allo.ua.data.models.exceptions.ResponseException
import allo.ua.data.models.productCard.CreditLabelInfo
import allo.ua.ui.activities.base.BaseActivity
import allo.ua.ui.activities.main.MainActivity
import allo.ua.utils.DialogHelper
import allo.ua.utils.LogUtil
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.callbacks.ValueCallback
import app.cart.CartRepository
import app.credit2.CreditLabelView
import app.ui.binding.HorizontalScrollBinding
import app.error.ErrorCallback
import app.productcard.ProductCardApi
import app.productcard.ProductCardApiImpl
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class CreditLabelsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Attached to this view on inflation, so `contentLayout` is the container that `setInfo`
     * fills.
     */
    private val binding: HorizontalScrollBinding = HorizontalScrollBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Uses `clear` rather than `dispose`, so the container stays usable if the view is reattached
     * and bound again.
     */
    private val disposables = CompositeDisposable()
    private val creditRepository: ProductCardApi = ProductCardApiImpl

    /**
     * Set by `bind`, which comes before any label can exist, so it is initialised whenever
     * `getCreditInformer` delivers.
     */
    private lateinit var buyInCreditListener: (CreditLabelInfo) -> Unit

    /**
     * Stays 0 until `bind` runs; used both for loading credits and for the cart check.
     */
    private var productId: Int = 0

    private fun getCreditInformer(creditItem: CreditItem, type: String) {
        // A null `creditId` is sent as 0; a response without `creditInfo` shows nothing.
        val disposable = creditRepository.getCreditLabelInfo(creditItem.creditId ?: 0, responseCallback)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ creditInfoResponse ->
                    creditInfoResponse?.creditInfo?.let { creditInfo ->
                        // 2 when the product is already in the cart, otherwise 1
                        val status = if (CartRepository.containsProduct(productId)) 2 else 1
                        val credit = context.getString(R.string.credit_description_credit, creditInfo.bankName, creditInfo.creditTitle, creditInfo.creditPayments)
                        // Copies the requested id onto the info, so the listener receives the id
                        // of the label that was picked.
                        creditInfo.creditId = creditItem.creditId
                        // Passes the cart status (2 or 1) as the informer's `textId` argument,
                        // with `type` fixed at 0.
                        showInformer(credit, creditInfo.creditDescription, 0, status, {
                            buyInCreditListener(creditInfo)
                        })
                    }

                }, { LogUtil.logException(it) })
        disposables.add(disposable)
    }

    private fun loadProductCredit(type: Int) {
        val disposable = creditRepository.getProductCredits(productId, type, responseCallback)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A null result adds no labels and leaves visibility unchanged.
                    if (it.result != null) {
                        setInfo(it.result)
                    }
                }, {
                    val cause = it.cause
                    // Only a `ResponseException` cause with code "2001" is shown to the user, as a
                    // dialog that navigates back; all other failures are only logged.
                    if (cause is ResponseException) {
                        when (cause.code) {
                            "2001" -> showCreditError(cause.message ?: "")
                            else -> LogUtil.logException(it)
                        }
                    } else LogUtil.logException(it)
                })
        disposables.add(disposable)
    }

    private fun setInfo(list: List<BankNew?>) {

        // Null banks are skipped, as are banks with no first credit type or no first credit item.
        list.forEach {
            it?.let { item ->
                item.creditTypes?.getOrNull(0)?.creditItems?.getOrNull(0)?.let { creditItem ->
                    LogUtil.logMessage("")
                    val labelView = CreditLabelView(context, creditItem, item.name,
                    item.creditTypes.getOrNull(0)?.typeName, ::getCreditInformer)

                    var layoutParams: ViewGroup.MarginLayoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)

                    //create margin start
                    var margin = if (list.first() == it) R.dimen.item_home_horizontal_padding
                    else R.dimen.side_items_horizontal_padding_medium
                    // `margin` first holds a dimension resource id and is replaced here by its
                    // pixel size. Example: in a one-item list that item is both first and last, so
                    // both sides get `item_home_horizontal_padding` and the label sits centred.
                    context.resources.getDimensionPixelSize(margin).also { margin = it}

                    //create margin end if one item the same margin start to center item
                    var marginEnd = if (list.last() == it) context.resources.getDimensionPixelSize(R.dimen.item_home_horizontal_padding)
                    else 0

                    layoutParams.setMargins(margin, 0, marginEnd, 0)
                    labelView.layoutParams = layoutParams

                    // On API 23 and lower, each label also gets fixed-width spacer views on either
                    // side, sized to its start and end margins, so the container holds spacer,
                    // label, spacer.
                    if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.M) {
                        val viewToAddBefore: View  = View(context)
                        viewToAddBefore.layoutParams = ConstraintLayout.LayoutParams(margin, ConstraintLayout.LayoutParams.MATCH_PARENT)
                        binding.contentLayout.addView(viewToAddBefore)

                    }

                    binding.contentLayout.addView(labelView)

                    if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.M) {
                        val viewToAddEnd: View  = View(context)
                        viewToAddEnd.layoutParams = ConstraintLayout.LayoutParams(marginEnd, ConstraintLayout.LayoutParams.MATCH_PARENT)
                        binding.contentLayout.addView(viewToAddEnd)
                    }

                }
            }
        }

        // Becomes visible for any non-empty list, even when every entry was skipped and no label
        // was added.
        if (list.isNotEmpty()) {
            binding.root.visibility = View.VISIBLE
        }
    }

    private fun showCreditError(message: String) {
        // Only the first callback, `navigateBack`, is passed; the second callback is null.
        DialogHelper.getInstance().showMessageWithCallbacks(context, message, { navigateBack() }, null)
    }

    private fun showInformer(title: String?, message: String?, type: Int, textId: Int, callback: ValueCallback<Any>) {
        (context as MainActivity).showInformerDialog(title
                ?: "", message, callback, null, type, textId)
    }

    /**
     * Evaluated on each access. Any non-`BaseActivity` context throws, so the repository calls in
     * this class need a `BaseActivity` host.
     */
    val responseCallback: ErrorCallback?
        get() = if (context is BaseActivity) {
            (context as BaseActivity).responseCallback
        } else if (context != null) {
            throw ClassCastException((context as Activity).localClassName)
        } else {
            null
        }

    protected fun navigateBack() {
        // Hosts that are not a `MainView` ignore the request.
        if (context is MainView) {
            (context as MainView).actionOnBackPress()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops pending requests, so their callbacks do not touch a detached view or its context.
        disposables.clear()
    }

    fun bind(productId: Int, listener: (CreditLabelInfo) -> Unit) {
        this.productId = productId
        buyInCreditListener = listener
        // Always loads credit type 1.
        loadProductCredit(1)
    }
}
