package com.yoyo.channel;

import android.app.Application;

/**
 * Stand-in for the channel SDK's application base class, which is not rebuilt here: a plain
 * Application.
 */
public class ChannelApplication extends Application {
}
