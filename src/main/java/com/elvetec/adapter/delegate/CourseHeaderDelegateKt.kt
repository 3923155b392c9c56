/*
 * Defines the marker string that CourseHeaderDelegate matches and a header identifier of 0.
 */
@file:JvmName("CourseHeaderDelegateKt")

package com.elvetec.adapter.delegate

const val COURSE_HEADER = "COURSE_HEADER"

const val COURSE_HEADER_ID = 0
