/*
 * Information screen that gives BaseInfoActivity its title and a fixed list of entries, and
 * records an analytics screen view once the views are set up.
 */
package com.elvetec.ui.profile

import com.elvetec.BaseInfoActivity
import com.elvetec.R
import com.elvetec.helpers.AnalyticsHelper
import com.elvetec.helpers.InfoItem
import com.elvetec.helpers.InfoItemType
import org.androidannotations.annotations.EActivity

@EActivity(R.layout.act_info)
open class ActInfo : BaseInfoActivity() {

    override fun afterViews() {
        super.afterViews()

        AnalyticsHelper.setScreen(this, getString(R.string.ga_screen_information))
    }

    override fun getTitleString(): String = getString(R.string.info_title)

    /**
     * Each entry has its second value null and hasTrailing set; entries differ by label and
     * InfoItemType, and five are listed.
     */
    override fun getContentItems(): List<InfoItem> = listOf(
            InfoItem(getString(R.string.info_about), null, InfoItemType.ABOUT, hasTrailing = true),
            InfoItem(getString(R.string.info_disclaimer), null, InfoItemType.DISCLAIMER, hasTrailing = true),
            InfoItem(getString(R.string.info_about_terms_privacy), null, InfoItemType.TERMS_AND_PRIVACY, hasTrailing = true),
            InfoItem(getString(R.string.info_help_feedback), null, InfoItemType.HELP_AND_FEEDBACK, hasTrailing = true),
            InfoItem(getString(R.string.info_restore_purchases), null, InfoItemType.PURCHASES, hasTrailing = true)
    )
}
