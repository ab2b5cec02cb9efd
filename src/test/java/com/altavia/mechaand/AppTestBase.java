package com.altavia.mechaand;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app from its manifest, as Android does, and reads what reached the game (the "Unity"
 * log) and the SDK stand-in (the "SdkPlugin" log).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    protected MainActivity launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static List<String> log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** The messages sent to Engine.MsgFromSDK, in order. */
    protected static List<String> sent() {
        return log("Unity").stream().filter(msg -> msg.startsWith("Engine.MsgFromSDK "))
                .map(msg -> msg.substring("Engine.MsgFromSDK ".length())).collect(Collectors.toList());
    }
}
