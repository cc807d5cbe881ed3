// Stand-in for the Google Mobile Ads SDK's full-screen ads: the device's network decides a load, a viewer closes each ad at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.rewarded.RewardItem;

public abstract class FullScreenAd {
    private FullScreenContentCallback callback;
    private boolean shown = false;

    protected static <AdT> void answer(Context context, final AdT ad, final AdLoadCallback<AdT> callback) {
        final ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                NetworkInfo network = connectivity.getActiveNetworkInfo();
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

    protected void start(final OnUserEarnedRewardListener listener) {
        final boolean again = shown;
        shown = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (again) {
                    callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown."));
                    return;
                }
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
                if (listener != null) {
                    listener.onUserEarnedReward(new RewardItem());
                }
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
