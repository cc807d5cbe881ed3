/*
 * Entry activity that connects the ad helpers to the game. onCreate builds them and starts consent
 * gathering, and the interstitial and rewarded helpers are initialized only after gathering ends.
 * The static methods pass the game's calls to those helpers, and watchVideoComplete carries each
 * rewarded result back to native code.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;

import org.cocos2dx.cpp.AdmobSdk.AdmobManager;
import org.cocos2dx.cpp.AdmobSdk.Interstitial.AdmobInterstitial;
import org.cocos2dx.cpp.AdmobSdk.Reward.AdmobReward;
import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
    public static AdmobManager ad_admob;
    /**
     * Static so the static entry points below can reach the helpers without an activity; each
     * onCreate replaces them.
     */
    private static AdmobInterstitial admobInterstitial;
    private static AdmobReward admobReward;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ad_admob = new AdmobManager();
        admobInterstitial = new AdmobInterstitial();
        admobReward = new AdmobReward();
        // Ad setup waits for this callback, so it always follows consent gathering, whichever way
        // gathering ends.
        ad_admob.InitAdmob(this, new Runnable() {
            public void run() {
                admobInterstitial.InitAdmobInterstitial(AppActivity.this);
                admobReward.InitAdmobReward(AppActivity.this);
            }
        });
    }

    // Called by the game's C++ code through JNI.
    public static void showInterstitialAd() {
        admobInterstitial.showInterstitialAd();
    }

    public static boolean hasVideoAd() {
        return admobReward.hasVideoAd();
    }

    public static void playVideo(String showTag) {
        admobReward.playVideo(showTag);
    }

    // Implemented by the game's C++ code; status 0: reward earned, 1: no reward.
    public static native void watchVideoComplete(int status, String showTag);
}
