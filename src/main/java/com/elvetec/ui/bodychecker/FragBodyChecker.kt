/*
 * Shows the body checker screen. Tapping a body part image opens ActDiscomforts filtered to that
 * body part, and tapping the show-all text opens it unfiltered. afterViews places the title below
 * the status bar and records the screen for analytics. Every click handler passes through
 * showDiscomforts, and the handlers differ only in which BodyPart value they pass, if any.
 */
package com.elvetec.ui.bodychecker

import android.annotation.SuppressLint
import android.widget.TextView
import com.elvetec.BaseFragment
import com.elvetec.R
import com.elvetec.extension.px
import com.elvetec.helpers.AnalyticsHelper
import com.elvetec.helpers.BodyPart
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EFragment

@SuppressLint("NonConstantResourceId")
@EFragment(R.layout.fragment_body_checker)
open class FragBodyChecker : BaseFragment() {

    @AfterViews
    fun afterViews() {
        requireView().findViewById<TextView>(R.id.title).apply {
            // Offsets the title below the status bar, with 28f passed through the px extension as
            // extra spacing.
            fitBelowStatusBar(this, 28f.px.toInt())
        }
        AnalyticsHelper.setScreen(activity, getString(R.string.ga_screen_body_checker))
    }

    @Click(R.id.showAllTextView)
    fun onShowAllClick() {
        // No body part is passed, so the next screen lists every discomfort.
        showDiscomforts()
    }

    @Click(R.id.backImageView)
    fun onBodyPartBackClick() {
        showDiscomforts(BodyPart.BACK)
    }

    @Click(R.id.headImageView)
    fun onBodyPartHeadClick() {
        showDiscomforts(BodyPart.HEAD_SHOULDER)
    }

    @Click(R.id.bellyImageView)
    fun onBodyPartBellyClick() {
        showDiscomforts(BodyPart.BELLY)
    }

    @Click(R.id.breastImageView)
    fun onBodyPartBreastsClick() {
        showDiscomforts(BodyPart.BREASTS)
    }

    @Click(R.id.pelvisImageView)
    fun onBodyPartPelvisClick() {
        showDiscomforts(BodyPart.PELVIS)
    }

    @Click(R.id.intestinesImageView)
    fun onBodyPartIntestinesClick() {
        showDiscomforts(BodyPart.INTESTINES)
    }

    @Click(R.id.vaginaImageView)
    fun onBodyPartVaginaClick() {
        showDiscomforts(BodyPart.VAGINA)
    }

    @Click(R.id.handImageView)
    fun onBodyPartHandClick() {
        showDiscomforts(BodyPart.HAND_WRIST)
    }

    @Click(R.id.legImageView)
    fun onBodyPartLegsClick() {
        showDiscomforts(BodyPart.LEGS)
    }

    /**
     * This handler is bound to the foot image and passes BodyPart.BLADDER.
     */
    @Click(R.id.footImageView)
    fun onBodyPartBladderClick() {
        showDiscomforts(BodyPart.BLADDER)
    }

    private fun showDiscomforts(bodyPart: BodyPart? = null) {
        // Leaving the extra unset keeps ActDiscomforts' bodyPart null, which puts that screen in
        // show-all mode.
        if (bodyPart == null) {
            ActDiscomforts_.intent(activity).start()
        } else {
            ActDiscomforts_.intent(activity).bodyPart(bodyPart).start()
        }
    }
}
