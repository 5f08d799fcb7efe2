/*
 * Wraps MobclickAgent, UMConfigure and UMCrash in Mockito static spies that still run the real
 * methods, then verifies the arguments each UmengHolder call hands to the SDK. The launched
 * activity is the context every verification expects.
 */
package org.cocos2dx.javascript;

import static org.mockito.Mockito.CALLS_REAL_METHODS;
import static org.mockito.Mockito.mockStatic;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.umcrash.UMCrash;

import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Analytics, through the real Umeng SDK; static spies read what reaches it.
 */
@RunWith(RobolectricTestRunner.class)
public class UmengHolderTest {

    private MockedStatic<MobclickAgent> agent;
    private MockedStatic<UMConfigure> configure;
    private MockedStatic<UMCrash> crash;
    private AppActivity activity;

    @Before
    public void launch() {
        // The spies open before the activity is built, so calls made in onCreate and onResume are
        // recorded as well. Each must be closed after the test, because Mockito rejects a second
        // static mock of a class while one is still open on the thread.
        agent = mockStatic(MobclickAgent.class, CALLS_REAL_METHODS);
        configure = mockStatic(UMConfigure.class, CALLS_REAL_METHODS);
        crash = mockStatic(UMCrash.class, CALLS_REAL_METHODS);
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @After
    public void close() {
        agent.close();
        configure.close();
        crash.close();
    }

    @Test
    public void configStartsTheSdkWithKeyAndChannel() {
        UmengHolder.config("appkey1", "channel1");
        // The device type is fixed to phone, and the last argument, the push secret, is null.
        configure.verify(() -> UMConfigure.init(activity, "appkey1", "channel1", UMConfigure.DEVICE_TYPE_PHONE, null));
    }

    @Test
    public void eventsDropEmptyKeysAndKeepTheLaterValue() {
        UmengHolder.sendEvent("start");
        UmengHolder.sendEvent("level", "3");
        // The extra arguments are read as key/value pairs: item=sword, ""=x, null=y, item=shield.
        // The empty and null keys are dropped, and the later item wins, leaving {item=shield}.
        UmengHolder.sendEvent("buy", "item", "sword", "", "x", null, "y", "item", "shield");
        HashMap<String, String> map = new HashMap<>();
        map.put("item", "shield");
        agent.verify(() -> MobclickAgent.onEvent(activity, "start"));
        agent.verify(() -> MobclickAgent.onEvent(activity, "level", "3"));
        agent.verify(() -> MobclickAgent.onEvent(activity, "buy", map));
    }

    @Test
    public void pagesReachTheSdk() {
        UmengHolder.onPageStart("shop");
        UmengHolder.onPageEnd("shop");
        agent.verify(() -> MobclickAgent.onPageStart("shop"));
        agent.verify(() -> MobclickAgent.onPageEnd("shop"));
    }

    @Test
    public void loginPassesProviderFirst() {
        UmengHolder.loginUser("user42", "wechat");
        UmengHolder.logoutUser();
        // The SDK takes the provider first, the reverse of loginUser's order.
        agent.verify(() -> MobclickAgent.onProfileSignIn("wechat", "user42"));
        agent.verify(() -> MobclickAgent.onProfileSignOff());
    }

    @Test
    public void logReachesTheCrashSdk() {
        UmengHolder.log("boss", "hp<0");
        crash.verify(() -> UMCrash.generateCustomLog("boss", "hp<0"));
    }
}
