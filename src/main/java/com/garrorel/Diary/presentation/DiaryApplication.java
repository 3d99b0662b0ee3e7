package com.garrorel.Diary.presentation;

import android.app.Application;

import com.garrorel.Diary.presentation.di.AppComponent;
import com.garrorel.Diary.presentation.di.AppModule;
import com.garrorel.Diary.presentation.di.DaggerAppComponent;
import com.instabug.library.Instabug;

/**
 * Holds the application graph that every screen reaches through its activity.
 */
public class DiaryApplication extends Application {

    public static final String FEEDBACK_EMAIL = "developer@diary.example";
    public static final String TELEGRAM_CHAT = "diary_example_chat";
    public static final String POLICY_URL = "https://diary.example/privacy";
    public static final String BAND_URL = "https://diary.example/band";
    /** The app token of the project on the Instabug dashboard. */
    private static final String INSTABUG_TOKEN = "YOUR_INSTABUG_APP_TOKEN";

    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // Started before any screen, so that each can open the SDK's chat.
        new Instabug.Builder(this, INSTABUG_TOKEN).build();
        appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        // Stores the first launch time once; the feedback reminder counts from it.
        appComponent.firstLaunchWatcher().notifyAppLaunched().subscribe();
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}
