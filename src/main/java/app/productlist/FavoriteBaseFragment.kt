/*
 * Adds and removes products from the signed-in user's wishlist for fragments that show products,
 * and sends a favourite tap to the right request. onFavoriteClick chooses removal or addition from
 * the product's own favourite flag. With no user id it first opens an authorization dialog and
 * adds the remembered product once that dialog reports success. Each request goes through
 * ApiManager and is registered with addDisposable; on success it adjusts the stored favourites
 * count, posts an EventBus event and may show a toast. The caller's FavoriteCallback then updates
 * the product flag and calls refreshItem so the subclass redraws.
 */
package app.productlist

import allo.ua.R
import allo.ua.data.api.ApiManager
import app.view.MainView
import allo.ua.data.models.productCard.Product
import allo.ua.ui.activities.main.MainActivity
import allo.ua.utils.DialogHelper
import allo.ua.utils.Utils
import androidx.fragment.app.FragmentTransaction
import app.auth2.AuthorizationDialog
import app.ui.base.ViewModelFragment
import app.models.Toggle
import app.models.ToggleState
import app.prefs.AppPrefs
import org.greenrobot.eventbus.EventBus
import app.viewmodel.BaseViewModel

/**
 * Subclasses pass their view model class through clazz to ViewModelFragment and must implement
 * refreshItem.
 */
abstract class FavoriteBaseFragment<T : BaseViewModel>(private val clazz : Class<T>) :
    ViewModelFragment<T>(clazz) {

    /**
     * Gets true only after a successful server response; a request error always reports false.
     */
    interface FavoriteCallback {
        fun onResult(result : Boolean)
    }

    /**
     * Together with isFavourite, this keeps the last clicked product so the authorization dialog's
     * listener can still add it after login.
     */
    private var product : Product? = null
    private var isFavourite = false
    /**
     * Only removeFromFavorites uses this shared slot; addToFavorites reports straight to its own
     * callback parameter.
     */
    private var callback : FavoriteCallback? = null

    fun addToFavorites(product : Product, callback : FavoriteCallback?, showProgress : Boolean) {
        if (showProgress) DialogHelper.getInstance().showProgressWithResourceText(requireContext(), R.string.loading)
        addDisposable(
            ApiManager.getInstance().addToFavorites(
                AppPrefs.getInstance().getUserId(),
                product.getProductId().toLong(),
                responseCallback
            )
                .subscribe(
                    { response ->
                        if (showProgress) DialogHelper.getInstance().hideLoadingIfActive(context)
                        callback?.onResult(response!!.isSuccess())

                        if (response?.isSuccess() == true) {
                            val toggleState = ToggleState().apply {
                                setEnabled(response.isSuccess())
                            }

                            // Keeps the stored favourites counter in step with the server, e.g. 3
                            // becomes 4; removal subtracts one the same way.
                            AppPrefs.getInstance().setFavoritesCount(
                                AppPrefs.getInstance().getFavoritesCount() + 1
                            )
                            // Posts a ToggleState that is enabled only on success, so any
                            // subscriber can update its favourites display.
                            EventBus.getDefault().post(toggleState)

                            if (hostContext is MainActivity) {
                                (hostContext as MainActivity).showCustomToast(
                                    hostContext.getString(R.string.product_added_to_wishlist),
                                    R.drawable.ic_filled_snack_like,
                                    -1,
                                    1000
                                )
                                (hostContext as MainActivity).vibrate()
                            }

                            // Reports the wishlist addition to analytics with the currency code
                            // "UAH".
                            analyticsTracker.get().trackAddToWishlist(product, "UAH")
                        }
                    }, {
                        if (showProgress) DialogHelper.getInstance().hideLoadingIfActive(context)
                        callback?.onResult(false)
                    }
                )
        )
    }

    fun removeFromFavorites(productId : Int, callback : FavoriteCallback?, showProgress : Boolean) {
        if (showProgress) DialogHelper.getInstance().showProgressWithResourceText(requireContext(), R.string.please_wait)
        // The callback is stored before the request starts, because the response handlers only
        // reach it through notifyCallback.
        setCallback(callback)
        addDisposable(
            ApiManager.getInstance().removeFromFavorites(
                AppPrefs.getInstance().getUserId(),
                productId.toLong(),
                responseCallback
            )
                .subscribe({ response ->
                    if (showProgress) DialogHelper.getInstance().hideLoadingIfActive(context)
                    // On an unsuccessful response nothing is notified or cleared, so the stored
                    // callback stays in place until the next setCallback.
                    if (response!!.isSuccess()) {
                        notifyCallback(true)
                        clearCallback()

                        val toggle = Toggle().apply {
                            setChecked(response.isSuccess())
                        }
                        AppPrefs.getInstance().setFavoritesCount(
                            AppPrefs.getInstance().getFavoritesCount() - 1
                        )

                        // Posts a Toggle checked with the response result; removal posts Toggle
                        // while addition posts ToggleState.
                        EventBus.getDefault().post(toggle)

                        // This check uses MainView, while addition checks MainActivity and also
                        // vibrates.
                        if (hostContext is MainView) {
                            (hostContext as MainView).showCustomToast(
                                getString(R.string.product_removed_from_wishlist),
                                R.drawable.ic_like,
                                -1,
                                1000
                            )
                        }
                    }
                }, {
                    if (showProgress) DialogHelper.getInstance().hideLoadingIfActive(context)
                    notifyCallback(false)
                    clearCallback()
                })
        )
    }

    fun onFavoriteClick(product : Product, isFavourite : Boolean) {
        this.product = product
        this.isFavourite = isFavourite
        if (Utils.hasUserId()) {
            // The branch depends on product.isFavourite(); the isFavourite argument is only passed
            // on as showProgress.
            if (product.isFavourite()) {
                removeFromFavorites(product.getProductId(), object : FavoriteCallback {
                    override fun onResult(result : Boolean) {
                        // The product flag changes only on success, but refreshItem runs either
                        // way so the row matches the product state.
                        if (result) product.setFavourite(false)
                        refreshItem()
                    }
                }, isFavourite)
            } else {
                addToFavorites(product, object : FavoriteCallback {
                    override fun onResult(result : Boolean) {
                        if (result) product.setFavourite(true)
                        refreshItem()
                    }
                }, isFavourite)
            }
        } else {
            // The dialog transaction goes on the back stack under AuthorizationDialog.TAG, so back
            // navigation can pop it.
            var transaction : FragmentTransaction = parentFragmentManager.beginTransaction()
            transaction = transaction.addToBackStack(AuthorizationDialog.TAG)
            AuthorizationDialog.newInstance().setOnDismissListener { result ->
                if (result) {
                    // The fields are read when the dialog is dismissed, so the product from the
                    // latest click is the one that gets added.
                    if (this.product != null) {
                        addToFavorites(
                            this.product!!,
                            object : FavoriteCallback {
                                override fun onResult(result : Boolean) {
                                    if (result) this@FavoriteBaseFragment.product!!.setFavourite(true)
                                    refreshItem()
                                }
                            }, this.isFavourite
                        )
                    }
                }
            }.show(transaction, "")
        }
    }

    abstract fun refreshItem()

    fun setCallback(callback : FavoriteCallback?) {
        this.callback = callback
    }

    private fun notifyCallback(successful : Boolean) {
        // Nothing happens when no callback is stored.
        if (callback != null) callback!!.onResult(successful)
    }

    fun clearCallback() {
        callback = null
    }

    companion object
}
