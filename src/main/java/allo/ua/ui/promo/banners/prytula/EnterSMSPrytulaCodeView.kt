/*
 * Renders a four-character code entry as four symbol cells, each with an outline, mirroring the
 * text of a single EditText. Every text change runs through one TextWatcher: it moves a blinking
 * cursor view and the highlighted outline to the next empty cell, copies the characters into the
 * cells, and calls the completion callback once four characters are present. The cursor's blink
 * animator is created lazily on the first focus change, paused and resumed as focus changes, and
 * cancelled on detach. Callers set the code, clear it or mark all cells as an error through public
 * methods.
 */
package allo.ua.ui.promo.banners.prytula

import allo.ua.R
import allo.ua.utils.Utils
import android.animation.ObjectAnimator
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.ViewEnterSmsPrytulaCodeBinding
import extensions.highlight
import extensions.setVisible
import extensions.show

class EnterSMSPrytulaCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    lateinit var binding: ViewEnterSmsPrytulaCodeBinding
    /**
     * Callbacks default to no-op lambdas, so they can be invoked unconditionally before any setter
     * is called.
     */
    private var completeListener: (String) -> Unit = {}
    private var changeSymbolListener: () -> Unit = {}
    private var clearListener: () -> Unit = {}

    /**
     * Guards lazy creation of the blink animator; reset on detach so a fresh animator is built
     * after the old one is cancelled.
     */
    private var animationStarted = false

    private val selectedSymbolBackground = R.drawable.bg_round_prytula_blue_selected
    private val errorSymbolBackground = R.drawable.bg_round_prytula_error_red_14

    private var cursorAnimator: ObjectAnimator? = null

    init {
        binding = ViewEnterSmsPrytulaCodeBinding.inflate(LayoutInflater.from(context), this, true)
        setupListeners()
    }

    private fun startCursorBlink() {
        animationStarted = true
        // Alpha fades from 1 to 0 over 400 ms, and REVERSE with INFINITE repeat fades it back,
        // giving an 800 ms blink cycle until paused or cancelled.
        val animator = ObjectAnimator.ofFloat(binding.cursor, "alpha", 1.0f, 0.0f)
        animator.duration = 400
        animator.repeatMode = ObjectAnimator.REVERSE
        animator.repeatCount = ObjectAnimator.INFINITE
        animator.start()
        cursorAnimator = animator
    }

    private fun showSymbolOutlines(){
        show(binding.bgSymbol1Outline)
        show(binding.bgSymbol2Outline)
        show(binding.bgSymbol3Outline)
        show(binding.bgSymbol4Outline)
    }

    /**
     * Text length n puts the cursor on cell n+1 by pinning it to that cell's start edge; e.g. "12"
     * has length 2, so the third outline is highlighted and the cursor sits at symbol3's start.
     */
    private fun setCursorDestination(text: String) {

        // All outlines are shown first, since showSymbolsWithError(false) may have hidden them.
        showSymbolOutlines()

        // Null means leave that constraint as it is; only non-null values are written into the
        // layout params.
        var startToStart: Int? = null
        var endToStart: Int? = null
        var startToEnd: Int? = null
        when (text.length) {
            0 -> {
                highlight(binding.bgSymbol1Outline)
                binding.bgSymbol1Outline.setBackgroundResource(selectedSymbolBackground)
                startToStart = binding.symbol1.id
                endToStart = binding.symbol1.id
            }
            1 -> {
                highlight(binding.bgSymbol2Outline)
                binding.bgSymbol2Outline.setBackgroundResource(selectedSymbolBackground)
                startToStart = binding.symbol2.id
                endToStart = binding.symbol2.id
            }
            2 -> {
                highlight(binding.bgSymbol3Outline)
                binding.bgSymbol3Outline.setBackgroundResource(selectedSymbolBackground)
                startToStart = binding.symbol3.id
                endToStart = binding.symbol3.id
            }
            3 -> {
                highlight(binding.bgSymbol4Outline)
                binding.bgSymbol4Outline.setBackgroundResource(selectedSymbolBackground)
                startToStart = binding.symbol4.id
                endToStart = binding.symbol4.id
            }
            4 -> {
                // All symbols entered: place the cursor after the last symbol
                highlight(binding.bgSymbol4Outline)
                binding.bgSymbol4Outline.setBackgroundResource(selectedSymbolBackground)
                startToEnd = binding.symbol4.id
                // -1 is ConstraintLayout's unset value, dropping the start-to-start link so
                // startToEnd places the cursor past symbol4.
                startToStart = -1
            }
        }

        // Params are changed in place and then reassigned, which makes the view request a new
        // layout.
        val layoutParams = binding.cursor.layoutParams as ConstraintLayout.LayoutParams
        if(startToStart!=null)
            layoutParams.startToStart = startToStart
        if(endToStart!=null)
            layoutParams.endToStart = endToStart
        if(startToEnd!=null)
            layoutParams.startToEnd = startToEnd
        binding.cursor.layoutParams = layoutParams
    }


    private fun setCursorVisibility(visible: Boolean) {
        // The animator only starts on the first focus change; after that it is paused or resumed
        // rather than recreated.
        if (!animationStarted)
            startCursorBlink()

        binding.cursor.setVisible(visible)

        if (visible) {
            cursorAnimator?.resume()
        } else {
            cursorAnimator?.pause()
        }
    }

    private fun setSymbols(input: String){
        // Fires on every text change, including clears, before the cells are updated.
        changeSymbolListener()
        // Pads with spaces to four characters so each cell always gets one; e.g. "37" becomes "37
        // ", leaving cells 3 and 4 blank. Longer input shows only its first four characters.
        val padded = StringBuilder(input)
        if (padded.length < 4) {
            repeat(4 - padded.length) { padded.append(" ")}
        }
        binding.symbol1.text = padded[0].toString()
        binding.symbol2.text = padded[1].toString()
        binding.symbol3.text = padded[2].toString()
        binding.symbol4.text = padded[3].toString()
    }

    fun clearCode() {
        // Going through setText runs the TextWatcher, so the cursor returns to cell 1, the cells
        // go blank and the change listener fires.
        this.binding.editText.setText("")
    }

    fun getCode(): String {
        return binding.editText.text.toString()
    }

    fun setupListeners(){
        binding.editText.setOnFocusChangeListener { _, hasFocus ->
            setCursorVisibility(hasFocus)
        }

        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i1: Int, i2: Int, i3: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            // Cursor and outline first, then cells, then completion, so the completion callback
            // runs with all four characters already displayed.
            override fun afterTextChanged(editable: Editable?) {
                val text = editable?.toString() ?: ""

                setCursorDestination(text)
                setSymbols(text)

                // Fires only at exactly four characters, and again each time an edit brings the
                // length back to four.
                if (text.length == 4) {
                    completeListener(text)
                }
            }
        })

        binding.editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Clearing focus triggers the focus listener, which hides the cursor and pauses
                // its animation.
                binding.editText.clearFocus()
                Utils.hideKeyboard(binding.editText)
                return@setOnEditorActionListener true
            }
            false
        }
        // Highlights the first cell before any input arrives.
        setCursorDestination("")
    }

    fun requestCodeFocus() {
        binding.editText.requestFocus()
    }

    /**
     * true shows every outline with the error background. false hides all outlines until the next
     * text change shows them again through setCursorDestination.
     */
    fun showSymbolsWithError(state: Boolean){
        binding.bgSymbol1Outline.setVisible(state)
        binding.bgSymbol2Outline.setVisible(state)
        binding.bgSymbol3Outline.setVisible(state)
        binding.bgSymbol4Outline.setVisible(state)
        if(state){
            binding.bgSymbol1Outline.setBackgroundResource(errorSymbolBackground)
            binding.bgSymbol2Outline.setBackgroundResource(errorSymbolBackground)
            binding.bgSymbol3Outline.setBackgroundResource(errorSymbolBackground)
            binding.bgSymbol4Outline.setBackgroundResource(errorSymbolBackground)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling stops the infinite animator. Resetting the flag makes the next focus change
        // build a new one.
        cursorAnimator?.cancel()
        animationStarted = false
    }

    fun setChangeSymbolListener(listener: () -> Unit) {
        this.changeSymbolListener = listener
    }

    fun setCode(code: String) {
        // E.g. "12-345" filters to "12345" and is cut to "1234". Because setText triggers the
        // watcher, four digits also call completeListener.
        val digitsOnly = code.filter { it.isDigit() }
        val limited = if (digitsOnly.length > 4) digitsOnly.take(4) else digitsOnly
        binding.editText.setText(limited)
    }

    fun setCompleteListener(listener: (String) -> Unit) {
        this.completeListener = listener
    }

}
