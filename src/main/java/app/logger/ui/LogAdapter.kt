/*
 * Shows logged request records in a RecyclerView, starting with ten placeholder rows that stay
 * until setItems hands over real data. Each real row binds one LogModel. It fills text fields and
 * picks colors by fixed thresholds. It applies either a response style or an error style. It wires
 * three debounced buttons that pass model values to the LoggerNavigator given to the constructor.
 * For GET records the parameter map is built from the first single-quoted part of getTag. For POST
 * records it is built by parsing getCategory as JSON.
 */
package app.logger.ui

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.calrevio.logger.database.LogModel
import databinding.LogItemBinding
import logger.R
import app.ui.clicks.setDebouncedClickListener

class LogAdapter(private val callback: LoggerNavigator) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced as a whole by setItems and never changed in place, so positions always index the
     * list that was last passed in.
     */
    private var items: List<LogModel> = listOf()
    /**
     * True at construction, so the list shows placeholders until setItems or
     * setShowSkeleton(false) is called.
     */
    private var showSkeleton = true // Initial loading state

    /**
     * Can turn placeholders back on without dropping items. A full refresh is needed because the
     * item count and every view type change together.
     */
    fun setShowSkeleton(show: Boolean) {
        showSkeleton = show
        notifyDataSetChanged()
    }

    /**
     * With placeholders on the count is always 10, whatever items holds. With them off, an empty
     * items list gives zero rows.
     */
    override fun getItemCount(): Int = if (showSkeleton) 10 else items.size // Skeleton shows 10 items

    /**
     * Type 1 means placeholder and 0 means real row. onCreateViewHolder branches on the same
     * numbers.
     */
    override fun getItemViewType(position: Int): Int =
        if (showSkeleton) 1 else 0 // Skeleton or regular item

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Placeholder holders get nothing bound. The showSkeleton check also keeps items from
        // being indexed with placeholder positions.
        if (holder is LogViewHolder && !showSkeleton) {
            holder.bind(items[position], position, callback)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_log_skeleton, parent, false)
            SkeletonViewHolder(view)
        } else {
            LogViewHolder(LogItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    inner class LogViewHolder(private val binding: LogItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(model: LogModel, position: Int, listener: LoggerNavigator) {
            binding.details.setText(model.getDetails())
            binding.method.setText(model.getTitle())
            binding.status.setText(model.getLevel().toString())
            // getValue is rounded to whole milliseconds, so 1234.6 shows as "1235 ms".
            binding.duration.setText("${kotlin.math.round(model.getValue()).toInt()} ms")
            // Size is the byte length of getSource as UTF-8, using integer division. For example,
            // 2,500 bytes shows "2 kb", while exactly 1024 bytes shows "1024 b" because the test
            // is strictly greater.
            binding.size.setText(
                if (model.getSource().toByteArray().size > 1024)
                    "${model.getSource().toByteArray().size / 1024} kb"
                else
                    "${model.getSource().toByteArray().size} b"
            )

            // Only 200 and 201 are green here, so a 204 is red even though the response style
            // below accepts 200..206.
            binding.status.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    if (model.getLevel() == 200 || model.getLevel() == 201) R.color.log_success else R.color.log_error
                )
            )

            binding.method.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    if (model.getTitle() == "GET") R.color.log_success else R.color.log_method
                )
            )

            binding.duration.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    if (model.getValue() < 3_000) R.color.log_success else R.color.log_error
                )
            )

            // The limit is 1,048,576 bytes (1024 × 1024). The size text above never goes past kb,
            // so a red value still reads like "1500 kb".
            binding.size.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    if (model.getSource().toByteArray().size < 1_048_576) R.color.log_success else R.color.log_error
                )
            )

            // Placeholder values. Both branches below overwrite them.
            var itemText = ""

            var textColor = ContextCompat.getColor(binding.root.context, R.color.log_success)
            var textToCopy = ""

            var body: HashMap<String, Any?> = hashMapOf()

            var background = ContextCompat.getDrawable(binding.root.context,
                R.drawable.bg_log_success)

            val titleColor: Int
            // Response style only for 2xx results without an error text
            if (!model.isSynced() && model.getLevel() in 200..206 && model.getThread().isEmpty()) {
                val typedValue = TypedValue()
                binding.root.context.theme.resolveAttribute(
                    R.attr.logTitleColor,
                    typedValue,
                    true
                )
                textColor = ContextCompat.getColor(
                    binding.root.context,
                    R.color.log_response
                )
                // Used as a color int, so logTitleColor must resolve to a color in the current
                // theme.
                titleColor = typedValue.data

                itemText = "Response"
                textToCopy = model.getSource()

                background = ContextCompat.getDrawable(binding.root.context,
                    R.drawable.bg_log_success)
            } else {
                titleColor = ContextCompat.getColor(
                    binding.root.context,
                    R.color.log_error
                )
                textColor = ContextCompat.getColor(
                    binding.root.context,
                    R.color.log_error
                )

                itemText = "Error"
                textToCopy = model.getThread()

                background = ContextCompat.getDrawable(
                    binding.root.context,
                    R.drawable.bg_log_error
                )
            }

            binding.root.background = background

            binding.params.text = if (model.getTitle() == "GET") "Query" else "Params"

            binding.details.setTextColor(titleColor)

            // Like the other click handlers, this one captures the current model. Rebinding a
            // recycled holder replaces it.
            binding.curl.setDebouncedClickListener {
                listener.showCurl(model.getTag(), model.getDetails(), model.getMessage())
            }

            // Any other method leaves body as an empty map, so showParams then gets no entries.
            if (model.getTitle() == "GET") {
                body = queryToBody(model.getTag())
            } else if (model.getTitle() == "POST") {
                body = jsonToBody(model.getCategory())
            }

            binding.params.setDebouncedClickListener {
                listener.showParams(
                    model.getTitle(),
                    body as HashMap<String, Any>,
                    model.getDetails(),
                    model.getMessage()
                )
            }

            binding.response.text = itemText
            binding.response.setTextColor(textColor)

            binding.response.setDebouncedClickListener {
                listener.showDetail(
                    textToCopy,
                    model.getDetails(),
                    model.getMessage(),
                    itemText
                )
            }
        }

        /**
         * Takes the first single-quoted part, keeps the text after its first '?', and splits that
         * on '&' and then '='. Example: x 'h/p?a=1&b=2&c' gives {a=1, b=2}; "c" is dropped because
         * only exact pairs are kept. Values are not URL-decoded, and a repeated key keeps its last
         * value.
         */
        private fun queryToBody(value: String): HashMap<String, Any?> {
            val body = HashMap<String, Any?>()
            val pattern = "'([^']*)'"

            val matches = """$pattern""".toRegex()
                .findAll(value)
                .map { it.groupValues[1] } // This will get content inside single quotes
                .toList()

            // Precondition: value holds at least one single-quoted part.
            val valueStr = matches[0]

            // Only the part between the first and second '?' is read, so "p?a=1?b=2" yields just
            // a=1.
            val queryStart = valueStr.split("?").getOrNull(1)

            val parameters = queryStart?.split("&") ?: emptyList()

            for (param in parameters) {
                val pair = param.split("=")
                if (pair.size == 2) {
                    body[pair[0]] = pair[1]
                }
            }

            return body
        }

        /**
         * Only a top-level object fills the map. A value that passes isJsonPrimitive is stored from asString; any
         * other value is stored as its JSON text. A body that does not parse gives one ERROR entry.
         */
        private fun jsonToBody(jsonString: String): HashMap<String, Any?> {
            val body = HashMap<String, Any?>()
            val gson = Gson()

            try {
                val json = JsonParser.parseString(jsonString)
                if (json.isJsonObject) {
                    val jsonObject = json.asJsonObject

                    // Example: {"a":1,"b":{"c":2},"d":null} gives a="1", b="{\"c\":2}" and
                    // d="null", since JsonNull is not a primitive. A top-level array gives an
                    // empty map.
                    for ((key, value) in jsonObject.entrySet()) {
                        body[key] = if (value.isJsonPrimitive) {
                            value.asString
                        } else {
                            gson.toJson(value)
                        }
                    }
                }
            } catch (throwable: Throwable) {
                body["ERROR"] = throwable.toString()
            }

            return body
        }
    }

    /**
     * Needs no binding; the inflated layout is shown as is.
     */
    inner class SkeletonViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Always turns placeholders off, so an empty list shows zero rows.
     */
    fun setItems(newItems: List<LogModel>) {
        this.items = newItems
        this.showSkeleton = false
        notifyDataSetChanged()
    }
}
