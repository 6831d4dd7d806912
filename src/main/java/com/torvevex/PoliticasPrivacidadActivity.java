/*
 * Loads a fixed privacy-policy address into the activity's WebView on creation; nothing else is
 * set up.
 */
package com.torvevex;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

/**
 * Shows the privacy policy that the consent form names.
 */
public class PoliticasPrivacidadActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_politicas_privacidad);

        WebView wvPoliticas = findViewById(R.id.wv_politicas);
        // MainActivityTest and StartPromptsTest both expect this exact address, so change them
        // together.
        wvPoliticas.loadUrl("https://privacy-policy.example/privacy-policy-gdpr.html");
    }
}
