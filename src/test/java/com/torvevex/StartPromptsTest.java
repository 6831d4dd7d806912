/*
 * Robolectric tests of MainActivity's first and later starts. The consent and rating classes keep
 * their state in SharedPreferences, so a second start() within one test sees what the first
 * stored. The shadow catches each AdRequest instead of calling the ad server, and lastAdNpa reads
 * it to check whether non-personalized ads were asked for.
 */
package com.torvevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The consent form and the rate-this-app prompt that MainActivity opens at start. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartPromptsTest.ShadowInterstitialAd.class, instrumentedPackages = "com.google.android.gms.ads")
public class StartPromptsTest {

    /** Keeps the latest interstitial ad request, as the ad server would get it. */
    @Implements(InterstitialAd.class)
    public static class ShadowInterstitialAd {
        /**
         * Static, so tests can read it without a handle on the ad; it holds the request from the
         * latest loadAd of any start.
         */
        static AdRequest lastRequest;

        @Implementation
        protected void loadAd(AdRequest adRequest) {
            lastRequest = adRequest;
        }
    }

    private static String lastAdNpa() {
        // npa set to "1" in the AdMob extras is AdMob's flag for non-personalized ads.
        return ShadowInterstitialAd.lastRequest.getNetworkExtrasBundle(AdMobAdapter.class).getString("npa");
    }

    private static final String PRIVACY_URL = "https://privacy-policy.example/privacy-policy-gdpr.html";

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private AlertDialog latestDialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void click(int button) {
        latestDialog().getButton(button).performClick();
        // Dialog buttons dismiss through a posted message, so the looper is idled before the
        // dialog state is checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean isConsentForm(AlertDialog dialog) {
        // The consent form is told apart from the rating prompt by its message naming the privacy
        // address.
        return dialog != null && dialog.isShowing() && shadowOf(dialog).getMessage().toString().contains(PRIVACY_URL);
    }

    /** First start: the consent form opens and no rating prompt does; the user picks a button. */
    private void chooseConsent(int button) {
        start();
        // On a first start the stored status is UNKNOWN, and MainActivity shows it as a toast.
        assertEquals("UNKNOWN", ShadowToast.getTextOfLatestToast());
        // Exactly one dialog proves the rating prompt stays away while the consent form is up.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertTrue(isConsentForm(latestDialog()));
        click(button);
        assertFalse(latestDialog().isShowing());
    }

    @Test
    public void consentChoiceIsKeptForTheNextStart() {
        chooseConsent(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("1", lastAdNpa());

        start();
        assertEquals("NON_PERSONALIZED", ShadowToast.getTextOfLatestToast());
        // Once a status is stored the form does not return, and the next ad request still asks for
        // non-personalized ads.
        assertFalse(isConsentForm(latestDialog()));
        assertEquals("1", lastAdNpa());
    }

    @Test
    public void secondStartAsksToRateAndRateNowOpensTheStorePage() {
        chooseConsent(DialogInterface.BUTTON_POSITIVE);

        MainActivity activity = start();
        // With consent chosen, the second start shows the rating prompt; its positive button opens
        // the store page.
        click(DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.torvevex", store.getDataString());
    }

    @Test
    public void noThanksStopsTheRatePrompt() {
        chooseConsent(DialogInterface.BUTTON_POSITIVE);

        start();
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("No event", ShadowToast.getTextOfLatestToast());

        // Clearing the dialog record makes a null latest dialog mean that nothing opened on this
        // start.
        ShadowAlertDialog.reset();
        start();
        assertNull(latestDialog());
    }
}
