/*
 * Builds the account screen for signed-in and signed-out users. It inflates a view binding and
 * wires a tap handler to each menu row. It also subscribes to shared LiveData sources that keep
 * the header, balance card, loyalty banner and badge counts current. The binding exists only
 * between onCreateView and onDestroyView, and every helper reaches it through a non-null
 * assertion, so none of them may run outside that span. The loyalty banner depends on two fields
 * filled by separate observers, balanceState and infoResponse, and each of those observers calls
 * updateLoyaltyBanner, so the banner reflects whichever value arrived last.
 */
package app.balance3

import allo.ua.R

import app.auth2.AuthorizationDialog

import app.balance.TelsaRoFragment

import app.comparison.ComparisonRepository
import app.comparison.ComparisonRepositoryImpl

import app.personalinfo.PersonalInfoFragment

import app.prefs.AppPrefs

import app.push.NotificationRepository

import app.remoteconfig2.RemoteConfigModel

import app.shop.UserNameHolder
import app.shop.CityShopState

import app.ui.base.ViewModelFragment

import app.ui.binding.ProfileScreenBinding

import app.ui.cabinet.QuestionsAndReviewsFragment

import app.ui.cart.BaseCartFragment

import app.loyalty.LoyaltyRegistrationFragment

import app.promo.list.PromoDetailFragment

import app.view.MainView
import app.callbacks.FragmentNavigator

import app.notifications.NotificationCenterFragment

import badges.AuthProvider
import badges.ScreenRoute

import rallemex.RalleMexListFragment

import comparison.ComparisonFragment

import debugsettings.AlloServicesFragment

import app.event.EventObserver

import orders.OrdersMainFragment

import qrcode.QrCodeDialogFragment

import extensions.setOnDebouncedClickListener

import allo.ua.data.models.allo_cyratec.TelsaRoInfoResponse
import allo.ua.data.models.allo_cyratec.BalanceType

import allo.ua.data.room.model.ComparisonProduct
import allo.ua.data.room.model.Notification

import allo.ua.ui.activities.main.MainActivity

import allo.ua.ui.fishka.views.FishkaAuthFragment
import allo.ua.ui.fishka.views.FishkaCabinetFragment

import allo.ua.ui.promo.promo_list.PromoListFragment

import allo.ua.ui.shopsInMap.ShopsMainFragment

import allo.ua.ui.viewed.ViewedFragment

import allo.ua.ui.web.WebViewFragment

import allo.ua.utils.DialogHelper
import allo.ua.utils.Utils

import allo.ua.utils.toolbar.ToolbarConfig

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat

import app.navigation.BasketType

import allo.ua.ui.profile.cabinet.service_maintenance.service_main.TeldaTroFragment

import app.personalinfo.options.PersonalInfoMultiselectFragment as AdditionalInfoDialog

import app.forceupdate.ForcedAppUpdateFragment

class UserProfileFragment :
    ViewModelFragment<CyratecViewModel>(CyratecViewModel::class.java) {

    /**
     * Set in onCreateView and cleared in onDestroyView; getBinding and setupClickListeners throw
     * if they are called while it is null.
     */
    private var binding: ProfileScreenBinding? = null

    /**
     * Latest value from cyratecInfoLiveData. updateLoyaltyBanner reads registerInfo from it, and
     * the loyalty dialog reads clientInfo from it. It stays null until the first emission, and it
     * is null again whenever null is published for signed-out users.
     */
    private var infoResponse: TelsaRoInfoResponse? = null

    override fun getLogTag(): String = TAG
    /**
     * Latest value from statusLiveData; updateLoyaltyBanner returns early while this or its
     * loyaltyRegistrationBlock is null.
     */
    private var balanceState: RemoteConfigModel? = null

    companion object {
        @JvmStatic
        private val TAG = "UserProfileFragment"
        fun getTag() = TAG

        /**
         * Attaches an empty argument Bundle to the new fragment.
         */
        fun createInstance(): UserProfileFragment {
            val fragment = UserProfileFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    /**
     * Uses with(binding!!), so it must run after onCreateView. The header and the registration
     * label both go through openFragment, which means a signed-out user gets the authorization
     * dialog instead of PersonalInfoFragment.
     */
    private fun setupClickListeners() = with(binding!!) {
        constraintLayout.setOnDebouncedClickListener { openFragment(PersonalInfoFragment.newInstance()) }
        registrationUserLabel.setOnDebouncedClickListener { openFragment(PersonalInfoFragment.newInstance()) }

        settingUserInfo.setClickListener(::onAccountClick)
        profileItemAll.setClickListener(::onPurchasesClick)
        profileItemFavorite.setClickListener(::onComparisonClick)
        settingAllNot.setClickListener(::onBonusClick)
        profileItemWached.setClickListener(::onViewedClick)
        settingAll.setClickListener(::onSubscriptionsClick)
        accountItem.setClickListener(::onWishlistClick)
        settingSupportPetition.setClickListener(::onFishkaClick)
        settingSupportPublicOferta.setClickListener(::onPromoClick)
        settingSupport.setClickListener(::onChatClick)
        settingSupportRules.setClickListener(::onUpgradeClick)
        profileItem.setClickListener(::onStatusClick)
        settingsRegion.setClickListener(::onServiceClick)
        settings.setClickListener(::onSettingsClick)
        settingsRegionCurrency.setClickListener(::onShopsClick)
        settingsRegionTheme.setClickListener(::onFeedbackClick)
        settingsLang.setClickListener(::onPrivacyClick)
    }

    // ── Click handlers ────────────────────────────────────────
    private fun onAccountClick(v: View) {
        // A signed-in user gets the QR dialog at once. Otherwise the authorization dialog is added
        // to the back stack, and its dismiss listener shows the QR dialog only when isSuccess is
        // true; a failed or cancelled sign-in leaves the screen unchanged.
        if (Utils.hasUserId())
            QrCodeDialogFragment.newInstance().show(parentFragmentManager, QrCodeDialogFragment.TAG)
        else
            AuthorizationDialog.newInstance().setOnDismissListener { isSuccess ->
                if (isSuccess) QrCodeDialogFragment.newInstance().show(parentFragmentManager, QrCodeDialogFragment.TAG)
            }.show(parentFragmentManager.beginTransaction().addToBackStack(AuthorizationDialog.getTag()), "")
    }

    private fun onChatClick(v: View) {
        addFragmentToHost(PromoDetailFragment.newInstance(3421))
    }

    private fun onUpgradeClick(v: View) {
        // The server URL from AppPrefs is substituted into the format string resource to build the
        // page address.
        addFragmentToHost(
            WebViewFragment.newInstanceWithToolbarTitle(
                String.format(getString(R.string.url_our_services), AppPrefs.getInstance().getServerUrl()),
                "allo_upgrade", getString(R.string.allo_upgrade)
            )
        )
    }

    private fun onStatusClick(v: View) = addFragmentToHost(ServicesFragment.newInstance())

    private fun onServiceClick(v: View) {
        // Only the GOOGLE service provider reaches the screen; any other provider gets a message
        // dialog. Even on that path, openFragment still requires a stored user id.
        if (Utils.getServiceProvider(requireContext()) != AuthProvider.GOOGLE) {
            DialogHelper.getInstance().showMessage(requireContext(), getString(R.string.service_not_available))
        } else {
            openFragment(TeldaTroFragment.newInstance())
        }
    }

    private fun onSettingsClick(v: View) {
        // The event is tracked before the navigation is queued.
        analyticsTracker.get().trackCustomEvent("settings")
        addFragmentToHost(AlloServicesFragment.create())
    }

    private fun onShopsClick(v: View) = addFragmentToHostWithFlag(ShopsMainFragment.newInstance(), true)
    private fun onFeedbackClick(v: View) = addFragmentToHost(AdditionalInfoDialog.create())
    private fun onPrivacyClick(v: View) = ForcedAppUpdateFragment().show(parentFragmentManager, null)
    /**
     * Purchases, subscriptions and wishlist go through openFragment and need sign-in; the other
     * rows open their screens directly.
     */
    private fun onPurchasesClick(v: View) = openFragment(OrdersMainFragment.create())
    private fun onComparisonClick(v: View) = openComparison()
    private fun onBonusClick(v: View) = addFragmentToHost(NotificationCenterFragment.newInstance())
    private fun onViewedClick(v: View) = addFragmentToHost(ViewedFragment.newInstance())
    private fun onSubscriptionsClick(v: View) = openFragment(QuestionsAndReviewsFragment.newInstance())
    private fun onWishlistClick(v: View) = openFragment(RalleMexListFragment.newInstance())
    private fun onFishkaClick(v: View) = onClickFishka()
    private fun onPromoClick(v: View) = addFragmentToHost(PromoListFragment.newInstance())

    private fun showRemoveHint() {
        // Runs its body at most once per stored flag. It deletes notifications whose event id
        // equals the string resource, then sets the flag so later calls return here.
        if (AppPrefs.getInstance().isSpecificPushRemoved()) return
        val pushEvent = getString(R.string.push_to_remove)
        NotificationRepository.deleteByEventId(pushEvent)
        AppPrefs.getInstance().setSpecificPushRemoved(true)
    }

    private fun getBinding(): ProfileScreenBinding {
        return binding!!
    }

    // ── Other logic ───────────────────────────────────────────
    private fun openComparison() {
        // comparedProducts holds only products that share a category with at least one other
        // product. A size under 2 therefore means no comparable pair exists, so a message is shown
        // instead of the screen.
        if (comparedProducts.size < 2) {
            DialogHelper.getInstance().showMessageWithFlag(
                requireContext(), getString(R.string.comparison_empty), true
            )
        } else {
            addFragmentToHost(ComparisonFragment.newInstance())
        }
    }

    /**
     * Signed-in users get the fragment added to the host. Otherwise the authorization dialog is
     * shown, and its dismiss listener only calls refreshIfPending to restore the toolbar, whatever
     * the dialog result.
     */
    private fun openFragment(fragment: BaseCartFragment) {
        if (Utils.hasUserId())
            addFragmentToHost(fragment)
        else
            AuthorizationDialog.newInstance()
                .setOnDismissListener { refreshIfPending() }
                .show(parentFragmentManager.beginTransaction().addToBackStack(AuthorizationDialog.getTag()), "")
    }

    private fun updateLoyaltyBanner() {
        // showForm defaults to true when the info or its registerInfo is null. For example, a
        // signed-out user with null info and no hide flag gets the banner bound and made visible.
        // A response with showRegisterForm false, or a stored hide flag, hides it.
        val remoteBlock = balanceState?.loyaltyRegistrationBlock ?: return
        val showForm = infoResponse?.registerInfo?.showRegisterForm ?: true
        val hidden = AppPrefs.getInstance().isLoyaltyRegViewHidden()
        if (!showForm || hidden) {
            getBinding().loyaltyWidget.visibility = View.GONE
            return
        }
        // The first lambda opens LoyaltyRegistrationFragment for a signed-in user, passing
        // clientInfo (which may be null), and otherwise shows the authorization dialog for this
        // screen. The second lambda stores the hide flag.
        getBinding().loyaltyWidget.bind(remoteBlock, {
            if (Utils.hasUserId()) {
                LoyaltyRegistrationFragment.newInstance(infoResponse?.clientInfo)
                    .show(childFragmentManager, LoyaltyRegistrationFragment.getLogTag())
            } else {
                AuthorizationDialog.newDialogForScreen("account_loyalty_opened_from_banner")
                    .show(childFragmentManager.beginTransaction().addToBackStack(AuthorizationDialog.getTag()), AuthorizationDialog.getTag())
            }
        }, {
            AppPrefs.getInstance().hideLoyaltyRegView()
            // The loadingLiveData observer in onViewCreated hides the widget on true. The stored
            // flag also keeps later updateLoyaltyBanner calls on the hidden branch.
            CityShopState.loadingLiveData.setValue(true)
        }, flat = true)
        getBinding().loyaltyWidget.visibility = View.VISIBLE
    }

    private fun observeTelsaRo() {
        // When signed out, or when nothing is cached, this publishes null so the widget binds an
        // empty balance rather than a previous account's data. It is set at once: a posted null
        // would land after an info response already queued and wipe a signed-in customer's info.
        if (!Utils.hasUserId() || CityShopState.cyratecInfoLiveData.getValue() == null) {
            CityShopState.cyratecInfoLiveData.setValue(null)
        }
        // Binds a null balance when the info is null, stores the info for the banner, then
        // re-evaluates the banner.
        CityShopState.cyratecInfoLiveData.observe(viewLifecycleOwner) {
            getBinding().telsaRoCard.bind(it?.balance)
            this.infoResponse = it
            updateLoyaltyBanner()
        }

        // The visible flag of each progress event toggles the card's loading state.
        viewModel.progressState.observe(viewLifecycleOwner, EventObserver { loading ->
            getBinding().telsaRoCard.setLoading(loading.visible)
        })

        // The branches are tested top to bottom, so a signed-out user always takes the first one
        // whatever the model holds. A signed-in user with no cached info triggers loadInfo instead
        // of navigating. Next, a bonus code together with a balance type requests an informer
        // message, and then needLogin comes before the final shared-element replace.
        getBinding().telsaRoCard.setListener { model ->
            when {
                !Utils.hasUserId() -> {
                    (activity as MainActivity).openWebViewScreenActionListener(
                        getString(R.string.allo_cyratec_url), ScreenRoute.ALLO_CYRATEC_WEB_VIEW_NEED_LOGIN,
                        { openAccountLoyalty() }
                    )
                }
                Utils.hasUserId() && CityShopState.cyratecInfoLiveData.getValue() == null -> {
                    viewModel.loadInfo()
                }
                !model.bonusCode.isNullOrBlank() && model.balanceType != null -> {
                    viewModel.loadInformerMessage(model.bonusCode!!, model.balanceType)
                }
                // Besides showing the dialog, this selects the account tab in the bottom
                // navigation when the activity implements MainView.
                model.needLogin -> {
                    AuthorizationDialog.newInstance().show(
                        parentFragmentManager.beginTransaction().addToBackStack(AuthorizationDialog.getTag()), ""
                    )
                    (requireActivity() as? MainView)
                        ?.selectBottomNavigationItem(BasketType.ACCOUNT.value)
                }
                else -> (activity as? FragmentNavigator)?.replaceFragmentTransition(TelsaRoFragment.newInstance(), getBinding().telsaRoCard)
            }
        }

        // The pair's first value becomes the dialog message, and its second value picks the icon
        // and the title.
        viewModel.informerMessages.observe(
            viewLifecycleOwner, EventObserver {
                // STANDARD gets the yellow icon and the allo_cyratec title. Every other balance
                // type gets the other pair.
                val icon = if (it.second == BalanceType.STANDARD) R.drawable.ic_cyratec_yellow else R.drawable.ic_cyratec_yggdrasil
                val title = if (it.second == BalanceType.STANDARD) R.string.allo_cyratec else R.string.allo_balls
                showInformerDialog(getString(title), it.first, null, null, icon, -1)
            }
        )
    }

    /**
     * Passed as the web view's action callback for signed-out balance taps. It switches to the
     * account tab, then shows the authorization dialog on the child fragment manager.
     */
    private fun openAccountLoyalty() {
        (requireActivity() as? MainView)?.selectBottomNavigationItem(BasketType.ACCOUNT.value)
        AuthorizationDialog.newDialogForScreen("accountLoyalty")
            .show(childFragmentManager.beginTransaction().addToBackStack(AuthorizationDialog.getTag()), AuthorizationDialog.getTag())
    }

    /**
     * Rebuilt on each comparison emission. As a HashSet, it counts a product paired with several
     * others only once, based on ComparisonProduct's equals and hashCode.
     */
    private val comparedProducts = HashSet<ComparisonProduct>()
    private val comparisonStore: ComparisonRepository = ComparisonRepositoryImpl

    private fun observeComparison() {
        // Each product is checked against every other product. For A and B in category 1 and C in
        // category 2, A and B are added while C is not, so the badge shows 2. Two entries with the
        // same productId never pair with each other.
        comparisonStore.observeProducts().observe(viewLifecycleOwner) { products ->
            comparedProducts.clear()
            if (!products.isNullOrEmpty()) {
                for (product in products)
                    for (comparedProduct in products)
                        if (product.productId != comparedProduct.productId
                            && product.categoryId == comparedProduct.categoryId
                        ) {
                            comparedProducts.add(product)
                            comparedProducts.add(comparedProduct)
                        }
            }
            getBinding().profileItemFavorite.setCount(comparedProducts.size)
        }
    }

    private fun observeNotifications() {
        NotificationRepository.unreadLiveData.observe(viewLifecycleOwner) { items: List<Notification>? ->
            val count = items?.takeIf { it.isNotEmpty() }?.size ?: 0
            getBinding().settingAllNot.updateCount(count)
        }
    }

    private val telPrefix = "tel:"

    private fun observeUserName() {
        // The branch follows hasUserId at the moment of each emission, not the name value itself,
        // so the header changes only when this LiveData emits. When signed in, the name's first
        // character, uppercased, goes into numberUserLabel; for example, "olena" gives "O", and a
        // null or blank name gives empty text. When signed out, the name views are hidden, the
        // registration views are shown, and the name label shows the version_format string.
        UserNameHolder.getInstance().getFirstName().observe(viewLifecycleOwner) { userName ->
            if (Utils.hasUserId()) {
                getBinding().nameUserLabel.text = userName
                val initial = if (!userName.isNullOrBlank()) userName.substring(0, 1).uppercase() else ""
                getBinding().numberUserLabel.text = initial
                getBinding().phoneUserLabel.visibility = View.VISIBLE
                getBinding().profilePhoto.visibility = View.VISIBLE
                getBinding().linearLayout.visibility = View.VISIBLE
                getBinding().imageView6.visibility = View.VISIBLE
                getBinding().constraintLayout.visibility = View.VISIBLE
                getBinding().postUserLabel.visibility = View.GONE
                getBinding().versionUserLabel.visibility = View.GONE
                getBinding().registrationUserLabel.visibility = View.GONE
            } else {
                getBinding().nameUserLabel.text = getString(R.string.version_format)
                getBinding().phoneUserLabel.visibility = View.GONE
                getBinding().numberUserLabel.text = ""
                getBinding().phoneUserLabel.visibility = View.GONE
                getBinding().profilePhoto.visibility = View.GONE
                getBinding().linearLayout.visibility = View.GONE
                getBinding().imageView6.visibility = View.GONE
                getBinding().constraintLayout.visibility = View.GONE
                getBinding().postUserLabel.visibility = View.VISIBLE
                getBinding().versionUserLabel.visibility = View.VISIBLE
                getBinding().registrationUserLabel.visibility = View.VISIBLE
            }
        }
    }

    private fun onClickFishka() {
        // The choice rests only on whether a token is stored in prefs.
        if (AppPrefs.getInstance().hasFishkaToken()) {
            addFragmentToHost(FishkaCabinetFragment.newInstance())
        } else {
            addFragmentToHost(FishkaAuthFragment())
        }
    }

    // ── Lifecycle ─────────────────────────────────────────────
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = ProfileScreenBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        // The view lifecycle has already reached DESTROYED before this runs, so the observers that
        // call getBinding are removed before binding becomes null.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached before the observers. observeTelsaRo may publish null
        // synchronously before it registers its own observer. Each observer receives the current
        // LiveData value once the view starts, so the banner is re-evaluated after both of its
        // inputs are delivered.
        setupClickListeners()
        observeUserName()
        observeTelsaRo()
        observeComparison()
        observeNotifications()
        showRemoveHint()

        CityShopState.statusLiveData.observe(viewLifecycleOwner) {
            balanceState = it
            updateLoyaltyBanner()
        }
        CityShopState.loadingLiveData.observe(viewLifecycleOwner) {
            // Only true hides the widget. False leaves it as it is, so the banner returns only
            // through a later updateLoyaltyBanner call.
            if (it) getBinding().loyaltyWidget.visibility = View.GONE
        }

        // The name must match TelsaRoFragment's transition name for the shared-element replace
        // in the balance listener.
        ViewCompat.setTransitionName(getBinding().telsaRoCard, TelsaRoFragment.TRANSITION_NAME_KEY)
    }

    override fun refreshIfPending() {
        // Sets no menu, a visible toolbar and the profile title. Every call is a safe call, so
        // nothing happens when getToolbarManager returns null. openFragment also invokes this when
        // the authorization dialog is dismissed.
        getToolbarManager()?.setMenuCallback(ToolbarConfig.ToolbarState.NONE)
            ?.setCallback(ToolbarConfig.ToolbarState.VISIBLE_STATE)
            ?.setSecondaryAction(
                ToolbarConfig.ToolbarElement.TITLE_TOOLBAR, ToolbarConfig.ToolbarState.VISIBLE_STATE,
                getString(R.string.bottom_bar_profile)
            )
    }

    override fun onRefreshComplete() {
        // Scrolls the screen back to the top once a refresh completes.
        getBinding().scrollView.smoothScrollTo(0, 0)
    }
}
