package com.calvafen.sugarspeller;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import app.speller.config.SpellerConstants;

import com.calvafen.common.utils.BaseActivity;
import com.calvafen.common.utils.Logger;

import java.util.Timer;
import java.util.TimerTask;

public final class ActivityIntro extends BaseActivity {
    private final Timer timer = new Timer();

    private void scheduleNavigation() {
        // Timer runs on a background thread, so the ad step is posted back to the UI thread after
        // 3 seconds.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                ActivityIntro.this.runOnUiThread(new ShowAdRunnable(ActivityIntro.this, this));
            }
        }, SpellerConstants.INTRO_TIME);
    }

    final void launchActivity(Class cls) {
        Intent intent = new Intent(this.getApplicationContext(), cls);
        // The intro finishes after starting the target, so it leaves the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityIntro.this.startActivity(intent);
        ActivityIntro.this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_intro);
        // Three paths: when the refresh flag is set, go straight to ActivityMain after 3 seconds;
        // when the EXTRA_PERMISSION extra is set, ask for permissions; otherwise show
        // the ad first.
        if (GlobalApplication.Companion.isRefresh()) {
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    ActivityIntro.this.runOnUiThread(new RefreshRunnable(ActivityIntro.this, this));
                }
            }, SpellerConstants.INTRO_TIME);
        } else if (this.getIntent().getBooleanExtra(SpellerConstants.EXTRA_PERMISSION, false)) {
            this.requestPermissions();
        } else {
            this.scheduleNavigation();
        }

    }

    @Override
    protected void onDestroy() {
        // A screen left before its 3 seconds are up starts nothing.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code MY_PERMISSION_REQUEST is acted on. An empty result array, as from an
        // interrupted request, counts as denial and leads to ActivityEmpty.
        switch(requestCode) {
            case SpellerConstants.MY_PERMISSION_REQUEST:
                if (!(grantResults.length == 0) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Logger.d("permission was granted");
                    this.scheduleNavigation();
                } else {
                    Logger.d("permission denied");
                    this.launchActivity(ActivityEmpty.class);
                }
                break;
            default:
        }

    }
}
