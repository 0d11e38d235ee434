/*
 * Vertical strip of mini banners. Init puts a Cyratec balance card first and six service banners
 * after it in the binding's listView. An optional remote-config popup can later be slotted in at
 * index 1 and taken out again. Taps on the service banners go through setDeeplinkListener, which
 * wraps the host callback so it also receives the banner's current position in the list. Cyratec
 * taps use their own listener.
 */
package allo.ua.ui.main.main_screen.new_main.mini_banner

import allo.ua.data.models.allo_cyratec.BalanceModel
import analytics2.ServiceLink
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.logging.Logger
import app.remoteconfig2.MainPopup
import app.ui.binding.ListHeaderBinding
import extensions.setGone
import extensions.setVisible

class MainMiniBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {


    var binding = ListHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    private val cyratecView: MiniBannerCyratecView = MiniBannerCyratecView(context)

    private val mainPopUp: MiniBannerMainPopUp = MiniBannerMainPopUp(context)

    private val giftCertificates: MiniBannerGiftCertificates = MiniBannerGiftCertificates(context)
    private val inAppCheaper: MiniBannerInAppCheaper = MiniBannerInAppCheaper(context)
    private val tradeIn: MiniBannerTradeIn = MiniBannerTradeIn(context)
    private val alloServices: MiniBannerAlloServices = MiniBannerAlloServices(context)
    private val marketplace: MiniBannerMarketplace = MiniBannerMarketplace(context)
    private val expertOnline: MiniBannerExpertOnline = MiniBannerExpertOnline(context)

    init {
        // The popup starts hidden and unattached; only showMainPopUp makes it visible and inserts
        // it.
        setGone(mainPopUp)
        with(binding) {
            // This order fixes the reported positions with no popup attached: cyratecView 0,
            // inAppCheaper 1, tradeIn 2, alloServices 3, expertOnline 4, giftCertificates 5,
            // marketplace 6.
            listView.addView(cyratecView)

            listView.addView(inAppCheaper)
            listView.addView(tradeIn)
            listView.addView(alloServices)
            listView.addView(expertOnline)
            listView.addView(giftCertificates)
            listView.addView(marketplace)
        }
    }

    /**
     * removeView ignores a view that is not a child, so calling this when the popup is already out
     * does nothing more than hide it.
     */
    fun removeMainPopUp() {
        setGone(mainPopUp)
        binding.listView.removeView(mainPopUp)
    }

    fun pausePopUp() {
        mainPopUp.pause()
    }

    fun resumePopUp() {
        mainPopUp.resume()
    }

    /**
     * The popup is bound before it is inserted. Its close callback detaches it but leaves it
     * visible, and a later call re-adds it. A failing insert is logged, not rethrown.
     */
    fun showMainPopUp(model: MainPopup, listener: (MainPopup) -> Unit) {
            setVisible(mainPopUp)
        mainPopUp.bind(model, listener)
        mainPopUp.setNeedCloseListener {
            binding.listView.removeView(mainPopUp)
        }
        try {
            // detach from any previous parent before inserting after the first banner
            if (mainPopUp.parent != null) {
                (mainPopUp.parent as? ViewGroup)?.removeView(mainPopUp)
            }
            // Index 1 puts the popup right after cyratecView. Every later banner's index shifts up
            // by one while it is attached.
            binding.listView.addView(mainPopUp, 1)
        } catch (e: Exception) {
            Logger.logThrowable(e)
        }
    }

    fun setCyratecVisible(visible: Boolean) {
        cyratecView.setLoading(visible)
    }

    fun setCheaperClickListener(listener: OnClickListener) {

    }

    /**
     * The index is looked up on each tap, so it follows the popup: tradeIn reports 2 without it
     * and 3 while it sits at index 1. A view that is not a child yields -1.
     */
    fun setDeeplinkListener(listener: (String, ServiceLink, Int) -> Unit) {
        val deeplinkListener: (String, ServiceLink, View?) -> Unit = { deeplink, servicelink, view ->
            listener(deeplink, servicelink, binding.listView.indexOfChild(view))
        }
        giftCertificates.setDeepLinkListener(deeplinkListener)
        inAppCheaper.setDeepLinkListener(deeplinkListener)
        tradeIn.setDeepLinkListener(deeplinkListener)
        alloServices.setDeepLinkListener(deeplinkListener)
        marketplace.setDeepLinkListener(deeplinkListener)
        expertOnline.setDeepLinkListener(deeplinkListener)
    }

    fun setCyratecClickListener(listener: OnClickListener) {
        cyratecView.setClickListener(listener)
    }

    fun setInfo(model: BalanceModel?) {
        cyratecView.setInfo(model)
    }
}
