/*
 * Builds a red submit button with an inline Lottie loader, driven by the shared loading state from
 * DialogHelper through its own lifecycle registry. True loading values swap the message text for
 * the animation, and false ones restore the saved text. Attaching sets RESUMED and replaces the
 * observer, and detaching removes it and sets DESTROYED.
 */
package allo.ua.ui.widget.button

import allo.ua.R
import allo.ua.utils.DialogHelper
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.ui.binding.LottieLoaderBinding3
import extensions.setOnDebouncedClickListener
import extensions.setVisibleOrGone

class ButtonRedWithProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr), LifecycleOwner {

    var binding = LottieLoaderBinding3.inflate(LayoutInflater.from(getContext()), this, true)
    private var disabledTextRes = R.string.enter_data
    private var enabledBackground = R.drawable.bg_button_red_red
    private var disabledBackground = R.drawable.bg_common_grey5


    private var clickListener: () -> Unit = EmptyClickAction

    private var currentText: String = ""

    override val lifecycle: Lifecycle
        get() {
            return lifecycleRegistry
        }

    /**
     * Initialised before init, which registers an observer against this owner.
     */
    protected val lifecycleRegistry = LifecycleRegistry(this)

    fun destroy() {
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

    init {

        // Reads clickListener at click time, so setClickListener works at any point after
        // construction.
        binding.bottomDivider.setOnDebouncedClickListener {
            clickListener()
        }
        currentText = context.getString(disabledTextRes)
        binding.messageText.text = currentText


        val loadingState = DialogHelper.getInstance().loadingState

        loadingState.observe(this) { b1 ->
            if (b1 != null) {
                setProgress(b1)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // LiveData delivers to an owner only while it is at least STARTED, so updates begin here.
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        val loadingState = DialogHelper.getInstance().loadingState
        // Each observe call here takes a new lambda, so removing this owner's observers first
        // keeps a single observer instead of adding one per attach.
        loadingState.removeObservers(this)
        loadingState.observe(this) { b1 ->
            if (b1 != null) {
                setProgress(b1)
            }
        }
    }
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        DialogHelper.getInstance().loadingState.removeObservers(this)
        // At DESTROYED, LiveData also drops any observer still tied to this owner.
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        destroy()
    }

    private object EmptyClickAction : () -> Unit {
        override fun invoke() {}
    }

    fun setButtonEnabled(enable: Boolean) {
        val background = if (enable)
            enabledBackground
        else
            disabledBackground
        binding.bottomDivider.isEnabled = enable
        binding.topDivider.setBackgroundResource(background)

    }

    fun setClickListener(clickListener: () -> Unit) {
        this.clickListener = clickListener
    }

    /**
     * True hides messageText and shows the animation; setText(Boolean) saves the label first so
     * that false can put it back.
     */
    fun setProgress(i: Boolean) {
        binding.lottieAnimation.setVisibleOrGone(i)
        binding.messageText.setVisibleOrGone(!i)
        setText(i)
    }

    fun setText(text: String) {
        currentText = text
        binding.messageText.text = text
    }

    // Remembers the text while progress is shown and restores it afterwards
    private fun setText(i : Boolean) {
        if(i){
            currentText = binding.messageText.text.toString()
        }else{
            binding.messageText.text = currentText
        }
    }
}
