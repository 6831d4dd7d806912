/*
 * Only inflates the credits layout, which supplies all its text; MainActivityTest checks that text
 * names the app and Pixabay.
 */
package com.torvevex;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Credits for the app and its article photos.
 */
public class creditos_activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creditos);
    }
}
