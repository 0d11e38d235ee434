/*
 * Builds the row list for a product's characteristics and description screen, and handles the
 * actions that screen offers. loadCharacteristics fetches the product's attribute groups on an io
 * thread. It styles each group into one text block through configCharacteristics and
 * buildValueSpan, places the description rows before or after the groups according to the
 * requested CharacteristicType, and posts the finished list to characteristicsLiveData. Tapped
 * links post their URL to urlLiveData. loadDescription fetches the description text separately,
 * and captureScreenshot writes a JPEG of the list to app storage. Spans read the colors when they
 * are built, so setColors has to run before loading for its colors to apply.
 */
package allo.ua.ui.product_card.characteristic

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import allo.ua.AlloApplication
import allo.ua.R
import allo.ua.data.api.ApiManager
import allo.ua.data.models.productCard.CardAttributes
import allo.ua.data.models.productCard.Product
import allo.ua.data.models.productCard.ProductDescriptionResponse
import allo.ua.data.models.productCard.characteristic.CharacteristicModel
import allo.ua.data.models.productCard.characteristic.CharacteristicType
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.category.Category2
import app.event.GenericEventLiveData
import app.schedulers.AndroidSchedulers
import app.viewmodel.BaseViewModel
import screenshot.ScreenshotHelper
import relative.RelativeWrapperModel
import java.io.File
import java.io.FileOutputStream
import java.io.PrintWriter

class CharacteristicsDescriptionViewModel : BaseViewModel() {
    /**
     * ARGB colors supplied by setColors; until that call they stay 0, which makes the styled text
     * fully transparent.
     */
    private var labelColor: Int = 0
    private var valueColor: Int = 0
    private var accentColor: Int = 0

    /**
     * Full row list for the adapter, posted once per successful loadCharacteristics and always
     * ending with an ITEM_SEND_ERROR row.
     */
    val characteristicsLiveData = GenericEventLiveData<List<CharacteristicModel>>()
    val descriptionLiveData = GenericEventLiveData<String?>()
    val screenshotDoneLiveData = GenericEventLiveData<Boolean?>()
    private val attributesLiveData = GenericEventLiveData<MutableList<RelativeWrapperModel<Category2>?>>()
    private val productsLiveData = GenericEventLiveData<Pair<Category2?, MutableList<RelativeWrapperModel<Product>?>?>>()
    /**
     * Receives the URL of whichever link span the user tapped, from both the whole-value link and
     * links found inside plain text.
     */
    val urlLiveData = GenericEventLiveData<String?>()
    /**
     * Set to true when characteristics loading or a screenshot starts; the error paths and the
     * screenshot's doFinally set it back to false.
     */
    val loadingLiveData = GenericEventLiveData<Boolean>()

    /**
     * Ordering requested by the most recent loadCharacteristics call.
     */
    private var characteristicType: CharacteristicType = CharacteristicType.HEADER_CHARACTERISTIC

    /**
     * Fonts are loaded once from the application context at construction; getFont can return null,
     * which is why every typeface span below is guarded by a null check.
     */
    private val labelTypeface = ResourcesCompat
        .getFont(AlloApplication.getAppContext(), R.font.rubik_medium)
    val valueTypeface: Typeface? = ResourcesCompat
        .getFont(AlloApplication.getAppContext(), R.font.rubik)

    /**
     * Sizes are in dp, because each AbsoluteSizeSpan here is created with dip set to true.
     */
    private val labelTextSize = 14
    private val valueTextSize = 16

    /**
     * Returns one HEADER_CHARACTERISTIC row followed by one ITEM_ATTRIBUTE row per group; groups
     * whose groupValues are empty produce no row. A group with values A=x and B=y becomes the text
     * "A\nx\n\nB\ny", with label styling on A and B and value styling on x and y.
     */
    private fun configCharacteristics(
        attributes: MutableList<CardAttributes>,
        context: Context
    ): List<CharacteristicModel> {
        val models: MutableList<CharacteristicModel> = ArrayList()
        models.add(CharacteristicModel(CharacteristicType.HEADER_CHARACTERISTIC))

        // A single buffer is reused for every group; it is copied into the model and then cleared
        // before the next group.
        val fullText = SpannableStringBuilder()

        for (attr in attributes) {
            val values = attr.groupValues
            if (!values.isEmpty()) {
                for (index in values.indices) {
                    val attribute = values[index]
                    val labelStart = fullText.length
                    fullText.append(attribute.label)
                    val labelEnd = fullText.length

                    fullText.setSpan(
                        ForegroundColorSpan(labelColor),
                        labelStart,
                        labelEnd,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    fullText.setSpan(
                        AbsoluteSizeSpan(labelTextSize, true),
                        labelStart,
                        labelEnd,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // TypefaceSpan on its own only accepts a family name, so this subclass applies
                    // the loaded Typeface object directly in updateDrawState.
                    if (labelTypeface != null) {
                        fullText.setSpan(
                            object : TypefaceSpan(null as String?) {
                                override fun updateDrawState(ds: TextPaint) {
                                    ds.setTypeface(Typeface.create(labelTypeface, Typeface.NORMAL))
                                }
                            },
                            labelStart,
                            labelEnd,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                    // The newline is appended after the label spans are set, so the exclusive
                    // spans end at the label and do not style the line break.
                    fullText.append("\n")

                    val valueSpannable = buildValueSpan(context, attribute.value)
                    fullText.append(valueSpannable)

                    // Separators go only between pairs, so a group's text never ends with a blank
                    // line.
                    if (index < values.size - 1) {
                        fullText.append("\n\n")
                    }
                }
                models.add(
                    CharacteristicModel(
                        CharacteristicType.ITEM_ATTRIBUTE,
                        attr.groupName,
                        "",
                        SpannableStringBuilder(fullText)
                    )
                )
                // The model received a copy of the buffer above, so clearing it here leaves that
                // row's text and spans intact.
                fullText.clear()
            }
        }
        return models
    }

    // A value that is a whole URL is shown as a link with the instruction label;
    // otherwise the text is shown as is and any URLs inside it become links.
    private fun buildValueSpan(context: Context, valueText: String): SpannableString {
        val builder = SpannableStringBuilder()
        // The untrimmed valueText is still used in the else branch, so surrounding whitespace is
        // preserved for plain values.
        val value = valueText.trim()

        val urlPattern = Patterns.WEB_URL
        // The whole-URL test uses the trimmed value, and a click posts that same trimmed value.
        if (urlPattern.toRegex().matches(value)) {
            // The URL itself is not displayed; only the instruction label appears, and the tap
            // handler supplies the address.
            val linkText = context.getString(R.string.product_instruction_ref)
            builder.append(linkText)

            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    urlLiveData.postGeneric(value)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(context, R.color.colorLink)
                    ds.isUnderlineText = true
                }
            }

            // The click target covers the entire label, from 0 to its full length.
            builder.setSpan(
                clickableSpan,
                0,
                builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            builder.setSpan(
                AbsoluteSizeSpan(valueTextSize, true),
                0,
                builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            if (valueTypeface != null) {
                builder.setSpan(
                    object : TypefaceSpan(null as String?) {
                        override fun updateDrawState(ds: TextPaint) {
                            ds.setTypeface(Typeface.create(valueTypeface, Typeface.NORMAL))
                        }
                    },
                    0,
                    builder.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

        } else {

            // The raw valueText is appended to an empty builder, so offsets the matcher finds in
            // valueText are the same positions in the builder. A match at 4 to 13 in the value is
            // linked at 4 to 13 here.
            builder.append(valueText)

            builder.setSpan(
                ForegroundColorSpan(valueColor),
                0,
                builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            builder.setSpan(
                AbsoluteSizeSpan(valueTextSize, true),
                0,
                builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            if (valueTypeface != null) {
                builder.setSpan(
                    object : TypefaceSpan(null as String?) {
                        override fun updateDrawState(ds: TextPaint) {
                            ds.setTypeface(Typeface.create(valueTypeface, Typeface.NORMAL))
                        }
                    },
                    0,
                    builder.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

            // Each URL found inside ordinary text gets its own clickable span, in addition to the
            // value color and size spans that cover the whole text.
            val matcher = urlPattern.matcher(valueText)
            while (matcher.find()) {
                val start = matcher.start()
                val end = matcher.end()
                // The URL is captured per iteration, so each span posts its own address rather
                // than the last one found.
                val url = matcher.group()

                builder.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            urlLiveData.postGeneric(url)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color =
                                ContextCompat.getColor(context, R.color.colorLink)
                            ds.isUnderlineText = true
                        }
                    },
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

        }

        // Returns an immutable copy that carries the text and all the spans set above.
        return SpannableString(builder)
    }

    /**
     * With HEADER_CHARACTERISTIC, attributes present and a description URL, the rows are header,
     * groups, ITEM_EMPTY, HEADER_DESCRIPTION, ITEM_LOADER and ITEM_SEND_ERROR. Any other type
     * gives HEADER_DESCRIPTION, ITEM_LOADER, ITEM_EMPTY, then the header and groups, then
     * ITEM_SEND_ERROR. With neither attributes nor a URL, only ITEM_SEND_ERROR is posted.
     */
    fun loadCharacteristics(
        product: Product,
        context: Context,
        orderContent: CharacteristicType,
    ) {
        this.characteristicType = orderContent

        disposables.add(
            fetchAttributes(product)
                .map { attributes: MutableList<CardAttributes> ->
                    val result: MutableList<CharacteristicModel> = ArrayList()

                    when (orderContent) {
                        CharacteristicType.HEADER_CHARACTERISTIC -> {
                            if (!attributes.isEmpty()) {
                                // toMutableList passes a copy, so the list from the response is
                                // not the one being iterated.
                                result.addAll(configCharacteristics(attributes.toMutableList(), context))
                            }

                            if (!product.getDescriptionPageUrl().isNullOrBlank()) {
                                // ITEM_EMPTY is inserted only when both sections are present, to
                                // separate them.
                                if (!attributes.isEmpty()) result.addAll(createEmptyItemModels())
                                result.addAll(createDescriptionPlaceholderModels())
                            }
                        }
                        else -> {
                            if (!product.getDescriptionPageUrl().isNullOrBlank()) {
                                result.addAll(createDescriptionPlaceholderModels())
                            }

                            if (!attributes.isEmpty()) {
                                if (!product.getDescriptionPageUrl().isNullOrBlank()) {
                                    result.addAll(createEmptyItemModels())
                                }
                                result.addAll(configCharacteristics(attributes.toMutableList(), context))
                            }
                        }
                    }

                    result.add(CharacteristicModel(CharacteristicType.ITEM_SEND_ERROR))
                    result
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { loadingLiveData.postGeneric(true) }
                .doOnError { loadingLiveData.postGeneric(false) }
                .subscribe(
                    { models -> characteristicsLiveData.postGeneric(models) },
                    { e ->
                        loadingLiveData.postGeneric(false)
                        // The toast text includes the exception message, which may be null and
                        // then appears as the word null.
                        showToast("Error get Product Characteristics: " + e.message)
                    }
                )
        )
    }

    /**
     * Returns a one-element list holding the ITEM_EMPTY row that goes between the characteristics
     * and description sections.
     */
    private fun createEmptyItemModels(): List<CharacteristicModel> {
        val model = CharacteristicModel(CharacteristicType.ITEM_EMPTY)
        val models: MutableList<CharacteristicModel> =
            ArrayList()
        models.add(model)
        return models
    }

    /**
     * Returns the description section's header row followed by its loader row, always in that
     * order.
     */
    private fun createDescriptionPlaceholderModels(): List<CharacteristicModel> {
        val headerTitle = CharacteristicModel(CharacteristicType.HEADER_DESCRIPTION)
        val itemLoader = CharacteristicModel(CharacteristicType.ITEM_LOADER)

        val models: MutableList<CharacteristicModel> =
            ArrayList()
        models.add(headerTitle)
        models.add(itemLoader)
        return models
    }

    /**
     * Requests attributes by the product id converted to a string and unwraps the response to its
     * attributes list.
     */
    private fun fetchAttributes(product: Product): Single<MutableList<CardAttributes>> {
        return ApiManager.getInstance()
            .getProductAttributes(product.getProductId().toString(), null, this)
            .map { response -> response.attributes }
    }

    /**
     * Disposing the subscriptions first means no callback posts after the view model is cleared;
     * loading is then reset so observers do not keep a spinner showing.
     */
    override fun onCleared() {
        disposables.clear()
        loadingLiveData.postGeneric(false)
        super.onCleared()
    }

    /**
     * Posts the description only when the response's success flag is true; an unsuccessful
     * response posts nothing and leaves loading unchanged.
     */
    fun loadDescription(descriptionUrlId: Int) {
        disposables.add(
            ApiManager.getInstance()
                .getProductDescription(descriptionUrlId, this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { descriptionResponse: ProductDescriptionResponse ->
                        if (descriptionResponse.success) {
                            descriptionLiveData.postGeneric(
                                descriptionResponse.description
                            )
                        }
                    },
                    { e ->
                        loadingLiveData.postGeneric(false)
                        showToast("Error get Product Description: " + e.message)
                    }
                )
        )
    }

    // Saves a JPEG of the list into screenshot_log.jpg in the app's files directory.
    fun captureScreenshot(rootView: ViewGroup, scrollableView: RecyclerView) {
        // Runs on the main thread, since capturing reads the RecyclerView. Exceptions are caught
        // and printed, so screenshotDoneLiveData receives true after every attempt, whether or not
        // the file was written.
        disposables.add(
            Completable.create { emitter ->
                try {
                    val screenshotHelper = ScreenshotHelper()
                    val screenshot: Bitmap = screenshotHelper.capture(scrollableView)

                    val logFile = File(rootView.getContext().getFilesDir(), "screenshot_log.jpg")
                    // use closes the stream even if compressing throws.
                    FileOutputStream(logFile).use { stream ->
                        val writer = PrintWriter(logFile)
                        writer.print("")
                        writer.close()

                        // Quality 80 on the 0 to 100 JPEG scale.
                        screenshot.compress(Bitmap.CompressFormat.JPEG, 80, stream)
                        stream.flush()
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }

                screenshotDoneLiveData.postGeneric(true)
                emitter.onComplete()
            }
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { loadingLiveData.postGeneric(true) }
                .doFinally { loadingLiveData.postGeneric(false) }
                .subscribe()
        )
    }

    /**
     * Only rows built after this call pick up the new colors; spans already created keep the int
     * values they captured.
     */
    fun setColors(
        labelColor: Int,
        valueColor: Int,
        accentColor: Int
    ) {
        this.labelColor = labelColor
        this.valueColor = valueColor
        this.accentColor = accentColor
    }

}
