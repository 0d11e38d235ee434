/*
 * Builds the label areas of a product card from one ProductCard: a container of large credit
 * labels, a RecyclerView of rectangle and extra labels, and a row of special labels for gift,
 * markdown cause and availability. Every label view shares one click listener, which acts through
 * the host MainActivity: it opens a tooltip dialog, a YouTube video, a PDF or an image viewer.
 * When the context is not a MainActivity, those actions do nothing. A credit label that has a
 * description first fetches credit info on an IO thread and then shows its tooltip on the main
 * thread, whether the fetch succeeds or fails. addRectangleLabels walks the sticker's rectangle
 * labels with an iterator, sets isLabelInAppCheaper and removes entries before it fills the
 * adapter.
 */
package allo.ua.data.models.productCard.labels

import allo.ua.R
import allo.ua.data.api.ProductApi
import allo.ua.data.models.productCard.Label
import allo.ua.data.models.productCard.ProductCard
import allo.ua.ui.activities.main.MainActivity
import allo.ua.ui.product_card.ProductCardFragment
import allo.ua.ui.widget.BigCreditsLabelItem
import allo.ua.ui.widget.CustomFontTextView
import allo.ua.ui.widget.SpecialLabelView
import allo.ua.utils.DateUtils
import allo.ua.utils.LogUtil
import allo.ua.utils.YouTubeUtil

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import callback.BaseResponseCallback

import host.VideoHost

import imageviewer.ImageViewerFragment

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import java.text.ParseException

import listener.ItemListener

import products.ProductStorage

/**
 * The add methods append views, adapter items and an item decoration without clearing earlier
 * ones, so calling one of them twice on the same views repeats its output.
 */
class LabelsManager(
    private val context: Context,
    private val labelsRecyclerView: RecyclerView,
    private val creditsBigLabelsContainer: LinearLayout,
    private val mProductCard: ProductCard,
    private val buyInCreditListener: ItemListener<Label.CreditsLabel>,
    private val addDisposable: ProductCardFragment.DisposableConsumer,
    private val baseResponseCallback: BaseResponseCallback
) {
    /**
     * Set to true when any sticker rectangle label has id 16, even if that label is then removed.
     * It is never reset, and it stops addRectangleLabels from adding the AdditionalLabel that uses
     * the in_app_cheaper drawable.
     */
    private var isLabelInAppCheaper = false

    /**
     * Dispatches on the label subtype: credit, rectangle or additional. Labels of any other type
     * are ignored.
     */
    private val labelClickListener = object : LabelsClickListener {
        override fun onClick(label: Label, bigCreditsLabelsItem: BigCreditsLabelItem?) {
            if (label is Label.CreditsLabel) {
                // Only a label whose isDescription() is 1 triggers a network fetch. The success,
                // null and error paths all end in showCreditLabelTooltip, so a tooltip appears in
                // every case.
                if (label.isDescription() == 1) {
                    val singleReq =
                        ProductApi.getInstance().getCreditLabelInfo(label.creditId, baseResponseCallback)
                    // The subscription goes to the fragment's DisposableConsumer so that the
                    // fragment, not this class, owns its disposal.
                    addDisposable.add(
                        singleReq.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ creditLabelInfoResponse ->
                                if (creditLabelInfoResponse?.creditInfo != null) {
                                    showCreditLabelTooltip(label,
                                        creditLabelInfoResponse.creditInfo!!.creditDescription, bigCreditsLabelsItem)
                                } else {
                                    showCreditLabelTooltip(label, null, bigCreditsLabelsItem)
                                }
                            }, { throwable ->
                                LogUtil.e(throwable)
                                showCreditLabelTooltip(label, null, bigCreditsLabelsItem)
                            })
                    )
                } else {
                    showCreditLabelTooltip(label, null, bigCreditsLabelsItem)
                }
            } else if (label is Label.RectangleLabel) {
                // Rectangle tooltips need MainActivity.showTooltipDialog. With any other context,
                // the click has no effect.
                if (context is MainActivity) {
                    val informer = label.informer
                    // With informer "I", title "T" and text "X", the main text is "T X" and the
                    // second text is "I". Without an informer, they are "T" and "X".
                    var description: String?
                    if (informer != null && informer.isNotEmpty()) {
                        description = "${(label as Label.RectangleLabel).tooltipTitle} " +
                                (label as Label.RectangleLabel).tooltipText
                    } else {
                        description = (label as Label.RectangleLabel).tooltipTitle
                    }
                    val secondTextMessage: String?
                    if (informer != null && informer.isNotEmpty()) {
                        secondTextMessage = (label as Label.RectangleLabel).informer
                    } else {
                        secondTextMessage = (label as Label.RectangleLabel).tooltipText
                    }
                    (context as MainActivity)
                        .showTooltipDialog(description, "", secondTextMessage, null, null, 0, 0)
                }
            } else if (label is AdditionalLabel) {
                // imageRes and urlToFile are checked separately, so a label with both set would
                // run both branches.
                val imageRes = label.imageRes
                if (imageRes != null) {
                    when (imageRes) {
                        R.drawable.in_app_cheaper -> {
                            if (context is MainActivity) {
                                (context as MainActivity).showTooltipDialog(
                                    context.getString(R.string.in_app_cheaper),
                                    context.getString(R.string.in_app_cheaper_description),
                                    null, null, null, 0, 0)
                            }
                        }
                        R.drawable.youtube_icon -> {
                            // The context must be both a VideoHost and a MainActivity before the
                            // card's YouTube link is opened.
                            if (context is VideoHost && context is MainActivity) {
                                YouTubeUtil.getInstance().openVideo(context as Activity?, mProductCard.getYoutubeLink())
                            }
                        }
                    }
                }
                val urlToFile = label.urlToFile
                if (urlToFile != null && context is MainActivity) {
                    // This is a substring test anywhere in the URL, and ".pdf" is checked before
                    // the image extensions. A URL matching none of them does nothing.
                    if (urlToFile.contains(".pdf")) {
                        (context as MainActivity).openPdfWithSharedProduct(urlToFile, (label as AdditionalLabel).description, mProductCard)
                    } else if (urlToFile.contains(".jpg")
                        || urlToFile.contains(".jpeg")
                        || urlToFile.contains(".png")
                    ) {
                        val description = (label as AdditionalLabel).description
                        (context as MainActivity).addFragment(ImageViewerFragment.newInstance(urlToFile, description, mProductCard), true)
                    }
                }
            }
        }
    }

    private fun showCreditLabelTooltip(label: Label.CreditsLabel, creditDescription: String?, bigCreditsLabelsItem: BigCreditsLabelItem?) {
        // The value is 2 when ProductStorage contains this product's id and 1 otherwise. It is
        // passed as the dialog's last argument.
        val bankIdForTooltip = if (ProductStorage.contains(mProductCard.getProductId())) 2 else 1
        if (context is MainActivity) {
            (context as MainActivity).run {
                // The main text reads "bank: title, text". The first callback forwards the label
                // to buyInCreditListener. The second notifies the large label item, if there is
                // one, that the tooltip closed.
                showTooltipDialog(label.bankName + ": " +
                        label.tooltipTitle + ", " + label.tooltipText, "", creditDescription,
                    { buyInCreditListener.invoke(label as Label.CreditsLabel) },
                    { bigCreditsLabelsItem?.onTooltipClosed() }, 0,
                    bankIdForTooltip)
            }
        }
    }

    /**
     * Shows one BigCreditsLabelItem per credit label, but only when the list is non-empty and
     * getIsGift() is 0. Otherwise the container is hidden.
     */
    fun addBigCreditsLabels() {
        val creditsLabels = mProductCard.getSticker()?.getCreditsLabels()
        if (creditsLabels != null && creditsLabels.isNotEmpty() && mProductCard.getIsGift() == 0) {
            for (label in creditsLabels) {
                val bigCreditsLabelsItem = BigCreditsLabelItem(context, label, labelClickListener)
                creditsBigLabelsContainer.addView(bigCreditsLabelsItem)
                creditsBigLabelsContainer.visibility = View.VISIBLE
            }
        } else {
            creditsBigLabelsContainer.visibility = View.GONE
        }
    }

    fun addRectangleLabels() {
        // Since && binds tighter than ||, stock codes 0 and 4 always count as expired. Code 2
        // counts only when getCityTTAvailability() is false, so stock 2 with city availability is
        // not expired.
        val isExpired = mProductCard.getIsInStock() == 0
                || mProductCard.getIsInStock() == 4
                || mProductCard.getIsInStock() == 2 && !mProductCard.getCityTTAvailability()

        mProductCard.getSticker()?.getRectangleLabels()?.let { rectangleLabels ->
            rectangleLabels.iterator().apply {
                while (hasNext()) {
                    val rectangleLabel = next()
                    if (rectangleLabel.labelId == 16) {
                        isLabelInAppCheaper = true
                    }
                    // A label with id 16 is dropped unless the price is for the mobile app only.
                    // It still sets the flag above first.
                    if (rectangleLabel.labelId == 16 && mProductCard.getIsPriceForMobileAppOnly() == 0) {
                        remove()
                    }
                }
            }
        }

        val rectangleLabelsAdapter = LabelsAdapter(labelClickListener)
        val linearLayoutManager = LinearLayoutManager(context)
        // In reverse layout, adapter position 0 sits at the far end of the list. The extra labels
        // added first therefore appear after the sticker labels on screen.
        linearLayoutManager.setReverseLayout(true)
        labelsRecyclerView.layoutManager = linearLayoutManager
        labelsRecyclerView.adapter = rectangleLabelsAdapter
        // Each call adds another SpaceItemDecoration to the same RecyclerView.
        labelsRecyclerView.addItemDecoration(SpaceItemDecoration())
        val additionalRectangleLabels = arrayListOf<Label>()
        // The YouTube label is added only when the card has a non-empty link. Its click is handled
        // by the youtube_icon branch of the listener.
        if (!TextUtils.isEmpty(mProductCard.getYoutubeLink())) {
            AdditionalLabel().apply {
                imageRes = R.drawable.youtube_icon
            }.also {
                additionalRectangleLabels.add(it)
            }
        }
        // Null media entries are skipped. Each remaining entry becomes a label carrying its
        // description, icon and file URL, which the click listener opens as a PDF or an image.
        mProductCard.getMediaLabels()?.let { mediaLabels ->
            mediaLabels.filterNotNull().forEach { mediaLabel ->
                AdditionalLabel().apply {
                    description = mediaLabel.description
                    icon = mediaLabel.icon
                    urlToFile = mediaLabel.urlToFile
                }.also {
                    additionalRectangleLabels.add(it)
                }
            }
        }

        // For example, an app-only price with no id-16 sticker label adds this label. If an id-16
        // label was present, that label is kept instead and this one is skipped.
        if (!isLabelInAppCheaper && mProductCard.getIsPriceForMobileAppOnly() == 1) {
            AdditionalLabel().apply {
                imageRes = R.drawable.in_app_cheaper
            }.also {
                additionalRectangleLabels.add(it)
            }
        }


        // add special rect labels if product is in stock
        if (!isExpired) {
            // For an expired product, neither the extra labels nor the sticker labels reach the
            // adapter.
            rectangleLabelsAdapter.addItems(additionalRectangleLabels)
        }
        // The sticker list is read again after the removal loop, so labels removed through the
        // iterator are not listed here.
        mProductCard.getSticker()?.getRectangleLabels()?.let { rectangleLabels ->
            if (!isExpired) {
                val labelsList = arrayListOf<Label>()
                for (rectangleLabel in rectangleLabels) {
                    labelsList.add(rectangleLabel)
                }
                rectangleLabelsAdapter.addItems(labelsList)
            }
        }


        //reset scroll state
        // Call smooth scroll
        labelsRecyclerView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            // The listener runs on the next layout, scrolls to position 0 and then unregisters
            // itself. This way only the first layout after filling the list triggers the scroll.
            override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                labelsRecyclerView.smoothScrollToPosition(0)
                labelsRecyclerView.removeOnLayoutChangeListener(this)
            }
        })

    }

    /**
     * Appends special label views to the given container and toggles the markdown label. Nothing
     * is removed from the container first.
     */
    fun addSpecialLabels(markdownLabel: CustomFontTextView, specialLabelsContainer: LinearLayout) {
        if (mProductCard.getIsGift() == 1) {
            val giftProductLabel = SpecialLabelView(context)
            giftProductLabel.setIcon(R.drawable.gift_product_label_icon)
            giftProductLabel.setText(context.getString(R.string.gift_product_label))
            giftProductLabel.setColor(context.resources.getColor(R.color.gift_product_label))
            specialLabelsContainer.addView(giftProductLabel)
        }
        if (mProductCard.getMarkdown() == 1) {
            markdownLabel.visibility = View.VISIBLE
        } else {
            markdownLabel.visibility = View.GONE
        }

        // This uses the same stock rule as isExpired, negated. The markdown cause label also needs
        // a non-empty markdown description.
        if (mProductCard.getIsInStock() != 0
            && mProductCard.getIsInStock() != 4
            && (mProductCard.getIsInStock() != 2 || mProductCard.getCityTTAvailability())
            && mProductCard.getMarkdownDescription() != null
            && mProductCard.getMarkdownDescription()!!.isNotEmpty()
        ) {
            val markdownCauseLabel = SpecialLabelView(context)
            markdownCauseLabel.setIcon(R.drawable.info)
            markdownCauseLabel.setText(
                context.getString(
                    R.string.markdown_cause,
                    mProductCard.getMarkdownDescription()
                )
            )
            markdownCauseLabel.setColor(context.resources.getColor(R.color.beige))
            specialLabelsContainer.addView(markdownCauseLabel)
        }

        var timerLabelText = ""

        val availableForm = mProductCard.getAvailableFrom()
        // Stock code 3 with a non-empty date shows "available from" with that date. Stock code 3
        // without a date shows "coming soon".
        if (mProductCard.getIsInStock() == 3
            && availableForm != null
            && availableForm.isNotEmpty()
        ) {
            var availableFromFormattedDate = ""
            try {
                // The date is reformatted from "yyyy-MM-dd hh:mm:ss" to day and month name. A
                // ParseException falls back to the raw string, or to an empty string if it is
                // null.
                availableFromFormattedDate = DateUtils.reformatDate(mProductCard.getAvailableFrom(),
                    "yyyy-MM-dd hh:mm:ss",
                    "d MMMM"
                )
            } catch (e: ParseException) {
                availableFromFormattedDate = mProductCard.getAvailableFrom() ?: ""
            }
            timerLabelText = context.getString(
                R.string.available_from,
                availableFromFormattedDate
            )

        } else if (mProductCard.getIsInStock() == 3) {
            timerLabelText = context.getString(R.string.coming_soon)
        }

        // An empty text means no availability label, which is the case for every stock code other
        // than 3.
        if (timerLabelText.isNotEmpty()) {
            val availableFromLabel = SpecialLabelView(context)
            availableFromLabel.setIcon(R.drawable.clock_violet_color)
            availableFromLabel.setText(timerLabelText)
            availableFromLabel.setColor(
                ContextCompat.getColor(
                    context,
                    R.color.violet_light
                )
            )
            specialLabelsContainer.addView(availableFromLabel)
        }
    }

    /**
     * Implemented once by labelClickListener and passed to both the adapter and each
     * BigCreditsLabelItem. The item argument is non-null only for the large credit labels.
     */
    interface LabelsClickListener {
        fun onClick(label: Label, bigCreditsLabelsItem: BigCreditsLabelItem?)
    }
}
