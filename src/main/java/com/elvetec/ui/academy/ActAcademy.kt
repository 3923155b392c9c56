/*
 * Hosts the academy screen: once its views exist it sets a toolbar with an empty title and a back
 * button, then places a FragAcademy_ in the container.
 */
package com.elvetec.ui.academy

import androidx.appcompat.widget.Toolbar
import com.elvetec.BaseActivity
import com.elvetec.R
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.EActivity

@EActivity(R.layout.activity_academy)
open class ActAcademy : BaseActivity() {

    @AfterViews
    fun afterViews() {
        isDeepLinkActivity = true
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = ""
        setSupportActionBar(toolbar)
        enableBackButton(toolbar)
        // Uses replace, so whatever fragment already sits in the container is swapped out rather
        // than stacked.
        supportFragmentManager.beginTransaction().replace(R.id.container, FragAcademy_()).commit()
    }
}
