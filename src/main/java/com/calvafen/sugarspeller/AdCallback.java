/*
 * When the ad finishes, opens ActivityMain from the intro screen and cancels the timer task that
 * led here.
 */
package com.calvafen.sugarspeller;

import java.util.TimerTask;

public final class AdCallback implements GlobalApplication.AdCompleteListener {
    final ActivityIntro activity;
    final TimerTask timerTask;

    @Override
    public void onShowAdComplete() {
        this.activity.launchActivity(ActivityMain.class);
        this.timerTask.cancel();
    }

    AdCallback(ActivityIntro activity, TimerTask timerTask) {
        this.activity = activity;
        this.timerTask = timerTask;
    }
}
