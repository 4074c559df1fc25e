/*
 * Checks the app's crash handling. An uncaught exception handed to the default handler starts
 * DefaultErrorActivity. The intent carries the exception's details, and that screen is already
 * finishing right after create.
 */
package com.norbefen.widget;

import android.content.Intent;

import com.norbefen.ShopTest;
import com.norbefen.ui.other.DefaultErrorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CustomActivityOnCrashTest extends ShopTest {

    @Test
    public void aCrashIsShownOnTheErrorScreenWithItsDetails() {
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        Intent error = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DefaultErrorActivity.class.getName(), error.getComponent().getClassName());
        assertTrue(CustomActivityOnCrash.getErrorDetailsFromIntent(RuntimeEnvironment.getApplication(), error).contains("IllegalStateException: boom"));
        assertTrue(Robolectric.buildActivity(DefaultErrorActivity.class, error).create().get().isFinishing());
    }
}
