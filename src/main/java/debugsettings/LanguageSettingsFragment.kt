/*
 * Shows a single language row with its arrow hidden and a check mark that is visible only when the
 * current language is not "ru". onViewCreated sets up the row, reads the locale and passes "ru" or
 * "ua" to setLanguageChecked. Every binding access uses safe calls, so a call made while binding
 * is null does nothing.
 */
package debugsettings

import allo.ua.R
import allo.ua.utils.LocaleHelper
import allo.ua.utils.toolbar.ToolbarConfig.ToolbarState.BACK_STATE
import allo.ua.utils.toolbar.ToolbarConfig.ToolbarElement.TITLE_TOOLBAR
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.ViewModelFragment
import app.ui.binding.SettingsScrollBinding
import app.viewmodel.BaseViewModel

class LanguageSettingsFragment : ViewModelFragment<BaseViewModel>(
    BaseViewModel::class.java
) {

    private var binding: SettingsScrollBinding? = null

    private fun setupView() {
        binding?.settingsItem?.setArrowVisibility(false)
        binding?.settingsItem?.setClickListener {
        }
    }

    private fun setLanguageChecked(language: String) {
        // The check shows only for "ua", so passing "ru" hides it.
        binding?.settingsItem?.setCheckVisibility(language == "ua")
    }
    override fun setupToolbar() {
        toolbarController?.setMenuCallback(BACK_STATE)
            ?.setTitleText(TITLE_TOOLBAR, getString(R.string.language_settings_fragment_set_title_text))
    }

    override fun getLogTag(): String {
        return "ThemeFragment"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View? {
        binding = SettingsScrollBinding.inflate(inflater, container,false)
        return binding?.root


    }
    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        setupView()
        // Every locale other than "ru" is treated as "ua", which shows the check.
        if (LocaleHelper.getLanguage(context).equals("ru")){
            setLanguageChecked("ru")
        } else { setLanguageChecked("ua")}

    }
    companion object Factory {
        private val TAG: String = LanguageSettingsFragment::class.java.simpleName

        /**
         * Builds the fragment with an empty arguments bundle.
         */
        fun create(): LanguageSettingsFragment {
            val instance = LanguageSettingsFragment()
            instance.arguments = Bundle()
            return instance
        }
    }
}
