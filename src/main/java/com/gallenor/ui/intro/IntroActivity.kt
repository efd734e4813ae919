package com.gallenor.ui.intro

import android.graphics.Paint
import android.widget.CheckBox
import android.widget.TextView
import app.gallery.util.AnalyticsTracker
import app.intro.IntroBaseActivity
import app.util.observeLiveData
import app.util.setVisible
import app.util.showAdsRemovedToast
import com.gallenor.R

class IntroActivity : IntroBaseActivity() {
    // Underlines the text and attaches the billing click handler; visibility is not changed here.
    override fun hideRemoveAdsButton() {
        val txt_remove_ads = findViewById<TextView>(R.id.txt_remove_ads)
        txt_remove_ads.paintFlags = txt_remove_ads.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        txt_remove_ads.setOnClickListener {
            // checkBilling returns a nullable Boolean: true and null log different events, and
            // false logs nothing.
            when (viewModel.database.checkBilling(this)) {
                true -> analytics.logConsent(false, "intro")
                null -> analytics.logEvent("billing_incompatible")
                false -> {}
            }
        }
    }

    override fun setupContent() {
        // Runs on every dataReady emission, but acts only when it is true.
        observeLiveData(viewModel.dataReady) { ready ->
            if (ready) {
                showAdsRemovedToast(this, viewModel.storage, analytics, true)
                // hide options
                findViewById<CheckBox>(R.id.check_personalize_ads).setVisible(false)
                findViewById<TextView>(R.id.txt_personalize_ads).setVisible(false)
                findViewById<CheckBox>(R.id.check_child).setVisible(false)
                findViewById<TextView>(R.id.txt_child).setVisible(false)
                findViewById<TextView>(R.id.txt_remove_ads).setVisible(false)
                // Source is "intro" at step 2, otherwise "pre-intro".
                analytics.logConsent(true, if (introStep == 2) "intro" else "pre-intro")
            }
        }
    }
}

// The consent screen's purchase events: false as the removal starts, true once ads are removed.
private fun AnalyticsTracker.logConsent(done: Boolean, origin: String) = purchase(done, origin)
