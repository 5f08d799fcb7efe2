/*
 * Launches AppActivity, drives each holder's loadVideoAd and showVideoAd, and checks the exact
 * scripts sent to the JS bridge. The SDK callbacks are posted to the main looper, so scripts()
 * runs that looper before it reads the JSBridge log. An empty id makes each SDK fail to load.
 * After destroy, GDT gives nothing on show, while OneWay gives a failure.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Reward video: what each holder hands the script through the bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class AdHoldersTest {

    /**
     * Only the TT holder sends this log line, and it sends it ahead of each load or show success;
     * the GDT and OneWay tests expect no such line.
     */
    static final String LOG = "cc.log(\"Javascript Java bridge!\")";
    /**
     * Each call is guarded with &&, so if the script does not define the handler, the expression
     * is false instead of throwing.
     */
    static final String LOAD_SUCCESS = "Ad.onAndroidLoadSuccessCallback && Ad.onAndroidLoadSuccessCallback()";
    static final String SHOW_SUCCESS = "Ad.onAndroidShowSuccessCallback && Ad.onAndroidShowSuccessCallback()";

    /** The scripts the bridge was given since the last call, once the main looper has run. */
    static List<String> scripts() {
        // Without idling the looper, the posted SDK callbacks would not have run yet, and the log
        // would still be empty.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> scripts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JSBridge")) {
            scripts.add(item.msg);
        }
        ShadowLog.clear();
        return scripts;
    }

    /**
     * fail("onAndroidLoadFailCallback", "onError") gives Ad.onAndroidLoadFailCallback &&
     * Ad.onAndroidLoadFailCallback("onError"); arg is put in as it stands, so callers pass it
     * already escaped.
     */
    static String fail(String handler, String arg) {
        return "Ad." + handler + " && Ad." + handler + "(\"" + arg + "\")";
    }

    @Before
    public void launch() {
        // Each test gets a fresh activity, which re-runs the holders' init, but static fields in
        // the holders can still carry over between tests.
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    @Test
    public void ttLoadsAndShows() {
        TTAdManagerHolder.loadVideoAd("901");
        assertEquals(Arrays.asList(LOG, LOAD_SUCCESS), scripts());
        TTAdManagerHolder.showVideoAd("901");
        assertEquals(Arrays.asList(LOG, SHOW_SUCCESS), scripts());
    }

    @Test
    public void ttLoadErrorFailsAndLeavesNothingToShow() throws Exception {
        Field loaded = TTAdManagerHolder.class.getDeclaredField("rewardVideoAd");
        loaded.setAccessible(true);
        loaded.set(null, null); // as at a fresh start, whatever other tests loaded
        TTAdManagerHolder.loadVideoAd("");
        // The TT holder passes "onError" here, not the SDK's own message.
        assertEquals(Arrays.asList(fail("onAndroidLoadFailCallback", "onError")), scripts());
        TTAdManagerHolder.showVideoAd("");
        // When no ad is loaded, a show sends no script at all.
        assertEquals(Arrays.asList(), scripts());
    }

    @Test
    public void gdtShowsALoadedAdOnce() {
        GDTAdManagerHolder.loadVideoAd("p1");
        assertEquals(Arrays.asList(LOAD_SUCCESS), scripts());
        GDTAdManagerHolder.showVideoAd("p1");
        assertEquals(Arrays.asList(SHOW_SUCCESS), scripts());
        // A second show of the same ad sends nothing.
        GDTAdManagerHolder.showVideoAd("p1");
        assertEquals(Arrays.asList(), scripts());

        GDTAdManagerHolder.loadVideoAd("p2");
        scripts();
        // Once destroyed, an ad that was already loaded gives no script on show.
        GDTAdManagerHolder.destroy();
        GDTAdManagerHolder.showVideoAd("p2");
        assertEquals(Arrays.asList(), scripts());
    }

    @Test
    public void gdtLoadErrorFailsBothWithTheEscapedMessage() {
        GDTAdManagerHolder.loadVideoAd("");
        // The SDK's message holds two quotes; the holder puts a backslash before each one, so the
        // message stays a valid string inside the quoted script argument.
        String message = "placement id \\\"\\\" is invalid";
        // A GDT load error reports a load failure and then a show failure, in that order.
        assertEquals(Arrays.asList(fail("onAndroidLoadFailCallback", message), fail("onAndroidShowFailCallback", message)), scripts());
    }

    @Test
    public void oneWayReadyAndCompletedClose() {
        OneWayAdManagerHolder.loadVideoAd("w1");
        assertEquals(Arrays.asList(LOAD_SUCCESS), scripts());
        OneWayAdManagerHolder.showVideoAd("w1");
        assertEquals(Arrays.asList(SHOW_SUCCESS), scripts());
    }

    @Test
    public void oneWayErrorsAndShowWhenNotReady() {
        OneWayAdManagerHolder.loadVideoAd("");
        // For an SDK error, OneWay reports the show failure before the load failure, and both
        // carry "onSdkError".
        assertEquals(Arrays.asList(fail("onAndroidShowFailCallback", "onSdkError"), fail("onAndroidLoadFailCallback", "onSdkError")), scripts());

        OneWayAdManagerHolder.loadVideoAd("w2");
        scripts();
        OneWayAdManagerHolder.destroy();
        OneWayAdManagerHolder.showVideoAd("w2");
        // A destroyed ad is never ready, so the show falls through to the generic failure handler.
        assertEquals(Arrays.asList(fail("onAndroidFailCallback", "showVideoAdError")), scripts());
    }
}
