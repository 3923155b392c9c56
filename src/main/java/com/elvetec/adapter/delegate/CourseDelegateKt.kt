/*
 * Declares the package-level constant COURSE_ID with the value 1, next to COURSE_HEADER_ID's 0.
 */
@file:JvmName("CourseDelegateKt")

package com.elvetec.adapter.delegate

const val COURSE_ID = 1
