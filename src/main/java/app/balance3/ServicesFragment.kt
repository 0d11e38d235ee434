/*
 * Shows a menu of store information entries and opens each one as a web page. onCreateView
 * inflates the binding, and onViewCreated wires the click handlers. The about, delivery and
 * warranty pages open inside the current activity, through MainActivity or a WebViewFragment added
 * to the host. Credit and installments start a new MainActivity with the URL as intent data. Every
 * handler except the about page first records an analytics event.
 */
package app.balance3

import allo.ua.R
import allo.ua.ui.activities.main.MainActivity
import allo.ua.ui.web.WebViewFragment
import allo.ua.utils.toolbar.ToolbarConfig
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import badges.ScreenRoute
import app.ui.base.ViewModelFragment
import app.ui.binding.ProfileMenuBinding
import app.prefs.AppPrefs
import app.viewmodel.BaseViewModel

class ServicesFragment : ViewModelFragment<BaseViewModel>(BaseViewModel::class.java) {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: ProfileMenuBinding? = null
    /**
     * These two URLs are fixed, while the delivery and warranty URLs are built from the server URL
     * at click time.
     */
    private val creditUrl = "https://store.example/ua/help/credit/?mobile-app=1"
    private val installmentsUrl = "https://store.example/ua/help/oplata-chastami/?mobile-app=1"

    companion object {
        private val TAG: String = ServicesFragment::class.java.simpleName
        fun newInstance() = ServicesFragment().apply {
            // Arguments start as an empty Bundle; nothing is put into it.
            arguments = Bundle()
        }
    }

    private fun bindClickListeners() {
        requireBinding().apply {
            firstItem.setOnClickListener(::openAboutStore)
            thirdItem.setClickListener(::openDeliveryPage)
            fifthItem.setClickListener(::openWarrantyPage)
            secondItem.setClickListener(::openCreditPage)
            fourthItem.setClickListener(::openInstallmentsPage)
        }
    }

    private fun openAboutStore(v: View) {
        (activity as MainActivity).openWebViewScreen(
            getString(R.string.title_about_store),
            ScreenRoute.ABOUT_STORE
        )
    }

    private fun openDeliveryPage(v: View) {
        analyticsTracker.get().trackCustomEvent("pay_delivery")
        var url = getString(R.string.url_delivery)
        // The resource string is a format template, and the configured server URL fills its
        // placeholder, so the page follows whichever server is set.
        url = String.format(url, AppPrefs.getInstance().serverUrl)

        val fragment = WebViewFragment.newInstanceWithToolbarTitle(url, "Deliver and payment", getString(R.string.title_pay_delivery_minimal))
        addFragmentToHost(fragment)
    }

    private fun openWarrantyPage(v: View) {
        analyticsTracker.get().trackCustomEvent("warranty_returns")

        var url = getString(R.string.url_warranty_and_returns)
        url = String.format(url, AppPrefs.getInstance().serverUrl)

        // The second argument is null here, while the delivery page passes a fixed label in that
        // position.
        val fragment = WebViewFragment.newInstanceWithToolbarTitle(url, null, getString(R.string.str_warranty_returns))
        addFragmentToHost(fragment)
    }

    private fun openCreditPage(v: View) {
        analyticsTracker.get().trackCustomEvent("credit")

        openWebScreen(creditUrl, getString(R.string.buyWithLoan))
    }

    private fun openInstallmentsPage(v: View) {
        analyticsTracker.get().trackCustomEvent("payment_in_installments")

        openWebScreen(installmentsUrl, getString(R.string.payment_in_installments))
    }

    /**
     * Throws NullPointerException if called before onCreateView or after onDestroyView.
     */
    private fun requireBinding(): ProfileMenuBinding = binding!!

    private fun openWebScreen(
        url: String,
        title: String
    ) {
        // The URL travels as intent data and the title under the screen_title extra, for
        // MainActivity to handle as a new launch.
        val intent = Intent(requireActivity(), MainActivity::class.java)
        intent.data = Uri.parse(url)
        intent.putExtra("screen_title", title)
        startActivity(intent)
    }

    /**
     * Puts the toolbar into its back state with the services title. The ?. chain skips all of this
     * when toolbarManager is null, or when setMenuCallback returns null.
     */
    override fun refreshIfPending() {
        toolbarManager?.setMenuCallback(ToolbarConfig.ToolbarState.BACK_STATE)
            ?.setTitleText(ToolbarConfig.ToolbarElement.TITLE_TOOLBAR,
                getString(R.string.title_services)
            )
    }

    override fun getLogTag(): String {
        return "AlloServices2Fragment"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ProfileMenuBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        // Cleared before the superclass call, so the fragment keeps no reference to the destroyed
        // view while it stays alive without a view.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only after onCreateView has set binding, which requireBinding inside this call
        // depends on.
        bindClickListeners()
    }
}
