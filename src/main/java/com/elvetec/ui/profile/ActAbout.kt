/*
 * Supplies the about screen's title and its three content items to BaseInfoActivity through
 * overrides, and reports the about screen to analytics once the base afterViews has run.
 */
package com.elvetec.ui.profile

import com.elvetec.BaseInfoActivity
import com.elvetec.R
import com.elvetec.helpers.AnalyticsHelper
import com.elvetec.helpers.InfoItem
import com.elvetec.helpers.InfoItemType
import org.androidannotations.annotations.EActivity

@EActivity(R.layout.act_info)
open class ActAbout : BaseInfoActivity() {

    override fun afterViews() {
        super.afterViews()
        AnalyticsHelper.setScreen(this, getString(R.string.ga_screen_about))
    }

    override fun getTitleString(): String {
        return getString(R.string.info_about)
    }

    override fun getContentItems(): List<InfoItem> {
        return listOf(
            InfoItem(
                getString(R.string.info_about_app_name), getString(R.string.info_about_trademark),
                InfoItemType.APP_TITLE
            ),
            InfoItem(
                getString(R.string.info_about_app_version), getVersionName(),
                InfoItemType.APP_VERSION
            ),
            InfoItem(null, getString(R.string.info_about_message), InfoItemType.MESSAGE)
        )
    }
}
