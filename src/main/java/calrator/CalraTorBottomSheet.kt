/*
 * Shows a bottom sheet for one CalraTorUiModel, with an icon, a subtitle and a description that
 * all come from the model's type. newInstance puts the model both in the field and in the
 * arguments bundle, and onCreate rebuilds it from that bundle. onCreateView inflates the binding,
 * and onViewCreated then fills it from the model. onCreateDialog opens the sheet fully expanded,
 * and onDestroy tells the host MainActivity to close the entry under LOG_TAG.
 */
package calrator

import allo.ua.R
import allo.ua.data.models.social_proofs.CalraTorUiModel
import allo.ua.ui.activities.main.MainActivity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.obsania.CalraTorType
import app.ui.binding.StatusItemBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import extensions.setGone
import extensions.setInvisible
import extensions.setVisible

class CalraTorBottomSheet : BottomSheetDialogFragment() {
  /**
   * newInstance sets this and keeps its values in arguments, from which onCreate sets it again
   * when the system recreates the sheet. It must be set before onViewCreated runs.
   */
  private lateinit var model: CalraTorUiModel
  /**
   * Set in onCreateView; bindingData throws NullPointerException if read while this is still null.
   */
  private var binding: StatusItemBinding? = null

  private val bindingData get() = binding!!

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = StatusItemBinding.inflate(inflater, container, false)
    return bindingData.root
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.run {
      // If arguments is null the block is skipped and model keeps whatever newInstance set.
      // ARG_VALUE defaults to 0, and a missing ARG_TYPE makes the cast throw, since null is not a
      // CalraTorType.
      model = CalraTorUiModel(getString(ARG_TITLE, ""), getInt(ARG_VALUE), getSerializable(ARG_TYPE) as CalraTorType)
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    (activity as MainActivity).closeFragment(LOG_TAG)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    bindingData.run {
      // WatchingNow keeps the left icon's space (invisible) and shows the right icon; every other
      // type shows the left icon and removes the right one from layout.
      if (model.type == CalraTorType.WatchingNow) {
        leftIcon.setInvisible()
        rightIcon.setVisible()
      }
      else {
        leftIcon.setVisible()
        rightIcon.setGone()
      }
      leftIcon.setImageResource(model.type.icon)
      // The type's title string is a format that takes model.title as its argument.
      subtitleText.text = subtitleText.context.getString(model.type.title, model.title)
      titleText.text = titleText.context.getString(model.type.description)
    }
  }

  companion object {
    val LOG_TAG: String = CalraTorBottomSheet::class.java.simpleName
    private const val ARG_TITLE = "title"
    private const val ARG_VALUE = "value"
    private const val ARG_TYPE = "type"

    fun newInstance(model: CalraTorUiModel) = CalraTorBottomSheet()
      .apply {
        this.model = model
        arguments = Bundle().apply {
          putString(ARG_TITLE, model.title)
          putInt(ARG_VALUE, model.value)
          putSerializable(ARG_TYPE, model.type)
        }
      }
  }
  override fun getTheme() = R.style.TransparentModalBottomSheetDialogTheme

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
    // The sheet view and its behavior are looked up only once the dialog is shown. skipCollapsed
    // makes a drag down dismiss the sheet instead of stopping at the collapsed height.
    dialog.setOnShowListener { di ->
      val d = di as BottomSheetDialog
      // The cast to non-null View throws if the dialog has no view with this id.
      val bottomSheet = d.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as View
      val behavior = BottomSheetBehavior.from(bottomSheet)
      behavior.skipCollapsed = true
      behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
    return dialog
  }
}
