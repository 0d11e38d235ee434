/*
 * Shows one transaction: an icon chosen by its type, its type name and date, then its spending and
 * bonus entries. The model arrives through newInstance into a plain field, not the arguments. If
 * that field is null when the view is created, the fragment goes back and shows an error toast.
 * Entries typed "standard" or "hot" go to different places, and any other type is skipped. Each
 * standard bonus appends its own item view to contentLayout. Hot bonuses and both spending kinds
 * write into fixed views, so a later entry of the same kind overwrites the text of an earlier one.
 */
package app.cyratec

import allo.ua.R
import allo.ua.data.models.allo_cyratec.TransactionModel
import allo.ua.data.models.allo_cyratec.TransactionsInfoModel
import allo.ua.ui.allo_cyratec.transactions_history.CyratecTransactionDetailItemView
import allo.ua.utils.CustomFormatter
import allo.ua.utils.DateUtils
import allo.ua.utils.toolbar.ToolbarConfig
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.transaction.TransactionIconMapper
import app.ui.base.ViewModelFragment
import app.ui.binding.ScrollContentBinding
import app.viewmodel.BaseViewModel
import extensions.setVisible

class CyratecTransactionsHistoryFragment : ViewModelFragment<BaseViewModel>(BaseViewModel::class.java) {
    private val binding: ScrollContentBinding
        get() = _binding!!

    private var _binding: ScrollContentBinding? = null
    /**
     * Set only by newInstance; bindTransactionsInfo does nothing while it is null.
     */
    private var transactionsInfo: TransactionsInfoModel? = null
    private fun addBonuses(bonuses: List<TransactionModel>) {
        // An empty list leaves the section title hidden. A non-empty list shows the title even if
        // no entry has a handled type.
        if (bonuses.isEmpty()) {
            return
        }

        binding.titleText.setVisible()
        for (bonus in bonuses) {
            when (bonus.type) {
                "standard" -> addStandardBonus(bonus)
                "hot" -> addHotBonus(bonus)
            }
        }
    }

    private fun addHotBonus(model: TransactionModel) {
        binding.detailGroup.setVisible()
        binding.captionText.text = model.bonusTypeName
        // The amount is converted to Double, formatted by CustomFormatter, then placed into the
        // standard_price string.
        binding.statusText.text = getString(R.string.standard_price, CustomFormatter.formatNumber(model.amount.toDouble()))
        // Start and end dates are parsed and rewritten in the dotted day.month.year format.
        binding.subtitleText.text = DateUtils.formatDate(DateUtils.parseDate(model.startDate), DateUtils.Formats.ddMMyyyy_Dot)
        val endDate = DateUtils.parseDate(model.endDate)
        binding.valueText.text = DateUtils.formatDate(endDate, DateUtils.Formats.ddMMyyyy_Dot)
    }

    private fun addStandardBonus(model: TransactionModel) {
        with(binding) {
            val view = CyratecTransactionDetailItemView(requireContext())
            view.setData(model)
            // Appends a new row for every standard bonus, so each one stays visible.
            binding.contentLayout.addView(view)
        }
    }

    private fun addSpending(spending: List<TransactionModel>) {
        if (spending.isEmpty()) {
            return
        }

        binding.labelText.setVisible()
        for (model in spending) {
            when (model.type) {
                "standard" -> addStandardSpending(model)
                "hot" -> addHotSpending(model)
            }
        }
    }

    private fun addHotSpending(model: TransactionModel) {
        binding.priceGroup.setVisible()
        binding.discountText.text = model.bonusTypeName
        // The leading "-" marks the amount as spent; the rest is built the same way as bonus
        // amounts.
        binding.dateText.text = "-" + getString(R.string.standard_price, CustomFormatter.formatNumber(model.amount.toDouble()))
    }

    private fun addStandardSpending(model: TransactionModel) {
        binding.shareGroup.setVisible()
        binding.priceText.text = model.bonusTypeName
        binding.shareText.text = "-" + getString(R.string.standard_price, CustomFormatter.formatNumber(model.amount.toDouble()))
    }

    private fun bindTransactionsInfo() {
        if (transactionsInfo != null) {
            // The icon resource is picked from the transaction type by TransactionIconMapper.
            binding.arrowIcon.setImageResource(TransactionIconMapper.getIconRes(transactionsInfo!!.type))
            binding.footnoteText.text = transactionsInfo!!.typeName
            val date = DateUtils.parseDate(transactionsInfo!!.date)
            binding.badgeText.text = DateUtils.formatDate(date, DateUtils.Formats.ddMMyyyy_Dot)
            // Spending is bound before bonuses; only standard bonuses add views, so this order
            // only matters for contentLayout.
            addSpending(transactionsInfo!!.spending)
            addBonuses(transactionsInfo!!.bonuses)
        }
    }

    override fun setupToolbar() {
        super.setupToolbar()
        val toolbarController = getToolbarController()
        if (toolbarController != null) {
            // setMenuCallback can return null, and the title is set only when a controller comes
            // back.
            val controller = toolbarController.setMenuCallback(ToolbarConfig.ToolbarState.BACK_STATE)
            controller?.setTitleText(ToolbarConfig.ToolbarElement.TITLE_TOOLBAR, getString(R.string.offer_text))
        }
    }

    override fun getLogTag(): String {
        return "CyratecTransactionsHistoryFragment"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ScrollContentBinding.inflate(inflater, container, false)
        // The root view is still returned, so onViewCreated still runs; bindTransactionsInfo then
        // finds null and binds nothing.
        if (transactionsInfo == null) {
            dispatchBackPress()
            Toast.makeText(context, getString(R.string.global_error), Toast.LENGTH_SHORT).show()
        }
        return binding.root
    }

    override fun onDestroyView() {
        // Dropping the binding before super returns keeps no references to the destroyed views.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindTransactionsInfo()
        setupToolbar()
    }

    companion object {
        private val TAG = CyratecTransactionsHistoryFragment::class.java.simpleName
        fun newInstance(model: TransactionsInfoModel): CyratecTransactionsHistoryFragment {
            val fragment = CyratecTransactionsHistoryFragment()
            fragment.transactionsInfo = model
            // Only an empty bundle is set; the model is not put in it.
            fragment.setArguments(Bundle())
            return fragment
        }
    }
}
