/*
 * A settings screen with rows for city, language, theme, app update and debug settings.
 * onCreateView inflates the binding and onViewCreated attaches click handlers, fills in the
 * language and theme summaries, hides the debug, update and header rows, and starts watching the
 * selected shop to show its city. onDestroyView drops the binding again. The city row opens a
 * picker dialog. The language, theme and debug rows push fragments through openScreen, which logs
 * an analytics event only when it is given a source. Every binding!! access relies on running
 * between onCreateView and onDestroyView.
 */
package debugsettings

import allo.ua.R
import allo.ua.utils.LocaleHelper
import allo.ua.utils.Utils
import allo.ua.utils.toolbar.ToolbarConfig.ToolbarState.BACK_STATE
import allo.ua.utils.toolbar.ToolbarConfig.ToolbarElement.TITLE_TOOLBAR
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.shop.CityShopState
import app.ui.base.ViewModelFragment
import app.ui.binding.SettingsScreenBinding
import app.ui.cart.BaseCartFragment
import app.ui.util.ActivityStateTracker
import app.ui.util.ThemeType
import app.util2.AppDialogs
import app.viewmodel.BaseViewModel
import city.CityPickerFragment

class AlloServicesFragment : ViewModelFragment<BaseViewModel>(
    BaseViewModel::class.java
) {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not keep views after
     * they are destroyed.
     */
    private var binding: SettingsScreenBinding? = null

    private fun bindClickListeners() {
        binding!!.itemFirst.setClickListener {
            val fragment = CityPickerFragment.newInstance()
            fragment.setPersistSelection(true)
            // The picker is shown on this fragment's child fragment manager, so it is tied to this
            // screen.
            fragment.show(childFragmentManager, CityPickerFragment.getDialogTag())
        }
        binding!!.itemThird.setClickListener {
            openScreen(LanguageSettingsFragment.create(), null)
        }
        // Only the theme row passes a source, so only it is tracked.
        binding!!.itemFifth.setClickListener {
            openScreen(
                ThemeModeFragment.create(), "theme"
            )
        }
        binding!!.itemFourth.setClickListener {
            openScreen(
                DebugSettingsFragment.createFragment(), null
            )
        }
        binding!!.itemSecond.setClickListener {
            AppDialogs.showUpdateDialog(activity as AppCompatActivity)
        }

    }


    /**
     * Maps each theme mode to the short label shown in the theme row's summary.
     */
    private fun formatTheme(mode: ThemeType): String {
        return when (mode) {
            ThemeType.MODE_DARK -> getString(R.string.dark_theme_short)
            ThemeType.MODE_LIGHT -> getString(R.string.light_theme_short)
            ThemeType.MODE_AUTO -> getString(R.string.system_theme_short)
        }
    }

    private fun openScreen(screen: BaseCartFragment, source: String?) {
        // A null source skips tracking and only opens the screen.
        if (source != null) {
            analyticsTracker.get().trackCustomEvent(source)
        }
        addFragmentToHostWithFlag(screen, true)
    }

    private fun observeCity() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so binding!!
        // is not reached after onDestroyView clears it.
        CityShopState.selectedShopLiveData.observe(viewLifecycleOwner) { shop ->
            val city = Utils.pickLocalizedText(getSafeContext(), shop.nameUA, shop.name)
            binding!!.itemFirst.setSelectedText(city)
        }
    }

    override fun setupToolbar() {
        toolbarController?.setMenuCallback(BACK_STATE)
            ?.setTitleText(TITLE_TOOLBAR, getString(R.string.allo_services_fragment_set_title_text))
    }

    override fun getLogTag(): String {
        return "AlloServices2Fragment"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SettingsScreenBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Cleared before the superclass call, so no later step sees the destroyed views through
        // this field.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)

        bindClickListeners()

        // Localize the language text
        val locale = LocaleHelper.getLanguage(context)
        // Every locale other than "ru" gets the second string.
        val language = getString(if (locale == "ru") R.string.allo_services_fragment_language else R.string.allo_services_fragment_language_2)
        binding!!.itemThird.setSelectedText(language)

        // Show the selected theme
        ActivityStateTracker.getThemeLiveData().observe(viewLifecycleOwner, { themeModel ->
            val title = formatTheme(themeModel.type)
            binding!!.itemFifth.setSelectedText(title)
        })
        // Also set from the current mode right away, so the row shows a value before the observer
        // delivers anything.
        val themeString = formatTheme(ActivityStateTracker.themeMode)
        binding!!.itemFifth.setSelectedText(themeString)

        // Hide items that shouldn't be shown
        binding!!.itemFourth.setVisibility(View.GONE)
        // These rows keep the listeners bound above but cannot be clicked while they are gone.
        binding!!.itemSecond.setVisibility(View.GONE)
        binding!!.headerText.setVisibility(View.GONE)

        // Observe user's city
        observeCity()
    }

    companion object Factory {
        private val TAG: String = AlloServicesFragment::class.java.simpleName

        /**
         * Builds the fragment with an empty arguments bundle.
         */
        fun create(): AlloServicesFragment {
            val instance = AlloServicesFragment()
            instance.arguments = Bundle()
            return instance
        }
    }
}
