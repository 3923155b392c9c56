/*
 * Stand-in for RevenueCat's Purchases SDK (com.revenuecat:purchases). The real SDK talks to Google
 * Play Billing and RevenueCat's servers, neither of which can run here. This one sells nothing:
 * it reports the offering of a small catalog file (revenuecat-catalog.json), owns nothing, restores
 * nothing, and every purchase ends with PurchaseNotAllowedError (ProductAlreadyPurchasedError for
 * a product marked owned). Only the members the app calls exist. Callbacks arrive on the main
 * thread, posted (never inside the call), as with the real SDK.
 */
package com.revenuecat.purchases

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import org.json.JSONObject
import java.io.File
import java.io.FileNotFoundException
import java.util.Collections

class Purchases private constructor(context: Context) {

    private val appContext: Context = context.applicationContext ?: context
    private val mainHandler = Handler(Looper.getMainLooper())
    private var appUserID: String? = null
    private var offerings: Offerings? = null

    /**
     * FOR TESTS ONLY: product ids (SKUs) this stand-in reports as owned, in
     * [PurchaserInfo.purchasedNonSubscriptionSkus], on restore, and as
     * [PurchasesErrorCode.ProductAlreadyPurchasedError] on a purchase. Empty at each [configure];
     * app code never writes it.
     */
    val ownedProductIds: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())

    companion object {
        private const val TAG = "Purchases(stand-in)"
        /** Classpath resource name; also looked up as stubs/android/<name> above the working dir. */
        const val CATALOG = "revenuecat-catalog.json"

        private var instance: Purchases? = null

        /** Sets up the shared instance (a fresh one each call, with nothing owned). */
        @JvmStatic
        fun configure(context: Context, apiKey: String): Purchases {
            Log.i(TAG, "configured (stand-in billing: nothing can be bought here)")
            return Purchases(context).also { instance = it }
        }

        /** The instance made by [configure]; throws before that, like the real SDK. */
        @JvmStatic
        val sharedInstance: Purchases
            get() = instance
                ?: throw UninitializedPropertyAccessException("Purchases.configure has not been called")
    }

    private fun post(block: () -> Unit) {
        mainHandler.post(block)
    }

    private fun purchaserInfo() = PurchaserInfo(ownedProductIds.toSet())

    internal fun getOfferings(onError: (PurchasesError) -> Unit, onSuccess: (Offerings) -> Unit) {
        val result = try {
            offerings ?: loadCatalog().also { offerings = it }
        } catch (e: Exception) {
            Log.e(TAG, "catalog could not be read", e)
            val error = PurchasesError(PurchasesErrorCode.ConfigurationError, e.message)
            post { onError(error) }
            return
        }
        post { onSuccess(result) }
    }

    internal fun getPurchaserInfo(onSuccess: (PurchaserInfo) -> Unit) {
        val info = purchaserInfo()
        post { onSuccess(info) }
    }

    internal fun restorePurchases(onSuccess: (PurchaserInfo) -> Unit) {
        val info = purchaserInfo()
        Log.i(TAG, "restore: owned ${info.purchasedNonSubscriptionSkus}")
        post { onSuccess(info) }
    }

    internal fun identify(newAppUserID: String, onSuccess: (PurchaserInfo) -> Unit) {
        appUserID = newAppUserID
        val info = purchaserInfo()
        post { onSuccess(info) }
    }

    internal fun purchasePackage(
        activity: Activity,
        packageToPurchase: Package,
        onError: (PurchasesError, Boolean) -> Unit
    ) {
        val sku = packageToPurchase.product.sku
        val error = if (ownedProductIds.contains(sku)) {
            PurchasesError(PurchasesErrorCode.ProductAlreadyPurchasedError, "$sku is already owned")
        } else {
            PurchasesError(PurchasesErrorCode.PurchaseNotAllowedError, "stand-in billing: $sku cannot be bought here")
        }
        Log.i(TAG, "purchase of $sku by ${appUserID ?: "anonymous"}: ${error.code}")
        post { onError(error, false) }
    }

    /** Reads the catalog from the classpath, else from stubs/android/ in the working dir or above. */
    private fun loadCatalog(): Offerings {
        val stream = Purchases::class.java.getResourceAsStream("/$CATALOG")
            ?: generateSequence(File(System.getProperty("user.dir") ?: ".").absoluteFile) { it.parentFile }
                .map { File(it, "stubs/android/$CATALOG") }
                .firstOrNull { it.isFile }
                ?.inputStream()
            ?: throw FileNotFoundException("$CATALOG is neither on the classpath nor in stubs/android/")
        val json = JSONObject(stream.bufferedReader(Charsets.UTF_8).use { it.readText() })
        val packages = json.getJSONArray("packages").let { array ->
            (0 until array.length()).map { i ->
                val entry = array.getJSONObject(i)
                Package(entry.getString("identifier"), SkuDetails(entry.getJSONObject("product").toString()))
            }
        }
        val offering = Offering(json.optString("offering", "default"), packages)
        return Offerings(offering)
    }
}

// Kotlin forms the app calls (the real SDK's listener conversions).

fun Purchases.getOfferingsWith(
    onError: (PurchasesError) -> Unit = { Log.e("Purchases(stand-in)", it.toString()) },
    onSuccess: (Offerings) -> Unit
) = getOfferings(onError, onSuccess)

fun Purchases.getPurchaserInfoWith(
    onError: (PurchasesError) -> Unit = { Log.e("Purchases(stand-in)", it.toString()) },
    onSuccess: (PurchaserInfo) -> Unit
) = getPurchaserInfo(onSuccess)

fun Purchases.restorePurchasesWith(
    onError: (PurchasesError) -> Unit = { Log.e("Purchases(stand-in)", it.toString()) },
    onSuccess: (PurchaserInfo) -> Unit
) = restorePurchases(onSuccess)

fun Purchases.identifyWith(
    appUserID: String,
    onError: (PurchasesError) -> Unit = { Log.e("Purchases(stand-in)", it.toString()) },
    onSuccess: (PurchaserInfo) -> Unit
) = identify(appUserID, onSuccess)

/** Never calls [onSuccess]: nothing can be bought here (see [Purchases]). */
fun Purchases.purchasePackageWith(
    activity: Activity,
    packageToPurchase: Package,
    onError: (error: PurchasesError, userCancelled: Boolean) -> Unit = { e, _ -> Log.e("Purchases(stand-in)", e.toString()) },
    onSuccess: (purchase: Purchase, purchaserInfo: PurchaserInfo) -> Unit
) = purchasePackage(activity, packageToPurchase, onError)
