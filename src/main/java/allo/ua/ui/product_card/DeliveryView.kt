/*
 * Shows the delivery options of a product card for the city currently chosen in the app.
 * bindProduct stores the product and subscribes to the shared selected-shop LiveData. Each
 * emission with a new city id starts a getShippingBlockData request. The response is stored in
 * shippingBlockData, and renderContent then rebuilds the city title, the delivery rows and any
 * open sellers dialog. The view stays hidden until the first request finishes. Detaching removes
 * the observer and disposes pending requests.
 */
package allo.ua.ui.product_card

import allo.ua.R
import allo.ua.data.api.ApiManager
import allo.ua.data.models.CityWhichContainsShop
import allo.ua.data.models.deliveryAndPayments.ShippingBlockDataResponse
import allo.ua.data.models.deliveryAndPayments.ShippingMethodData
import allo.ua.data.models.productCard.Product
import allo.ua.ui.activities.base.BaseActivity
import allo.ua.ui.activities.main.MainActivity
import allo.ua.ui.shopsInMap.ShopsMainFragment
import allo.ua.ui.shopsInMap.utils.MapDataType
import allo.ua.utils.LogUtil
import allo.ua.utils.Utils
import app.database.DatabaseManager
import app.error.ErrorCallback
import app.prefs.AppPrefs
import app.shop.CityShopState
import app.ui.binding.HeaderBinding
import city.CityPickerFragment
import extensions.setOnDebouncedClickListener
import extensions.setVisibleOrGone

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import java.util.Locale
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * FrameLayout that inflates HeaderBinding into itself, so every binding view is a child of this
 * view.
 */
class DeliveryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = HeaderBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Holds the running network subscriptions so that onDetachedFromWindow can dispose them before
     * they call back into a detached view.
     */
    private val disposables = CompositeDisposable()

    /**
     * Null until the first response arrives. Only methods reached from renderContent dereference
     * it with !!, and renderContent runs only after this field has been assigned.
     */
    private var shippingBlockData: ShippingBlockDataResponse? = null
    private var productId: Int = 0
    /**
     * Must be set through bindProduct before any city emission is handled, because rendering and
     * the click listeners read it.
     */
    private lateinit var product: Product
    /**
     * Kept after creation so that renderContent can push new options into a dialog that is still
     * open after the city changes.
     */
    private var sellersDialog: DeliveryOptionsDialog? = null
    /**
     * Remembers the last handled city so that a repeated emission with the same id does not start
     * another request.
     */
    private var selectedCity: CityWhichContainsShop? = null

    /**
     * Held in a field so that the same observer instance can be removed in onDetachedFromWindow.
     */
    private val cityObserver = Observer<CityWhichContainsShop> { onCityChanged(it) }

    init {
        // The block stays hidden until onLoadFinished runs after the first shipping request.
        binding.root.visibility = GONE
    }

    /**
     * Reads the city from the saved city id rather than from the emitted object, shows its
     * localized name, decides whether the detail group is visible, and wires the city picker.
     */
    private fun updateCityBlock() {
        if (context != null) {
            val cityId = AppPrefs.getInstance().getCityId()
            val city = DatabaseManager.peekInstance().getCityById(cityId.toLong())
            city?.let {
                val cityName = Utils.pickLocalizedText(context, it.nameUA, it.name)
                binding.titleLabel.text = cityName
                // Resets the label to its natural width first, so the overlap check below measures
                // the unconstrained text.
                val params = binding.titleLabel.layoutParams as ConstraintLayout.LayoutParams
                params.endToStart = ConstraintLayout.LayoutParams.UNSET
                params.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
                binding.titleLabel.layoutParams = params

                binding.titleLabel.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Removed first, so the check runs once per update instead of on every
                        // later layout pass.
                        binding.titleLabel.viewTreeObserver.removeOnGlobalLayoutListener(this)

                        val isOverlapping = isViewOverlapping(binding.titleLabel, binding.iconView)

                        val layoutParams = binding.titleLabel.layoutParams as ConstraintLayout.LayoutParams
                        // A long name that reaches the icon is constrained to end at the icon's
                        // start with a constraint-driven width, so it cannot run under the icon.
                        if (isOverlapping) {
                            layoutParams.endToStart = binding.iconView.id
                            layoutParams.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_SPREAD
                        } else {
                            layoutParams.endToStart = ConstraintLayout.LayoutParams.UNSET
                            layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
                        }
                        binding.titleLabel.layoutParams = layoutParams
                    }
                })

                // The detail group is hidden whenever methods exist. Otherwise it is hidden only
                // for a trade-store product that is unavailable in the city while buying from
                // another city is enabled.
                if (shippingBlockData!!.isSuccess && shippingBlockData!!.shippingMethods != null &&
                    shippingBlockData!!.shippingMethods.getResult().isNotEmpty()
                ) {
                    binding.detailGroup.visibility = GONE
                } else {
                    val hideCityDetail = product.getIsInStock() == Product.TRADE_STORE &&
                            !product.cityTTAvailability &&
                            AppPrefs.getInstance().isBuyFromOtherCity

                    binding.detailGroup.setVisibleOrGone(!hideCityDetail)
                }
            }
        }

        // Clicks are debounced at 1000 ms. The picker receives the product SKU and the trade-store
        // flag, and the host must be a FragmentActivity for the cast to succeed.
        binding.dividerView.setOnDebouncedClickListener(
            1000
        ) {
            val picker = CityPickerFragment.newInstance()
            picker.configureWithQuery(false, null, product.sku, product.getIsInStock() == Product.TRADE_STORE)
            picker.show(
                (context as FragmentActivity).supportFragmentManager,
                CityPickerFragment.TAG
            )
        }
    }

    /**
     * Shows at most two rows: the first pickup method and the first other method. For example,
     * methods [courierA, pickup, courierB] give the rows [pickup, courierA].
     */
    private fun addShippingMethodViews() {
        val hideShopPicker = (product.getIsInStock() == Product.TRADE_STORE && !product.getCityTTAvailability() &&
                AppPrefs.getInstance().isBuyFromOtherCity)
        val shippingBlockDataResponse = shippingBlockData!!
        val shippingResult = shippingBlockDataResponse.shippingMethods.getResult()
        val originalResults: MutableList<ShippingMethodData> = ArrayList()
        run {
            val pickupMethods = shippingResult.filter { it.methodCode == "cshipping_pickup" }
            if (pickupMethods.isNotEmpty()) {
                originalResults.add(pickupMethods[0])
            }
        }
        run {
            val otherMethods = shippingResult.filter { it.methodCode != "cshipping_pickup" }
            if (otherMethods.isNotEmpty()) {
                originalResults.add(otherMethods[0])
            }
        }

        // No methods returned: show a placeholder pickup entry
        if (originalResults.isEmpty() && hideShopPicker) {
            val shippingData = ShippingMethodData()
            shippingData.methodCode = "cshipping_pickup"
            shippingData.deliveryPeriodText = "3-5 днів"
            shippingData.price = context.getString(R.string.get_online_now).lowercase(Locale.ROOT)
            originalResults.add(shippingData)
        }

        for (shippingData in originalResults) {
            if (context == null) continue

            var methodName = ""
            var deliveryTimeInfo: String = shippingData.deliveryPeriodText
            // Only the first character is changed. "tomorrow" becomes "Tomorrow", and a leading
            // digit stays as it is.
            if (deliveryTimeInfo.isNotEmpty()) {
                deliveryTimeInfo = StringBuilder()
                    .append(if (deliveryTimeInfo[0].isLowerCase()) deliveryTimeInfo[0].titlecase(Locale.getDefault()) else deliveryTimeInfo[0])
                    .append(deliveryTimeInfo.substring(1))
                    .toString()
            }
            val title: String
            val text: String
            val listener: OnClickListener?
            var icon: Int = 0
            if (shippingData.methodCode == "cshipping_pickup") {
                // The pickup note is shown in the single shared labelView as HTML. It is hidden
                // when the text is null or empty.
                val label = shippingData.workingWithoutLight
                if (label != null && label.isNotEmpty()) {
                    showPickupNote(label)
                } else {
                    binding.labelView.visibility = GONE
                }

                title = context.getString(R.string.pickup)
                methodName = context.getString(R.string.pickup_from_allo)
                text = context.getString(R.string.select_shop)
                icon = R.drawable.ic_location
                // Opens the shop map for this product in MODE_ALLO_TT mode. The host must be a
                // MainActivity.
                listener = OnClickListener { v: View ->
                    val id = MapDataType.MODE_ALLO_TT
                    val sku = product.sku
                    val fragment = ShopsMainFragment.newInstanceForProduct(
                        101,
                        id,
                        sku,
                        productId,
                        true,
                        product
                    )
                    (context as MainActivity).addFragment(fragment, true)
                }
            } else {
                title = context.getString(R.string.delivery_view_title)
                methodName = shippingData.methodName

                // Counts every non-pickup method, although only the first one gets a row. In the
                // example above, the count is 2 for "compare offers".
                val sellersCount =
                    shippingResult.filter { it.methodCode != "cshipping_pickup" }.size
                text = context.getString(R.string.compare_offers, sellersCount)
                // The dialog is created on click and stored in sellersDialog, so that later city
                // changes can update its list.
                listener = OnClickListener { v ->
                    sellersDialog = DeliveryOptionsDialog.newInstance(
                        binding.titleLabel.text.toString(),
                        product.productId, product.sku, product.getIsInStock() == Product.TRADE_STORE,
                        shippingResult.filter { it.methodCode != "cshipping_pickup" }, product
                    )
                    // The show transaction is added to the back stack under
                    // DeliveryOptionsDialog.TAG, so Back dismisses the dialog.
                    sellersDialog!!.show(
                        (context as FragmentActivity).supportFragmentManager.beginTransaction().addToBackStack(
                            DeliveryOptionsDialog.TAG
                        ), ""
                    )
                }
                icon = R.drawable.ic_shipping_canada_post
            }

            val deliveryItem = DeliveryItemView(context)
            deliveryItem.setIcon(icon)
            deliveryItem.setTitle(title)
            deliveryItem.setShippingMethod(methodName)
            deliveryItem.setShippingPrice(
                context.getString(
                    R.string.shipping_header,
                    deliveryTimeInfo,
                    shippingData.price
                )
            )
            // When the shop picker is hidden, the row has no button, and its informer fetches an
            // explanation for the method name.
            if (hideShopPicker) {
                deliveryItem.hideButton()
                deliveryItem.setInformerListener { v ->
                    loadInformerMessage(methodName)
                }
            } else {
                deliveryItem.setButtonText(text)
                // The listener is assigned in both branches above, so it is non-null here.
                deliveryItem.setButtonListener { v -> listener!!.onClick(v) }
            }

            val tooltip = shippingData.tooltip
            if (tooltip != null) {
                val tooltipInfo = tooltip.text
                if (tooltipInfo != null && tooltipInfo.isNotEmpty()) {
                    // This listener is registered after the hideShopPicker branch, so when a
                    // tooltip exists it is the last informer listener set on the row.
                    deliveryItem.setInformerListener { v ->
                        (context as MainActivity).showInformerDialog(
                            shippingData.deliveryBlockLabel,
                            tooltipInfo,
                            null,
                            null,
                            0,
                            0
                        )
                    }
                }
            }
            // Rows are only appended here. renderContent clears linksLayout first, so rows from an
            // earlier city do not accumulate.
            binding.linksLayout.addView(deliveryItem)
        }
    }

    /**
     * Requests the informer text on the io scheduler and shows it on the main thread in a dialog
     * titled with the method name. A null response or null message shows nothing, and errors are
     * only logged.
     */
    private fun loadInformerMessage(methodName: String) {
        val disposable = ApiManager.getInstance().getShippingMethodInformer(
            1,
            responseCallback
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ shoppingMethodResponse ->
                if (shoppingMethodResponse != null && shoppingMethodResponse.informerMessage != null) {
                    (context as MainActivity).showInformerDialog(
                        methodName,
                        shoppingMethodResponse.informerMessage,
                        null,
                        null,
                        0,
                        0
                    )
                }
            }) { throwable: Throwable? -> LogUtil.logException(throwable) }

        disposables.add(disposable)
    }

    private fun hideShippingView() {
        binding.linksLayout.visibility = GONE
    }

    private fun showPickupNote(label: String) {
        binding.labelView.setHtmlText(label)
        binding.labelView.visibility = VISIBLE
    }

    /**
     * A null emission falls back to the city stored in preferences. The request always uses the
     * preference city id, not the id of the emitted object.
     */
    private fun onCityChanged(cityWhichContainsShop: CityWhichContainsShop?) {
        var cityWhichContainsShop = cityWhichContainsShop
        if (cityWhichContainsShop == null) {
            val cityId = AppPrefs.getInstance().getCityId()
            cityWhichContainsShop =
                DatabaseManager.peekInstance().getCityById(cityId.toLong())
        }

        // Example: if the last city id is 5, another emission with id 5 does nothing, while id 7
        // stores the new city and reloads.
        if (selectedCity == null || selectedCity?.getCityId() != cityWhichContainsShop!!.cityId) {
            selectedCity = cityWhichContainsShop
            // doOnSubscribe hides the rows while loading. doFinally shows them again after
            // success, error or disposal.
            val disposable = ApiManager.getInstance().getShippingBlockData(
                productId,
                AppPrefs.getInstance().getCityId(),
                responseCallback
            ).doOnSubscribe({ hideShippingView() })
                .doFinally({ onLoadFinished() })
                .subscribe({ shippingBlockDataResponse: ShippingBlockDataResponse ->
                    shippingBlockData = shippingBlockDataResponse
                    renderContent()
                }) { throwable: Throwable? -> LogUtil.logException(throwable) }

            disposables.add(disposable)
        }
    }

    /**
     * Runs through doFinally, so the block becomes visible even when the request fails.
     */
    private fun onLoadFinished() {
        showContent()
        binding.root.visibility = VISIBLE
    }

    private fun showContent() {
        binding.linksLayout.visibility = VISIBLE
    }

    /**
     * Order matters. The city block is updated first so that the title text exists, then old rows
     * are removed, then new rows or an error are shown, and finally an open dialog gets the
     * refreshed title and non-pickup methods.
     */
    private fun renderContent() {
        updateCityBlock()
        binding.linksLayout.removeAllViews()
        renderShippingOrError()

        sellersDialog?.let {
            // If the response has no methods, this return leaves renderContent and the open dialog
            // keeps its previous options.
            val shippingResult = shippingBlockData!!.shippingMethods?.getResult() ?: return
            it.updateOptions(
                binding.titleLabel.text.toString(),
                shippingResult.filter { it.methodCode != "cshipping_pickup" })
        }
    }

    /**
     * A successful response with methods builds rows. Any other response shows its error text as a
     * short toast, and linksLayout is then left empty.
     */
    private fun renderShippingOrError() {
        if (shippingBlockData!!.isSuccess && shippingBlockData!!.shippingMethods != null) {
            addShippingMethodViews()
        } else {
            Toast.makeText(context, shippingBlockData!!.error, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The context must be a LifecycleOwner. If the LiveData already holds a city, it is delivered
     * to the observer once the owner is active. Otherwise a shop load is started so that a value
     * arrives later.
     */
    fun bindProduct(productId: Int, productCard: Product) {
        this.productId = productId
        this.product = productCard

        val liveData = CityShopState.selectedShopLiveData
        liveData.observe(context as LifecycleOwner, cityObserver)
        val value = liveData.value
        if (value == null) {
            CityShopState.loadSelectedShop()
        }
    }

    /**
     * Returns the host BaseActivity's callback. Any other non-null context throws, and a null
     * context yields null.
     */
    val responseCallback: ErrorCallback?
        get() {
            if (context is BaseActivity) {
                return (context as BaseActivity).responseCallback
            } else if (context != null) {
                throw ClassCastException(((context) as Activity).localClassName)
            }
            return null
        }

    /**
     * Returns the last shipping response, or null before the first load completes.
     */
    fun getShippingBlockDataResponse(): ShippingBlockDataResponse? {
        return shippingBlockData
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        CityShopState.selectedShopLiveData.removeObserver(cityObserver)
        // clear disposes the pending requests but leaves the container usable, so requests started
        // after the view is re-attached are still tracked.
        disposables.clear()
        sellersDialog = null
    }

    /**
     * Compares the on-screen visible rectangles of both views. intersect overwrites firstViewRect
     * with the intersection and returns whether the two overlap.
     */
    fun isViewOverlapping(view1: View, view2: View): Boolean {
        val firstViewRect = Rect()
        val secondViewRect = Rect()
        view1.getGlobalVisibleRect(firstViewRect)
        view2.getGlobalVisibleRect(secondViewRect)

        return firstViewRect.intersect(secondViewRect)
    }
}
