/*
 * Chooses the first screen after launch and handles deep links. It parses an ACTION_VIEW intent's
 * path, then routes by stored login and onboarding state to onboarding, the status screen, a
 * deep-link target or the root screen. Every branch finishes the launching activity.
 */
package com.elvetec

import android.content.Intent
import android.net.Uri
import com.elvetec.helpers.DeepLinkHelper
import com.elvetec.ui.ActRoot_
import com.elvetec.ui.ActStatus_
import com.elvetec.ui.onboarding.ActOnboarding_
import java.util.Locale

private const val PATH_SEGMENTS_DELIMITER = "-"

private const val APP_PATH_SEGMENT = "app"

object Router {
    @JvmStatic
    fun startWithDeepLinking(activity: BaseActivity) {
        val prefs = MyPrefs_(activity)

        // A link path of the form /app/<type>-<arg> is split into a lowercased type and an
        // optional argument; for example /app/Article-42 gives type article and argument 42, while
        // a third dash-separated part is dropped.
        var deepLinkUri: Uri?
        var deepLinkType: String? = null
        var deepLinkArg: String? = null
        if (activity.intent.action != null
            && activity.intent.action == Intent.ACTION_VIEW
            && activity.intent.data != null
        ) {
            deepLinkUri = activity.intent.data
            deepLinkUri?.pathSegments?.let { pathSegments ->
                if (pathSegments.size > 1 && pathSegments[0] == APP_PATH_SEGMENT) {
                    val type = pathSegments[1]

                    val typeSegments: List<String> = type.split(PATH_SEGMENTS_DELIMITER)
                    if (typeSegments.isNotEmpty()) {
                        deepLinkType = typeSegments[0].lowercase(Locale.getDefault())
                        deepLinkArg =
                            if (typeSegments.size > 1) typeSegments[1] else null
                    }
                }
            }
        }

        // A non-empty session token and having seen the first onboarding screen count as a
        // returning user; anyone else starts onboarding.
        if (!prefs.sessionToken().get().isNullOrEmpty() && prefs.seenFirstOnboarding()
                .getOr(false)
        ) {
            if (!prefs.completedOnboarding().getOr(false)) {
                ActStatus_.intent(activity).start()
                activity.finish()
            } else {
                // If DeepLinkHelper has no intent for this type and argument, control falls
                // through to the root screen.
                deepLinkType?.let {
                    // user is already logged in and seen onboarding and sign up flows
                    val intent =
                        DeepLinkHelper.getDeepLinkIntent(
                            activity,
                            it,
                            deepLinkArg
                        )
                    if (intent != null) {
                        activity.startActivity(intent)
                        activity.finish()
                        return
                    }
                }

                ActRoot_.intent(activity).start()
                activity.finish()
            }
        } else {
            ActOnboarding_.intent(activity).start()
            activity.finish()
        }
    }
}
