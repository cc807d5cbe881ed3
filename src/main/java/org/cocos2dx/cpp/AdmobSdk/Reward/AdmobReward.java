/*
 * Manages one rewarded video ad and reports plays back to the game through
 * AppActivity.watchVideoComplete: status 0 when the user earns the reward and 1 otherwise. Loads
 * start at init, from hasVideoAd or playVideo when no ad is held, and after an ad closes or fails
 * to show, each time only if AppActivity.ad_admob.canRequestAds() is true. playVideo hands the
 * held ad to the UI thread and clears the field. The full-screen callback attached at load time
 * then finishes the play, using the shared videoShowTag and rewardEarned fields. Each play that
 * shows overwrites these fields, so the code tracks only one play at a time.
 */
package org.cocos2dx.cpp.AdmobSdk.Reward;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import org.cocos2dx.cpp.AppActivity;

public class AdmobReward {
    //激励视频广告
    private AppActivity _activity;
    private final String Reward_UNIT_ID = "";
    /**
     * Ad ready to play; playVideo clears it as soon as it takes the ad, so null also covers an ad
     * that is on screen.
     */
    private RewardedAd rewardedAd = null;
    private boolean adIsLoading = false;
    /**
     * Tag of the play that is showing, read by the reward and close callbacks, which fire after
     * playVideo has returned.
     */
    private String videoShowTag="";
    /**
     * Set by the reward listener, so the dismissal callback knows whether status 0 was already
     * reported for this play.
     */
    private boolean rewardEarned = false;

    public void InitAdmobReward(AppActivity activity) {
        _activity = activity;
        if (AppActivity.ad_admob.canRequestAds()) {
            loadRewardAd();
        }
    }

    /**
     * 是否有可播放的激励视频广告
     *
     * @return 广告已加载时为 true
     */
    public boolean hasVideoAd() {
        // A false answer also starts a load, so polling this method later can turn the answer to
        // true.
        if (rewardedAd!=null){
            AppActivity.ad_admob.ShowAdmobLog("Reward Ad: hasVideoAd = true");
            return true;
        }else{
            AppActivity.ad_admob.ShowAdmobLog("Reward Ad: hasVideoAd = false");
            if (AppActivity.ad_admob.canRequestAds()) {
                loadRewardAd();
            }
            return false;
        }
    }

    public void playVideo(String showTag) {
        if (rewardedAd != null) {
            // Saved only for a play that shows, so the callbacks fired later carry this play's tag.
            videoShowTag=showTag;
            // Taken at once so a second play while this one is on screen cannot show the same ad.
            final RewardedAd ad = rewardedAd;
            // While the ad is on screen the field is null, so hasVideoAd reports false and may
            // start loading the next ad during playback.
            rewardedAd = null;
            // Reset before each show, so a reward from an earlier play cannot suppress this play's
            // status 1 on dismissal.
            rewardEarned = false;
            _activity.runOnUiThread(new Runnable() {
                public void run() {
                    ad.show(_activity, new OnUserEarnedRewardListener() {
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            AppActivity.ad_admob.ShowAdmobLog("Reward Ad: onUserEarnedReward");
                            rewardEarned = true;
                            // For example, playVideo("revive") that ends with a reward reports (0,
                            // "revive") here, and the later dismissal then skips its status 1
                            // call.
                            AppActivity.watchVideoComplete(0, videoShowTag);
                        }
                    });
                }
            });
        } else {
            AppActivity.ad_admob.ShowAdmobLog("Reward Ad: onUserEarnedReward fail");
            // With no ad, failure is reported at once with the caller's tag; videoShowTag keeps
            // the previous play's value.
            AppActivity.watchVideoComplete(1, showTag);
            if (AppActivity.ad_admob.canRequestAds()) {
                loadRewardAd();
            }
        }
    }


    private void loadRewardAd() {
        // Same guard as the interstitial: one load at a time, and no load while an ad is held.
        if (adIsLoading || rewardedAd != null) {
            return;
        }

        // The flag is set before posting, so calls made before the runnable runs do not start a
        // second load.
        adIsLoading = true;

        _activity.runOnUiThread(new Runnable() {
            public void run() {
                AdRequest adRequest = new AdRequest.Builder().build();
                // A failed load only clears the flag and reports nothing to the game, which sees
                // the missing ad through hasVideoAd or playVideo.
                RewardedAd.load(_activity, Reward_UNIT_ID, adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        AppActivity.ad_admob.ShowAdmobLog("Reward Ad: onAdFailedToLoad error:" + loadAdError.toString());
                        rewardedAd = null;
                        adIsLoading = false;
                    }

                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        AppActivity.ad_admob.ShowAdmobLog("Reward Ad: onAdLoaded");
                        rewardedAd = ad;
                        adIsLoading = false;
                        // The callback is attached while the ad is still in the field and stays
                        // with that ad object after playVideo clears the field.
                        setRewardAdShowLinstner();
                    }
                });
            }
        });

    }




    private void setRewardAdShowLinstner() {
        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                // Called when a click is recorded for an ad.
                AppActivity.ad_admob.ShowAdmobLog("Reward Ad: onAdClicked");

            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                AppActivity.ad_admob.ShowAdmobLog("Reward Ad: onAdDismissedFullScreenContent");
                // Dismissal happens whether or not the reward was earned; closing before it reports
                // status 1 so the play still gets an answer.
                if (!rewardEarned) {
                    AppActivity.watchVideoComplete(1, videoShowTag);
                }
                rewardedAd = null;
                // The reload guard passes here because playVideo has already cleared rewardedAd,
                // so the next play can have an ad.
                if (AppActivity.ad_admob.canRequestAds()) {
                    loadRewardAd();
                }
            }


            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when ad fails to show.
                AppActivity.ad_admob.ShowAdmobLog("Reward Ad: onAdFailedToShowFullScreenContent");
                rewardedAd = null;
                // The failure is reported as status 1 with the tag playVideo saved, then a new
                // load is tried.
                AppActivity.watchVideoComplete(1, videoShowTag);
                if (AppActivity.ad_admob.canRequestAds()) {
                    loadRewardAd();
                }
            }

            @Override
            public void onAdImpression() {
                // Called when an impression is recorded for an ad.
                AppActivity.ad_admob.ShowAdmobLog("Reward Ad: onAdImpression");
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when ad is shown.
                AppActivity.ad_admob.ShowAdmobLog("Reward Ad: onAdShowedFullScreenContent");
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
