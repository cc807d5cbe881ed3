/*
 * Keeps at most one loaded interstitial ad from the Google Mobile Ads SDK and shows it from the
 * game's activity on request. Loads start at init and whenever a show request finds no ad, each
 * time only if AppActivity.ad_admob.canRequestAds() returns true. The adIsLoading flag and the
 * held ad together keep a second load from starting. Each loaded ad gets a full-screen callback
 * that drops it once it is dismissed or fails to show, and a dismissal starts the next load.
 * InitAdmobInterstitial must run first, because every load and show uses the activity it stores.
 */
package org.cocos2dx.cpp.AdmobSdk.Interstitial;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import org.cocos2dx.cpp.AppActivity;

public class AdmobInterstitial {
    //插页广告
    private AppActivity _activity;
    private final String Interstitial_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Non-null only between a successful load and the ad's dismissal or failure to show; non-null
     * means an ad is ready.
     */
    private InterstitialAd mInterstitialAd = null;
    /**
     * True from the start of a load until either load callback runs; together with mInterstitialAd
     * it allows only one load at a time.
     */
    private boolean adIsLoading = false;

    /**
     * Stores the activity used by every later load and show, then starts the first load when
     * allowed.
     */
    public void InitAdmobInterstitial(AppActivity activity) {
        _activity = activity;
        if (AppActivity.ad_admob.canRequestAds()) {
            loadInterstitialAd();
        }
    }

    public void showInterstitialAd() {
        // With no ad held, the call shows nothing and only starts a load, so a later call may find
        // an ad ready.
        if (mInterstitialAd != null) {
            // The ad is shown from the UI thread, so the call is posted to the activity.
            _activity.runOnUiThread(new Runnable() {
                public void run() {
                    mInterstitialAd.show(_activity);
                }
            });
        } else {
            if (AppActivity.ad_admob.canRequestAds()) {
                loadInterstitialAd();
            }
        }
    }

    private void loadInterstitialAd() {
        // Returns early while a load is running or an ad is held, so repeated show requests cannot
        // stack loads.
        if (adIsLoading || mInterstitialAd != null) {
            return;
        }

        // The flag is set before posting, so a second call made before the runnable runs still
        // sees a load as started.
        adIsLoading = true;

        _activity.runOnUiThread(new Runnable() {
            public void run() {
                AdRequest adRequest = new AdRequest.Builder().build();
                // The flag is cleared on both outcomes, so a failed load can be retried by the
                // next show request.
                InterstitialAd.load(_activity, Interstitial_UNIT_ID, adRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                mInterstitialAd = null;
                                adIsLoading = false;
                            }

                            @Override
                            public void onAdLoaded(InterstitialAd interstitialAd) {
                                mInterstitialAd = interstitialAd;
                                adIsLoading = false;
                                setInterstitialAdShowLinstener();
                            }
                        });
            }
        });
    }

    private void setInterstitialAdShowLinstener() {
        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                // Called when a click is recorded for an ad.
                AppActivity.ad_admob.ShowAdmobLog("interstitialAd: onAdClicked");

            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                AppActivity.ad_admob.ShowAdmobLog("interstitialAd: onAdDismissedFullScreenContent");
                // The ad is cleared before reloading because loadInterstitialAd returns early
                // while an ad is held.
                mInterstitialAd = null;
                if (AppActivity.ad_admob.canRequestAds()) {
                    loadInterstitialAd();
                }
            }


            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when ad fails to show.
                AppActivity.ad_admob.ShowAdmobLog("interstitialAd: onAdFailedToShowFullScreenContent error:" + adError);
                // The ad is dropped, but no load starts here; the next showInterstitialAd call
                // starts one.
                mInterstitialAd = null;
            }

            @Override
            public void onAdImpression() {
                // Called when an impression is recorded for an ad.
                AppActivity.ad_admob.ShowAdmobLog("interstitialAd: onAdImpression");
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when ad is shown.
                AppActivity.ad_admob.ShowAdmobLog("interstitialAd: onAdShowedFullScreenContent");
            }
        });
    }

    public void onStart() {

    }

    public void onStop() {

    }

    public void onPause() {

    }

    public void onResume() {

    }

    public void onDestroy() {

    }
}
