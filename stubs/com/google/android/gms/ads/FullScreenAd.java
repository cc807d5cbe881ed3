// Stand-in for the Google Mobile Ads SDK's full-screen ads: the device's network decides a load, a viewer closes each ad at once (before the reward if a test sets closedEarly), a finishing activity fails a show.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.rewarded.RewardItem;

public abstract class FullScreenAd {
    public static boolean closedEarly = false;
    private FullScreenContentCallback callback;
    private boolean shown = false;

    protected static <AdT> void answer(Context context, final AdT ad, final AdLoadCallback<AdT> callback) {
        final ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                NetworkInfo network = connectivity.getActiveNetworkInfo();
                // Unlike the real SDK, a connected device always gets an ad here.
                if (network != null && network.isConnected()) {
                    callback.onAdLoaded(ad);
                } else {
                    callback.onAdFailedToLoad(new LoadAdError(2, "Network error."));
                }
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    protected void start(Activity activity, final OnUserEarnedRewardListener listener) {
        final AdError error = shown ? new AdError(1, "The ad has already been shown.")
                : activity.isFinishing() ? new AdError(3, "The activity is finishing.") : null;
        shown = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (error != null) {
                    callback.onAdFailedToShowFullScreenContent(error);
                    return;
                }
                // The ad is shown and dismissed in one posted task, while the real SDK keeps it on
                // screen until the user closes it.
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
                if (listener != null && !closedEarly) {
                    listener.onUserEarnedReward(new RewardItem());
                }
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
