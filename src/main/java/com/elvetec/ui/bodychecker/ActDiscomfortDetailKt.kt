/*
 * Fixed tab positions used as keys into the fragment map.
 */
package com.elvetec.ui.bodychecker

const val INDEX_ADVICE = 1

const val INDEX_WHAT_IS_IT = 0

const val INDEX_WHEN_TO_CALL = 2
