package org.cocos2dx.javascript;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: Android launches AppActivity, and this plays the game script's part, since the Cocos
 * engine that runs the script is not to be had here. Its name keeps it out of the tests; the
 * README's start command runs it, and the log (the bridge's scripts among it) goes to stdout.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void play() {
        // The log goes to stdout, which prints the bridge's scripts.
        ShadowLog.stream = System.out;
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();

        // The SDK is given its key and channel before the first event is sent.
        UmengHolder.config("umeng-appkey", "example");
        UmengHolder.sendEvent("start");

        TTAdManagerHolder.loadVideoAd("tt-code-id");
        // Idling runs the load's posted callbacks, so the show that follows finds a loaded ad and
        // the log stays in order.
        ShadowLooper.idleMainLooper();
        TTAdManagerHolder.showVideoAd("tt-code-id");
        ShadowLooper.idleMainLooper();

        GDTAdManagerHolder.loadVideoAd("gdt-placement-id");
        ShadowLooper.idleMainLooper();
        GDTAdManagerHolder.showVideoAd("gdt-placement-id");
        ShadowLooper.idleMainLooper();

        OneWayAdManagerHolder.loadVideoAd("oneway-placement-id");
        ShadowLooper.idleMainLooper();
        OneWayAdManagerHolder.showVideoAd("oneway-placement-id");
        ShadowLooper.idleMainLooper();

        // Pausing and destroying the activity runs the Umeng pause and the ad holders' teardown as
        // well.
        game.pause().stop().destroy();
    }
}
