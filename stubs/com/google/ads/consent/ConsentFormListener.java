/*
 * Stand-in for the consent SDK (com.google.ads.consent), which no registry here serves and whose
 * server cannot be reached: only the members that MainActivity calls.
 */
package com.google.ads.consent;

public interface ConsentFormListener {
    void onConsentFormLoaded();

    void onConsentFormOpened();

    void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree);

    void onConsentFormError(String errorDescription);
}
