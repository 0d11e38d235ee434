/*
 * Shows the balance header and two bonus lists, reserve and active, for one bonus type taken from
 * the fragment arguments. The factory methods put a BonusType into the arguments. onCreateView
 * reads it and closes the screen if it is missing. onViewCreated attaches both adapters, starts
 * the load in the view model and observes four event streams that fill the header and lists and
 * toggle the skeleton. The lateinit bonusType is read by the observers, bindBalance and
 * refreshIfPending, so onCreateView must set it before any of them run.
 */
package cyratec.history

import allo.ua.R
import allo.ua.data.models.allo_cyratec.TelsaRoBalanceResponse
import allo.ua.data.models.allo_cyratec.BonusType
import allo.ua.data.models.allo_cyratec.CyratecBonus
import allo.ua.utils.CustomFormatter
import allo.ua.utils.recycler.WrapContentLinearLayoutManager
import allo.ua.utils.toolbar.ToolbarConfig
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.ui.base.ViewModelFragment
import app.ui.binding.BalanceScreenBinding
import app.deeplink.DeepLinkHandler
import app.event.EventObserver
import extensions.setGone
import extensions.setInvisible
import extensions.setVisible

class CyratecTransactionsHistoryFragment :
    ViewModelFragment<CyratecTransactionsViewModel>(
        CyratecTransactionsViewModel::class.java
    ) {

    companion object {
        private val TAG = CyratecTransactionsHistoryFragment::class.java.simpleName

        private const val TYPE_KEY = "TYPE"

        fun getTypeArgKey(): String = TYPE_KEY

        /**
         * Puts BonusType.HOT under the type key, which onCreateView requires before it builds the
         * view.
         */
        fun createHotInstance(): CyratecTransactionsHistoryFragment {
            return CyratecTransactionsHistoryFragment()
                .apply {
                    arguments = Bundle()
                        .apply {
                            putSerializable(getTypeArgKey(), BonusType.HOT)
                        }
                }
        }

        /**
         * Same as createHotInstance, but with BonusType.STANDARD.
         */
        fun createStandardInstance(): CyratecTransactionsHistoryFragment {
            return CyratecTransactionsHistoryFragment()
                .apply {
                    arguments = Bundle()
                        .apply {
                            putSerializable(getTypeArgKey(), BonusType.STANDARD)
                        }
                }
        }
    }

    override fun getLogTag(): String = "CyratecTransactionsHistoryFragment"

    /**
     * Holds the binding only between onCreateView and onDestroyView, so the fragment holds no view
     * hierarchy while its view is gone.
     */
    private var binding: BalanceScreenBinding? = null

    /**
     * Throws if read outside that window, so use it only from view-lifecycle callbacks and
     * observers bound to viewLifecycleOwner.
     */
    private val requireBinding: BalanceScreenBinding
        get() = binding!!

    private lateinit var bonusType: BonusType

    private val reserveAdapter: CyratecBonusAdapter

    private val activeAdapter: CyratecBonusAdapter

    /**
     * The adapters are created once per fragment instance, with callbacks that ignore clicks. They
     * outlive a view recreation and are attached again in onViewCreated.
     */
    init {
        reserveAdapter =
            CyratecBonusAdapter(CyratecBonusAdapter.AdapterType.RESERVE) { _: Int, _: CyratecBonus -> }
        activeAdapter =
            CyratecBonusAdapter(CyratecBonusAdapter.AdapterType.ACTIVE) { _: Int, _: CyratecBonus -> }
    }

    private fun bindBalance(response: TelsaRoBalanceResponse) {
        // The total is cut to a Long before formatting, so 123.75 shows as 123. If balance or
        // total is null, the label keeps its current text.
        requireBinding.let { binding ->
            response.balance
                ?.total
                ?.toLong()
                ?.let { total: Long ->
                    binding.infoLabel.text = CustomFormatter.formatNumber(total.toDouble())
                }

            binding.dateLabel.text = response.description

            // The standard type shows a static icon. The hot type shows the animation instead and
            // keeps the icon's space with setInvisible.
            when (bonusType) {
                BonusType.STANDARD -> {
                    binding.iconView.setVisible()
                    binding.animationView.setGone()
                }

                BonusType.HOT -> {
                    binding.iconView.setInvisible()
                    binding.animationView.setVisible()
                }
            }

            // The details group appears only for a non-blank URL. Tapping the divider opens that
            // URL through DeepLinkHandler.
            if (response.detailsURL.isNullOrBlank()) {
                binding.summaryGroup.setGone()
            } else {
                binding.summaryGroup.setVisible()
                binding.divider
                    .setOnClickListener {
                        DeepLinkHandler(requireContext())
                            .openUrl(response.detailsURL)
                    }
            }
        }
    }

    override fun refreshIfPending() {
        super.refreshIfPending()

        // The title follows the bonus type. toolbarManager may be null, and then the toolbar is
        // left unchanged.
        val title = when (bonusType) {
            BonusType.HOT -> R.string.allo_cyratec_hot_bonuses_title
            BonusType.STANDARD -> R.string.allo_cyratec_standard_bonuses_title
        }

        toolbarManager
            ?.setMenuCallback(ToolbarConfig.ToolbarState.BACK_STATE)
            ?.setTitleText(ToolbarConfig.ToolbarElement.TITLE_TOOLBAR, getString(title))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // When the argument is missing or not a BonusType, the user sees a toast and the screen
        // goes back. Returning null means no view exists, so Android does not call onViewCreated.
        if (requireArguments().getSerializable(getTypeArgKey()) !is BonusType) {
            Toast
                .makeText(context, getString(R.string.error_bonus_type), Toast.LENGTH_SHORT)
                .show()

            dispatchBackPress()

            return null
        }

        bonusType = requireArguments()
            .getSerializable(getTypeArgKey()) as BonusType

        binding = BalanceScreenBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        // The binding is cleared before super, so any read after this point fails through
        // requireBinding instead of touching a stale view.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireBinding.run {
            // Each RecyclerView gets its own layout manager, because one manager cannot be
            // attached to two lists.
            historyList.layoutManager = WrapContentLinearLayoutManager(requireContext())
            historyList.adapter = reserveAdapter

            transactionList.layoutManager = WrapContentLinearLayoutManager(requireContext())
            transactionList.adapter = activeAdapter
        }


        // This runs each time the view is created, so coming back from the back stack loads the
        // data again.
        viewModel.loadBonuses(bonusType)

        viewModel
            .balanceLiveData
            .observe(
                viewLifecycleOwner,
                EventObserver { info ->
                    bindBalance(info)
                }
            )

        viewModel
            .reserveBonusesLiveData
            .observe(
                viewLifecycleOwner,
                EventObserver { bonuses ->
                    if (bonuses.isEmpty()) {
                        requireBinding.emptyGroup.setGone()
                    } else {
                        requireBinding.emptyGroup.setVisible()
                        // The bonus type is passed before the items, so the rows bind with the
                        // right type.
                        reserveAdapter.setBonusType(bonusType)
                        reserveAdapter.setItems(bonuses)
                    }
                }
            )

        viewModel
            .activeBonusesLiveData
            .observe(
                viewLifecycleOwner,
                EventObserver { bonuses ->
                    if (bonuses.isEmpty()) {
                        requireBinding.emptyLabel
                            .text = when (bonusType) {
                            BonusType.STANDARD -> getString(R.string.empty_standard_bonuses)
                            BonusType.HOT -> getString(R.string.empty_hot_bonuses)
                        }

                        // The empty list is still passed to the adapter so that rows from an
                        // earlier load are cleared.
                        requireBinding.emptyLabel.setVisible()
                        activeAdapter.setItems(bonuses)
                    } else {
                        requireBinding.emptyLabel.setGone()
                        activeAdapter.setBonusType(bonusType)
                        activeAdapter.setItems(bonuses)
                    }
                }
            )

        viewModel
            .progressState
            .observe(
                viewLifecycleOwner,
                EventObserver { metaData ->
                    if (metaData.visible) {
                        // The skeleton covers the content only while the view model reports
                        // progress as visible.
                        requireBinding.skeletonView.setVisible()
                    } else {
                        requireBinding.skeletonView.setGone()
                    }
                }
            )

        // This call comes after bonusType is set and the observers are in place, so the toolbar
        // title can be chosen.
        refreshIfPending()
    }
}
