/*
 * Checks that a crash survives to the next start. After initConfig, the default uncaught-exception
 * handler stores the crash text. A second initConfig sends that text once on log_message_channel
 * as a logError message and then clears it.
 */
package com.bravalin.insaitjoyball.ext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bravalin.insaitjoyball.BaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void aCrashIsKeptAndSentThroughTheLoggerOnTheNextStart() {
        BaseApp app = BaseApp.getInstance();
        app.initConfig(null);
        // Calling the handler directly records the crash without killing the test thread.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom-42"));
        assertTrue(CrashHandler.getInstance().readCrashInfo().contains("boom-42"));

        app.initConfig(null);
        List<Object> sent = app.flutterLoggerEngine.getDartExecutor().received("log_message_channel");
        assertEquals(1, sent.size());
        assertTrue(sent.get(0).toString(), sent.get(0).toString().contains("\"type\":\"logError\"")
                && sent.get(0).toString().contains("boom-42"));
        assertNull(CrashHandler.getInstance().readCrashInfo());
    }
}
