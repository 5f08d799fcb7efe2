/*
 * Sets up Umeng analytics and the TT, GDT and OneWay ad holders, each with its app id, when the
 * activity is created. It reports resume and pause to Umeng, and it destroys the three ad holders
 * when the activity is torn down.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity; creates the holders' state before the script can call them.
 */
public class AppActivity extends Cocos2dxActivity {

    // 广告平台应用ID，发布前替换为自己的
    public static final String TT_APP_ID = "tt-app-id";
    public static final String GDT_APP_ID = "gdt-app-id";
    public static final String ONEWAY_PUBLISH_ID = "oneway-publish-id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holders start only after super.onCreate has returned, so the activity they are
        // handed is already set up.
        UmengHolder.init(this);
        TTAdManagerHolder.init(this, TT_APP_ID);
        GDTAdManagerHolder.init(this, GDT_APP_ID);
        OneWayAdManagerHolder.init(this, ONEWAY_PUBLISH_ID);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UmengHolder.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengHolder.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The holders are released before super.onDestroy, while the activity is still alive.
        TTAdManagerHolder.destroy();
        GDTAdManagerHolder.destroy();
        OneWayAdManagerHolder.destroy();
        super.onDestroy();
    }
}
