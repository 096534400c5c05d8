/*
 * Sets up ACRA crash reporting when the app process starts, registering two custom report senders
 * around applying a configuration with a mail target.
 */
package com.cyravan.commons;

import android.app.Application;

import org.acra.ACRA;
import org.acra.ACRAConfiguration;
import org.acra.annotation.ReportsCrashes;

@ReportsCrashes(formKey = "")
public class CyraVanApplication extends Application {

    public void onCreate() {
            super.onCreate();

            final ACRAConfiguration config = ACRA.getNewDefaultConfig(this);
            ACRA.init(this);
            ACRA.getErrorReporter().addReportSender(new AppCrashReportSender(getApplicationContext(), "CyraVan", ""));

            config.setMailTo("crash-reports@mail.example");
            // The default configuration is built before init, but it gets the mail target and is
            // applied only after the first sender is added.
            ACRA.setConfig(config);

            ACRA.getErrorReporter().addReportSender(new EmailCrashReportSender(getApplicationContext(), "CyraVan", ""));



    }
}
