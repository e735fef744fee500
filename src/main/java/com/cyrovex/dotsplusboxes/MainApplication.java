/*
 * Holds process-wide setup for the app. It runs ContextInstaller as soon as the base context is
 * attached, then in onCreate stores the application context in a static field, builds the image
 * loader configuration with two cache parameter objects, and installs a crash handler. The handler
 * prints the throwable and then passes it to whatever default handler was installed before it. The
 * analytics tracker is created on first request and shared through getTracker.
 */
package com.cyrovex.dotsplusboxes;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import unnamed.ContextInstaller;
import unnamed.ImageLoaderConfig;
import unnamed.PrimaryCacheParams;
import unnamed.SecondaryCacheParams;

public class MainApplication extends Application {

    /**
     * Set only in onCreate, so getAppContext returns null before then, including during
     * attachBaseContext.
     */
    public static Context appContext;

    public static Context getAppContext() {
        return MainApplication.appContext;
    }


    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        ContextInstaller.install(this);
    }

    public Tracker mTracker;

    /**
     * Lazily creates the analytics tracker so that it is built only once per application instance.
     */
    synchronized public Tracker getTracker() {

        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.analytics);
        }
        return mTracker;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        MainApplication.appContext = getApplicationContext();
        ImageLoaderConfig.Builder builder = ImageLoaderConfig.newBuilder(this);
        builder.setPrimaryCacheParams(new PrimaryCacheParams());
        builder.setSecondaryCacheParams(new SecondaryCacheParams());
        builder.build();

        new ExceptionHandler().installHandler(getApplicationContext());

    }

    public class ExceptionHandler implements Thread.UncaughtExceptionHandler{

        private Thread.UncaughtExceptionHandler previousHandler;

        public void installHandler(Context context)
        {
            // The earlier handler is saved before this one replaces it, so the normal crash
            // handling still runs after the throwable is printed.
            previousHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }

        @Override
        public void uncaughtException(Thread thread, Throwable throwable) {
            System.out.println(throwable);
            // This is null when no default handler existed at install time; the throwable is then
            // only printed.
            if (previousHandler != null) {
                previousHandler.uncaughtException(thread, throwable);
            }
        }
    }


}
