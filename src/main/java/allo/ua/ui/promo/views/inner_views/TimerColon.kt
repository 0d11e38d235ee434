/*
 * Inflates the colon separator layout into itself; TimerBig shows its colonContainer next to the
 * day cell when days remain.
 */
package allo.ua.ui.promo.views.inner_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import databinding.TimerColonBinding

class TimerColon
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    var binding: TimerColonBinding? =
        TimerColonBinding.inflate(LayoutInflater.from(context), this, true)
}
