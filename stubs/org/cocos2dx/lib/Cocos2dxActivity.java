// Stand-in for the Cocos2d-x engine's activity. There is no GL thread here, so runOnGLThread runs
// the task at once on the calling thread.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {

    /**
     * Cocos2d-x queues the task for its GL thread; this stub runs it at once.
     */
    public void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
