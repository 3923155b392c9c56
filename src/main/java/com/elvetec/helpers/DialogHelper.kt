/*
 * Builds Material Dialogs for the app's alerts, pick-lists, errors, permission rationales and two
 * custom-layout screens, all from companion functions. Most builders return the dialog unshown, or
 * null when the context is null, and leave show() to the caller. showError, showStatusUpdateDialog
 * and showLegalAgreementDialog show the dialog themselves. The two custom-layout methods inflate
 * their layout through createCustom and keep its buttons in local variables. They then attach
 * click handlers, make the backgrounds transparent and turn off cancelling before showing.
 */
package com.elvetec.helpers

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onCancel
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.list.listItems
import com.elvetec.R
import com.karumi.dexter.PermissionToken

class DialogHelper {
    companion object {
        /**
         * Create alert dialog with message and OK button
         */
        fun createSimple(context: Context?, content: String): MaterialDialog? {
            return context?.let {
                MaterialDialog(it).message(text = content).positiveButton(R.string.ok)
            }
        }

        fun createSimpleWithTitle(
            context: Context?,
            title: String,
            content: String,
            positiveText: Int,
            onPositive: () -> Unit = {},
        ): MaterialDialog? {
            return context?.let {
                // positiveButton is called twice: the first call sets the label from the
                // positiveText resource, and the second passes only the click callback, so
                // onPositive runs when that button is tapped.
                MaterialDialog(it).title(text = title).message(text = content).positiveButton(positiveText).positiveButton(click = { onPositive() })
            }
        }

        /**
         * Create alert dialog with message and click handler
         */
        fun createSimpleWithClickHandler(
            context: Context,
            content: String,
            clickListener: (dialog: MaterialDialog) -> Unit,
            cancelable: Boolean = true
        ): MaterialDialog {
            // The single cancelable flag controls both back-press and outside-tap cancelling, and
            // the click listener receives the dialog itself.
            return MaterialDialog(context).message(text = content).positiveButton(
                text = context.getString(R.string.ok),
                click = clickListener
            ).cancelable(cancelable).cancelOnTouchOutside(cancelable)
        }

        /**
         *  Create dialog with custom view
         */
        fun createCustom(customView: () -> View): MaterialDialog {
            // The lambda runs at once, before the dialog exists, and the dialog is built on the
            // view's own context. Callers can therefore assign outer variables inside the lambda
            // and read them as soon as createCustom returns.
            val view = customView()
            return MaterialDialog(view.context).customView(view = view)
        }

        fun showStatusUpdateDialog(
            context: Context,
            rootView: ViewGroup,
            title: String,
            message: String,
            hasNegative: Boolean = false,
            onPositive: () -> Unit = {},
            onNegative: () -> Unit = {}
        ) {
            // These are assigned inside the inflating lambda, which has already run by the time
            // the listeners are attached below.
            var negativeBtn: TextView? = null
            var positiveBtn: TextView? = null
            val dialog = createCustom({
                val view = LayoutInflater.from(context).inflate(R.layout.dialog_status_update, rootView, false).apply {
                    findViewById<TextView>(R.id.titleText).text = title
                    findViewById<TextView>(R.id.message).text = message
                    negativeBtn = findViewById(R.id.negativeButton)
                    positiveBtn = findViewById(R.id.positiveButton)
                    // Only with hasNegative is the negative button made visible and the positive
                    // label replaced; otherwise the layout's own visibility and text stay.
                    if (hasNegative) {
                        findViewById<TextView>(R.id.negativeButton).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.positiveButton).text = context.getString(R.string.status_pregnant_to_ready_positive)
                    }
                }
                view
            })

            // Each button runs its callback first and then dismisses the dialog.
            negativeBtn?.setOnClickListener {
                onNegative()
                dialog?.dismiss()
            }

            positiveBtn?.setOnClickListener {
                onPositive()
                dialog?.dismiss()
            }

            // Clearing both the view and window backgrounds leaves only the inflated layout's own
            // background visible.
            dialog?.view?.setBackgroundColor(Color.TRANSPARENT)
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // With back-press and outside taps disabled, the two layout buttons are the only way
            // to close the dialog, so one of the callbacks always runs before it closes.
            dialog?.cancelable(false)
            dialog?.cancelOnTouchOutside(false)

            dialog?.show()
        }

        /**
         *  Helper to create single choice dialog
         */
        fun createSimpleList(
            context: Context?,
            itemsRes: Int,
            onSelect: ((title: String, position: Int) -> Unit),
        ): MaterialDialog? {
            return context?.let {
                // With waitForPositiveButton false, onSelect fires on the tap itself. It receives
                // the item text as a String and the item's zero-based index in the array resource.
                MaterialDialog(it).listItems(res = itemsRes, waitForPositiveButton = false,
                    selection = { _, index, text ->
                        onSelect(
                            text.toString(),
                            index
                        )
                    })
            }
        }

        /**
         * Show error dialog
         */
        fun showError(context: Context?, throwable: Throwable) : MaterialDialog? {
            return context?.let {
                MaterialDialog(it).apply {
                    // The message comes from ErrorHelper for this throwable. No buttons are added,
                    // so the dialog is shown at once and closes only by cancelling.
                    message(text = ErrorHelper.getErrorMessage(it, throwable))
                    show()
                }
            }
        }

        /**
         * The context is non-null here, so createSimple returns a dialog; the ?. chain only
         * follows its nullable return type.
         */
        fun showRationale(context: Context, message: String, permissionToken: PermissionToken) : MaterialDialog? {
            // Cancel and OK each resolve the permission token, continuing or cancelling the
            // request, and then dismiss. Back or a tap outside cancels the request too.
            return createSimple(context, message)?.negativeButton(R.string.cancel)?.positiveButton(click = {
                permissionToken.continuePermissionRequest()
                it.dismiss()
            })?.negativeButton(click = {
                permissionToken.cancelPermissionRequest()
                it.dismiss()
            })?.onCancel { permissionToken.cancelPermissionRequest() }
        }

        fun showLegalAgreementDialog(
            context: Context,
            rootView: ViewGroup,
            onAgreed: () -> Unit
        ) {
            // The same capture pattern as showStatusUpdateDialog: the inflating lambda fills these
            // before createCustom returns.
            var openUrlBtn: TextView? = null
            var agreeBtn: TextView? = null
            val dialog = createCustom({
                val view = LayoutInflater.from(context).inflate(R.layout.dialog_legal_agreement, rootView, false).apply {
                    openUrlBtn = findViewById(R.id.openUrl)
                    agreeBtn = findViewById(R.id.agreeButton)
                    // Opening the terms URL leaves the dialog open, so the user can still agree
                    // afterwards.
                    openUrlBtn?.setOnClickListener {
                        Utils.openUrl(context, context.getString(R.string.terms_url))
                    }
                }
                view
            })

            // onAgreed runs before the dialog is dismissed.
            agreeBtn?.setOnClickListener {
                onAgreed()
                dialog?.dismiss()
            }

            dialog?.view?.setBackgroundColor(Color.TRANSPARENT)
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // With cancelling disabled, the agree button is the only way to close this dialog.
            dialog?.cancelable(false)
            dialog?.cancelOnTouchOutside(false)

            dialog?.show()
        }
    }
}
