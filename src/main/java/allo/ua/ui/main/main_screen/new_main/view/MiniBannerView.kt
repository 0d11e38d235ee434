package allo.ua.ui.main.main_screen.new_main.view

import allo.ua.data.models.allo_cyratec.BalanceModel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import databinding.MiniBannerBinding
import allo.ua.ui.main.main_screen.new_main.mini_banner.MiniBannerCyratecView
import allo.ua.ui.main.main_screen.new_main.mini_banner.MiniBannerInAppCheaper

class MiniBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    var binding: MiniBannerBinding = MiniBannerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Both banners are built in code, not from the layout, and init adds them cyratec first, then
     * cheaper.
     */
    private val cyratecView = MiniBannerCyratecView(context)
    private val cheaperView = MiniBannerInAppCheaper(context)

    init {
        binding.container.addView(cyratecView)
        binding.container.addView(cheaperView)
    }

    /**
     * Only the cyratec banner has a skeleton; the cheaper banner is left unchanged.
     */
    fun setSkeletonVisible(boolean: Boolean) {
        cyratecView.setLoading(boolean)
    }

    fun setCyratecClickListener(listener: OnClickListener) {
        cyratecView.setClickListener(listener)
    }

    fun setCheaperClickListener(listener: OnClickListener) {
        cheaperView.setClickListener(listener)
    }

    fun setChatGptClickListener(listener: OnClickListener) {
    }

    fun setHeroClickListener(listener: OnClickListener) {
    }

    fun setInfo(balance: BalanceModel?) {
        // A null balance passes through, making the cyratec banner show its enter prompt.
        cyratecView.setInfo(balance)
    }

    fun setChatGptVisibility(isVisible: Boolean) {
    }
}
