/*
 * Formats a phone number as the user types, keeping a fixed "+38 (0" prefix and spreading the
 * digits after it over a mask of brackets and spaces. A TextWatcher records each edit, undoes
 * edits that only broke the prefix, picks the mask and passes the text to formatNumber. It
 * detaches itself while writing the result back, then reports the result to the listener.
 */
package allo.ua.ui.widget.phone

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import app.logging.Logger

class MaskedPhoneEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * Receives the formatted text after every change; does nothing until setUpdateListener
     * replaces it.
     */
    private var updateListener: ((String) -> Unit) = {}
    private val fullMask = "+38 (0##) ### ## ##"
    private val shortMask = "+38 (0##  ### ## ##"
    private var mask: String = ""
    private val maskPrefix = "+38 (0"
    // text length up to which the short mask is used
    private val shortMaskLimit = 8

    init {
        val digits = DigitsKeyListener.getInstance("0123456789() ")
        keyListener = digits
        // Set before the watcher is attached, so the initial prefix is not passed through
        // formatNumber.
        setText(maskPrefix)

        addTextChangedListener(object : TextWatcher {

            private var deleting = false
            private var previous = ""
            private var editEnd = 0

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // A replaced range longer than its replacement, such as a backspace, counts as
                // deleting.
                deleting = count > after
                previous = s?.toString().orEmpty()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // End of the touched range in whichever of the old or new text is longer; the
                // prefix check below relies on it.
                editEnd = start + maxOf(before, count)
            }

            override fun afterTextChanged(s: Editable?) {
                // An edit confined to the prefix that breaks it is undone.
                val text = s.toString().let {
                    if (editEnd <= maskPrefix.length && !it.startsWith(maskPrefix) &&
                        previous.startsWith(maskPrefix)) previous else it
                }

                this@MaskedPhoneEditText.mask = when {
                    text.length <= shortMaskLimit -> shortMask
                    else -> fullMask
                }

                val result = this@MaskedPhoneEditText.formatNumber(text, deleting)

                // replace text without listener
                this@MaskedPhoneEditText.removeTextChangedListener(this)

                this@MaskedPhoneEditText.setText(result)
                // The cursor always goes to the end, even after an edit in the middle of the
                // number.
                this@MaskedPhoneEditText.setSelection(result.length)

                updateListener.invoke(result)

                this@MaskedPhoneEditText.addTextChangedListener(this)
            }
        })

        mask = shortMask
    }

    private fun formatNumber(rawNumber: String, deleting: Boolean): String {
        // Backspacing to six or fewer characters always restores the bare prefix.
        if (deleting && rawNumber.length <= maskPrefix.length) {
            return maskPrefix
        }
        val builder = StringBuilder()
        // digits only, without prefix, spaces and brackets
        val number = rawNumber.replace(maskPrefix,"").replace(" ", "")
            .replace("(", "").replace(")", "")
        var i = 0
        // For fullMask this leaves "##) ### ## ##", which has nine digit slots; any further digits
        // are dropped.
        val toCharArray = mask.replace(maskPrefix,"").toCharArray()
        // A mask character is added only while digits remain, so nothing trails the last digit:
        // "+38 (0671" gives "67) 1", so "+38 (067) 1", and deleting that 1 leaves "67) ", which
        // formats back to "+38 (067".
        toCharArray.forEach { m ->
            if (i < number.length) {
                if (m == '#') {
                    builder.append(number[i])
                    i++
                } else {
                    builder.append(m)
                }
            }
        }
        Logger.verbose("---checkPhoneMask result: $builder      size: ${builder.length}")

        return maskPrefix + builder.toString()
    }

    fun setUpdateListener(listener: (String) -> Unit) {
        updateListener = listener
    }
}
