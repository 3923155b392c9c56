/*
 * Wraps the list of package identifiers whose purchases should be restored.
 */
package com.elvetec.backend.request

import java.io.Serializable

data class RestorePurchaseRequest(val packageIdentifiers: List<String>) : Serializable
