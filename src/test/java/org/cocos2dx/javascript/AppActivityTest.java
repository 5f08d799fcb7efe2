/*
 * Checks that starting AppActivity reports resume to Umeng with the activity and leaves the TT
 * holder able to load an ad.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.CALLS_REAL_METHODS;
import static org.mockito.Mockito.mockStatic;

import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startInitialisesTheHolders() {
        // The spy has to be open before the activity is built, or the onResume call made during
        // setup is not recorded; closing it restores the plain class for other tests.
        try (MockedStatic<MobclickAgent> agent = mockStatic(MobclickAgent.class, CALLS_REAL_METHODS)) {
            AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
            agent.verify(() -> MobclickAgent.onResume(activity));
            TTAdManagerHolder.loadVideoAd("901");
            assertEquals(Arrays.asList(AdHoldersTest.LOG, AdHoldersTest.LOAD_SUCCESS), AdHoldersTest.scripts());
        }
    }
}
