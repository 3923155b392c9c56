/*
 * Fragment base with two helpers. fitBelowStatusBar adds the status bar height to a view's top
 * margin. checkRefresh calls refreshContent whenever the observed refresh timestamp is newer than
 * the last one seen.
 */
package com.elvetec

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.elvetec.helpers.Utils
import com.elvetec.viewmodel.RefreshViewModel

abstract class BaseFragment: Fragment() {

    var lastRefreshTimestamp = 0L

    fun fitBelowStatusBar(view: View, margin: Int = 0) {
        context?.also {
            // Requires a ConstraintLayout parent; when the fragment has no context, nothing
            // changes.
            val params = view.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = margin + Utils.getStatusBarHeight(it)
            view.layoutParams = params
        }
    }

    fun checkRefresh() {
        // Observing with viewLifecycleOwner means this must be called while the fragment's view
        // exists.
        RefreshViewModel().refreshTimestamp().observe(viewLifecycleOwner) {
            it?.also {
                // Example: lastRefreshTimestamp 0 and an emitted 500 trigger a refresh and store
                // 500; a later 500 is skipped.
                if (it > lastRefreshTimestamp) {
                    refreshContent()
                    RefreshViewModel().refreshTimestamp().postValue(lastRefreshTimestamp)
                    lastRefreshTimestamp = it
                }
            }
        }
    }

    open fun refreshContent() {}
}
