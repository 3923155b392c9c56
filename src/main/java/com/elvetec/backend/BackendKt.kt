/*
 * Defines a private API version path segment visible only within this file.
 */
@file:JvmName("BackendKt")

package com.elvetec.backend

private const val API_VERSION = "v1/"
