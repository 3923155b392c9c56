package com.elvetec.ui.bodychecker

import androidx.appcompat.widget.Toolbar
import com.elvetec.BaseActivity
import com.elvetec.R

class ActBodyChecker : BaseActivity() {

    fun afterViews() {
        setDeepLinkActivity(true)
        enableBackButton(findViewById<Toolbar>(R.id.toolbar))
        // Replaces whatever the container holds, so fragments never stack here.
        supportFragmentManager.beginTransaction().replace(R.id.container, FragBodyChecker_()).commit()
    }
}
