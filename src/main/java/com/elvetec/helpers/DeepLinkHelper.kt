/*
 * Turns a deep-link context string and an optional ID into an Intent for the matching screen. It
 * returns null when the context is null or unknown, or when a screen that needs an ID gets none.
 */
package com.elvetec.helpers

import android.content.Context
import android.content.Intent
import com.elvetec.ui.academy.ActAcademy_
import com.elvetec.ui.academy.ActCourseDetail_
import com.elvetec.ui.bodychecker.ActBodyChecker_
import com.elvetec.ui.home.ActArticleDetail_

/**
 * deepLinkContext is compared against these values with an exact, case-sensitive match.
 */
const val DEEP_LINK_CONTEXT_ARTICLE = "article"
const val DEEP_LINK_CONTEXT_COURSE = "course"
const val DEEP_LINK_CONTEXT_COURSES = "courses"
const val DEEP_LINK_CONTEXT_DISCOMFORTS = "discomforts"

object DeepLinkHelper {
    fun getDeepLinkIntent(context: Context, deepLinkContext: String?, deepLinkContextId: String?): Intent? {
        deepLinkContext ?: return null

        return when (deepLinkContext) {
            DEEP_LINK_CONTEXT_COURSES -> {
                return ActAcademy_.intent(context).get()
            }
            DEEP_LINK_CONTEXT_DISCOMFORTS -> {
                return ActBodyChecker_.intent(context).get()
            }
            DEEP_LINK_CONTEXT_COURSE -> {
                // A null or empty ID yields null rather than opening a detail screen with no
                // target, so ("course", "") returns null.
                if (deepLinkContextId != null && deepLinkContextId.isNotEmpty()) {
                    return ActCourseDetail_.intent(context).courseId(deepLinkContextId).get()
                }
                return null
            }
            DEEP_LINK_CONTEXT_ARTICLE -> {
                if (deepLinkContextId != null && deepLinkContextId.isNotEmpty()) {
                    return ActArticleDetail_.intent(context).articleId(deepLinkContextId).get()
                }
                return null
            }
            else -> null
        }
    }
}
