/*
 * Stand-in for the RateThisApp library (com.kobakei.ratethisapp), which no registry here serves:
 * only the members that MainActivity calls.
 */
package com.kobakei.ratethisapp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/** Counts launches and days since install, and asks the user to rate the app past either. */
public class RateThisApp {

    private static final String KEY_INSTALL_DATE = "install_date";
    private static final String KEY_LAUNCH_TIMES = "launch_times";
    private static final String KEY_OPT_OUT = "opt_out";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private static Config config = new Config();
    private static Callback callback;

    public static class Config {

        private final int installDays;
        private final int launchTimes;
        private String url;

        public Config() {
            this(7, 10);
        }

        public Config(int installDays, int launchTimes) {
            this.installDays = installDays;
            this.launchTimes = launchTimes;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public interface Callback {
        void onYesClicked();

        void onNoClicked();

        void onCancelClicked();
    }

    public static void init(Config config) {
        RateThisApp.config = config;
    }

    public static void setCallback(Callback callback) {
        RateThisApp.callback = callback;
    }

    /** Records the install date on the first launch and counts every launch. */
    public static void onCreate(Context context) {
        SharedPreferences prefs = prefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        if (!prefs.contains(KEY_INSTALL_DATE)) {
            editor.putLong(KEY_INSTALL_DATE, System.currentTimeMillis());
        }
        editor.putInt(KEY_LAUNCH_TIMES, prefs.getInt(KEY_LAUNCH_TIMES, 0) + 1).apply();
    }

    public static void showRateDialogIfNeeded(final Context context) {
        SharedPreferences prefs = prefs(context);
        long days = (System.currentTimeMillis() - prefs.getLong(KEY_INSTALL_DATE, 0)) / DAY_MILLIS;
        if (prefs.getBoolean(KEY_OPT_OUT, false)
                || (days < config.installDays && prefs.getInt(KEY_LAUNCH_TIMES, 0) < config.launchTimes)) {
            return;
        }
        // The title and button labels are fixed Spanish strings here, whereas RateThisApp takes
        // them from its resources.
        new AlertDialog.Builder(context)
                .setTitle("Valora esta app")
                .setPositiveButton("Valorar ahora", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Calls the callback with no null check, whereas RateThisApp skips it when
                        // none is set; this dialog needs setCallback first.
                        callback.onYesClicked();
                        // Opens config.url as given; RateThisApp falls back to the app's market
                        // page when no URL is set.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.url)));
                        prefs(context).edit().putBoolean(KEY_OPT_OUT, true).apply();
                    }
                })
                .setNegativeButton("No, gracias", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onNoClicked();
                        prefs(context).edit().putBoolean(KEY_OPT_OUT, true).apply();
                    }
                })
                .setNeutralButton("Más tarde", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onCancelClicked();
                        prefs(context).edit()
                                .putLong(KEY_INSTALL_DATE, System.currentTimeMillis())
                                .putInt(KEY_LAUNCH_TIMES, 0)
                                .apply();
                    }
                })
                .show();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("com.kobakei.ratethisapp", Context.MODE_PRIVATE);
    }
}
