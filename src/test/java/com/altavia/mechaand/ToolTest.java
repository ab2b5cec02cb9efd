/*
 * Calls the activity's tool entry points and checks their effect through Robolectric: the
 * clipboard, the next started activity and the latest toast.
 */
package com.altavia.mechaand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.play.core.review.testing.FakeReviewManager;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ToolTest extends AppTestBase {
    @Test
    public void copyTextPutsTheTextOnTheClipboard() {
        launch().CopyText("invite-42");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void jumpBrowserViewsTheUrl() {
        launch().JumpBrowser("https://example.com/news");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://example.com/news", started.getDataString());
    }

    @Test
    public void editEmailWritesToTheAddressOnlyWhenAllKeysAreGiven() {
        launch().EditEmail("{\"address\":\"help@example.com\",\"text\":\"Hi\"}");
        // The subject is missing, so no mail activity is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.EditEmail("{\"address\":\"help@example.com\",\"subject\":\"Bug\",\"text\":\"Hi\"}");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, started.getAction());
        // The address goes into the mailto URI, and the subject and text go into the standard
        // extras.
        assertEquals("mailto:help@example.com", started.getDataString());
        assertEquals("Bug", started.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Hi", started.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void evaluateShowsSuccessfulWhenTheReviewFlowCompletes() throws Exception {
        launch().Evaluate();
        idle();
        // The activity's own review manager yields no toast under Robolectric.
        assertNull(ShadowToast.getTextOfLatestToast());

        // Reaches the private fields mMyTranlate and manager by reflection, so renaming either
        // field breaks this test.
        Field translate = MainActivity.class.getDeclaredField("mMyTranlate");
        translate.setAccessible(true);
        Field manager = MyTranlate.class.getDeclaredField("manager");
        manager.setAccessible(true);
        // FakeReviewManager from Play Core's testing package completes the review flow
        // successfully, so Evaluate then shows "Successful".
        manager.set(translate.get(activity), new FakeReviewManager(activity));
        activity.Evaluate();
        idle();
        assertEquals("Successful", ShadowToast.getTextOfLatestToast());
    }
}
