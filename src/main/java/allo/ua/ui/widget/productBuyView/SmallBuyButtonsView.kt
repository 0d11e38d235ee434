/*
 * A LinearLayout card widget that inflates ProductButtonBinding and implements ProductCardView so
 * a ProductCardPresenter can drive it. setPresenter builds the presenter for a product and calls
 * invalidate, which asks the presenter to bind. showAvailability and setViewType both go through
 * showStatus. showStatus hides every child of the binding root, picks one view from the type code,
 * status and credit flag, shows it and records the code in viewType. Once a click listener is set,
 * each later showStatus shows the separator and makes it report the current viewType. The red and
 * white calls restyle and toggle one viewButton, and reset hides it.
 */
package allo.ua.ui.widget.productBuyView

import productview.ProductCardView
import productcard2.ProductCardBinder
import productcard2.ProductCardPresenter

import allo.ua.R
import allo.ua.data.models.CityWhichContainsShop
import allo.ua.data.models.productCard.CreditInfo
import allo.ua.data.models.productCard.Product
import allo.ua.utils.LogUtil
import allo.ua.utils.Utils

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import app.error.ErrorCallback
import app.database.DatabaseManager
import app.ui.binding.ProductButtonBinding
import app.prefs.AppPrefs
import app.shop.CityShopState

class SmallBuyButtonsView @JvmOverloads constructor(
    context: Context, private val attributeSet: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attributeSet, defStyle), ProductCardView{

    private val binding : ProductButtonBinding =
        ProductButtonBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Last type code shown by showStatus, or null before the first call. The separator handler
     * reads it at click time, so a later showStatus changes what an earlier handler reports.
     */
    var viewType :Int ? = null
    /**
     * Only takes effect on the next showStatus, because that is where the separator handler is
     * attached.
     */
    private var clickListener: ((Int?) -> Unit)? = null

    private var presenter: ProductCardBinder? = null

    private var statusView: View? = null

    /**
     * Always null, so this view offers no error callback to its presenter.
     */
    override val responseCallback: ErrorCallback?
        get() = null

    /**
     * Binding needs a presenter from setPresenter first; until then this only logs and redraws
     * the view.
     */
    override fun invalidate() {
        super.invalidate()
        if (presenter == null) {
            LogUtil.logMessage("ProductBuyButtonsView presenter is null")
        }
        // Does nothing until setPresenter has run, so framework redraws before that only log.
        presenter?.bind()
    }

    override fun showAvailability(type: Int, status: String?, inCredit:Boolean) {
        showStatus(type, status, inCredit)
    }

    private fun showStatus(type: Int, status: String?, inCredit:Boolean) {
        // Сначала скрываем все дочерние элементы
        for (i in 0 until binding.root.childCount) {
            // Because every direct child is hidden first, a view chosen on an earlier call does
            // not stay visible next to the new one.
            binding.root.getChildAt(i)?.visibility = GONE
        }
        // A null status counts as empty, so it can only reach the fallback branch.
        val statusText = status ?: ""

        // Показываем нужный элемент
        statusView = if (type == 1 && inCredit && statusText.isNotEmpty()) {
            binding.textPriceOld.text = status
            binding.textPriceOld
        } else if (type == 1 && statusText.isNotEmpty()) {
            binding.textPriceOld.text = String.format(
                context.getString(R.string.available_from),
                status
            )
            binding.textPriceOld
        } else {
            // textPriceOld is reset on every fallback path, so type 1 with an empty status shows
            // this string rather than stale status text.
            binding.textPriceOld.text = context.getString(R.string.ordering_price_without_vat)
            when (type) {
                0 -> binding.textPrice
                1 -> binding.textPriceOld
                2 -> binding.discountValue
                3 -> binding.discountIcon
                4 -> binding.discountBg
                7 -> binding.discountValue
                9 -> {
                    val cityId = AppPrefs.getInstance().cityId
                    // Prefers the shop selected in CityShopState and falls back to a database
                    // lookup by the saved city id.
                    val city: CityWhichContainsShop = CityShopState.selectedShopLiveData.value ?: DatabaseManager.peekInstance().getCityById(cityId.toLong())
                    val availableInShop =  Utils.pickLocalizedText(context, city.nameUA, city.name)
                    binding.textPrice.setText(context.getString(R.string.available_in_city, availableInShop))
                    binding.textPrice
                }
                10 -> binding.discountValue
                11 -> binding.discountValue
                else -> binding.textPrice
            }
        }

        statusView?.visibility = VISIBLE
        viewType = type

        // Обработка click listener для divider
        clickListener?.let { listener ->
            val productView = this
            // The handler reads viewType when the click happens, not when it is attached.
            binding.separator.setOnClickListener { view ->
                listener.invoke(productView.viewType)
            }
            binding.separator.visibility = VISIBLE
        }
    }

    fun setClickListener(listener: ((Int?) -> Unit)?) {
        clickListener = listener
    }

    fun setButtonText(product: Product?){

    }
    fun setPresenter(product: Product) {
        // invalidate right after construction makes the presenter bind immediately.
        presenter = ProductCardPresenter(this, product, null)
        invalidate()
    }

    fun setTextGravityEnd() {
            binding.textPrice.gravity = Gravity.END or Gravity.BOTTOM
            binding.textPriceOld.gravity = Gravity.END or Gravity.BOTTOM
    }

    override fun setViewType(type :Int){
        // Passes an empty status without credit, so type 1 always shows the fallback text here.
        showStatus(type, "", false)
    }

    override fun setCreditInfo(creditInfo: CreditInfo?, creditClickAction: Long?) {
        // в этой реализации — просто перенаправляем на bindCreditInfo
        bindCreditInfo(creditInfo, creditClickAction!!)
    }

    fun bindCreditInfo(creditInfo: CreditInfo?, creditClickAction: Long) {

    }
    fun setButtonRed(paidCredit: Boolean) {
        // When paidCredit is false the button is hidden but keeps the red style until
        // setButtonWhite runs.
        binding.viewButton.setRedStyle()
        binding.viewButton.visibility = if (paidCredit) VISIBLE else GONE
    }

    /** Drops the red/white button a previous bind or click showed (PromoAdapter rebinds rows). */
    fun reset() {
        // Only hides the button and leaves its last style as it was.
        binding.viewButton.visibility = GONE
    }

    fun setButtonWhite(visible: Boolean) {
        binding.viewButton.setWhiteStyle()
        binding.viewButton.visibility = if (visible) VISIBLE else GONE
    }


}
