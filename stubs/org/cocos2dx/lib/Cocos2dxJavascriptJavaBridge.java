// Stand-in for the Cocos2d-x engine's JavaScript bridge. No script engine runs here: evalString
// evaluates nothing and hands the script to the log under the tag "JSBridge".
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    /**
     * Cocos2d-x evaluates the string as script; this stub only logs it.
     */
    public static void evalString(String value) {
        Log.i("JSBridge", value);
    }
}
