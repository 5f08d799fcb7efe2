/*
 * Wraps analytics and crash-log SDK calls in static methods for use from game and activity code.
 * Every call catches Exception and only prints the stack trace, so SDK failures never reach the
 * caller. init must store the activity before config or any sendEvent runs, because those pass the
 * stored field as their context. onPause and onResume use the context passed in instead.
 */
package org.cocos2dx.javascript;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.umcrash.UMCrash;

import java.util.HashMap;

public class UmengHolder {

    /**
     * Null until init runs, and passed unchanged to the SDK by config and sendEvent.
     */
    private static AppActivity context;
    
    public static final void config(String appkey, String channel) {
        try {
            UMConfigure.init(context, appkey, channel, UMConfigure.DEVICE_TYPE_PHONE, null);
            // SDK logging is switched on unconditionally, and page collection is set to automatic.
            UMConfigure.setLogEnabled(true);
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final void init(AppActivity context) {
        UmengHolder.context = context;
    }

    public static final void log(String name, String info) {
        try {
            UMCrash.generateCustomLog(name, info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final void loginUser(String id, String provider) {
        try {
            // The argument order is reversed here: the SDK call takes the provider first, then the
            // user id.
            MobclickAgent.onProfileSignIn(provider, id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final void logoutUser() {
        try {
            MobclickAgent.onProfileSignOff();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final void onPageEnd(String page) {
        try {
            MobclickAgent.onPageEnd(page);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final void onPageStart(String page) {
        try {
            MobclickAgent.onPageStart(page);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public static final void onPause(Context context) {
        try {
            MobclickAgent.onPause(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final void onResume(Context context) {
        try {
            MobclickAgent.onResume(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final void sendEvent(String id) {
        try {
            MobclickAgent.onEvent(context, id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final void sendEvent(String id, String label) {
        try {
            MobclickAgent.onEvent(context, id, label);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds an attribute map from up to four key/value pairs. A pair is dropped when its key is
     * null or empty, while a null value is kept. For example, k1="level", v1="3", k2="" and the
     * other keys null gives {level=3}. A repeated key keeps the later pair's value. With every key
     * empty, an empty map is sent.
     */
    public static final void sendEvent(String id, String k1, String v1, String k2, String v2, String k3, String v3, String k4, String v4) {
        try {
            HashMap<String, String> map = new HashMap<>();
            if (k1 != null && !k1.equals("")) {
                map.put(k1, v1);
            }
            if (k2 != null && !k2.equals("")) {
                map.put(k2, v2);
            }
            if (k3 != null && !k3.equals("")) {
                map.put(k3, v3);
            }
            if (k4 != null && !k4.equals("")) {
                map.put(k4, v4);
            }
            MobclickAgent.onEvent(context, id, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
