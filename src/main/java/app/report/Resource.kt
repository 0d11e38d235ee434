/*
 * A bottom sheet for reporting a content error on one product. The product comes from create and
 * is read back from the arguments in onCreate when the sheet is rebuilt. onViewCreated shows the
 * product's name, and the send button builds a CONTENT report from the typed text and the stored
 * screenshot file, passes it to the presenter and asks it to submit. A true reportSent event
 * closes the sheet.
 */
package app.report

import allo.ua.data.models.productCard.Product
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.event.EventObserver
import app.ui.binding.ScrollFormBinding
import app.ui.cart.BaseBottomSheet
import extensions.setOnDebouncedClickListener
import java.io.File
import report.ReportModel
import report.ReportType

/**
 * Reports a mistake in a product's description: the user's comment and the screenshot the
 * characteristics screen saved (screenshot_log.jpg) go to ReportPresenter; the sheet closes once
 * the report is sent.
 */
class Resource : BaseBottomSheet() {

    /**
     * Set only between onCreateView and onDestroyView, so the sheet does not keep hold of views it
     * has dropped.
     */
    private var binding: ScrollFormBinding? = null
    private lateinit var presenter: ReportPresenter
    private var product: Product = Product()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this sheet, so the presenter and the report it holds outlive a configuration
        // change of the sheet.
        presenter = ViewModelProvider(this)[ReportPresenter::class.java]
        (arguments?.getSerializable(ARG_PRODUCT) as? Product)?.let { product = it }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ScrollFormBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding!!
        b.subtitleText.text = product.name
        b.closeIcon.setOnDebouncedClickListener { dismiss() }
        b.button.setClickListener {
            val text = b.inputField.text?.toString().orEmpty()
            // Blank or whitespace-only text sends nothing and gives no feedback.
            if (text.isNotBlank()) {
                presenter.setReportModel(
                    ReportModel(
                        type = ReportType.CONTENT,
                        product = product,
                        reportText = text,
                        file = File(requireContext().filesDir, "screenshot_log.jpg")
                    )
                )
                presenter.submitReport()
            }
        }
        // Observed with the view's lifecycle, so the subscription ends with the view. A false
        // value leaves the sheet open.
        presenter.reportSent.observe(viewLifecycleOwner, EventObserver { sent -> if (sent) dismiss() })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        private const val ARG_PRODUCT = "product"

        // The product also goes into the arguments, so a sheet recreated by the system reports it.
        fun create(product: Product): Resource = Resource().apply {
            this.product = product
            arguments = Bundle().apply { putSerializable(ARG_PRODUCT, product) }
        }
    }
}
