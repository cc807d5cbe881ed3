// The start: launches the app under Robolectric and plays the game's part.
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameExample {
    /**
     * Starts whatever activity the package's launch intent names. It then runs the main looper so
     * that consent and the first ad loads finish before returning.
     */
    static Activity launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("org.cocos2dx.cpp");
        // setup() takes the activity through create, start and resume.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void play() throws Exception {
        ShadowLog.stream = System.out;
        launch();
        AppActivity.showInterstitialAd();
        System.out.println("hasVideoAd = " + AppActivity.hasVideoAd());
        AppActivity.playVideo(System.getProperty("tag", "coins"));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
