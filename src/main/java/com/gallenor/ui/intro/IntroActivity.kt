/*
 * Intro consent screen: instead of hiding the remove-ads text, it underlines it and makes a tap
 * start billing. Once the view model reports its data ready, it shows the ads-removed toast, hides
 * the personalization, child and remove-ads options and logs a completed purchase.
 */
package com.gallenor.ui.intro

import android.graphics.Paint
import app.gallery.util.AnalyticsTracker
import app.intro.IntroBaseActivity
import app.util.observeLiveData
import app.util.setVisible
import app.util.showAdsRemovedToast
import kotlinx.android.synthetic.main.activity_intro.*

class IntroActivity : IntroBaseActivity() {
    // The base hides the text; here it stays, underlined.
    override fun hideRemoveAdsButton() = hideRemoveAdsText()

    override fun hideRemoveAdsText() {
        // OR adds the underline while keeping the existing paint flags.
        txt_remove_ads.paintFlags = txt_remove_ads.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        txt_remove_ads.setOnClickListener {
            // checkBilling gives a nullable result: null logs billing as incompatible, and false
            // logs nothing.
            when (viewModel.database.checkBilling(this)) {
                true -> analytics.logConsent(false, "intro")
                null -> analytics.logEvent("billing_incompatible")
                false -> {}
            }
        }
    }

    override fun setupContent() {
        observeLiveData(viewModel.dataReady) { ready ->
            if (ready) {
                showAdsRemovedToast(this, viewModel.storage, analytics, true)
                // hide options
                this.check_personalize_ads.setVisible(false)
                this.txt_personalize_ads.setVisible(false)
                this.check_child.setVisible(false)
                this.txt_child.setVisible(false)
                this.txt_remove_ads.setVisible(false)
                // introStep 2 counts as intro, and any other step as pre-intro.
                analytics.logConsent(true, if (introStep == 2) "intro" else "pre-intro")
            }
        }
    }
}

// The consent screen's purchase events: false as the removal starts, true once ads are removed.
private fun AnalyticsTracker.logConsent(done: Boolean, origin: String) = purchase(done, origin)
