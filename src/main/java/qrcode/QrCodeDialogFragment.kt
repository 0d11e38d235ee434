/*
 * Bottom sheet that shows the user's name, phone and a QR code bitmap from QrCodeViewModel. The
 * binding exists only between onCreateView and onDestroyView. Each resume loads a saved or fetched
 * code, each pause cancels the expiry timer, and a shown bitmap raises screen brightness until
 * dismissal.
 */
package qrcode

import allo.ua.R
import analytics.AnalyticsTracker
import android.content.DialogInterface
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.event.EventObserver
import app.prefs.AppPrefs
import app.ui.cart.BaseBottomSheetFragment
import databinding.DialogQrCodeBinding
import extensions.normalizePhoneNumber
import extensions.setFullBrightness
import extensions.setOnDebouncedClickListener
import extensions.setVisibleOrGone

class QrCodeDialogFragment : BaseBottomSheetFragment() {

  private lateinit var viewModel: QrCodeViewModel
  private var binding: DialogQrCodeBinding? = null
  /**
   * Throws if read after onDestroyView has cleared binding.
   */
  private val requireBinding get() = binding!!

  private var callback: (Boolean) -> Unit = {}
  override fun getTheme(): Int = R.style.QrCodeBottomSheetTheme

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    viewModel = ViewModelProvider(this).get(QrCodeViewModel::class.java)
    setViewModel(viewModel)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    binding = DialogQrCodeBinding.inflate(inflater, container, false)
    return requireBinding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onDismiss(dialog: DialogInterface) {
    // Restores the brightness that the bitmap observer raised.
    requireActivity().setFullBrightness(false)
    super.onDismiss(dialog)
  }

  override fun onPause() {
    super.onPause()
    // Pairs with onResume: the timer stops while hidden and the code is reloaded when shown again.
    viewModel.cancelExpiryTimer()
  }

  override fun onResume() {
    super.onResume()
    viewModel.loadSavedOrFetch()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    configureWindow()
    setupViews()
    observeViewModel()
    launchQrClient()
  }

  private fun configureWindow() {
    dialog?.let { dialog ->
      dialog.window?.let { w ->
        if (SDK_INT >= VERSION_CODES.R) {
          w.setDecorFitsSystemWindows(false)
        } else {
          @Suppress("DEPRECATION") val sui = requireActivity()
            .window.decorView.systemUiVisibility
          @Suppress("DEPRECATION") w.decorView.systemUiVisibility = sui
        }
      }
    }
  }

  private fun setupViews() {
    val b = requireBinding
    b.btnClose.let {
      it.setOnDebouncedClickListener {
        dismiss()
      }
    }
    // Uses the first name when not blank, else the last name, else empty text.
    b.dateText.text = if (!AppPrefs.getInstance().userName.isNullOrBlank()) {
      AppPrefs.getInstance().userName
    } else {
      AppPrefs.getInstance().userLastName ?: ""
    }
    // A missing phone becomes an empty string before normalization.
    b.descriptionText.text = (AppPrefs.getInstance().userPhone ?: "").normalizePhoneNumber()
  }

  private fun observeViewModel() {
    viewModel.progressState.observe(viewLifecycleOwner, EventObserver {
      requireBinding.sceleton.setVisibleOrGone(it.visible)
    })
    viewModel.bitmapLiveData.observe(viewLifecycleOwner, EventObserver {
      // A null bitmap hides the image and leaves brightness unchanged.
      requireBinding.imageQr.setVisibleOrGone(it != null)
      // Show QR Code
      it?.let {
        requireBinding.imageQr.setImageBitmap(it)
        requireActivity().setFullBrightness(true)
      }
    })
  }

  /**
   * The delegate's value is cast to AnalyticsTracker, so any other type throws ClassCastException.
   */
  private fun launchQrClient() {
    ((analyticsDelegate).get() as AnalyticsTracker).trackScreenView(
      requireActivity(),
      "QRCodeClient",
      true
    )
  }

  companion object {

    val TAG: String = QrCodeDialogFragment::class.java.simpleName
    fun newInstance(): QrCodeDialogFragment {
      // Arguments are an empty Bundle; newInstance takes no parameters.
      return QrCodeDialogFragment().apply { arguments = Bundle() }
    }
  }
}
