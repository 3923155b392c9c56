/*
 * Hosts the body checker screen: once the views are bound, the toolbar becomes the action bar with
 * an empty title and a back button, and the container gets a FragBodyChecker_ instance.
 */
package com.elvetec.ui.bodychecker

import androidx.appcompat.widget.Toolbar
import com.elvetec.BaseActivity
import com.elvetec.R
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.EActivity

@EActivity(R.layout.activity_body_checker)
open class ActBodyChecker : BaseActivity() {

    @AfterViews
    fun afterViews() {
        isDeepLinkActivity = true
        findViewById<Toolbar>(R.id.toolbar).title = ""
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        enableBackButton(findViewById<Toolbar>(R.id.toolbar))
        // replace() swaps out any fragment already in the container.
        supportFragmentManager.beginTransaction().replace(R.id.container, FragBodyChecker_()).commit()
    }
}
