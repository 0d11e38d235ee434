/*
 * Collects dialog settings through chained setters, then builds a Dialog from the dialog_custom
 * layout through DialogFactory.createDialog. create and show first fill blank button texts with
 * default strings. They also set a no-op primary action when a custom negative text is given, and
 * only then call buildDialog. buildDialog wires the icon, the title and message visibility, one
 * positive-button style and the click handlers that run the actions and may dismiss. The builder
 * keeps its state, so building again uses the current settings, and a weak reference to the
 * message view lets updateBody change the text later.
 */
package app.dialog2

import allo.ua.R
import allo.ua.utils.TextViewUtil
import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import extensions.hideView
import extensions.setGone
import extensions.setVisible
import extensions.showView
import java.lang.ref.WeakReference

class CustomDialogBuilder : DialogFactory() {

    private var title: CharSequence? = null
    private var message: String? = null
    private var positiveText: String? = null
    private var negativeText: String? = null
    private var iconRes: Int? = null
    /**
     * Null here hides the negative button in buildDialog and leaves the positive container without
     * a listener.
     */
    private var primaryAction: (() -> Unit)? = null
    private var secondaryAction: () -> Unit = {}
    private var dismissAction: () -> Unit = {}
    private var resetAction: (() -> Unit)? = null
    private var cancelableOn = false
    private var fullWidthNegativeOn = false
    /**
     * When several style flags are set, filled wins over tonal, and tonal wins over outlined.
     */
    private var tonalStyleOn = false
    private var outlinedStyleOn = false
    private var filledStyleOn = false
    private var bodyStartOn = false
    /**
     * When true, each button click dismisses the dialog after its action runs.
     */
    private var autoDismiss = true
    /**
     * Weak, so the builder does not keep the dialog's message view alive after the dialog is gone.
     */
    private var bodyRef: WeakReference<TextView>? = null
    private var imageTint: Int? = null

    /**
     * Looks up every view first, then applies icon, text, styles, listeners and button texts. The
     * button texts come last so the defaults from create or show are the ones shown.
     */
    private fun buildDialog(context: Context): Dialog {
        val dialog = createDialog(
            context = context,
            layoutId = R.layout.dialog_custom,
            cancelable = cancelableOn
        )

        val icon = dialog.findViewById<AppCompatImageView>(R.id.image_icon_dialog_custom)
        val tvTitle = dialog.findViewById<TextView>(R.id.text_title_dialog_custom)
        val tvMessage = dialog.findViewById<TextView>(R.id.text_message_dialog_custom)
        val btnPositiveContainer = dialog.findViewById<View>(R.id.btn_positive_dialog_custom)
        val btnNegativeContainer =
            dialog.findViewById<View>(R.id.btn_negative_dialog_custom)
        val btnPositive =
            dialog.findViewById<TextView>(R.id.btn_positive_text_dialog_custom)
        val btnNegative =
            dialog.findViewById<TextView>(R.id.btn_negative_text_dialog_custom)

        // Runs on every dismissal, including the auto-dismiss after a button click.
        dialog.setOnDismissListener { dismissAction() }

        // remember the body view so we can update it later
        bodyRef = WeakReference(tvMessage)

        // Only START is ever applied; otherwise the gravity from the layout stays.
        if (bodyStartOn) tvMessage.gravity = Gravity.START

        // icon
        iconRes?.let {
            icon.setVisible()
            icon.setImageResource(it)
        } ?: icon.setGone()

        // With no tint set, the icon keeps its tint from the layout.
        imageTint?.let { tint ->
            ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(tint))
        }

        // text states
        val titleEmpty = title.isNullOrEmpty()
        val messageEmpty = message.isNullOrEmpty()
        when {
            titleEmpty && messageEmpty -> {
                tvTitle.hideView()
                tvMessage.text = context.getString(R.string.no_search_results_html)
                tvMessage.showView()
            }

            titleEmpty -> tvTitle.hideView()
            messageEmpty -> tvMessage.hideView()
        }

        // populate text
        title?.let { tvTitle.text = it }
        // Non-empty messages are rendered as HTML, unlike the fallback and updateBody, which set
        // plain text.
        if (!messageEmpty) message?.let { msg -> TextViewUtil.setHtmlText(tvMessage, msg) }

        when {
            // First matching flag wins; with no flag set, the positive button keeps its layout
            // look.
            filledStyleOn -> {
                btnPositive.setBackgroundResource(R.drawable.shape_btn_action_filled)
                btnPositive.setTextColor(
                    ContextCompat.getColor(context, R.color.colorPrimaryBtnFilledTxt)
                )
            }

            tonalStyleOn -> {
                btnPositive.setBackgroundResource(R.drawable.shape_btn_action_filled_success)
                btnPositive.setTextColor(
                    ContextCompat.getColor(context, R.color.colorPrimaryBtnFilledTxt)
                )
            }

            outlinedStyleOn -> {
                btnPositive.setTextColor(ContextCompat.getColor(context, R.color.ColorWhite))
                btnPositive.setBackgroundResource(R.drawable.shape_btn_action_success)
            }

        }

        // The changed params are assigned back so the view picks up MATCH_PARENT width and the
        // 48dp height.
        if (fullWidthNegativeOn) {
            btnNegative.apply {
                layoutParams = layoutParams.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = context.resources.getDimensionPixelSize(R.dimen.dimen_48dp)
                }
                setTextColor(ContextCompat.getColor(context, R.color.ColorWhite))
                setBackgroundResource(R.drawable.shape_btn_action_success)
            }
        }

        // With no primary action only the positive button shows, and this method adds no click
        // listener to it.
        if (primaryAction == null) {
            btnNegative.hideView()
        } else {
            btnPositiveContainer.setOnClickListener {
                // Reads the field when the click happens, not when the dialog is built.
                primaryAction!!.invoke()
                if (autoDismiss) dialog.dismiss()
            }
        }

        // The negative container always gets a listener; secondaryAction defaults to a no-op.
        btnNegativeContainer.setOnClickListener {
            secondaryAction()
            if (autoDismiss) dialog.dismiss()
        }

        positiveText?.let { btnPositive.text = it }
        negativeText?.let { btnNegative.text = it }

        return dialog
    }

    /**
     * Keeps any existing primary action, and leaves the negative button visible.
     */
    fun withNoOpPrimary(): CustomDialogBuilder {
        if (primaryAction == null) primaryAction = {}
        return this
    }

    fun primaryAction(call: () -> Unit) = apply { primaryAction = call }
    fun alignBodyStart() = apply { bodyStartOn = true }
    fun cancelable(cancelable: Boolean) = apply { cancelableOn = cancelable }
    fun fullWidthNegative() = apply { fullWidthNegativeOn = true }
    fun tonalStyle() = apply { tonalStyleOn = true }
    fun outlinedStyle() = apply { outlinedStyleOn = true }
    fun filledStyle() = apply { filledStyleOn = true }
    fun secondaryAction(call: () -> Unit) = apply { secondaryAction = call }
    fun dismissAction(call: () -> Unit) = apply { dismissAction = call }
    fun iconRes(iconRes: Int?) = apply { this.iconRes = iconRes }
    fun title(title: CharSequence?) = apply { this.title = title }
    fun message(message: String?) = apply { this.message = message }
    fun positiveText(positiveText: String?) = apply { this.positiveText = positiveText }
    fun negativeText(negativeText: String?) = apply { this.negativeText = negativeText }
    /**
     * After this, buildDialog hides the negative button unless create or show sets a no-op again
     * because a negative text is set.
     */
    fun clearActions() = apply {
        primaryAction = null
        resetAction = null
    }

    /**
     * Does nothing before the first build or once the view is collected, and sets plain text.
     */
    fun updateBody(description: String) {
        bodyRef?.get()?.text = description
    }

    /**
     * A custom negative text forces a no-op primary action: negativeText("Cancel") with no
     * primaryAction still shows both buttons. A blank negative text becomes the close string and
     * leaves a null primary action as is.
     */
    fun create(activity: Context): Dialog {
        if (positiveText.isNullOrBlank()) {
            positiveText = activity.getString(R.string.understand)
        }

        if (negativeText.isNullOrBlank()) {
            negativeText = activity.getString(R.string.close)
        } else {
            if (primaryAction == null) {
                primaryAction = {}
            }
        }

        return buildDialog(activity)
    }

    /**
     * Applies the same defaults as create but returns nothing, so the built Dialog is not handed
     * back to the caller.
     */
    fun show(activity: Context) {
        if (positiveText.isNullOrBlank()) {
            positiveText = activity.getString(R.string.understand)
        }

        if (negativeText.isNullOrBlank()) {
            negativeText = activity.getString(R.string.close)
        } else {
            if (primaryAction == null) {
                primaryAction = {}
            }
        }

        buildDialog(activity).show()
    }
}
