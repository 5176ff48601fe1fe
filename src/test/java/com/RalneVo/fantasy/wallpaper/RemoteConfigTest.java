/*
 * Checks how launching leaning syncs the ad config with the database node config/wallpaper. The
 * launch writes the local config when nothing is stored, replaces the cached "spark" config when
 * the stored version is newer, and does neither when offline. stored reads the node once, and
 * remote builds a versioned entry. The node is emptied and the static adsAllowed reset before and
 * after each test, so no test sees another's state.
 */
package com.RalneVo.fantasy.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    private static final String REMOTE_LINE = "5, 5, 0, 1, 1, 91, admob, ca-app-pub-7/7";

    private final DatabaseReference node = FirebaseDatabase.getInstance().getReference("config/wallpaper");

    @Before
    @After
    public void emptyTheDatabase() {
        node.setValue(null);
        AdManager.adsAllowed = true;
    }

    private RemoteConfig stored() {
        // A one-element array lets the anonymous listener hand its value back. It stays null when
        // the node is empty.
        RemoteConfig[] value = new RemoteConfig[1];
        node.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue(RemoteConfig.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // Idling delivers the listener's callback before the value is returned.
        Run.idle();
        return value[0];
    }

    private static RemoteConfig remote(long version) {
        RemoteConfig remote = new RemoteConfig();
        remote.classes = version;
        // surrey is left unset, and after a replacement the test expects it to read 0, which draws
        // ads off.
        remote.courses = new AdConfig();
        remote.courses.kristen11 = REMOTE_LINE;
        remote.courses.charming = "off";
        return remote;
    }

    private static AdConfig spark(leaning browser) {
        return new Gson().fromJson(Run.prefs(browser).getString("spark", ""), AdConfig.class);
    }

    @Test
    public void withNothingStoredTheLocalConfigIsWritten() {
        leaning browser = Run.browser();
        RemoteConfig written = stored();
        // The local config carries version 90 and surrey 100.
        assertEquals(90, written.classes);
        assertEquals(Run.prefs(browser).getString("diameter11", null), written.courses.kristen11);
        assertEquals(100, written.courses.surrey);
    }

    @Test
    public void aNewerVersionReplacesTheCachedConfigAndDrawsAgain() {
        // 91 is newer than the cached 90, so the cache and its version are replaced and the draw
        // runs again with surrey 0.
        node.setValue(remote(91));
        leaning browser = Run.browser();
        assertEquals(91, Run.prefs(browser).getLong("surveying", 0));
        assertEquals(REMOTE_LINE, spark(browser).kristen11);
        assertEquals(0, spark(browser).surrey);
        assertFalse(AdManager.adsAllowed);
    }

    @Test
    public void anEqualVersionKeepsTheCachedConfig() {
        // An equal version leaves everything as it was built locally.
        node.setValue(remote(90));
        leaning browser = Run.browser();
        assertEquals(90, Run.prefs(browser).getLong("surveying", 0));
        assertEquals(100, spark(browser).surrey);
        assertTrue(AdManager.adsAllowed);
    }

    @Test
    public void withoutANetworkNothingIsReadOrWritten() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the launch neither writes the node nor replaces the cache.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        leaning browser = Run.browser();
        assertNull(stored());
        assertEquals(100, spark(browser).surrey);
    }
}
