/*
 * Holds the package-level log tag that ContentItemDelegate uses for content types it does not
 * handle.
 */
@file:JvmName("ContentItemDelegateKt")

package com.elvetec.adapter.delegate

const val TAG = "ContentItemDelegate"
