package phoneauth

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.auth.phone.PhoneVerificationFragment
import app.auth.verification.VerificationCodeFragment
import app.event.EventObserver
import app.ui.binding.PhoneInputBinding
import app.ui.cart.BaseBottomSheetFragment
import extensions.setGone
import extensions.setVisible

/**
 * Shows a bottom sheet for entering a phone number. It is built by one of two factories, which
 * store the auth type and either a phone or a token and name in its arguments. onCreate copies
 * those arguments into the view model. onViewCreated binds the input and button, then observes the
 * view model's events. A passed phone check opens PhoneVerificationFragment over the activity, and
 * a successful token verification opens VerificationCodeFragment on the parent fragment manager.
 * The listener of either screen calls this sheet's needUpdateListener and then dismisses the
 * sheet.
 */
class VerifyCodeFragment : BaseBottomSheetFragment() {
    private lateinit var viewModel: PhoneAuthViewModel
    private var binding: PhoneInputBinding? = null

    /**
     * Defaults to a do-nothing action, so the call from either follow-up screen needs no null
     * check.
     */
    private var needUpdateListener: () -> Unit = NoOpAction
    /**
     * Throws if used outside the span from onCreateView to onDestroyView, because binding is null
     * there.
     */
    private val requireBinding: PhoneInputBinding get() = binding!!

    private object NoOpAction : () -> Unit {
        override fun invoke() {
        }
    }

    companion object {
        val TAG = VerifyCodeFragment::class.java.simpleName
        val KEY_TYPE = "type"
        val KEY_PHONE = "phone"
        val KEY_TOKEN = "token"
        private val KEY_EMAIL = "email"
        val KEY_NAME = "name"

        fun newInstanceWithPhone(phone: String): VerifyCodeFragment {
            return VerifyCodeFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_PHONE, phone)
                    putSerializable(KEY_TYPE, AuthType.PHONE)
                }
            }
        }

        fun newInstanceWithToken(token: String, name: String?): VerifyCodeFragment {
            return VerifyCodeFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_TOKEN, token)
                    // The name may be null; setName then keeps the view model's previous value.
                    putString(KEY_NAME, name)
                    putSerializable(KEY_TYPE, AuthType.TOKEN)
                }
            }
        }
    }

    private fun observeViewModel() {
        viewModel.phoneValidLiveData.observe(viewLifecycleOwner, EventObserver {
            requireBinding.progressButton.setButtonEnabled(it)
        })
        viewModel.phoneInfoLiveData.observe(viewLifecycleOwner, EventObserver {
            activity?.run {
                // Only the first two values, phone and token, are passed on; the name is not used
                // here.
                PhoneVerificationFragment.newInstance(it.first, it.second)
                    .setNeedUpdateListener {
                        needUpdateListener.invoke()
                        dismiss()
                    }.show(
                        supportFragmentManager,
                        PhoneVerificationFragment.tag
                    )
            }
        })
        viewModel.resendTimeoutLiveData.observe(viewLifecycleOwner, EventObserver {
            // A back stack entry is added before the transaction is handed to show, so this screen
            // is pushed onto the parent manager's back stack.
            parentFragmentManager.beginTransaction().addToBackStack(VerificationCodeFragment.tag).run {
            VerificationCodeFragment.newSocialSmsInstance(
                    it.first,
                    it.second,
                    it.third,
                ).setNeedUpdateListener {
                    needUpdateListener.invoke()
                    dismiss()
                }.show(
                    this,
                    VerificationCodeFragment.tag
                )
            }
        })
        viewModel.phoneTextLiveData.observe(viewLifecycleOwner, EventObserver {
            // Setting the text fires the watcher from setupViews, which stores this shown text as
            // the view model's phone and recomputes validity.
            requireBinding.phoneInput.setText(it)
        })
        viewModel.errorLiveData.observe(viewLifecycleOwner, EventObserver {
            // The hint stays visible until the next edit, because afterTextChanged hides it.
            requireBinding.hintText.setVisible()
            requireBinding.hintText.text = it
        })
    }

    private fun setupViews() {
        requireBinding.run {
            container.setOnClickListener {
                dismiss()
            }
            // The button starts disabled until the first validity event reports true.
            progressButton.setButtonEnabled(false)
            progressButton.setClickListener {
                viewModel.onSendClicked()
            }
            phoneInput.requestFocus()
            phoneInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int,
                                               after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable) {
                    // Every edit clears the previous error and revalidates the full current text.
                    requireBinding.hintText.setGone()
                    viewModel.setPhone(phoneInput.text?.toString() ?: "")
                }
            })
        }
    }

    /**
     * Returns this sheet so the call can be chained after a factory method.
     */
    fun setNeedUpdateListener(needUpdateListener: () -> Unit): VerifyCodeFragment {
        this.needUpdateListener = needUpdateListener
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment and outlives configuration changes. Arguments
        // are re-applied on every onCreate, except the phone, which is applied only on first
        // creation. Missing keys are ignored by the setters, so the defaults stay.
        viewModel = ViewModelProvider(this)[PhoneAuthViewModel::class.java]
        viewModel.setAuthType(arguments?.getSerializable(KEY_TYPE) as? AuthType)
        if (savedInstanceState == null) {
            viewModel.setPhoneFromArgs(arguments?.getString(KEY_PHONE))
        }
        viewModel.setToken(arguments?.getString(KEY_TOKEN))
        viewModel.setName(arguments?.getString(KEY_NAME))
        setViewModel(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment framework attaches the returned root itself.
        binding = PhoneInputBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared with the view, so any later use of requireBinding fails instead
        // of touching a destroyed view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The views are set up before observing, so a validity event that arrives later can
        // override the initially disabled button.
        setupViews()
        observeViewModel()
    }
}
