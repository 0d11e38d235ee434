package htmltext

import android.text.Editable
import android.text.Html
import android.text.Spanned
import org.xml.sax.XMLReader

/**
 * Tag handler for the list tags HtmlFormatter renames: unordered, ordered and listitem. Each item
 * gets an IndentSpan with a bullet, or its number in an ordered list.
 */
class ListTagHandler : Html.TagHandler {
    // -1 for an unordered list, else the next number of an ordered one; innermost last.
    private val lists = ArrayList<Int>()
    private val itemStarts = ArrayList<Int>()

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        when (tag) {
            "unordered", "ordered" -> if (opening) {
                lists.add(if (tag == "ordered") 1 else -1)
            } else if (lists.isNotEmpty()) {
                lists.removeAt(lists.size - 1)
            }
            "listitem" -> if (opening) {
                newLine(output)
                itemStarts.add(output.length)
            } else if (itemStarts.isNotEmpty()) {
                val start = itemStarts.removeAt(itemStarts.size - 1)
                val level = maxOf(lists.size - 1, 0)
                val number = if (lists.isEmpty()) -1 else lists[lists.size - 1]
                val marker = if (number < 0) "•" else "$number."
                if (number > 0) lists[lists.size - 1] = number + 1
                newLine(output)
                output.setSpan(IndentSpan(40, level, marker), start, output.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    private fun newLine(output: Editable) {
        if (output.isNotEmpty() && output[output.length - 1] != '\n') output.append('\n')
    }
}
