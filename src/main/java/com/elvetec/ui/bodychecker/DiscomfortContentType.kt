/*
 * Selects which section of a discomfort a FragDiscomfort page shows.
 */
package com.elvetec.ui.bodychecker

enum class DiscomfortContentType {
    WHAT_IS_IT,
    ADVICE,
    WHEN_TO_CALL
}
