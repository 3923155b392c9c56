package com.elvetec.helpers

import android.content.Context
import android.content.Intent
import android.net.Uri

object CustomTabsHelper {
    /**
     * Only a non-null result is cached, so when nothing is found the lookup runs again on the next
     * call.
     */
    private var packageNameToUse: String? = null

    /**
     * Once a package is cached, it is returned for any url. The url is only used to find the
     * default handler.
     */
    fun getPackageNameToUse(context: Context, url: String): String? {
        packageNameToUse?.let { return it }

        val pm = context.packageManager

        // Get default VIEW intent handler that can view a web url.
        val activityIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        val defaultViewHandlerInfo = pm.resolveActivity(activityIntent, 0)
        var defaultViewHandlerPackageName: String? = null
        defaultViewHandlerInfo?.let {
            defaultViewHandlerPackageName = it.activityInfo.packageName
        }

        // Get all apps that can handle VIEW intents.
        val resolvedActivityList = pm.queryIntentActivities(
            Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com")), 0
        )
        val packagesSupportingCustomTabs: MutableList<String> = ArrayList()
        resolvedActivityList.forEach { info ->
            val serviceIntent = Intent()
            serviceIntent
                .setAction("android.support.customtabs.action.CustomTabsService")
                .setPackage(info.activityInfo.packageName)
            // An app counts as supporting Custom Tabs only if it exposes the CustomTabsService
            // action.
            if (pm.resolveService(serviceIntent, 0) != null) {
                packagesSupportingCustomTabs.add(info.activityInfo.packageName)
            }
        }

        // Picks the default VIEW handler when it supports Custom Tabs, else the first supporting
        // package. Null when there is none.
        packageNameToUse = packagesSupportingCustomTabs.firstOrNull { it == defaultViewHandlerPackageName }
            ?: packagesSupportingCustomTabs.firstOrNull()
        return packageNameToUse
    }
}
