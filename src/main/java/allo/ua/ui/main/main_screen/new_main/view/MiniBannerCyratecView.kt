/*
 * Banner view that shows either the enter text with its image or a horizontal list of two bonus
 * balances. Construction inflates the layout, then underlines the enter text and tints the
 * animation white. setInfo chooses the mode: null shows the text and image, and a balance is
 * wrapped into standard and hot items for the adapter. The skeleton overlay and the container
 * click handler are set apart from this.
 */
package allo.ua.ui.main.main_screen.new_main.view

import allo.ua.data.models.allo_cyratec.BalanceItemModel
import allo.ua.data.models.allo_cyratec.BalanceModel
import allo.ua.data.models.allo_cyratec.BonusType
import allo.ua.data.models.allo_cyratec.WrapperBonusCyratecModel
import allo.ua.utils.recycler.WrapContentLinearLayoutManager

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieProperty

import animation.KeyPath

import extensions.gone
import extensions.visible
import extensions.visibleIf

import adapters.CyratecItemAdapter

import databinding.GroshiBannerBinding

class MiniBannerCyratecView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    var binding: GroshiBannerBinding = GroshiBannerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The adapter's item callback does nothing, so taps on list items have no handler here.
     */
    val cyratecAdapter = CyratecItemAdapter { _, _ -> }

    private fun initViews() {
        // OR-ing the flag adds an underline while keeping the paint flags already set.
        binding.textEnter.paintFlags = binding.textEnter.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // Tints every layer of the animation white
        binding.animationView.addValueCallback(KeyPath("**"), LottieProperty.COLOR_FILTER) {
            PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
        }
    }

    fun setSkeletonVisible(boolean: Boolean) {
        binding.sceleton.visibleIf(boolean)
    }

    fun setClickListener(listener: OnClickListener) {
        binding.container.setOnClickListener(listener)
    }

    /**
     * Any non-null balance gives exactly two items, standard first and hot second.
     */
    fun setInfo(balance: BalanceModel?) {
        if (balance == null) {
            binding.textEnter.visible()
            binding.cyratecImage.visible()
            binding.recycler.gone()
        } else {
            binding.textEnter.gone()
            binding.cyratecImage.gone()
            val itemBonus = ArrayList<WrapperBonusCyratecModel<BalanceItemModel>>()
            val balanceStandard = WrapperBonusCyratecModel<BalanceItemModel>(balance.standard)
            balanceStandard.type = BonusType.STANDARD

            itemBonus.add(balanceStandard)
            val balanceHot = WrapperBonusCyratecModel(balance.hot)
            balanceHot.type = BonusType.HOT
            itemBonus.add(balanceHot)
            binding.recycler.visible()
            // The adapter and a new horizontal layout manager are attached again on each non-null
            // call, before the list is submitted.
            binding.recycler.adapter = cyratecAdapter
            binding.recycler.layoutManager = WrapContentLinearLayoutManager(binding.recycler.context, RecyclerView.HORIZONTAL, false)
            cyratecAdapter.submitList(itemBonus)
        }
    }

    /**
     * Runs after binding is inflated, because property initializers and init blocks execute in
     * declaration order.
     */
    init {
        initViews()
    }
}
