/*
 * Drives the account-deletion screen through a chain of ViewModel events. Tapping the divider view
 * opens a confirmation dialog whose secondary action asks the ViewModel to send an SMS code. When
 * phoneSentLiveData fires, an SmsCodeBottomSheet opens, and its callback asks the ViewModel to
 * check the code. A true loadingLiveData event then runs deleteAccount, which logs out locally,
 * revokes Graph permissions, clears stored awaited products and returns to the main tab. Errors
 * with code 8 open a countdown dialog that timerLiveData ticks rewrite, while any other error
 * opens a plain error dialog.
 */
package deleteaccount

import allo.ua.R
import allo.ua.data.models.authentification.verifi_phone.ErrorPhoneVerify
import allo.ua.utils.LogUtil
import allo.ua.utils.UserUtils
import allo.ua.utils.toolbar.ToolbarConfig
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.ViewModelFragment
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.login.LoginManager
import app.database.DatabaseManager
import app.ui.binding.ItemCategoryBinding
import app.dialog2.CustomDialogBuilder
import app.event.EventObserver
import app.view.MainView
import app.phoneverify.SmsCodeBottomSheet

class DeleteAccountFragment :
    ViewModelFragment<DeleteAccountViewModel>(DeleteAccountViewModel::class.java) {

    // Binding variable
    private var _binding: ItemCategoryBinding? = null

    private var needUpdateListener: () -> Unit = {}

    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws
     * because of the non-null assertion.
     */
    private val binding: ItemCategoryBinding
        get() = _binding!!

    override fun getLogTag(): String = "DeleteAccountFragment"

    // Обработчик нажатия кнопки удаления
    private val onDeleteClick: (View) -> Unit = {
        CustomDialogBuilder()
            .title(getString(R.string.delete_account_dialog_title))
            .message(getString(R.string.dialog_delete_account_body))
            .positiveText(getString(R.string.delete_account))
            .negativeText(getString(R.string.cancel))
            .cancelable(true)
            .secondaryAction {
                // Verification starts only from the dialog's secondary action, not from its
                // positive button.
                viewModel.requestPhoneVerification()

            }
            .create(requireActivity())
            .show()
    }

    /**
     * Holds the most recent countdown dialog so timer ticks can update its body. It stays null
     * until showResendCodeDialog runs.
     */
    private var dialog: CustomDialogBuilder? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ItemCategoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the binding releases the view hierarchy once the view is gone, even while the
        // fragment itself lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupListeners()
        // Observers are tied to viewLifecycleOwner, so they stop delivering once the view is
        // destroyed.
        observeViewModel()
    }

    fun setNeedUpdateListener(needUpdateListener: () -> Unit) {
        this@DeleteAccountFragment.needUpdateListener = needUpdateListener
    }

    private fun setupListeners() = with(binding) {
        // Обработчики нажатий
        dividerView.setOnClickListener(onDeleteClick)
    }

    private fun observeViewModel() = with(viewModel) {
        phoneSentLiveData.observe(viewLifecycleOwner, EventObserver { phone ->
            parentFragmentManager.beginTransaction()
                .addToBackStack(SmsCodeBottomSheet.className).let {
                val prev =
                    SmsCodeBottomSheet.className
                // A new sheet is created for each phone-sent event. The transaction above is added
                // to the back stack under the sheet's class name, which is also used as the show
                // tag.
                val smsCodeBottomSheet = SmsCodeBottomSheet.newInstanceDeleteAccount()

                // Once the sheet reports back, an account-deletion event is tracked with an empty
                // argument and code verification runs. A successful verification posts true to
                // loadingLiveData, which leads to deleteAccount.
                smsCodeBottomSheet.setNeedUpdateListener {
                    analyticsTracker.get().trackAccountDeletion("")
                    viewModel.sendVerificationCode()
                }
                smsCodeBottomSheet.show(it, prev)
            }
        })

        loadingLiveData.observe(viewLifecycleOwner, EventObserver { loading ->
            if (loading) deleteAccount()
        })

        // Error code 8 is the only case routed to the countdown dialog. Every other code shows the
        // message once with an OK button.
        errorLiveData.observe(viewLifecycleOwner, EventObserver { error ->
            if (error.errorCode == 8) {
                showResendCodeDialog(error)
            } else {
                showErrorCodeDialog(error)
            }
        })

        // Отображение таймера ожидания
        timerLiveData.observe(viewLifecycleOwner, EventObserver { tick ->
            val message = getString(R.string.code_obtain_error, tick)
            // Does nothing when no countdown dialog has been shown yet.
            dialog?.updateBody(message)
        })
    }

    /**
     * Switches the toolbar to its back state and sets the screen title. Nothing happens when
     * toolbarManager is null.
     */
    override fun refreshIfPending() {
        toolbarManager?.apply {
            setMenuCallback(ToolbarConfig.ToolbarState.BACK_STATE)?.apply {
                setTitleText(
                    ToolbarConfig.ToolbarElement.TITLE_TOOLBAR,
                    getString(R.string.delete_account)
                )
            }
        }
    }

    /** Диалоги*/

    // Диалог с ошибкой подтверждения телефона
    private fun showErrorCodeDialog(error: ErrorPhoneVerify) = CustomDialogBuilder()
        .title(getString(R.string.dialog_title_error))
        .message(error.errorMessage)
        .positiveText(getString(R.string.ok))
        .clearActions()
        .cancelable(true)
        .create(requireActivity())
        .show()

    // Диалог ожидания перед повторным запросом кода
    private fun showResendCodeDialog(error: ErrorPhoneVerify) {
        // A zero resendTimeout falls back to 40. startTimer(40) then emits 39 down to 0, one value
        // per second, and each value goes through timerLiveData into updateBody.
        val timeOut =
            if (error.aditional.resendTimeout == 0) 40 else error.aditional.resendTimeout
        val message =
            getString(R.string.code_obtain_error, timeOut)

        // The builder is stored in dialog before it is configured, so ticks that arrive after show
        // reach this instance.
        CustomDialogBuilder()
            .also { dialog = it }
            .title(getString(R.string.dialog_title_error))
            .message(message)
            .positiveText(getString(R.string.ok))
            .clearActions()
            .cancelable(true)
            .dismissAction {
                // Closing the dialog stops the countdown so no further ticks try to update it.
                viewModel.cancelTimer()
            }
            .also { createdDialog ->createdDialog.create(requireActivity())
                .show()

                // Запуск таймера
                viewModel.startTimer(timeOut)
            }
    }

    /**
     * Runs in a fixed order: local logout, an async DELETE on the Graph permissions path whose
     * callback logs out of the Graph login manager, clearing stored awaited products, and then
     * navigation.
     */
    private fun deleteAccount() {
        try {
            UserUtils.logout()
            val delToken: GraphRequest = GraphRequest(
                accessToken = AccessToken.getCurrentAccessToken(),
                graphPath = "/me/permissions/",
                parameters = null,
                httpMethod = HttpMethod.DELETE,
                callback = {
                    LoginManager.getInstance().logOut()
                })
            // The request runs asynchronously, so the steps below do not wait for it.
            delToken.executeAsync()
            DatabaseManager.peekInstance().clearAwaitProductsForUser()

            // Navigation back to the main tab happens only when the activity implements
            // MainView.
            if (activity is MainView) {
                val navigation = activity as MainView
                navigation.stayOnlyMainFragment()
                // Index 0 selects the first bottom-navigation tab after the back stack is reduced
                // to the main fragment.
                navigation.selectBottomNavigationItem(0)
                navigation.showDeleteAccountSuccess()
            }
        } catch (error: ClassCastException) {
            // Only ClassCastException is caught and logged here. Other exceptions from the calls
            // above propagate.
            LogUtil.logMessage(error.message)
        }
    }

    companion object {
        private val TAG = DeleteAccountFragment::class.java.simpleName
        /**
         * Always attaches an empty arguments Bundle.
         */
        fun createInstance(): DeleteAccountFragment {
            return DeleteAccountFragment().also { fragment ->
                fragment.arguments = Bundle()
            }
        }
    }
}
