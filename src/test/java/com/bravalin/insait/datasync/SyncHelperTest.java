/*
 * Checks that syncing again on the login day of a signed-in account only asks the backend for the
 * newest versions and does not fetch the training list. Only backend requests made after the sync
 * starts are counted.
 */
package com.bravalin.insait.datasync;

import static org.junit.Assert.assertFalse;

import com.bravalin.insaitjoyball.modules.setting.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SyncHelperTest {

    @Test
    public void laterLaunchOnTheLoginDayOnlyRefreshesVersions() throws Exception {
        SignedIn signedIn = SignedIn.start("13900000010");
        // This index into the request log marks where the sync's requests begin, so requests from
        // signing in are ignored.
        int before = signedIn.backend.log().size();

        SyncHelper.getInstance().syncData();

        SignedIn.await(() -> signedIn.backend.log().subList(before, signedIn.backend.log().size()).stream()
                .anyMatch(line -> line.startsWith("GET /joy-shinguard/versions/newest")));
        long start = System.currentTimeMillis();
        // A half-second wait gives any later training fetch time to reach the log before its
        // absence is asserted.
        SignedIn.await(() -> System.currentTimeMillis() - start > 500);
        List<String> after = signedIn.backend.log().subList(before, signedIn.backend.log().size());
        assertFalse(after.stream().anyMatch(line -> line.startsWith("GET /joy-football/trains")));
        signedIn.stop();
    }
}
