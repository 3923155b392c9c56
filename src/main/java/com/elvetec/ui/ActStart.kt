package com.elvetec.ui

import com.elvetec.BaseActivity
import com.elvetec.Router
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.EActivity
import com.elvetec.R

/**
 * Does nothing but hand off to Router to open the next screen.
 */
@EActivity(R.layout.activity_start)
open class ActStart : BaseActivity() {

    @AfterViews
    fun afterViews() {
        // Redirect to the corresponding screen, following any deep link
        Router.startWithDeepLinking(this)
    }

}
