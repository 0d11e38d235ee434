/*
 * Makes a Dialog with the CustomFullDialogTheme style, the given layout and cancel flag. Its
 * window background is transparent, so only what the layout draws is visible.
 */
package app.dialog2

import allo.ua.R
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable

open class DialogFactory {

    fun createDialog(context: Context, layoutId: Int, cancelable: Boolean): Dialog =
        Dialog(context, R.style.CustomFullDialogTheme).apply {
            setContentView(layoutId)
            setCancelable(cancelable)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
}
