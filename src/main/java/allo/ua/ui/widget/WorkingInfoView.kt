/*
 * Info row view that inflates its layout into itself, shows text through setText, and shows its
 * action button only after a click listener is given.
 */
package allo.ua.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import databinding.WorkingInfoBinding

class WorkingInfoView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attributeSet, defStyle) {

    private lateinit var binding: WorkingInfoBinding
    private var attributeSet: AttributeSet? = null

    init {
        this.attributeSet = attributeSet
        binding = WorkingInfoBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setClickListener(listener: View.OnClickListener) {
        binding.actionButton.setOnClickListener(listener)
        // The button becomes visible only here, so before this call its visibility is whatever the
        // layout sets.
        binding.actionButton.visibility = View.VISIBLE
    }

    fun setText(text: String) {
        binding.infoText.text = text
    }
}
