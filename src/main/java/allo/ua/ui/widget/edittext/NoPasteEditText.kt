/*
 * An edit text whose context-menu paste command is refused, while every other context-menu command
 * goes to the normal handling.
 */
package allo.ua.ui.widget.edittext

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

class NoPasteEditText : AppCompatEditText {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onTextContextMenuItem(id: Int): Boolean {

        // Blocks the paste action of the text context menu
        if (id == android.R.id.paste) return false

        return super.onTextContextMenuItem(id)
    }
}
