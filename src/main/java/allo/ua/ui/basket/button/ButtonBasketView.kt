/*
 * Renders the basket checkout button with its quantity, total and discount lines, and switches it
 * between enabled and disabled looks. The view is its own LifecycleOwner. Attaching moves it to
 * RESUMED and subscribes to the shared DialogHelper loading state, so loading swaps the button
 * label for a Lottie animation. Detaching unsubscribes and moves it to DESTROYED. setData rebuilds
 * every section from a ResultBasket, and any error hides the summary groups and leaves the button
 * disabled.
 */
package allo.ua.ui.basket.button

import allo.ua.R
import allo.ua.data.models.basket_cart.ResultBasket
import allo.ua.utils.CustomFormatter
import allo.ua.utils.DialogHelper
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.ui.binding.ProductStatusBinding
import extensions.setGone
import extensions.setVisible
import extensions.setVisibleOrGone
import extensions.setOnDebouncedClickListener
import htmltext.HtmlFormatter

class ButtonBasketView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LifecycleOwner {

    /**
     * The registry starts at INITIALIZED, so the LiveData observer receives values only once
     * onAttachedToWindow raises it to RESUMED.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    var binding: ProductStatusBinding

    /**
     * This is a no-op until setClickListener is called. It runs only while the background image is
     * enabled.
     */
    private var clickListener: () -> Unit = {}

    /**
     * These are resource ids read by setButtonEnabled. Only activeColor can be changed, via
     * setActiveColor, and the change shows on the next setButtonEnabled call.
     */
    private var activeColor = R.drawable.button_basket_view_active_color
    private var inactiveBackground = R.drawable.button_basket_view_inactive_background
    private var activeTextColor = R.color.step_one_checkout_fragment_enabled_text_color
    private var inactiveTextColor = R.color.button_basket_view_inactive_text_color
    /**
     * This is the saved label that setText(false) restores when loading ends.
     */
    private var buttonText = context.getString(R.string.button_basket_view_button_text)


    init {
        val view = ProductStatusBinding.inflate(LayoutInflater.from(context), this, true)
        binding = view

        binding.backgroundImage.setOnDebouncedClickListener {
            clickListener.invoke()
        }

        setButtonEnabled(false)

        // The observer is registered on each attach. It receives states only while attached.
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        // Null states are ignored, so only a concrete true or false toggles the loading look.
        DialogHelper.getInstance().loadingState.observe(this) { state ->
            state?.let {
                setProgress(it)
            }
        }

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Observers are removed explicitly before the state drops to DESTROYED, so a later attach
        // starts from a single observer.
        DialogHelper.getInstance().loadingState.removeObservers(this)
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        destroy()
    }

    /**
     * This is also called from onDetachedFromWindow after the state has already been set there.
     */
    fun destroy() {
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

    fun setActiveColor(activeColor: Int) {
        this.activeColor = activeColor
    }

    fun setClickListener(clickListener: () -> Unit) {
        this.clickListener = clickListener
    }

    /**
     * Any nonzero quantity enables the button. setData may disable it again afterwards if the
     * result also carries an error.
     */
    private fun setSummaryQty(qtySummary: Int, summaryTotal: Long) {
        binding.groupFooterButton.setVisible()
        binding.secondaryButton1.text = resources.getQuantityString(R.plurals.button_basket_view_4_text, qtySummary, qtySummary)
        binding.secondaryButton2.text = context.getString(R.string.product_set_view_card_subtitle_text, summaryTotal.toString())

        binding.secondaryButton2.text =
            CustomFormatter.formatPriceWithSize(CustomFormatter.formatNumber(summaryTotal.toDouble()), 17)

        setButtonEnabled(true)
    }

    private fun setDiscount(discount: Long) {
        binding.groupSecondaryButtons.setVisible()

        // The discount gets a leading minus and is formatted at size 17, like the total.
        binding.secondaryButton3.text = "-" + CustomFormatter.formatPriceWithSize(CustomFormatter.formatNumber(discount.toDouble()), 17)

    }

    private fun setNotEnoughSum(it: String) {
        binding.content.setVisible()

        // The error message is HTML. It is converted to a Spannable bound to the content view and
        // trimmed of surrounding whitespace.
        val plainText = HtmlFormatter().toSpannable(it, binding.content)
        binding.content.text = plainText.trim()

        setButtonEnabled(false)
    }

    fun setButtonEnabled(isEnabled: Boolean) {

        // The enabled flag on the background decides whether the debounced click reaches
        // clickListener.
        binding.backgroundImage.isEnabled = isEnabled

        val background = if (isEnabled) activeColor else inactiveBackground
        val textColor = if (isEnabled)  activeTextColor else inactiveTextColor

        binding.backgroundImage.setBackgroundResource(background)
        binding.primaryButton.setTextColor(ContextCompat.getColor(context, textColor))

        binding.primaryButton.setVisible()
    }

    fun setData(result: ResultBasket) {

        // Each call starts disabled with the message hidden, so nothing carries over from the
        // previous result. For example, quantity 3 with no error ends enabled, while quantity 3
        // with another error code ends disabled.
        setButtonEnabled(false)
        binding.content.setGone()

        if (result.totalDiscount != 0L) {
            setDiscount(result.totalDiscount)
        } else {
            binding.groupSecondaryButtons.setGone()
        }

        if (result.summary_qty != 0) {
            setSummaryQty(result.summary_qty, result.totalAmount)
        } else {
            binding.groupFooterButton.setGone()
        }

        // An error overrides the summary. Both groups are hidden even if they were just filled
        // above.
        if (result.error != null) {

            binding.groupFooterButton.setGone()
            binding.groupSecondaryButtons.setGone()


            // Basket total is below the minimum order sum
            if (result.error.code == 120024L) {

                setNotEnoughSum(result.error.message)

            } else {
                setButtonEnabled(false)
            }

        }


    }

    /**
     * The loading-state observer calls this. True shows the animation, hides the label and saves
     * its text first, and false shows the label again with the saved text restored.
     */
    fun setProgress(isProgress: Boolean) {

        binding.lottieAnimationView.setVisibleOrGone(isProgress)
        binding.primaryButton.setVisibleOrGone(!isProgress)

        setText(isProgress)

    }

    fun setText(text: String) {
        buttonText = text
        binding.primaryButton.text = text
    }

    /**
     * True copies the current label into buttonText, and false writes buttonText back. A public
     * setText call during loading therefore changes the label shown afterwards.
     */
    private fun setText(buttonEnabled: Boolean) {
        if (buttonEnabled) {
            buttonText = binding.primaryButton.text.toString()
        } else {
            binding.primaryButton.text = buttonText
        }
    }
}
