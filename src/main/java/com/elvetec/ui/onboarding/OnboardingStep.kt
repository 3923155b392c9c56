/*
 * Identifies each of the four onboarding pages and keys their resources.
 */
package com.elvetec.ui.onboarding

enum class OnboardingStep {
    Step1, Step2, Step3, Step4
}
