// Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here: a full-screen
// ad is a plain "Ad" dialog that reports its showing and closes itself on the next main-loop turn.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public abstract class FullScreenAd {
    private FullScreenContentCallback callback;

    public FullScreenContentCallback getFullScreenContentCallback() {
        return callback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        final FullScreenContentCallback shown = callback;
        TextView ad = new TextView(activity);
        ad.setText("Ad");
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(ad);
        dialog.setOnDismissListener(d -> {
            if (shown != null) {
                shown.onAdDismissedFullScreenContent();
            }
        });
        dialog.show();
        if (shown != null) {
            shown.onAdShowedFullScreenContent();
        }
        new Handler(Looper.getMainLooper()).post(dialog::dismiss);
    }

    /** Hands a new ad to onLoaded on the next main-loop turn, as a load that succeeds. */
    protected static <T extends FullScreenAd> void deliver(final T ad, final LoadCallback<T> onLoaded) {
        new Handler(Looper.getMainLooper()).post(() -> onLoaded.onAdLoaded(ad));
    }

    public abstract static class LoadCallback<T> {
        public abstract void onAdLoaded(T ad);
    }
}
