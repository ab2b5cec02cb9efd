/*
 * Runs ChannelApplication's setup, then initializes LoadManager at application level with flag
 * true.
 */
package com.altavia.mechaand;

import com.vellafen.engine.loader.part.LoadManager;
import com.yoyo.channel.ChannelApplication;

public class McChannelApplication extends ChannelApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        LoadManager.initApplication(this,true);
    }
}
