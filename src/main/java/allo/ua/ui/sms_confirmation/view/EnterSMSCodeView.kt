/*
 * Shows a four-symbol code entry: text typed into codeInput is mirrored one character per slot
 * into titleText, hintText, errorText and actionText. Each edit runs setSymbols, then
 * setCursorDestination, which outlines the current slot and moves the blinking ninthDivider cursor
 * by rewriting its constraints. Focus changes show or pause the cursor. Callers get a change
 * callback on every edit and a complete callback at exactly four characters, and setCode feeds
 * digits through the same watcher.
 */
package allo.ua.ui.sms_confirmation.view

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
import app.ui.binding.SmsCodeInputBinding
import extensions.setGone
import extensions.setVisible
import extensions.setVisibleOrGone

class EnterSMSCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {
    lateinit var binding: SmsCodeInputBinding
    private var cursorAnimator: ObjectAnimator? = null
    /**
     * Guards lazy creation of the blink animator; it is reset on detach so the next focus change
     * builds a fresh one.
     */
    private var animationStarted = false
    /**
     * No-op defaults let the watcher invoke both listeners without null checks before a caller
     * sets them.
     */
    private var completeListener: (String) -> Unit = NoOpCompleteListener
    private var changeListener: (String) -> Unit = NoOpChangeListener

    private object NoOpCompleteListener : (String) -> Unit {
        override fun invoke(p1: String) {

        }
    }

    private object NoOpChangeListener: (String) -> Unit {
        override fun invoke(p1: String) {

        }

    }

    private val filledSymbolBackground = R.drawable.enter_sms_code_view_filled_symbol_background
    private val emptySymbolBackground = R.drawable.enter_sms_code_view_empty_symbol_background

    init {
        val inflater = LayoutInflater.from(context)
        // Inflated with attachToParent true, so the layout's views become children of this
        // FrameLayout before the listeners are wired.
        binding = SmsCodeInputBinding.inflate(inflater, this, true)
        initListeners()
    }

    private fun startCursorBlink() {
        animationStarted = true
        // Alpha fades from 1 to 0 over 400 ms and reverses forever, so one full blink takes 800
        // ms.
        cursorAnimator = ObjectAnimator.ofFloat(binding.ninthDivider, "alpha", 1f, 0f).apply {
            duration = 400
            repeatMode = ObjectAnimator.REVERSE
            repeatCount = ObjectAnimator.INFINITE
            start()
        }
    }

    private fun resetSymbolOutlines() {
        binding.run {
            secondDivider.setGone();
            fourthDivider.setGone();
            sixthDivider.setGone();
            eighthDivider.setGone();
        }
    }

    private fun setCursorDestination(text: String) {
        // Hides all slot outlines first, so at most one, the slot the cursor sits in, is shown
        // afterwards; lengths above 4 match no branch and leave every outline hidden and the
        // cursor constraints unchanged.
        resetSymbolOutlines()
        var startId: Int? = null
        var endId: Int? = null
        var bottomId: Int? = null
        when (text.length) {
            0 -> {
                binding.secondDivider.setVisible()
                binding.secondDivider.setBackgroundResource(filledSymbolBackground)
                startId = binding.titleText.id
                endId = binding.titleText.id
            }
            1 -> {
                binding.fourthDivider.setVisible()
                binding.fourthDivider.setBackgroundResource(filledSymbolBackground)
                startId = binding.hintText.id
                endId = binding.hintText.id
            }
            2 -> {
                binding.sixthDivider.setVisible()
                binding.sixthDivider.setBackgroundResource(filledSymbolBackground)
                startId = binding.errorText.id
                endId = binding.errorText.id
            }
            3 -> {
                binding.eighthDivider.setVisible()
                binding.eighthDivider.setBackgroundResource(filledSymbolBackground)
                startId = binding.actionText.id
                endId = binding.actionText.id
            }
            // With all four slots filled, the cursor's start and bottom constraints are cleared
            // while endToEnd keeps whatever it held before.
            4 -> {
                binding.eighthDivider.setVisible()
                binding.eighthDivider.setBackgroundResource(filledSymbolBackground)
                startId = ConstraintLayout.LayoutParams.UNSET
                bottomId = ConstraintLayout.LayoutParams.UNSET
            }
        }

        val params = binding.ninthDivider.layoutParams as ConstraintLayout.LayoutParams
        startId?.let { params.startToStart = it }
        endId?.let { params.endToEnd = it }
        bottomId?.let { params.bottomToBottom = it }
        // Reassigning layoutParams makes the view re-apply the changed constraints.
        binding.ninthDivider.layoutParams = params
    }

    private fun setCursorVisibility(visible: Boolean) {
        // The animator is created on the first call, whichever visibility is requested, and after
        // that it is only paused or resumed.
        if (!animationStarted) {
            startCursorBlink()
        }
        binding.ninthDivider.setVisibleOrGone(visible)
        if (visible) {
            cursorAnimator?.resume()
        } else {
            cursorAnimator?.pause()
        }
    }

    private fun setSymbols(symbols: String) {
        // Pads short input with spaces so indexes 0 to 3 exist, e.g. "12" becomes "12  " and the
        // last two slots show blanks; characters past the fourth are not shown.
        val strBuilder = StringBuilder(symbols)
        if (strBuilder.length < 4) {
            val dif = 4 - strBuilder.length
            repeat(dif) {
                strBuilder.append(" ")
            }
        }
        binding.titleText.text = strBuilder[0].toString()
        binding.hintText.text = strBuilder[1].toString()
        binding.errorText.text = strBuilder[2].toString()
        binding.actionText.text = strBuilder[3].toString()
        // Hides every outline; setCursorDestination, which the watcher calls next, re-shows the
        // current slot's outline.
        setSymbolOutlinesVisible(false)
    }

    fun initListeners() {
        binding.codeInput.setOnFocusChangeListener { _, b ->
            setCursorVisibility(b)
        }

        binding.codeInput.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(text: Editable?) {
                val input = text?.toString() ?: ""
                setSymbols(input)
                setCursorDestination(input)
                // Only an exact length of 4 completes the code and hides the cursor; the change
                // listener runs after this on every edit, including the completing one.
                if (input.length == 4) {
                    setCursorVisibility(false)
                    completeListener(input)
                }
                changeListener(input)
            }
        })
        binding.codeInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Clearing focus triggers the focus listener, which hides and pauses the cursor.
                binding.codeInput.clearFocus()
                Utils.hideKeyboard(binding.codeInput)
                true
            } else {
                false
            }
        }
        // Positions the cursor and outline on the first slot before any text is typed.
        setCursorDestination("")
    }

    fun focusInput() {
        binding.codeInput.requestFocus()
    }

    fun requestInputFocus() {
        binding.codeInput.requestFocus()
    }

    fun setSymbolOutlinesVisible(isVisible: Boolean) {
        binding.secondDivider.setVisibleOrGone(isVisible)
        binding.fourthDivider.setVisibleOrGone(isVisible)
        binding.sixthDivider.setVisibleOrGone(isVisible)
        binding.eighthDivider.setVisibleOrGone(isVisible)
        if (isVisible) {
            binding.secondDivider.setBackgroundResource(emptySymbolBackground)
            binding.fourthDivider.setBackgroundResource(emptySymbolBackground)
            binding.sixthDivider.setBackgroundResource(emptySymbolBackground)
            binding.eighthDivider.setBackgroundResource(emptySymbolBackground)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cursorAnimator?.cancel()
        animationStarted = false
    }

    fun setChangeListener(listener: (String) -> Unit) {
        changeListener = listener
    }

    fun setCode(code: String) {
        // Keeps digits only, then the first four, e.g. "12-345" gives "12345" and then "1234";
        // setText then drives the text watcher as if the code were typed.
        val digitsString = buildString {
            code.forEach { symbol ->
                if (symbol.isDigit()) append(symbol)
            }
        }
        val trimmed = if (digitsString.length > 4) digitsString.take(4) else digitsString
        binding.codeInput.setText(trimmed)
    }

    fun setCompleteListener(listener: (String) -> Unit) {
        completeListener = listener
    }
}
