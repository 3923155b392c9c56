/*
 * Serves as the base for screens that show a titled list of info rows: after views are bound it
 * sets up the toolbar and a RecyclerView whose InfoAdapter routes taps back to onItemClick.
 * Subclasses supply the title and rows through getTitleString and getContentItems. A tap on a
 * purchases row runs a two-step restore, first through RevenueCat's restorePurchasesWith and then,
 * if non-subscription SKUs come back, through a backend request. The row's isLoading flag is shown
 * while RevenueCat works.
 */
package com.elvetec

import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elvetec.adapter.InfoAdapter
import com.elvetec.backend.ApiLiveData
import com.elvetec.backend.Backend
import com.elvetec.backend.request.RestorePurchaseRequest
import com.elvetec.helpers.DialogHelper
import com.elvetec.helpers.InfoItem
import com.elvetec.helpers.InfoItemType
import com.elvetec.helpers.Utils
import com.elvetec.ui.profile.ActAbout_
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchaserInfo
import com.revenuecat.purchases.restorePurchasesWith
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.EActivity

@EActivity
abstract class BaseInfoActivity : BaseActivity() {
    /**
     * Created in afterViews, so it must not be touched before views are bound; restorePurchases
     * reads its items to find the row to refresh.
     */
    lateinit var adapter: InfoAdapter

    @CallSuper
    @AfterViews
    open fun afterViews() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        // Pushes the toolbar down by the status bar height; the cast assumes the toolbar sits in a
        // ConstraintLayout.
        toolbar.layoutParams =
            (toolbar.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = Utils.getStatusBarHeight(this@BaseInfoActivity)
            }

        toolbar.title = ""
        setSupportActionBar(toolbar)
        enableBackButton(toolbar, R.drawable.ic_arrow_left_primary)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // Passing the bound method reference lets subclass overrides of onItemClick receive every
        // row tap.
        adapter = InfoAdapter(::onItemClick)
        recyclerView.adapter = adapter
        findViewById<TextView>(R.id.titleText).text = getTitleString()
        adapter.addItems(getContentItems())
    }

    abstract fun getTitleString(): String

    abstract fun getContentItems(): List<InfoItem>

    /**
     * Subclasses overriding this must call super so the built-in row types keep their actions;
     * unlisted types do nothing.
     */
    @CallSuper
    open fun onItemClick(item: InfoItem) {
        when (item.infoItemType) {
            InfoItemType.ABOUT -> showAboutItems()
            InfoItemType.PURCHASES -> {
                restorePurchases(item)
            }
            InfoItemType.HELP_AND_FEEDBACK -> {
                Utils.sendEmail(this, getString(R.string.support_email), getVersionName())
            }
            InfoItemType.DISCLAIMER -> Utils.openUrl(this, getString(R.string.disclaimer_url))
            InfoItemType.TERMS_AND_PRIVACY -> Utils.openUrl(this, getString(R.string.terms_url))
            else -> {}
        }
    }

    open fun getVersionName(): String {
        return "${prefs.userIdentifier().getOr("")}-HAM-v1.2.0 (21)"
    }

    private fun showAboutItems() {
        ActAbout_.intent(this).start()
    }

    private fun restorePurchases(item: InfoItem) {
        item.isLoading = true
        // Redraws only this row so its loading state shows.
        adapter.notifyItemChanged(adapter.items!!.indexOf(item))
        val purchases = Purchases.sharedInstance
        purchases.restorePurchasesWith(
            {
                val dialog =
                    DialogHelper.createSimple(
                        this@BaseInfoActivity,
                        it.underlyingErrorMessage ?: it.message
                    )
                dialog?.show()
                item.isLoading = false
                adapter.notifyItemChanged(adapter.items!!.indexOf(item))
            },
            { purchaserInfo: PurchaserInfo ->
                item.isLoading = false
                adapter.notifyItemChanged(adapter.items!!.indexOf(item))

                // Only non-subscription SKUs are sent on; if RevenueCat returns none, the user
                // sees a nothing-to-restore message instead of a backend call.
                val nonConsumablePurchases = purchaserInfo.purchasedNonSubscriptionSkus.toList()
                if (nonConsumablePurchases.isEmpty()) {
                    val dialog =
                        DialogHelper.createSimple(
                            this@BaseInfoActivity,
                            getString(R.string.academy_no_purchases_to_restore)
                        )
                    dialog?.show()
                } else {
                    restorePurchase(nonConsumablePurchases)
                }
            }
        )
    }

    /**
     * Sends the SKU list to the backend; errors go to DialogHelper.showError and completion shows
     * a success dialog, which is skipped if createSimple returns null.
     */
    fun restorePurchase(identifiers: List<String>) {
        val request = RestorePurchaseRequest(identifiers)
        ApiLiveData<Unit>().getData(
            apiCall = Backend.getInstance(this).restorePurchase(request),
            error = {
                DialogHelper.showError(this, it)
            },
            onComplete = {
                val dialog =
                    DialogHelper.createSimple(
                        this,
                        getString(R.string.academy_purchases_restored_succesfully)
                    )
                dialog?.show()
            }
        )
    }
}
