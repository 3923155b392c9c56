/*
 * Activity base that registers a network callback in onCreate and unregisters it in onDestroy.
 * When a network becomes available, the subclass's onNetworkAvailable runs at once and again two
 * seconds later. setVisibilityForErrorView swaps the error view and the list and records the state
 * in hasError.
 */
package com.elvetec

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elvetec.helpers.Utils
import com.elvetec.views.CustomErrorView

abstract class BaseConnectionActivity: BaseActivity() {

    /**
     * Mirrors the last isVisible passed to setVisibilityForErrorView.
     */
    var hasError: Boolean = false

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            onNetworkAvailable()
            // The second call comes 2000 ms later through a Handler, in addition to the immediate
            // one above.
            Handler().postDelayed({onNetworkAvailable()}, 2 * 1000L)
        }
        override fun onLost(network: Network) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utils.listenToNetwork(this, networkCallback)
    }

    override fun onDestroy() {
        (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).unregisterNetworkCallback(networkCallback)
        super.onDestroy()
    }

    abstract fun onNetworkAvailable()

    fun setVisibilityForErrorView(isVisible: Boolean, errorView: CustomErrorView, recyclerView: RecyclerView?) {
        this.hasError = isVisible
        errorView.visibility = if (isVisible) View.VISIBLE else View.GONE
        recyclerView?.apply {
            this.visibility = if (isVisible) View.GONE else View.VISIBLE
        }
        // setViews runs after the visibility change, whichever way it went.
        errorView.setViews()
    }
}
