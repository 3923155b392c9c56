/*
 * Describes a device for push registration; the token is mutable and may stay null until it is
 * set.
 */
package com.elvetec.backend.request

data class PushRegistrationRequest(
     var registrationToken: String? = null,
     val deviceId: String,
    val model: String,
     val platformVersion: String,
    val platform: String = "a",
    val deviceName: String? ="-",
)
