/*
 * Stand-in for the value types of RevenueCat's Purchases SDK (com.revenuecat:purchases), whose
 * store and servers can't run here: offerings and packages made from the stand-in's catalog file,
 * purchaser info listing the product ids the stand-in reports as owned, and errors. Only the
 * members the app reads exist. See Purchases.kt.
 */
package com.revenuecat.purchases

import com.android.billingclient.api.SkuDetails

/** What the store offers; [current] is the catalog's one offering. */
class Offerings(val current: Offering?)

class Offering(val identifier: String, val availablePackages: List<Package>)

/** A package of an offering; [product] is its Play Billing product (sku, price, ...). */
class Package(val identifier: String, val product: SkuDetails)

/** Ownership of the user: the non-subscription product ids owned. */
class PurchaserInfo(val purchasedNonSubscriptionSkus: Set<String>)

class PurchasesError(val code: PurchasesErrorCode, val underlyingErrorMessage: String? = null) {
    val message: String get() = code.description

    override fun toString() = "PurchasesError(code=$code, underlyingErrorMessage=$underlyingErrorMessage, message='$message')"
}

enum class PurchasesErrorCode(val description: String) {
    PurchaseNotAllowedError("The device or user is not allowed to make the purchase."),
    ProductAlreadyPurchasedError("This product is already owned."),
    PaymentPendingError("The payment is pending."),
    ConfigurationError("The store configuration could not be read."),
}
