/*
 * Drives MainActivity through a simulated start and reads back two logs: what was forwarded to the
 * game's player and what reached the SDK class. Tests that launch start from a fresh activity, so
 * indices into sent() count from the InitSuccess message that each launch sends first.
 */
package com.altavia.mechaand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import sdk.logging.Logger;

public class MainActivityTest extends AppTestBase {
    @Test
    public void launchInitialisesTheSdkAndTellsTheGameItsLanguage() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof McChannelApplication);
        launch();
        // The app starts the SDK in debug mode, which also shows as [true] in the plugin's
        // initApplication entry below.
        assertTrue(Logger.enabled);
        assertEquals(List.of("initApplication [true]", "initialize []"), log("SdkPlugin"));
        // The locale is sent as language_country; Robolectric's default locale gives en_US.
        assertEquals(List.of("{\"mark\":\"InitSuccess\",\"data\":\"en_US\"}"), sent());
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void launchUnderAChineseLocaleSendsZhCn() {
        launch();
        assertEquals(List.of("{\"mark\":\"InitSuccess\",\"data\":\"zh_CN\"}"), sent());
    }

    @Test
    public void lifecycleMemoryAndFocusReachThePlayer() {
        launch();
        // RUNNING_LOW is not forwarded. RUNNING_CRITICAL and onLowMemory each forward one
        // lowMemory, which gives the two counted below.
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        assertFalse(log("Unity").contains("lowMemory"));
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        activity.onLowMemory();
        controller.configurationChange(new Configuration());
        controller.windowFocusChanged(false);
        controller.pause().stop().destroy();
        List<String> calls = log("Unity");
        assertEquals(List.of("start", "resume", "lowMemory", "lowMemory"),
                calls.stream().filter(c -> c.matches("start|resume|lowMemory")).toList());
        assertTrue(calls.stream().anyMatch(c -> c.startsWith("configurationChanged ")));
        // Pause, stop and destroy forward pause, stop and quit as the last three entries, so the
        // focus change is the fourth entry from the end.
        assertEquals("windowFocusChanged false", calls.get(calls.size() - 4));
        assertEquals(List.of("pause", "stop", "quit"), calls.subList(calls.size() - 3, calls.size()));
    }

    @Test
    public void backIsConsumedAndOtherInputReachesThePlayer() {
        launch();
        // Back is consumed: the call returns true, the activity keeps running and nothing is
        // injected into the player.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity.isFinishing());
        assertFalse(log("Unity").stream().anyMatch(c -> c.startsWith("injectEvent")));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        activity.onGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_MOVE, 1, 1, 0));
        List<String> injected = log("Unity").stream().filter(c -> c.startsWith("injectEvent")).toList();
        // The other three events reach the player in the order they were dispatched.
        assertEquals(3, injected.size());
        assertTrue(injected.get(0).contains("KeyEvent { action=ACTION_DOWN, keyCode=" + KeyEvent.KEYCODE_A));
        assertTrue(injected.get(1).contains("MotionEvent { action=ACTION_DOWN"));
        assertTrue(injected.get(2).contains("MotionEvent { action=ACTION_HOVER_MOVE"));
    }

    @Test
    public void activityResultsReachTheSdk() {
        launch();
        Intent pick = new Intent(Intent.ACTION_PICK);
        activity.startActivityForResult(pick, 7);
        // The requestCode given to startActivityForResult comes back with the result code and the
        // null data.
        shadowOf(activity).receiveResult(pick, 9, null);
        assertTrue(log("SdkPlugin").contains("onActivityResult [7, 9, null]"));
    }

    @Test
    public void exitTellsTheGame() {
        launch();
        activity.Exit();
        // Index 1, since InitSuccess sits at index 0.
        assertEquals("{\"mark\":\"ExitGame\",\"data\":\"\"}", sent().get(1));
    }

    @Test
    public void commonAnswersTheGame() {
        // These static answers need no launch. GetNormalGame gives "1", the name "Other" gives an
        // empty string, and the channel is "1031".
        assertEquals("1", common.OnCommonFuc("GetNormalGame"));
        assertEquals("", common.OnCommonFuc("Other"));
        assertEquals("1031", common.GetChannel());
    }
}
