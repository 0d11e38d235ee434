/*
 * Phone helpers built on Utils.stripPhoneFormatting. isValidPhoneNumber checks the stripped
 * digits. formatPhoneInput is called after each edit with the new and previous text. It returns a
 * pair: the text to set, with null meaning keep it, and a rejected character, with null meaning
 * none. It keeps a digit mask of the form XXXX-XXXX-XX, capped at 14 characters.
 */
@file:JvmName("PhoneFormatKt")

package extensions

import allo.ua.utils.Utils

import java.util.regex.Pattern

fun String.isValidPhoneNumber(): Boolean {
    val cleanNumber = Utils.stripPhoneFormatting(this)

    return when {
        Pattern.matches("^\\+?\\d{12}", cleanNumber) -> true
        Pattern.matches("^\\d{12}", cleanNumber) -> true
        // Ten digits are accepted only when they start with exactly one zero; for example,
        // "0501234567" passes and "0050123456" fails.
        Pattern.matches("^\\d{10}", cleanNumber)-> {
            if (cleanNumber.startsWith("0") && !cleanNumber.startsWith("00")) {
               true
            } else {
                false
            }
        }
        else -> false
    }
}

fun String.formatPhoneInput(prevText: String): Pair<String?, String?> {
    val newValue = this.lastOrNull()?.toString()
        ?: return Pair(null, null)
    val areWeDeleting = prevText.length > this.length
    // A last character outside this set is dropped and returned as the rejected character.
    return if ("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789-".contains(newValue, ignoreCase = true)) {
        if (Pattern.matches("[\\d-]+", this)) {
            val lastLocation = this.length - 1
            val isNotLastOrPrefix =
                newValue == "-" && lastLocation != 4 && lastLocation != 9
            when {
                areWeDeleting -> {
                    Pair(this, null)
                }
                isNotLastOrPrefix -> {
                    Pair(this.dropLast(1), newValue)
                }
                this.length > 4 && this.length != 9 && newValue != "-" && this.contains(Regex("[0-9]")) -> {
                    // Once the input is long enough and contains digits, the dashes are re-inserted
                    var maskedString = StringBuilder().apply {
                        // Strips all dashes and re-inserts one before digit index 4 and one before
                        // digit index 8; for example, "123456789" becomes "1234-5678-9".
                        this@formatPhoneInput.replace("-", "").forEachIndexed { index, i ->
                            if (index == 4 || index == 8)  {
                                append("-")
                            }
                            append(i)
                        }
                    }.toString()
                    if (maskedString.length > 14) {
                        maskedString = maskedString.substring(0, 14)
                    }
                    return if (this != maskedString)
                        Pair(maskedString, null)
                    else
                        Pair(null, null)
                }
                // A fourth or ninth digit typed without deleting gets a dash appended right after
                // it; for example, "1234" becomes "1234-".
                this.length == 4 && this.last().isDigit() && prevText != this -> {
                    // If the backspace it not pressed and a new digit is added we add a '-'
                    return Pair(StringBuilder(this).insert(4, "-").toString(), null)
                }

                this.length == 9 && this.last().isDigit() && prevText != this -> {
                    // If the backspace it not pressed and a new digit is added we add a '-'
                    return Pair(StringBuilder(this).insert(9, "-").toString(), null)
                }
                else -> {
                    return Pair(null, null)
                }
            }
        } else if (Pattern.matches("[\\d-]+", prevText)) {
            // If the input is not valid but the previous text was, the dashes are stripped
            return Pair(this.replace("-", ""), null)
        } else {
            return Pair(null, null)
        }
    } else {
        Pair(this.dropLast(1), newValue)
    }
}
