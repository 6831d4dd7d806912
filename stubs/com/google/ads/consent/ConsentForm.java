/*
 * Stand-in for the consent SDK (com.google.ads.consent), which no registry here serves and whose
 * server cannot be reached: only the members that MainActivity calls.
 */
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.net.URL;

/** A dialog that names the privacy policy and offers one button for each enabled option. */
public class ConsentForm {

    private final Context context;
    private final URL privacyUrl;
    private ConsentFormListener listener;
    private boolean personalizedOption;
    private boolean nonPersonalizedOption;

    private ConsentForm(Context context, URL privacyUrl) {
        this.context = context;
        this.privacyUrl = privacyUrl;
    }

    public static class Builder {

        private final ConsentForm form;

        public Builder(Context context, URL privacyUrl) {
            form = new ConsentForm(context, privacyUrl);
        }

        public Builder withListener(ConsentFormListener listener) {
            form.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            form.personalizedOption = true;
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            form.nonPersonalizedOption = true;
            return this;
        }

        public ConsentForm build() {
            return form;
        }
    }

    public void load() {
        // Reports the form as loaded at once; the consent SDK first loads its form page into a
        // WebView and calls onConsentFormLoaded only after that.
        listener.onConsentFormLoaded();
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("Consentimiento")
                .setMessage("Política de privacidad: " + privacyUrl)
                .setCancelable(false);
        if (personalizedOption) {
            builder.setPositiveButton("Anuncios personalizados", choice(ConsentStatus.PERSONALIZED));
        }
        if (nonPersonalizedOption) {
            builder.setNegativeButton("Anuncios no personalizados", choice(ConsentStatus.NON_PERSONALIZED));
        }
        builder.show();
        listener.onConsentFormOpened();
    }

    private DialogInterface.OnClickListener choice(final ConsentStatus consentStatus) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ConsentInformation.getInstance(context).setConsentStatus(consentStatus);
                // userPrefersAdFree is always false here, since this dialog offers no ad-free
                // button.
                listener.onConsentFormClosed(consentStatus, false);
            }
        };
    }
}
