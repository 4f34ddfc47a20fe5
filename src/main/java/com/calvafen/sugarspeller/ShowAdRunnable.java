/*
 * Runs on the UI thread when the intro delay ends. It hands navigation to the application's ad
 * display, and AdCallback opens ActivityMain once the ad is done.
 */
package com.calvafen.sugarspeller;

import android.app.Application;

import java.util.TimerTask;

final class ShowAdRunnable implements Runnable {
    final ActivityIntro activity;
    final TimerTask timerTask;

    @Override
    public final void run() {
        Application app = this.activity.getApplication();
        GlobalApplication globalApplication = null;
        if (app instanceof GlobalApplication) {
            globalApplication = (GlobalApplication) app;
        }
        // When the application is not a GlobalApplication, there is no ad to show, so ActivityMain
        // opens right away.
        if (globalApplication == null) {
            this.activity.launchActivity(ActivityMain.class);
            this.timerTask.cancel();
        }
        else {
            globalApplication.showAdIfAvailable(this.activity, new AdCallback(this.activity, this.timerTask));
        }
    }

    ShowAdRunnable(ActivityIntro activity, TimerTask timerTask) {
        this.activity = activity;
        this.timerTask = timerTask;
    }
}
