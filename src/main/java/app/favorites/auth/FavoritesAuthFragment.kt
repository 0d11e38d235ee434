/*
 * Bottom sheet that invites the user to sign in, listing three account features and offering a
 * button that opens the authorization dialog. The view binding exists only between onCreateView
 * and onDestroyView, and getBinding fails outside that span. Closing the sheet by any route resets
 * the shared DialogHelper.
 */
package app.favorites.auth

import allo.ua.R
import allo.ua.utils.DialogHelper
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.auth2.AuthorizationDialog
import app.ui.binding.ButtonCardBinding
import app.ui.cart.BaseBottomSheetFragment

class FavoritesAuthFragment : BaseBottomSheetFragment() {
    private var binding: ButtonCardBinding? = null

    private var onDismissCallback: (Boolean) -> Unit = {}

    companion object {
        private val TAG = FavoritesAuthFragment::class.java.simpleName

        @JvmStatic
        fun getFragmentTag(): String = TAG

        @JvmStatic
        fun newInstance(): FavoritesAuthFragment {
            val args = Bundle()
            val fragment = FavoritesAuthFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ButtonCardBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        bindSupportItems()
    }

    private fun setupClickListeners() {
        with(getBinding()) {
            // Tapping either divider closes the sheet; state loss is allowed, so this also works
            // after the state has been saved.
            dividerTop.setOnClickListener { dismissAllowingStateLoss() }
            dividerBottom.setOnClickListener { dismissAllowingStateLoss() }
            actionButton.setText(getString(R.string.favorites_empty_auth_button_text))
            actionButton.setButtonEnabled(true)
            actionButton.setClickListener {
                // The sheet is dismissed first. The dialog is then shown through a parent-manager
                // transaction added to the back stack under its own tag, so back navigation
                // removes it.
                dismissAllowingStateLoss()
                val transaction = parentFragmentManager.beginTransaction().addToBackStack(AuthorizationDialog.getTag())
                AuthorizationDialog.newInstance().show(transaction, AuthorizationDialog.getTag())
            }
        }
    }

    /**
     * Runs for every dismissal, including both divider taps and the action button.
     */
    override fun onDismiss(dialog: DialogInterface) {
        DialogHelper.getInstance().reset()
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy.
        binding = null
    }

    private fun bindSupportItems() {
        with(getBinding().firstItem) {
            icon.setImageResource(R.drawable.bubble)
            subtitle.text = getText(R.string.feature_auth_subtitle_parcel)
            title.text = getText(R.string.all_checkouts)
        }
        with(getBinding().secondItem) {

            icon.setImageResource(R.drawable.vector)
            subtitle.text = getText(R.string.feature_auth_subtitle_balance)
            title.text = getText(R.string.balance_print)
        }
        with(getBinding().thirdItem) {
            icon.setImageResource(R.drawable.car)
            subtitle.text = getText(R.string.feature_auth_subtitle_delivery)
            title.text = getText(R.string.profile_text_delivery_history)
        }
    }

    private fun getBinding(): ButtonCardBinding = binding!!
}
