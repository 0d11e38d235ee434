/*
 * Builds a filter apply button that doubles as a loading indicator by acting as its own
 * LifecycleOwner and observing the shared loading state from DialogHelper. While loading is true
 * the Lottie animation replaces the title, and the title text is saved and restored around it.
 * Attaching moves the lifecycle to RESUMED so the observer receives updates, and detaching removes
 * the observers and drops back to CREATED.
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
import androidx.lifecycle.Observer
import app.ui.binding.LottieLoaderBinding2
import extensions.setVisibleOrGone

class ButtonRedFilterWithProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr), LifecycleOwner {

    var binding = LottieLoaderBinding2.inflate(LayoutInflater.from(getContext()), this, true)
    private var disabledTextRes = R.string.filter_enter_values
    private var enabledBackground = R.drawable.bg_button_red_red
    private var disabledBackground = R.drawable.bg_common_grey5

    private var clickListener: () -> Unit = EmptyClickAction

    /**
     * Title to restore when progress ends; init seeds it with the disabled prompt.
     */
    private var currentText: String = ""

    override val lifecycle: Lifecycle
        get() {
            return lifecycleRegistry
        }

    /**
     * Declared before init, which passes this owner to observe and so reads the lifecycle getter.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    /**
     * One shared instance, so observing again with the same owner in onAttachedToWindow does not
     * add a second observer; null values are ignored.
     */
    private val loadingObserver = Observer<Boolean?> { b1 ->
        if (b1 != null) {
            setProgress(b1)
        }
    }

    fun destroy() {
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

    init {

        binding.dividerBottom.setOnClickListener {
            clickListener()
        }
        currentText = context.getString(disabledTextRes)
        binding.textTitle.text = currentText


        val loadingState = DialogHelper.getInstance().loadingState

        loadingState.observe(this, loadingObserver)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        // Re-registers the observer that onDetachedFromWindow removed.
        DialogHelper.getInstance().loadingState.observe(this, loadingObserver)
    }
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        DialogHelper.getInstance().loadingState.removeObservers(this)
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    private object EmptyClickAction : () -> Unit {
        override fun invoke() {}
    }

    fun setButtonEnabled(enable: Boolean) {
        val background =
            if (enable)
                enabledBackground
            else
                disabledBackground
        // The click listener sits on dividerBottom, so only it is enabled; dividerTop just gets
        // the background.
        binding.dividerBottom.isEnabled = enable
        binding.dividerTop.setBackgroundResource(background)

    }

    fun setClickListener(clickListener: () -> Unit) {
        this.clickListener = clickListener
    }

    /**
     * Example: with title "Show 12", setProgress(true) saves "Show 12" and shows the animation; a
     * setText("Show 5") meanwhile updates both fields, so setProgress(false) shows "Show 5".
     */
    fun setProgress(i: Boolean) {
        binding.animationLoader.setVisibleOrGone(i)
        binding.textTitle.setVisibleOrGone(!i)
        setText(i)
    }

    fun setText(text: String) {
        currentText = text
        binding.textTitle.text = text
    }

    // Remembers the text while progress is shown and restores it afterwards
    private fun setText(i : Boolean) {
        if(i){
            currentText = binding.textTitle.text.toString()
        }else{
            binding.textTitle.text = currentText
        }
    }
}
