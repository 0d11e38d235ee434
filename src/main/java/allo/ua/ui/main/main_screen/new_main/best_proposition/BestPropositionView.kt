/*
 * Four-item promo block: on construction it fills each row with fixed text and image resources and
 * wires its taps. Two rows open in-app deep links through MainActivity, and two hand a fixed id to
 * a host callback. Both callbacks start as no-ops until setListeners replaces them. Calling
 * setListeners after construction still works, because the tap handlers read the fields only when
 * a row is tapped. Each tap also reports a PromoItem to the analytics callback.
 */
package allo.ua.ui.main.main_screen.new_main.best_proposition

import allo.ua.R
import allo.ua.ui.activities.main.MainActivity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import analytics2.PromoItem
import app.ui.binding.BestPropositionsBinding

class BestPropositionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,

    ) : FrameLayout(context, attrs, defStyle) {

    private val binding = BestPropositionsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * This runs before the listener fields below get their defaults, which works only because
     * bindClicks registers lambdas and does not call the listeners.
     */
    init {
        bindClicks()
    }

    private var analyticListener: (PromoItem) -> Unit = {}
    private var openPromoListener: (Long) -> Unit = {}

    private fun bindClicks() {

        // string and drawable resource ids
        with(binding) {
            fourthItem.bindContent(name = R.string.product_promo_mapper_else_2, image = R.drawable.best_proposition_view_image_2)
            thirdItem.bindContent(name = R.string.best_proposition_view_name_3, image = R.drawable.best_proposition_view_image)
            firstItem.bindContent(name = R.string.best_proposition_view_name, image = R.drawable.best_proposition_view_image_3)
            secondItem.bindContent(name = R.string.best_proposition_view_name_2, image = R.drawable.best_proposition_view_image_4)
        }

        binding.fourthItem.setClickListener {
            openDeepLink("allomobileua://?allevent", PromoItem.PROMO)
        }

        binding.thirdItem.setClickListener {
            openDeepLink("allomobileua://?search=Уцінки", PromoItem.MARKDOWN)
        }

        // The id goes to the host first and then the analytics event; unlike the deep-link rows,
        // this fires whatever the view's context is.
        binding.firstItem.setClickListener {
            openPromoListener(3850L)
            analyticListener(PromoItem.IN_ALLO_ONLY)
        }

        binding.secondItem.setClickListener {
            openPromoListener(4213L)
            analyticListener(PromoItem.INNOVATIVE_PRODUCTS)
        }

    }

    /**
     * Starts MainActivity with the link as the intent's data URI; if the view's context is not a
     * MainActivity, nothing starts and no analytics event is sent.
     */
    private fun openDeepLink(link: String, promoItem: PromoItem) {
        (context as? MainActivity)?.let { activity ->
            val intent = Intent(activity, MainActivity::class.java)
            intent.data = Uri.parse(link)
            activity.startActivity(intent)
            analyticListener(promoItem)
        }
    }


    fun setListeners(
        analyticListener: (PromoItem) -> Unit,
        openPromoListener: (Long) -> Unit
    ) {
        this.analyticListener = analyticListener
        this.openPromoListener = openPromoListener
    }
}
