/*
 * Shows the stored notifications in a vertical RecyclerView, backed by the LiveData list from
 * NotificationCenterViewModel. Each emission rebuilds the adapter and toggles the title text.
 * Clicks go through one listener: the remove icon deletes the item from the adapter and then from
 * the view model, and a card tap marks the item read and posts a ContactInfo built from it on
 * EventBus. The toolbar's back-press callback opens a confirmation dialog for clearing all items,
 * and a long tap on an item makes its title selectable.
 */
package app.notifications

import allo.ua.R
import allo.ua.data.room.model.Notification
import allo.ua.utils.Utils
import allo.ua.utils.toolbar.ToolbarConfig.ToolbarState.BACK_STATE
import allo.ua.utils.toolbar.ToolbarConfig.ToolbarElement.TOOLBAR_WITH_DELETE_BUTTON
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.ViewModelFragment
import app.ui.binding.TitleListBinding
import app.dialog2.CustomDialogBuilder
import org.greenrobot.eventbus.EventBus
import extensions.setVisibleOrGone
import app.models.ContactInfo

class NotificationCenterFragment : ViewModelFragment<NotificationCenterViewModel>(
  viewModelClass = NotificationCenterViewModel::class.java
), DialogInterface.OnClickListener {

  /**
   * Set in onCreateView and nulled in onDestroyView; requireBinding throws if it is called outside
   * that window.
   */
  private var _binding: TitleListBinding? = null
  private fun requireBinding() = _binding!!

  /**
   * Replaced on every list emission; refreshIfPending checks isInitialized because a tap can come
   * before the first emission.
   */
  private lateinit var mAdapter: NotificationAdapter

  private val itemClickListener = View.OnClickListener { view -> onItemClick(view) }

  /**
   * Each clickable view carries its adapter position as an Int tag, and both branches look the
   * item up in the current adapter.
   */
  private fun onItemClick(view: View) {
    when (view.id) {
      R.id.iv_remove -> {
        val pos = view.tag as Int
        if (pos == RecyclerView.NO_POSITION) {
          return
        }
        // Read before removeItem so the id is still available after the row is gone.
        val itemToDelete = mAdapter.getItem(pos)
        mAdapter.removeItem(pos)
        viewModel.deleteNotification(itemToDelete.notificationId)
      }
      R.id.cv_notification -> {
        val info = ContactInfo()
        // Any exception, such as a non-Int tag or a stale position, ends the tap silently and
        // skips the remaining steps.
        try {
          val articlePos = view.tag as Int
          info.name = mAdapter.getItem(articlePos).contentType
          info.description = mAdapter.getItem(articlePos).eventId
          // When filters is null, tags keep ContactInfo's default.
          if (mAdapter.getItem(articlePos).filters != null) {
            info.tags = Utils.splitSemicolon(mAdapter.getItem(articlePos).filters)
          }
          mAdapter.markAsRead(articlePos)
          EventBus.getDefault().post(info)
        } catch (_: Exception) {
        }
      }
    }
  }

  /**
   * Set on the first long tap and reset by a Handler 5000 ms later, so a second long tap 2 s after
   * the first shows no second toast.
   */
  private var toastShown = false

  private val itemLongClickListener = View.OnLongClickListener { view ->
    val textView = view.findViewById<AppCompatTextView>(R.id.tv_title)!!
    textView.setTextIsSelectable(true)
    textView.requestFocus()
    textView.isSelected = true
    if (!toastShown) {
      Toast.makeText(activity, R.string.long_tap_to_copy, Toast.LENGTH_LONG).show()
      toastShown = true
      Handler().postDelayed({ toastShown = false }, 5000)
    }
    // Returning true consumes the long tap, so no click follows it.
    true
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = TitleListBinding.inflate(inflater, container, false)
    return requireBinding().root
  }

  override fun onDestroyView() {
    _binding = null
    // Drops the back-press callback set in refreshIfPending, which refers to this fragment's
    // adapter and view model.
    getToolbarController()?.setOnBackPressed(null)
    super.onDestroyView()
  }

  override fun onStop() {
    super.onStop()
    EventBus.getDefault().unregister(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val mLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    requireBinding().itemList.layoutManager = mLayoutManager
    // On each emission it calls loadNotifications, builds a new adapter for a non-null list, and
    // shows the title text only for a null or empty list.
    viewModel.getNotifications().observe(viewLifecycleOwner, { notifications ->
      viewModel.loadNotifications()
      notifications?.also { setupList(it) }
      requireBinding().titleText.setVisibleOrGone(notifications.isNullOrEmpty())
    })
  }

  private fun setupList(list: List<Notification>) {
    requireBinding().itemList.setHasFixedSize(true)
    mAdapter = NotificationAdapter(
      this.requireContext(),
      list,
      itemClickListener,
      itemLongClickListener
    )
    requireBinding().itemList.adapter = mAdapter
  }

  /**
   * Only the positive button clears the adapter and the stored data; every other button just
   * dismisses the dialog.
   */
  override fun onClick(dialog: DialogInterface, which: Int) {
    if (which == DialogInterface.BUTTON_POSITIVE) {
      mAdapter.clearAll()
      viewModel.clearAll()
    } else dialog.dismiss()
  }

  override fun refreshIfPending() {
    super.refreshIfPending()
    getToolbarController()
      ?.setMenuCallback(BACK_STATE)
      ?.setTitleText(TOOLBAR_WITH_DELETE_BUTTON, getString(R.string.pushes))
      ?.setOnBackPressed {
        // With no adapter yet or zero items there is nothing to delete, so no dialog opens.
        if (!::mAdapter.isInitialized || mAdapter.itemCount == 0) {
          return@setOnBackPressed
        }
        CustomDialogBuilder().message(
          getString(R.string.are_you_sure_you_want_to_delete_all_notifications)
        ).cancelable(true)
        .withNoOpPrimary()
        .secondaryAction {
          mAdapter.clearAll()
          viewModel.clearAll()
        }
        .positiveText(getString(R.string.delete)).negativeText(getString(R.string.cancel))
        .show(requireActivity())
      }
  }

  override fun getLogTag(): String = "NotificationCenterFragment"

  companion object {
    private val LOG_TAG: String = NotificationCenterFragment::class.java.simpleName

    @JvmStatic
    fun newInstance() = NotificationCenterFragment()
  }
}
