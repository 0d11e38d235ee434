/*
 * Shows the balance screen with a gift view of balances, a loyalty registration block, a short
 * list of recent transactions, and links to the full history and a web view. Two LiveData sources
 * in CityShopState feed the shared fields infoResponse and accountInfo. Each source calls
 * updateLoyaltyBlock, which combines the two whichever arrives first. The binding exists only
 * between onCreateView and onDestroyView, and every observer is tied to viewLifecycleOwner.
 * Arguments are read in onCreate, so the flags come from the newInstance factories in the
 * companion.
 */
package app.balance

import allo.ua.R
import allo.ua.data.models.allo_cyratec.TelsaRoInfoResponse
import allo.ua.data.models.allo_cyratec.BalanceType
import allo.ua.ui.activities.base.BaseActivity
import allo.ua.ui.activities.main.MainActivity
import allo.ua.utils.Utils
import allo.ua.utils.toolbar.ToolbarConfig
import androidx.core.view.ViewCompat
import androidx.transition.TransitionInflater
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.auth2.AuthorizationDialog
import app.balance2.TelsaRoBalanceClickModel as BalanceContainer
import app.dialog2.CustomDialogBuilder
import app.event.EventObserver
import app.loyalty.LoyaltyRegistrationFragment
import app.navigation.BasketType
import app.remoteconfig2.RemoteConfigModel
import app.shop.CityShopState
import app.ui.base.ViewModelFragment
import app.ui.binding.ProfileFragmentBinding
import app.view.MainView
import badges.ScreenRoute
import cyratec.history.CyratecTransactionsHistoryFragment
import transactions.history.TransactionsHistoryFragment

open class TelsaRoFragment : ViewModelFragment<BalanceViewModel>(
    BalanceViewModel::class.java,
) {

    /**
     * Runs after the base refresh and sets the back-arrow toolbar with this screen's title; if
     * toolbarManager is null, the toolbar is left unchanged.
     */
    override fun refreshIfPending() {
        super.refreshIfPending()
        toolbarManager
            ?.setMenuCallback(ToolbarConfig.ToolbarState.BACK_STATE)
            ?.setTitleText(
                ToolbarConfig.ToolbarElement.TITLE_TOOLBAR,
                hostContext.getString(R.string.telsa_ro_fragment_res),
            )
    }

    /**
     * Non-null only between onCreateView and onDestroyView; requireBinding throws outside that
     * window.
     */
    private var binding: ProfileFragmentBinding? = null
    private lateinit var recentTransactionFragment: TransactionsHistoryFragment
    /**
     * The latest value from cyratecInfoLiveData; it stays null until that LiveData first delivers.
     */
    private var infoResponse: TelsaRoInfoResponse? = null
    /**
     * The latest value from statusLiveData; while it is null, updateLoyaltyBlock does nothing and
     * the fallback register form may show.
     */
    private var accountInfo: RemoteConfigModel? = null
    /**
     * Starts as the banner flag from the arguments and is cleared once the register dialog has
     * been shown, so later updates don't show it again.
     */
    private var openedFromBanner: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only newTransitionInstance sets this flag; the matching transition name is put on
        // giftView in onViewCreated.
        if (arguments?.getBoolean(IS_TRANSITION_KEY) == true) {
            sharedElementEnterTransition =
                TransitionInflater.from(requireContext())
                    .inflateTransition(android.R.transition.move)
        }
        // With no arguments or no key, the flag reads false.
        openedFromBanner = arguments?.getBoolean(OPENED_FROM_BANNER_KEY) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = ProfileFragmentBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (requireActivity() as? BaseActivity)?.setSmsListener(null)
        // Dropping the binding here makes any later requireBinding call fail instead of touching a
        // destroyed view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
        observeViewModel()
        ViewCompat.setTransitionName(requireBinding().giftView, TRANSITION_NAME_KEY)
    }

    private fun setupObservers() {

        // Info is requested only when a user id exists; otherwise the screen shows whatever
        // cyratecInfoLiveData already holds.
        if (Utils.hasUserId()) {
            viewModel.loadInfo()
        }

        CityShopState.cyratecInfoLiveData.observe(viewLifecycleOwner) { info ->
            infoResponse = info
            updateLoyaltyBlock()

            // The simple form in balanceInclude is used only when there is no remote-config block,
            // which updateLoyaltyBlock owns. If showRegisterForm is false or the text is empty,
            // the form's visibility is not changed here.
            if (accountInfo?.loyaltyRegistrationBlock == null) {
                info?.registerInfo?.let { register ->
                    if (register.showRegisterForm && register.registerFormText.isNotEmpty()) {
                        requireBinding().balanceInclude.registerText.text = register.registerFormText
                        requireBinding().balanceInclude.registerButton.setOnClickListener {
                            LoyaltyRegistrationFragment.newInstance(info.clientInfo)
                                .show(
                                    childFragmentManager,
                                    LoyaltyRegistrationFragment.getLogTag(),
                                )
                        }
                        requireBinding().balanceInclude.root.visibility = View.VISIBLE
                    }
                }
            }

            // info may be null, in which case a null balance is passed to the gift view.
            requireBinding().giftView.bind(info?.balance, true)

            // Branches are checked in order: a bonus code with a type loads the informer,
            // needLogin opens login, and any other typed click opens history. For example, a blank
            // bonusCode, needLogin false and type STANDARD opens the standard history.
            requireBinding().giftView.setListener { type: BalanceContainer ->
                if (!type.bonusCode.isNullOrBlank() && null != type.balanceType) {
                    // The isNullOrBlank check above rules out null here.
                    viewModel.loadInformer(type.bonusCode!!, type.balanceType)
                } else if (type.needLogin) {
                    val fragment =
                        AuthorizationDialog.newInstance()
                    // The dialog is shown through a transaction added to the back stack under
                    // AuthorizationDialog.TAG, with an empty fragment tag, and the bottom
                    // navigation then switches to the account item.
                    fragment.show(
                        parentFragmentManager.beginTransaction()
                            .addToBackStack(AuthorizationDialog.TAG),
                        "",
                    )
                    (requireActivity() as? MainView)
                        ?.selectBottomNavigationItem(BasketType.ACCOUNT.value)
                } else if (type.balanceType != null) {
                    val instance =
                        if (type.balanceType == BalanceType.STANDARD)
                            CyratecTransactionsHistoryFragment.createStandardInstance()
                        else
                            CyratecTransactionsHistoryFragment.createHotInstance()
                    addFragmentToHostWithFlag(instance, true)
                }
            }

            // The pair holds the informer text first and its balance type second. STANDARD picks
            // the _2 title and image; any other type picks the plain ones.
            viewModel.getBalanceInformer().observe(
                viewLifecycleOwner,
                EventObserver { informer: Pair<String, BalanceType> ->
                    showInformerDialog(
                        getString(if (informer.second == BalanceType.STANDARD) R.string.telsa_ro_fragment_title_2 else R.string.telsa_ro_fragment_title),
                        informer.first,
                        null,
                        null,
                        if (informer.second == BalanceType.STANDARD) R.drawable.telsa_ro_fragment_image_res_2 else R.drawable.telsa_ro_fragment_image_res,
                        -1,
                    )
                },
            )
        }
        requireBinding().bottomCard.setOnClickListener(this::openTransactions)
        requireBinding().titleCard.setOnClickListener(this::openWebView)

        // The recent-transactions child is installed each time the view is created.
        showRecentTransactions()
    }

    private fun openTransactions(view: View?) {
        addFragmentToHostWithFlag(TransactionsHistoryFragment.newInstance(), true)
    }

    /**
     * The cast assumes the host is MainActivity and throws otherwise. The route depends on whether
     * a user id exists, so guests get the login-requiring route.
     */
    private fun openWebView(view: View?) {
        (activity as MainActivity).openWebViewScreen(
            getString(R.string.telsa_ro_fragment_res_2),
            if (Utils.hasUserId()) ScreenRoute.ALLO_CYRATEC_WEB_VIEW else ScreenRoute.ALLO_CYRATEC_WEB_VIEW_NEED_LOGIN,
        )
    }

    private fun observeViewModel() {
        CityShopState.statusLiveData.observe(viewLifecycleOwner) { response ->
            accountInfo = response
            // Both observers call this, so the block reflects whichever pair of values is current.
            updateLoyaltyBlock()
        }
        // Empty messages are ignored, and if the fragment is detached (activity null), no toast is
        // shown.
        viewModel.getErrorMessages().observe(viewLifecycleOwner, EventObserver { msg ->
            if (msg.isNotEmpty()) {
                activity?.runOnUiThread {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    private fun showRecentTransactions() {
        // replace swaps out any earlier instance in the container rather than stacking a second
        // one.
        recentTransactionFragment = TransactionsHistoryFragment.newSmallInstance()
        childFragmentManager.beginTransaction()
            .replace(R.id.transactionsFragment, recentTransactionFragment)
            .commit()
    }

    private fun updateLoyaltyBlock() {
        // Without a remote-config block, this does nothing and the fallback form from
        // setupObservers stays as it is.
        accountInfo?.loyaltyRegistrationBlock?.let { block ->
            // Registration form is switched off: hide the block and confirm once when opened from the banner
            if (infoResponse?.registerInfo?.showRegisterForm == false) {
                if (openedFromBanner) {
                    openedFromBanner = false
                    showRegisterDialog()
                }
                // Both the dialog branch and the plain case end with the block hidden.
                requireBinding().loyaltyRegView.visibility = View.GONE
            } else {
                // This branch also runs while infoResponse is still null, because null == false is
                // false, so the block shows before the info arrives. The click passes the current
                // clientInfo, which may be null.
                requireBinding().loyaltyRegView.bind(block, {
                    LoyaltyRegistrationFragment
                        .newInstance(infoResponse?.clientInfo)
                        .show(childFragmentManager, LoyaltyRegistrationFragment.getLogTag())
                })
                // The block replaces the fallback form, so the two are never visible together from
                // this path.
                requireBinding().balanceInclude.root.visibility = View.GONE
                requireBinding().loyaltyRegView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The dialog cannot be cancelled, and clearActions is applied after the positive text is set.
     */
    protected fun showRegisterDialog() {
        CustomDialogBuilder()
            .cancelable(false)
            .title(getString(R.string.telsa_ro_fragment_title_3))
            .message(getString(R.string.telsa_ro_fragment_message))
            .positiveText(getString(R.string.telsa_ro_fragment_positive_text))
            .clearActions()
            .show(requireActivity())
    }

    /**
     * Throws a NullPointerException when called outside the view's lifetime.
     */
    private fun requireBinding() = binding!!

    companion object {

        /**
         * Argument keys read in onCreate; TRANSITION_NAME_KEY is used as the transition name
         * itself, not as an argument key.
         */
        val IS_TRANSITION_KEY = "is_transition"
        val OPENED_FROM_BANNER_KEY = "opened_from_banner"
        val TRANSITION_NAME_KEY = "transition_name"

        private val TAG = TelsaRoFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(): TelsaRoFragment {
            val fragment = TelsaRoFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun newBannerInstance(): TelsaRoFragment {
            val fragment = TelsaRoFragment()
            val args = Bundle()
            args.putBoolean(OPENED_FROM_BANNER_KEY, true)
            fragment.arguments = args
            return fragment
        }

        /**
         * Sets only the transition flag, which enables the move shared-element transition.
         */
        fun newTransitionInstance(): TelsaRoFragment {
            val fragment = TelsaRoFragment()
            val args = Bundle()
            args.putBoolean(IS_TRANSITION_KEY, true)
            fragment.arguments = args
            return fragment
        }
    }
}
