/*
 * Fills one onboarding page from the onboardingStep argument and reports that page to analytics.
 * afterViews looks the step up in four maps of drawable and string resource ids and applies each
 * id it finds, while onResume maps the same step to a screen name for AnalyticsHelper. The
 * argument must be set through the generated builder before the views are bound, since reading the
 * unset lateinit field throws.
 */
package com.elvetec.ui.onboarding

import com.elvetec.BaseFragment
import com.elvetec.R
import com.elvetec.helpers.AnalyticsHelper
import kotlinx.android.synthetic.main.frag_onboarding.*
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.EFragment
import org.androidannotations.annotations.FragmentArg

@EFragment(R.layout.frag_onboarding)
open class FragOnboarding : BaseFragment() {

    @FragmentArg
    lateinit var onboardingStep: OnboardingStep

    /**
     * Each map gives all four steps a resource id, so the fallback in afterViews is reached only
     * if a step is added without an entry.
     */
    val backgroundImages = mapOf(
        OnboardingStep.Step1 to R.drawable.onboarding_back_1,
        OnboardingStep.Step2 to R.drawable.onboarding_back_2,
        OnboardingStep.Step3 to R.drawable.onboarding_back_3,
        OnboardingStep.Step4 to R.drawable.onboarding_back_4
    )

    val images = mapOf(
        OnboardingStep.Step1 to R.drawable.onboarding_1,
        OnboardingStep.Step2 to R.drawable.onboarding_2,
        OnboardingStep.Step3 to R.drawable.onboarding_3,
        OnboardingStep.Step4 to R.drawable.onboarding_4
    )

    val titles = mapOf(
        OnboardingStep.Step1 to R.string.onboarding_step1_title,
        OnboardingStep.Step2 to R.string.onboarding_step2_title,
        OnboardingStep.Step3 to R.string.onboarding_step3_title,
        OnboardingStep.Step4 to R.string.onboarding_step4_title
    )

    val subtitles = mapOf(
        OnboardingStep.Step1 to R.string.onboarding_step1_subtitle,
        OnboardingStep.Step2 to R.string.onboarding_step2_subtitle,
        OnboardingStep.Step3 to R.string.onboarding_step3_subtitle,
        OnboardingStep.Step4 to R.string.onboarding_step4_subtitle
    )

    @AfterViews
    fun afterViews() {
        // A step missing from a map yields 0, which the checks below treat as no resource, leaving
        // that view as the layout defines it.
        val backgroundImage = backgroundImages.get(onboardingStep) ?: 0
        val image = images.get(onboardingStep) ?: 0
        val title = titles.get(onboardingStep) ?: 0
        val subtitle = subtitles.get(onboardingStep) ?: 0

        if (backgroundImage != 0) {
            // The null theme argument loads the drawable without applying a theme.
            container.background = resources.getDrawable(backgroundImage, null)
        }

        if (image != 0) {
            imageArt.setImageDrawable(resources.getDrawable(image, null))
        }

        if (title != 0) {
            // The local title shadows the view, so the view is reached through this.
            this.title.text = getText(title)
        }

        if (subtitle != 0) {
            this.subtitle.text = getText(subtitle)
        }
    }

    override fun onResume() {
        super.onResume()
        // The pager resumes only the page in view, so each page reports its screen when it is shown.
        when (onboardingStep) {
            OnboardingStep.Step1 -> AnalyticsHelper.setScreen(
                activity,
                getString(R.string.ga_screen_onboarding_slides_prepare)
            )
            OnboardingStep.Step2 -> AnalyticsHelper.setScreen(
                activity,
                getString(R.string.ga_screen_onboarding_slides_find_information)
            )
            OnboardingStep.Step3 -> AnalyticsHelper.setScreen(
                activity,
                getString(R.string.ga_screen_onboarding_slides_get_advice)
            )
            OnboardingStep.Step4 -> AnalyticsHelper.setScreen(
                activity,
                getString(R.string.ga_screen_onboarding_slides_daily_tips)
            )
        }
    }
}
