/*
 * Runs on the UI thread when the refresh delay ends. It opens ActivityMain, clears the refresh
 * flag so later intros take the normal path, and cancels its timer task.
 */
package com.calvafen.sugarspeller;

import java.util.TimerTask;

final class RefreshRunnable implements Runnable {
    final ActivityIntro activity;
    final TimerTask timerTask;

    @Override
    public final void run() {
        this.activity.launchActivity(ActivityMain.class);
        GlobalApplication.Companion.setRefresh(false);
        this.timerTask.cancel();
    }

    RefreshRunnable(ActivityIntro activity, TimerTask timerTask) {
        this.activity = activity;
        this.timerTask = timerTask;
    }
}
