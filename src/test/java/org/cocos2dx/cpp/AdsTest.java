/*
 * Robolectric tests that drive the ad flow from the game's side. Each test launches the app, calls
 * AppActivity's static entry points, and runs the main looper. It then checks the SDK callback
 * messages in the log and the watchVideoComplete calls recorded by Game. The network is switched
 * through the shadowed ConnectivityManager, which the stubs read only when a posted load or
 * consent update runs. So the order of network changes and idle() calls decides which loads fail.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.google.android.gms.ads.FullScreenAd;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private static final String INTERSTITIAL_SHOWN = "interstitialAd: onAdShowedFullScreenContent";
    private ConnectivityManager connectivity;
    private NetworkInfo network;

    @Before
    public void setUp() {
        // Both are static and outlive a test, so they are reset before each one.
        Game.calls.clear();
        FullScreenAd.closedEarly = false;
        connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so that network(true) can restore the connection after network(false) removes it.
        network = connectivity.getActiveNetworkInfo();
    }

    private void network(boolean on) {
        shadowOf(connectivity).setActiveNetworkInfo(on ? network : null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static long logged(String msg) {
        return ShadowLog.getLogs().stream().filter(log -> log.msg.equals(msg)).count();
    }

    @Test
    public void interstitialIsShownThenReplacedAfterDismissal() throws Exception {
        GameExample.launch();
        AppActivity.showInterstitialAd();
        idle();
        assertEquals(1, logged("interstitialAd: onAdDismissedFullScreenContent"));
        // A second show is logged only if a new ad was loaded after the first was dismissed,
        // because the stub fails a reshow with error 1.
        AppActivity.showInterstitialAd();
        idle();
        assertEquals(2, logged(INTERSTITIAL_SHOWN));
    }

    @Test
    public void rewardedPlayReportsTheRewardAndLoadsAnother() throws Exception {
        GameExample.launch();
        assertTrue(AppActivity.hasVideoAd());
        AppActivity.playVideo("a");
        idle();
        assertTrue(AppActivity.hasVideoAd());
        // The stub now dismisses without calling the reward listener, so play b is expected to
        // report status 1.
        FullScreenAd.closedEarly = true;
        AppActivity.playVideo("b");
        idle();
        assertEquals(Arrays.asList("watchVideoComplete(0, a)", "watchVideoComplete(1, b)"), Game.calls);
    }

    @Test
    public void failedLoadLeavesNoAdUntilARetryFills() throws Exception {
        GameExample.launch();
        network(false);
        AppActivity.showInterstitialAd();
        AppActivity.playVideo("a");
        idle();
        assertFalse(AppActivity.hasVideoAd());
        idle();
        AppActivity.playVideo("b");
        // Play a is at index 0. Play b finds no ad and is expected to report 1 at once, without an
        // idle().
        assertEquals("watchVideoComplete(1, b)", Game.calls.get(1));
        AppActivity.showInterstitialAd();
        idle();
        assertEquals(1, logged(INTERSTITIAL_SHOWN));
        network(true);
        // Turning the network on loads nothing by itself. The ads are expected back only after the
        // next call and idle().
        assertFalse(AppActivity.hasVideoAd());
        AppActivity.showInterstitialAd();
        idle();
        assertTrue(AppActivity.hasVideoAd());
        AppActivity.showInterstitialAd();
        idle();
        assertEquals(2, logged(INTERSTITIAL_SHOWN));
    }

    @Test
    public void playsThatCannotShowReportOneAndAnotherAdLoads() throws Exception {
        Activity activity = GameExample.launch();
        AppActivity.playVideo("a");
        AppActivity.playVideo("b");
        idle();
        // After finish() the stub fails every show with error 3, so play c is expected to report
        // 1.
        activity.finish();
        AppActivity.playVideo("c");
        idle();
        assertEquals(Arrays.asList("watchVideoComplete(1, b)", "watchVideoComplete(0, a)", "watchVideoComplete(1, c)"), Game.calls);
        assertTrue(AppActivity.hasVideoAd());
    }

    @Test
    public void failedConsentUpdateRequestsNoAd() throws Exception {
        // With no network during launch the consent update fails, so the stub's canRequestAds
        // stays false for the whole test.
        network(false);
        GameExample.launch();
        network(true);
        for (int i = 0; i < 2; i++) {
            AppActivity.showInterstitialAd();
            assertFalse(AppActivity.hasVideoAd());
            idle();
        }
        assertEquals(0, logged(INTERSTITIAL_SHOWN));
    }
}
