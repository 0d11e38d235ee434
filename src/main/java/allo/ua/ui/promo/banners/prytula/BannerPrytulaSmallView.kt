/*
 * A small promo banner that inflates its layout into itself and has one setter for clicks. A tap
 * anywhere on the banner goes to the caller's listener. The details button instead opens a fixed
 * web page in a bottom dialog.
 */
package allo.ua.ui.promo.banners.prytula

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import d1.BannerSmallBinding
import app.webview.WebViewBottomDialog

class BannerPrytulaSmallView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    var binding: BannerSmallBinding

    init {
        binding = BannerSmallBinding
            .inflate(LayoutInflater.from(context), this, true)
    }

    fun setClickListener(listener: View.OnClickListener) {
        with(binding) {
            layoutBanner.setOnClickListener(listener)
            // The details button keeps its own handler, so a tap on it never reaches the caller's
            // listener.
            buttonDetails.setOnClickListener { onBonusArmorClick() }
        }
    }

    private fun onBonusArmorClick() {
        (binding.root.context as? FragmentActivity)?.supportFragmentManager?.let {
            WebViewBottomDialog.newInstance("https://store.example/ua/bonus-armor/").show(it, null)
        }
    }
}
