/*
 * Shows a balance banner: with no model it shows the enter text and image, and with a model it
 * hides them and fills a horizontal list with two entries, standard then hot. The binding is
 * inflated into this frame at construction, and setupViews then underlines the enter text and
 * tints the animation, so both are ready before any setter runs. Loading state, click handling and
 * content are set by separate calls in any order, and each setInfo call rebuilds the list from
 * scratch.
 */
package allo.ua.ui.main.main_screen.new_main.mini_banner

import allo.ua.data.models.allo_cyratec.BalanceItemModel
import allo.ua.data.models.allo_cyratec.BalanceModel
import allo.ua.data.models.allo_cyratec.BonusType
import allo.ua.data.models.allo_cyratec.WrapperBonusCyratecModel
import allo.ua.utils.recycler.WrapContentLinearLayoutManager
import android.content.Context
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import balance.bonus.BalanceBonusAdapter
import com.airbnb.lottie.LottieProperty
import databinding.MiniBannerGroshiBinding
import extensions.setGone
import extensions.setOnDebouncedClickListener
import extensions.setVisible
import extensions.setVisibleOrGone
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieFrameInfo

/**
 * Mini banner that shows the Cyratec balance as a horizontal list, or the enter text and image when
 * there is no balance.
 */
class MiniBannerCyratecView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToParent true, so the layout's views become children of this frame.
     */
    var binding: MiniBannerGroshiBinding =
        MiniBannerGroshiBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * One adapter instance is reused across setInfo calls; its item callback ignores both
     * arguments, so taps on list items do nothing here.
     */
    val cyratecAdapter: BalanceBonusAdapter = BalanceBonusAdapter { _, _ -> }

    init {
        setupViews()
    }

    private fun setupViews() = with(binding) {
        // OR keeps the existing paint flags and only adds the underline.
        textEnter.paintFlags = textEnter.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        // Tints every layer of the animation white
        animationView.addValueCallback(
            KeyPath("**"),
            LottieProperty.COLOR_FILTER
        ) { frameInfo -> createWhiteColorFilter(frameInfo) }
    }

    /**
     * Returns a new white SRC_ATOP filter for every frame, which replaces each layer's colour
     * while keeping its shape and alpha.
     */
    private fun createWhiteColorFilter(frameInfo: LottieFrameInfo<ColorFilter>): ColorFilter {
        return PorterDuffColorFilter(
            Color.WHITE,
            PorterDuff.Mode.SRC_ATOP
        )
    }

    fun setLoading(isLoading: Boolean) = with(binding) {
        // The skeleton is GONE rather than hidden when not loading, so it takes no space.
        sceleton.setVisibleOrGone(isLoading)
    }

    fun setClickListener(listener: View.OnClickListener) = with(binding) {
        button.setOnDebouncedClickListener {
            // The listener always receives the button as its view, not this banner.
            listener.onClick(binding.button)
        }
    }

    fun setInfo(model: BalanceModel?) = with(binding) {
        if (model == null) {
            textEnter.setVisible()
            cyratecImage.setVisible()
            recycler.setGone()
            // The early return leaves the adapter and its earlier items untouched, only hidden.
            return@with
        }

        textEnter.setGone()
        cyratecImage.setGone()

        val res = mutableListOf<WrapperBonusCyratecModel<BalanceItemModel>>()
        res.add(WrapperBonusCyratecModel(model.standard).apply { type = BonusType.STANDARD })
        res.add(WrapperBonusCyratecModel(model.hot).apply { type = BonusType.HOT })

        recycler.let { recycler ->
            recycler.setVisible()
            recycler.adapter = cyratecAdapter
            recycler.layoutManager =
                WrapContentLinearLayoutManager(recycler.context, RecyclerView.HORIZONTAL, false)
            cyratecAdapter.setItems(res)
        }
    }
}
