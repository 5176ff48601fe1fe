/*
 * Checks the wallpaper browser leaning. The gallery drives the preview, the sheet opened by lund
 * sets the wallpaper for each target, and share and save encode the selected image as JPEG. Native
 * graphics mode makes bitmaps hold real pixels, so each image is recognized by its top-left color.
 * A successful set or save records a message under "blackwell", bumps counters and starts
 * asnblock, while a failing save shows a toast and goes no further.
 */
package com.RalneVo.fantasy.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrowserTest {
    /**
     * These are the top-left colors of the first and second wallpapers.
     */
    private static final int RED = Color.rgb(198, 40, 40);
    private static final int GREEN = Color.rgb(46, 125, 50);

    private leaning browseToGreen() {
        leaning activity = Run.browser();
        ((Gallery) activity.findViewById(R.id.whether)).setSelection(1);
        Run.idle();
        return activity;
    }

    private leaning grantedBrowserOnGreen() {
        // Granting storage first lets share and save go ahead without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        return browseToGreen();
    }

    @Test
    public void selectingAThumbnailShowsItsWallpaperInThePreview() {
        leaning activity = Run.browser();
        ImageView preview = activity.findViewById(R.id.davenport);
        assertEquals(RED, ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(0, 0));
        ((Gallery) activity.findViewById(R.id.whether)).setSelection(1);
        Run.idle();
        assertEquals(GREEN, ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(0, 0));
    }

    @Test
    public void eachTargetOfTheSheetSetsTheSelectedWallpaperAndOpensTheAfterScreen() {
        leaning activity = browseToGreen();
        WallpaperManager manager = WallpaperManager.getInstance(activity);
        // Each row pairs a sheet button with the flag whose bitmap it must change. The
        // both-screens case is checked on the system flag inside the loop.
        int[][] cases = {
                {R.id.home_screen, WallpaperManager.FLAG_SYSTEM},
                {R.id.lock_screen, WallpaperManager.FLAG_LOCK},
                {R.id.home_and_lock_screen, WallpaperManager.FLAG_SYSTEM},
        };
        for (int i = 0; i < cases.length; i++) {
            activity.findViewById(R.id.lund).performClick();
            Dialog sheet = ShadowDialog.getLatestDialog();
            sheet.findViewById(cases[i][0]).performClick();
            assertEquals(GREEN, shadowOf(manager).getBitmap(cases[i][1]).getPixel(0, 0));
            assertTrue(!sheet.isShowing());
            SharedPreferences prefs = Run.prefs(activity);
            // seller and peruvian both grow by one per set, so after the third target each reads
            // 3.
            assertEquals(i + 1, prefs.getLong("seller", 0));
            assertEquals(i + 1, prefs.getLong("peruvian", 0));
            assertEquals("Wallpaper set", prefs.getString("blackwell", null));
            assertEquals(asnblock.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // After all three sets, the lock bitmap is green as well.
        assertEquals(GREEN, shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK).getPixel(0, 0));

        activity.findViewById(R.id.lund).performClick();
        // Closing the sheet sets nothing and starts no screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shareOpensAChooserWithTheJpegOfTheSelectedWallpaper() throws Exception {
        leaning activity = grantedBrowserOnGreen();
        activity.findViewById(R.id.chief).performClick();
        Run.idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent, and its stream is read back through the content
        // resolver.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            Bitmap jpeg = BitmapFactory.decodeStream(in, null, options);
            assertEquals("image/jpeg", options.outMimeType);
            // The test expects the shared JPEG to be 360 pixels wide.
            assertEquals(360, jpeg.getWidth());
        }
    }

    @Test
    public void saveWritesTheJpegIntoDownloadsUnderTheBuiltName() {
        leaning activity = grantedBrowserOnGreen();
        activity.findViewById(R.id.sagem).performClick();
        Run.idle();
        // The expected name is FantasyWallpaper_ plus the selected image's name and .jpg.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "FantasyWallpaper_wall_green.jpg");
        BitmapFactory.Options options = new BitmapFactory.Options();
        BitmapFactory.decodeFile(saved.getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        assertEquals("Saved to Downloads: FantasyWallpaper_wall_green.jpg", Run.prefs(activity).getString("blackwell", null));
        assertEquals(asnblock.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A save that cannot write tells so and goes no further.
        saved.delete();
        // Creating a child makes the saved path a directory, so the next write to it fails.
        assertTrue(new File(saved, "taken").mkdirs());
        // The message is cleared first, so a null afterwards shows that the failing save recorded
        // none.
        Run.prefs(activity).edit().remove("blackwell").commit();
        activity.findViewById(R.id.sagem).performClick();
        Run.idle();
        assertTrue(ShadowToast.getTextOfLatestToast().contains(saved.getName()));
        assertEquals(null, Run.prefs(activity).getString("blackwell", null));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
