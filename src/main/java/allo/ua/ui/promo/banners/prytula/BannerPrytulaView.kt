/*
 * A promo banner that walks the user through four screens: a start screen, entering a bonus sum,
 * confirming with an SMS code, and a final screen. setState records the new state, hides every
 * group, then shows the groups for that state, so the visible layout always matches one state. The
 * send button and the back button both read the current state to decide what to do. The host
 * supplies the data and callbacks: the maximum sum, the countdown delay, the resend, send and
 * verify listeners, and later state changes. Call setMaxSum before entering ENTER_SUM, because
 * that screen fills and checks the sum against it.
 */
package allo.ua.ui.promo.banners.prytula

import allo.ua.R
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Paint
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import d1.BannerPrytulaBinding
import extensions.formatPhoneNumber
import extensions.hide
import extensions.setVisibleOrGone
import extensions.show
import allo.ua.utils.LogUtil
import k7.BannerPrytulaState
import app.prefs.AppPrefs
import app.view.MainView
import app.webview.WebViewBottomDialog

class BannerPrytulaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Only setState changes this; the send and back handlers and the countdown-end listener read
     * it.
     */
    private var state = BannerPrytulaState.START
    /**
     * Upper bound for the sum; with the default 0 the range 1..0 is empty, so no sum can enable
     * the button.
     */
    private var maxSum: Int = 0
    /**
     * Countdown length in seconds; it is converted to milliseconds when the code screen starts.
     */
    private var delaySeconds: Int

    var binding: BannerPrytulaBinding

    init {
        binding = BannerPrytulaBinding
            .inflate(LayoutInflater.from(context), this, true)

        delaySeconds = 60
        state = BannerPrytulaState.START

        val startState = state

        with(binding) {
            // Underlines the resend link text while keeping the paint flags already set.
            codeTextSmsSend.paintFlags = codeTextSmsSend.paintFlags.or(Paint.UNDERLINE_TEXT_FLAG)
        }

        // Only internal listeners are wired here; the send actions are attached later through
        // setActionListeners.
        bindBonusArmorClick()
        setupSumTextWatcher()
        setState(startState)
        setupBackButton()
    }

    private fun bindBonusArmorClick() {
        binding.buttonDetails.setOnClickListener { openBonusArmorPage() }
    }

    private fun setupSumTextWatcher() {
        binding.editSum.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty or non-numeric text fails to parse and becomes -1, which falls through to
                // the disabled branch.
                val sum: Int = try {
                    s.toString().toInt()
                } catch (e: Throwable) {
                    LogUtil.logException(e)
                    -1
                }
                when {
                    // Example: with maxSum 500, typing "250" enables sending.
                    sum in 1..maxSum -> setEnabledButton(true)
                    sum > maxSum -> {
                        // Setting text here fires this watcher again. The second pass sees the
                        // clamped value, which is within range only when maxSum is positive.
                        binding.editSum.setText(maxSum.toString())
                        binding.editSum.setSelection(binding.editSum.text?.length ?: 0)
                        (context as MainView).vibrate()
                        val animShake =
                            AnimationUtils.loadAnimation(context, R.anim.shake_animation)
                        binding.editSum.startAnimation(animShake)
                        setEnabledButton(maxSum > 0)
                    }
                    // Clearing the text fires the watcher again; "" parses to -1, so the button
                    // stays disabled.
                    sum == 0 -> {
                        binding.editSum.setText("")
                        setEnabledButton(false)
                    }
                    else -> setEnabledButton(false)
                }
            }
        })
    }

    private fun setupBackButton() {
        with(binding) {
            buttonBack.setOnClickListener { onBackClick() }
        }
    }

    private fun onBackClick() {
        // ENTER_SUM and END go back to the start screen, VERIFY_CODE goes back to sum entry, and
        // START ignores the press.
        when (state) {
            BannerPrytulaState.ENTER_SUM -> {
                setState(BannerPrytulaState.START)
            }
            BannerPrytulaState.VERIFY_CODE -> {
                setState(BannerPrytulaState.ENTER_SUM)
            }
            BannerPrytulaState.END -> {
                setState(BannerPrytulaState.START)
            }
            else -> {}
        }
    }

    private fun showStartState() {
        with(binding) {
            groupBgPhoto.show()
            groupLogoSmall.show()
            groupLogo.show()
            groupDetail.show()
            groupSend.show()
        }
        binding.textButton.text = binding.root.context.getString(R.string.send_bonuses)
        // On the start screen the button only moves to sum entry, so it is always enabled.
        setEnabledButton(true)
    }

    private fun showEnterSumState() {
        with(binding) {
            groupLogoSmall.show()
            groupClose.show()
            groupSend.show()
            groupSum.show()
        }
        binding.textButton.text = binding.root.context.getString(R.string.send_bonuses)
        updateSumDescription()
        // This setText fires the watcher, which may change the text. Example: with maxSum 0 the
        // text "0" is cleared, and the parse below then fails and gives 0. With maxSum 300 the
        // text stays "300" and the button is enabled.
        binding.editSum.setText(maxSum.toString())
        binding.editSum.setSelection(binding.editSum.text?.length ?: 0)
        val sum = try {
            binding.editSum.text?.toString()?.toInt() ?: 0
        } catch (e: Throwable) {
            LogUtil.logException(e)
            0
        }
        setEnabledButton(sum in 1..maxSum)
    }

    private fun showVerifyCodeState() {
        // With no stored phone number, the title is formatted from an empty string.
        val phone = AppPrefs.getInstance().userPhone ?: ""
        with(binding) {
            textCodeTitle.text = textCodeTitle.context.getString(R.string.code_send_title, phone.formatPhoneNumber())
            groupClose.show()
            groupSend.show()
            groupSmsCode.show()
            resetSmsCodeInput()
            smsCodeView.showSymbolsWithError(false)
            smsCodeView.clearCode()

            // Sending stays disabled until the code view reports it is complete; any later symbol
            // change disables it again and hides the error.
            setEnabledButton(false)

            smsCodeView.setCompleteListener {
                setEnabledButton(true)
            }
            smsCodeView.setChangeSymbolListener {
                codeTextSmsError.hide()
                setEnabledButton(false)
            }

            textButton.text = root.context.getString(R.string.textButtonSubmit)

            codeTextSmsError.hide()
            codeTextSmsSend.hide()
            // Example: the default 60 seconds becomes 60000 ms; the resend link stays hidden until
            // the countdown ends.
            codeCountDownView.start((delaySeconds * 1000L))
            codeCountDownView.updateShow(1000L)
            codeCountDownView.setOnCountdownEndListener {
                codeCountDownView.hide()
                codeTimerPrefixTextSecond.hide()
                codeTimerSuffixSecond.hide()
                // The countdown can end after the user has left this screen, so the resend link is
                // shown only if the state is still VERIFY_CODE.
                if (state == BannerPrytulaState.VERIFY_CODE) {
                    codeTextSmsSend.show()
                }
            }
        }
    }

    private fun showEndState() {
        with(binding) {
            groupClose.show()
            groupGoal.show()
        }
        binding.textButton.text = binding.root.context.getString(R.string.textButtonSubmit)
    }

    /**
     * The button is not disabled through isEnabled. Its label and icon are tinted, and
     * clickability and focus are switched off.
     */
    private fun setEnabledButton(enabled: Boolean) {
        val colorId = if (enabled) R.color.white else R.color.inactive_font
        val textColor = ContextCompat.getColor(binding.root.context, colorId)
        binding.textButton.setTextColor(textColor)
        binding.imageButtonIcon.imageTintList = ColorStateList.valueOf(textColor)
        binding.buttonSend.isClickable = enabled
        binding.buttonSend.isFocusable = enabled
    }

    /**
     * A value of 0 is ignored and keeps the current delay, 60 seconds by default.
     */
    fun setDelay(delay: Int) {
        if (delay != 0) {
            delaySeconds = delay
        }
    }

    fun setResendListener(resendListener: () -> Unit) {
        with(binding) {
            codeTextSmsSend.setOnClickListener { resendListener() }
        }
    }

    /**
     * The error is hidden again by the next symbol change in the code view.
     */
    fun setErrorCode(hasError: Boolean) {
        binding.codeTextSmsError.setVisibleOrGone(hasError)
        binding.smsCodeView.showSymbolsWithError(hasError)
    }

    private fun resetSmsCodeInput() {
        with(binding) {
            smsCodeView.clearCode()
        }
    }

    /**
     * Hides every group plus the error and resend texts, so each show method starts from a blank
     * layout.
     */
    private fun hideAllGroups() {
        with(binding) {
            groupBgPhoto.hide()
            groupLogoSmall.hide()
            groupLogo.hide()
            groupDetail.hide()
            groupClose.hide()
            groupGoal.hide()
            groupSend.hide()
            groupSum.hide()
            groupSmsCode.hide()
            codeTextSmsError.hide()
            codeTextSmsSend.hide()
        }
    }

    private fun updateSumDescription() {
        val description =
            binding.root.context.getString(R.string.sum_bonuses_description, maxSum)
        binding.textSumDescription.text = description
    }

    fun setMaxSum(sum: Int) {
        this.maxSum = sum
    }

    fun setState(newState: BannerPrytulaState) {
        // Stored before the show methods run, because the countdown-end listener they set up reads
        // it.
        this.state = newState
        hideAllGroups()
        when (newState) {
            BannerPrytulaState.START -> showStartState()
            BannerPrytulaState.ENTER_SUM -> showEnterSumState()
            BannerPrytulaState.VERIFY_CODE -> showVerifyCodeState()
            BannerPrytulaState.END -> showEndState()
        }
    }

    fun setActionListeners(
        sendPointsListener: (Int) -> Unit,
        verifyCodeListener: (String) -> Unit,
    ) {
        with(binding) {
            // One handler covers all states. START moves to sum entry on its own; the other states
            // only call the host, which must call setState to move on. END does nothing.
            buttonSend.setOnClickListener {
                when (state) {
                    BannerPrytulaState.START -> {
                        setState(BannerPrytulaState.ENTER_SUM)
                    }
                    BannerPrytulaState.ENTER_SUM -> {
                        if (editSum.text.isNullOrEmpty().not()) {
                            val sum =
                                try {
                                    editSum.text.toString().toInt()
                                } catch (e: Exception) {
                                    LogUtil.logException(e)
                                    0
                                }
                            // A zero or unparseable sum is not sent. The watcher has already
                            // clamped sums above maxSum down to maxSum.
                            if (sum > 0) {
                                sendPointsListener.invoke(sum)
                            }
                        }
                    }
                    BannerPrytulaState.VERIFY_CODE -> {
                        verifyCodeListener.invoke(smsCodeView.getCode())
                    }
                    else -> {}
                }
            }
        }
    }

    fun setSmsCode(code: String) {
        binding.smsCodeView.setCode(code)
    }

    private fun openBonusArmorPage() {
        (binding.root.context as? FragmentActivity)?.supportFragmentManager?.let {
            WebViewBottomDialog.newInstance("https://store.example/ua/bonus-armor/").show(it, null)
        }
    }
}
