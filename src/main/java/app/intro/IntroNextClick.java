/*
 * Drives the intro's next button as a small state machine on the activity's introStep. At step 0
 * or 1 it reveals content if storage permission is granted. Otherwise, step 0 starts the fade
 * sequence that advances to step 1, and step 1 asks for the permission. Step 2 saves that the
 * intro was shown and the four privacy toggles, then opens the main screen.
 */
package app.intro;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.gallenor.GalleNor;
import com.gallenor.R;

import app.util.AppUtilsKt;

import app.gallery.util.PrefsStore;
import app.gallery.util.SettingsStore;

import kotlin.jvm.internal.Intrinsics;

public final class IntroNextClick implements View.OnClickListener {
    public final IntroBaseActivity activity;

    public IntroNextClick(IntroBaseActivity introBaseActivity) {
        this.activity = introBaseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        IntroBaseActivity introBaseActivity = this.activity;
        // Any other step value falls through and the click does nothing.
        int i = introBaseActivity.introStep;
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    // The view model must be set before step 2 is reached; if it is null, Kotlin's
                    // uninitialized-property exception is thrown.
                    IntroBaseViewModel storageOwner = introBaseActivity.viewModel;
                    if (storageOwner == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    PrefsStore storage = storageOwner.storage;
                    // The intro-shown flag is written through the storage store before the
                    // settings are written, so it is saved even if the settings step fails.
                    storage.putBoolean("intro_shown", true);
                    IntroBaseViewModel introBaseViewModel = introBaseActivity.viewModel;
                    if (introBaseViewModel != null) {
                        introBaseViewModel.initialized = true;
                        boolean analyticsEnabled = introBaseActivity.analyticsEnabled;
                        boolean crashReportsEnabled = introBaseActivity.crashReportsEnabled;
                        boolean personalizeAdsEnabled = introBaseActivity.personalizeAdsEnabled;
                        boolean childAdsEnabled = introBaseActivity.childAdsEnabled;
                        SettingsStore settingsStore = introBaseViewModel.settings;
                        // The four toggles are written in one editor and saved by a single
                        // asynchronous apply().
                        SharedPreferences.Editor edit = settingsStore.getPreferences().edit();
                        Intrinsics.checkNotNullExpressionValue(edit, "sharedPreferences.edit()");
                        SharedPreferences.Editor putBoolean = edit.putBoolean(settingsStore.context.getString(2131820985), analyticsEnabled);
                        Intrinsics.checkNotNullExpressionValue(putBoolean, "sharedPreferences.edit()…privacy_crash, sendCrash)");
                        SharedPreferences.Editor putBoolean2 = putBoolean.putBoolean(settingsStore.context.getString(2131820986), crashReportsEnabled);
                        Intrinsics.checkNotNullExpressionValue(putBoolean2, "sharedPreferences.edit()…privacy_stats, sendStats)");
                        SharedPreferences.Editor putBoolean3 = putBoolean2.putBoolean(settingsStore.context.getString(2131820983), personalizeAdsEnabled);
                        Intrinsics.checkNotNullExpressionValue(putBoolean3, "sharedPreferences.edit()…y_privacy_ads, customAds)");
                        putBoolean3.putBoolean(settingsStore.context.getString(2131820984), childAdsEnabled).apply();
                        introBaseActivity.startActivity(new Intent(introBaseActivity, GalleNor.class));
                        // finish() comes after startActivity, so the intro leaves the back stack;
                        // the transition override that follows makes the swap a fade.
                        introBaseActivity.finish();
                        introBaseActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                return;
            }
            // Step 1 uses the same permission check as step 0, but it never restarts the fade sequence.
            if (AppUtilsKt.isStoragePermissionGranted(introBaseActivity)) {
                introBaseActivity.revealContent();
                return;
            } else {
                AppUtilsKt.requestStoragePermission(introBaseActivity);
                return;
            }
        }
        // Step 0: when storage permission is granted, the text swap and fade are skipped and content is revealed at
        // once.
        if (AppUtilsKt.isStoragePermissionGranted(introBaseActivity)) {
            this.activity.revealContent();
            return;
        }
        IntroBaseActivity introBaseActivity2 = this.activity;
        // IntroSequence sets introStep to 1, so once this sequence has run, the next click takes
        // the step-1 branch.
        AppUtilsKt.animateFloat(500L, new IntroSequence(introBaseActivity2), new IntroButtonsFadeOut(introBaseActivity2));
    }
}
