/*
 * Shows one expert's details and reports the visit to analytics. afterViews sets up a toolbar with
 * an empty title and a back button, binds the person to the layout, then logs the screen and an
 * event carrying the expert's id and name. person must be assigned before afterViews runs, because
 * both the binding and the analytics bundle read it and an unset lateinit throws.
 */
package com.elvetec.ui.academy

import android.os.Bundle
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.elvetec.BR
import com.elvetec.BaseActivity
import com.elvetec.R
import com.elvetec.backend.model.Person
import com.elvetec.helpers.AnalyticsHelper

open class ActExpertDetail : BaseActivity() {

    lateinit var person: Person
    private var viewDataBinding: ViewDataBinding? = null

    fun afterViews() {
        findViewById<Toolbar>(R.id.toolbar).title = ""
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        enableBackButton(findViewById<Toolbar>(R.id.toolbar))

        bindExpertPerson()

        AnalyticsHelper.setScreen(this, getString(R.string.ga_screen_expert))

        AnalyticsHelper.logEvent(
            this, getString(R.string.ga_event_expert),
            Bundle().apply {
                putLong(getString(R.string.ga_param_expert_id), person.id)
                putString(getString(R.string.ga_param_expert_name), person.name)
            }
        )
    }

    private fun bindExpertPerson() {
        // The binding is held as nullable, so the safe calls below skip the variable and the
        // pending bindings when none is returned.
        viewDataBinding = DataBindingUtil.bind<ViewDataBinding>(findViewById<RelativeLayout>(R.id.layoutContainer))
        viewDataBinding?.setVariable(BR.item, person)
        viewDataBinding?.executePendingBindings()
    }
}
