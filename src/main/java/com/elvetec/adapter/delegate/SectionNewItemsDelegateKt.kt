/*
 * Holds the amount subtracted from the screen width after dp when a single new item is sized.
 */
@file:JvmName("SectionNewItemsDelegateKt")

package com.elvetec.adapter.delegate

const val horizontalPadding = 56f
