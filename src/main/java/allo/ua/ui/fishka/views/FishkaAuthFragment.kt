/*
 * Runs a form where the user enters a card number (field cityInput, with a suggestion dropdown)
 * and a name (field apartmentInput), then submits both to the view model. It observes the view
 * model through Rx streams and LiveData: dialogs for messages, a progress indicator, suggestions
 * and error navigation. Submit stays enabled only while the card field holds exactly
 * cardNumberLength characters and the name is non-empty. When the view model's addedCard later
 * yields a non-empty code, the fragment removes itself and pushes the cabinet screen for that
 * card. Rx subscriptions live in getDisposables, which is created in onAttach and disposed in
 * onDetach.
 */
package allo.ua.ui.fishka.views

import adapters.FishkaCardNumAdapter
import allo.ua.R
import allo.ua.ui.fishka.model.FishkaCardNum
import allo.ua.ui.web.WebViewFragment
import allo.ua.utils.DialogHelper
import allo.ua.utils.LogUtil
import allo.ua.utils.toolbar.ToolbarConfig
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.lifecycle.LiveData
import app.ui.base.ViewModelFragment
import app.ui.binding.SearchFormBinding
import app.dialog2.CustomDialogBuilder
import disposables.CompositeDisposable
import app.ui.cart.BaseCartFragment
import app.prefs.AppPrefs
import com.jakewharton.rxbinding4.widget.textChanges
import com.jakewharton.rxbinding4.view.focusChanges
import com.jakewharton.rxbinding4.view.clicks
import app.viewmodels.FishkaCardViewModel

class FishkaAuthFragment : ViewModelFragment<FishkaCardViewModel>(FishkaCardViewModel::class.java) {

    /**
     * The exact card length needed to enable submit. Shorter input also shows an error when the
     * card field loses focus.
     */
    private val cardNumberLength = 13

    private var binding: SearchFormBinding? = null

    /**
     * Holds the view-model subscriptions. It is nulled in onDetach so the next onAttach builds a
     * fresh container.
     */
    private var getDisposables: CompositeDisposable? = null
    private var cardNumberAdapter: FishkaCardNumAdapter? = null

    override fun getLogTag(): String {
        return "FishkaAuthFragment"
    }

    /**
     * After the base refresh, this sets the toolbar to its back state and shows the activation
     * title.
     */
    override fun refreshIfPending() {
        super.refreshIfPending()
        toolbarManager
            ?.setMenuCallback(ToolbarConfig.ToolbarState.BACK_STATE)
            ?.setTitleText(ToolbarConfig.ToolbarElement.TITLE_TOOLBAR, getString(R.string.fishka_activation_title))
    }

    override fun onAttach(context: Context) {
        super.onAttach(requireContext())
        // The null check keeps an existing container rather than replacing it while it may still
        // hold subscriptions.
        if (this.getDisposables == null) {
            this.getDisposables = CompositeDisposable()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SearchFormBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // The adapter is created first because updateSuggestions returns early while
        // cardNumberAdapter is null, so cards delivered on observing would otherwise be dropped.
        setupCardNumberDropdown()
        observeViewModel()


    }

    /**
     * Обсервить ивенты на вьюмодели
     */
    private fun observeViewModel() {
        viewModel.loading.observe(viewLifecycleOwner)
        {
            showFimb(it)
        }

        viewModel.textObservable.subscribe {
            showStringMessage(it)
        }?.let {
            getDisposables!!.add(it)
        }

        /**Ошибка*/
        viewModel.intObservable.subscribe({
            // Only code MSG_ERROR_REGISTRATION shows the auth error. Every other value is ignored.
            if (it == MSG_ERROR_REGISTRATION) {
                showAuthError(resources.getString(R.string.text_error_auth))
            }
        }, { LogUtil.logException(it) }).let { addDisposable(it) }

        /**ошибка регистрации*/
        viewModel.secondTextObservable.subscribe {
            // Any emission, whatever its text, replaces this screen with the registration error
            // screen.
            replaceWithFragment(FishkaErrorRegistration.newInstance(FishkaErrorRegistration.ErrorType.REGISTR_ERROR),true)
        }?.let {
            getDisposables?.add(it)
        }

        viewModel.cards.observe(viewLifecycleOwner) {
            updateSuggestions(it)
        }

        // Each edit of the card field clears its error and recomputes whether submit is enabled.
        binding?.cityInput?.let { field ->
            field.textChanges().subscribe { text ->
                onCardNumberTextChanged(text)
            }
        }.let {
            addDisposable(it)
        }
        binding?.apartmentInput?.let { field ->
            field.textChanges().subscribe { text ->
                onNameTextChanged(text)
            }
        }.let {
            addDisposable(it)
        }

        // skipInitialValue ignores the focus state at subscription time. showDropDownOnFocus opens
        // the dropdown on focus gain and lets only focus loss pass. isShortInput then passes only
        // short input: 12 characters on blur sets the error, 13 does not.
        binding?.cityInput?.focusChanges()
            ?.skipInitialValue()
            ?.filter(::showDropDownOnFocus)
            ?.filter(::isShortInput)
            ?.subscribe({
                binding?.streetLayout?.error = getString(R.string.fishka_invalid_card_number)
            }, {
                LogUtil.logMessage(it.message)
            })
            .apply { addDisposable(this) }

        // When the name field loses focus, validateNotEmpty sets or clears its error.
        binding?.apartmentInput?.focusChanges()
            ?.skipInitialValue()
            ?.filter(::isNotTrue)
            ?.subscribe(::validateNotEmpty)
            .apply { addDisposable(this) }


        // Read once here, so every submit click observes the same LiveData instance.
        val addedCard = viewModel.addedCard

        binding?.cityInput?.let { field ->
            field.clicks().subscribe { unit ->
                showDropDownOnClick(unit)
            }
        }
            .apply { addDisposable(this) }

        // clicks emits Unit, which is forwarded along with addedCard.
        binding?.submitButton?.let { button ->
            button.clicks()
        }?.subscribe { view ->
            onSubmitClicked(addedCard, view)
        }.let {
            addDisposable(it)
        }

        binding?.helperText?.setOnClickListener {
            openHelpPage(it)
        }

    }


    /**
     * Показать диалог с сообщением
     */
    private fun showMessageDialog(message: String?) {
        // Returns early when detached, because requireActivity would otherwise throw.
        if (activity ==null){
            return
        }

        CustomDialogBuilder()
            .message(message)
            .cancelable(true)
            .show(requireActivity())
    }

    /**
     * в завимсимости от состояния ответа показать/скрыть фимб
     */
    private fun showFimb(loading: Boolean?) {
        // A null value is treated like false and hides the indicator.
        if (loading == true) {
            DialogHelper.getInstance().showDefaultProgress(getHostContext())
        } else {
            DialogHelper.getInstance().hideLoadingIfActive(getHostContext())
        }
    }


    private fun setupCardNumberDropdown() {
        cardNumberAdapter = FishkaCardNumAdapter(hostContext)
        binding?.cityInput?.let { field ->
            field.setAdapter(cardNumberAdapter)
            // Threshold 0 allows showDropDown to list suggestions even when the field is empty.
            field.threshold = 0
            field.setOnItemClickListener { parent, view, position, id ->
                onCardNumberSelected(parent, view, position, id)
            }
        }
    }


    private fun showStringMessage(message: String?) {
        showMessageDialog(message)
    }


    private fun showAuthError(message: String?) {
        showMessageDialog(message)
    }


    private fun updateSuggestions(items: List<FishkaCardNum?>?) {
        if (cardNumberAdapter == null) return
        cardNumberAdapter?.setItems(items)
    }

    /**
     * Отправить запрос для авторизации
     * если синхрон прошел успешно открыть список карт
     * если нет остаться на фрагменте*/
    private fun onSubmitClicked(result: LiveData<String>?, view: Unit) {
        // Disables submit to block repeated taps, then posts a runnable that sets it enabled again
        // after 2000 ms.
        binding?.submitButton?.isEnabled = false
        Handler().postDelayed(Runnable {
            binding?.submitButton?.isEnabled = true
        }, 2000)
        if (result != null) {
            // Null or empty codes are ignored. The first non-empty code removes every observer
            // this owner has on result, removes this fragment and pushes the cabinet with that
            // code.
            result.observe(viewLifecycleOwner) { cardCode ->
                if (cardCode != null && cardCode.isNotEmpty()) {
                    /**Удалить фрагмент*/
                    result.removeObservers(viewLifecycleOwner)
                    parentFragmentManager.beginTransaction().remove(this).commit()
                    /** Показать список карт*/
                    pushFragment(FishkaCabinetFragment.newInstanceWithCard(cardCode), true)
                }
            }
        }

        // The trim predicate strips leading and trailing characters up to and including the space
        // character, so control characters are removed too.
        val city = binding?.cityInput?.text.toString().trim { it <= ' ' }
        val street = binding?.apartmentInput?.text.toString().trim { it <= ' ' }
        viewModel.addCard(city, street, responseCallback)
    }

    private fun isNotTrue(focused: Boolean): Boolean {
        return !focused
    }

    private fun showDropDownOnFocus(focused: Boolean): Boolean {
        if (focused && binding?.cityInput?.isAttachedToWindow == true) {
            binding?.cityInput?.showDropDown()
        }
        // Returns true only on focus loss, so the next filter runs only after the user leaves the
        // field.
        return !focused
    }

    private fun isShortInput(focused: Boolean): Boolean {
        // Yields false when the binding or text is null, so no error is set then.
        return binding?.cityInput?.text?.length?.let { it < cardNumberLength } ?: false
    }


    private fun onCardNumberSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        // Assumes every adapter item is a FishkaCardNum. Any other item type throws here.
        val item = parent.getItemAtPosition(position) as FishkaCardNum
        val number = item.cardNumber
        binding?.cityInput?.setText(number)
        // Places the caret after the inserted number.
        binding?.cityInput?.setSelection(number.length)
    }


    private fun onCardNumberTextChanged(text: CharSequence?) {
        binding?.streetLayout?.error = null
        updateSubmitEnabled()
    }

    /* Показать выподающий список
    * */ 
    private fun showDropDownOnClick(it: Unit) {
        binding?.cityInput?.showDropDown()
    }


    private fun onNameTextChanged(text: CharSequence?) {
        binding?.houseLayout?.error = null
        updateSubmitEnabled()
    }

    private fun validateNotEmpty(focused: Boolean) {
        // Any text of length one or more clears the error. Empty or missing text sets the
        // required-name message.
        binding?.houseLayout?.error = if (binding?.apartmentInput?.text?.length ?: 0 > 0) {
            null
        } else {
            getString(R.string.fishka_card_name_required)
        }
    }

    private fun updateSubmitEnabled() {
        // Requires an exact match: 12 or 14 characters both leave submit disabled.
        val cardValid = binding?.cityInput?.length() == cardNumberLength
        val nameValid = (binding?.apartmentInput?.length() ?: 0) > 0
        binding?.submitButton?.isEnabled = cardValid && nameValid
    }

    private fun pushFragment(fragment: BaseCartFragment?, addToBackStack: Boolean) {
        addFragmentToHostWithFlag(fragment, addToBackStack)
    }

    private fun replaceWithFragment(fragment: BaseCartFragment?, addToBackStack: Boolean) {
        replaceFragment(fragment, addToBackStack)
    }

    /**
     * Disposing ends every subscription added here. Nulling the field lets a later onAttach start
     * over.
     */
    override fun onDetach() {
        getDisposables?.let {
            it.dispose()
            getDisposables = null
        }
        super.onDetach()
    }

    private fun openHelpPage(view: View) {
        // The server URL from AppPrefs fills the format placeholder in the help URL resource.
        val url = String.format(getString(R.string.url_fishka_hello), AppPrefs.getInstance().serverUrl)
        addFragmentToHost(
            WebViewFragment.newInstanceWithToolbarTitle(url, null, getString(R.string.fishka_activation_title)))
    }

    companion object {
        /**
         * Compared against intObservable values to detect the authorization error.
         */
        private const val MSG_ERROR_REGISTRATION = 8002
    }
}
