/*
 * Turns a raw payload into readable text, first by a lenient Gson parse-and-print round trip and,
 * when that throws, by a line-based indenter for markup. The fallback works on the untouched
 * input, not on the prepared JSON text.
 */
package app.util2

import app.log.LogRepository
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.calrevio.logger.database.LogRepositoryImpl
import allo.ua.AlloApplication

object JsonRepair {
    private val logger: LogRepository = object : LogRepository {
        override suspend fun getLogs() = LogRepositoryImpl.loadLogs(AlloApplication.getAppContext())
        override suspend fun clearLogs() = LogRepositoryImpl.clearLogTable(AlloApplication.getAppContext())
    }

    // Re-indents markup line by line; opening tags other than html/body/head/title deepen the indent.
    private fun indentHtml(html: String): String {
        val indentSize = 2
        val space = " ".repeat(indentSize)
        var result = ""
        var depth = 0
        val escapedHtmlTags = listOf("html", "body", "head", "title")
        try {
            // Trace: for the lines "<div>", "text", "</div>", the div prints at depth 0 and raises
            // depth to 1, "text" gets two spaces, and "</div>" drops back to 0 and prints at the
            // margin.
            for (line in html.split("\n")) {
                val trimmed = line.trim()
                val lineEscaped = trimmed.startsWith('<') && !trimmed.contains("</")
                if (lineEscaped && !escapedHtmlTags.any { trimmed.contains("<$it") }) {
                    val indent = space.repeat(depth)
                    // The original untrimmed line is appended, so its own leading whitespace stays
                    // after the added indent.
                    result += indent + line + "\n"
                    depth++
                } else if (trimmed.contains("</")) {
                    // Depth stops at zero, so surplus closing lines stay at the left margin.
                    if (depth > 0) depth--
                    val indent = space.repeat(depth)
                    result += indent + line + "\n"
                } else {
                    val indent = space.repeat(depth)
                    result += indent + line + "\n"
                }
            }
        } catch (ex: Exception) {
        }
        return result
    }

    // Returns pretty-printed JSON, or indented markup flagged with true when the input is not JSON.
    fun repairJson(jsonString: String): Pair<String, Boolean> {
        var prefRepaired = false
        // Fills empty values so lenient parsing can read them; for example a=,b=1 becomes
        // a="",b=1.
        val prepJson = jsonString.replace("=,", "=\"\",")
        return try {
            // serializeNulls keeps null members in the printed output, and setLenient accepts
            // syntax that strict JSON rejects.
            val gson = GsonBuilder().serializeNulls().setLenient().create()
            val jsonObject: JsonElement = gson.fromJson(prepJson, JsonElement::class.java)
            val prettyJson = gson.toJson(jsonObject)
            Pair(prettyJson, prefRepaired)
        } catch (e: Exception) {
            Pair(indentHtml(jsonString), true)
        }
    }
}
