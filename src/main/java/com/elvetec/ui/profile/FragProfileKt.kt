/*
 * Declares the request code used when starting profile editing for a result.
 */
@file:JvmName("FragProfileKt")

package com.elvetec.ui.profile

const val REQUEST_EDIT_PROFILE = 995
