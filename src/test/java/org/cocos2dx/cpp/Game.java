// Stand-in for the game's C++ side: receives watchVideoComplete in place of the native code.
package org.cocos2dx.cpp;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Shadows AppActivity so watchVideoComplete lands here instead of native code; calls keeps every
 * reply in order until cleared.
 */
@Implements(AppActivity.class)
public class Game extends ShadowActivity {
    public static final List<String> calls = new ArrayList<>();

    @Implementation
    protected static void watchVideoComplete(int status, String showTag) {
        String call = "watchVideoComplete(" + status + ", " + showTag + ")";
        System.out.println(call);
        calls.add(call);
    }
}
