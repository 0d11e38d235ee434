/*
 * Holds the current remote popup model and decides when the main activity may show it, returning a
 * new MainPopupFragment together with that model. setMainPopup stores the model, getPopupToShow
 * checks several gates and marks the popup as showing, and onPopupDismissed clears that mark. It
 * also preloads the popup image into Glide's cache with a callback, and sets up a player for video
 * popups as a muted loop.
 */
package mainpopup

import allo.ua.AlloApplication
import allo.ua.ui.activities.main.MainActivity
import allo.ua.ui.promo.promo_list.PromoListFragment
import allo.ua.ui.web.WebViewFragment
import allo.ua.utils.DialogHelper

import android.app.Activity
import android.graphics.drawable.Drawable

import androidx.media3.common.MediaItem
import androidx.media3.common.Player

import app.prefs.AppPrefs
import app.promo.list.PromoDetailFragment
import app.remoteconfig2.MainPopup
import app.shop.CityShopState

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions

import java.util.concurrent.atomic.AtomicBoolean
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.DataSource

class MainPopupManager {
    /**
     * Null until setMainPopup is called; getPopupToShow returns null while it is unset.
     */
    private var mainPopup : MainPopup? = null

    /**
     * True from the moment a fragment is handed out until onPopupDismissed, so a second call
     * cannot show another copy.
     */
    private val shownFlag = AtomicBoolean(false)

    /**
     * For "style_1" the shared LiveData is set back to true, reopening the gate that
     * getPopupToShow closed; postValue allows calling from any thread.
     */
    fun onPopupDismissed(id : String) {
        if (id == "style_1") {
            CityShopState.popupShownLiveData.postValue(true)
        }
        shownFlag.set(false)
    }

    /**
     * Returns null unless the host is MainActivity, a model is set, nothing is showing, the
     * LiveData is not false and no DialogHelper dialog is open. Only id "style_1" is shown, and
     * not on the first start after a language change; that flag is cleared here, so only one start
     * is skipped. It is also not shown on a recreated activity or over web or promo screens.
     */
    fun getPopupToShow(context : Activity) : Pair<MainPopupFragment, MainPopup>? {
        val mainActivity = context as? MainActivity ?: return null
        val mainPopup = mainPopup ?: return null
        if (shownFlag.get()) {
            return null
        }
        // A null value passes this check; only an explicit false blocks.
        if (CityShopState.popupShownLiveData.value == false || DialogHelper.getInstance().isDialogShowing) {
            return null
        }
        when (mainPopup.id) {
            "style_1" -> {
                val appPrefs = AppPrefs.getInstance()
                if (appPrefs.isFirstStartAfterLangChange) {
                    appPrefs.isFirstStartAfterLangChange = false
                    return null
                }
                if (mainActivity.intent?.getBooleanExtra("recreate_active", false) == true) {
                    return null
                }
                val fragment = mainActivity.getTopFragment()
                if (fragment is WebViewFragment || fragment is PromoListFragment || fragment is PromoDetailFragment) {
                    return null
                }
                // Closes both gates before returning; onPopupDismissed must be called to open them
                // again.
                CityShopState.popupShownLiveData.value = false
                shownFlag.set(true)
                return MainPopupFragment.newInstance(mainPopup) to mainPopup
            }
            else -> {}
        }
        return null
    }

    /**
     * False when no model is stored yet, so the first model never counts as different; the
     * comparison uses equals.
     */
    fun isDifferentPopup(mainPopup: MainPopup) = this.mainPopup != mainPopup && this.mainPopup != null

    /**
     * Preloads with full disk caching so a later Glide load of the same URL can come from cache;
     * the listener runs on success and failure alike.
     */
    fun loadImage(model : MainPopup, listener : () -> Unit) {
        Glide.with(AlloApplication.getAppContext()).load(model.img)
            .listener(ImageLoadCallback(listener))
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
            .preload()
    }

    fun setMainPopup(mainPopup: MainPopup) {
        this.mainPopup = mainPopup
    }

    /**
     * Returning true on success marks the result as handled; returning false on failure lets Glide
     * continue its normal failure handling.
     */
    class ImageLoadCallback(private val listener : () -> Unit) : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            listener()
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            listener()
            return true
        }
    }

    /**
     * The item is set and prepared before play; REPEAT_MODE_ALL loops the single item, and volume
     * 0 mutes it.
     */
    fun preparePlayer(model: MainPopup, player: Player) {
        val mediaItem = MediaItem.fromUri(model.img)
        player.setMediaItem(mediaItem)
        player.prepare()
        player.play()
        player.setRepeatMode(Player.REPEAT_MODE_ALL)
        player.setVolume(0f)
    }
}
