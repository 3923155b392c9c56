/*
 * Declares the app's persisted settings as an AndroidAnnotations SharedPref interface; the
 * generated MyPrefs_ class, used by Router and the quote widget, exposes each method as a
 * readable, writable preference field.
 */
package com.elvetec

import org.androidannotations.annotations.sharedpreferences.DefaultBoolean
import org.androidannotations.annotations.sharedpreferences.DefaultLong
import org.androidannotations.annotations.sharedpreferences.DefaultString
import org.androidannotations.annotations.sharedpreferences.SharedPref

/**
 * UNIQUE scope keeps these values in one preferences file for the whole app rather than per
 * activity.
 */
@SharedPref(SharedPref.Scope.UNIQUE)
interface MyPrefs {
    fun sessionToken(): String?

    fun userId(): Long

    fun loggedIn(): Boolean

    @DefaultBoolean(false)
    fun completedOnboarding(): Boolean

    @DefaultBoolean(false)
    fun seenFirstOnboarding(): Boolean

    fun emailVerified(): Boolean

    fun lifeStatus(): String

    fun childBirthDate(): Long

    @DefaultLong(0)
    fun lastTimeStarted(): Long

    fun userName(): String

    fun userEmail(): String

    @DefaultString("")
    fun pushToken(): String

    @DefaultBoolean(false)
    fun agreedToPrivacyPolicy(): Boolean

    fun userIdentifier(): String
}
