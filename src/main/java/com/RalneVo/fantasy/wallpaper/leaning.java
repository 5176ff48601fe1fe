/*
 * Shows a horizontal gallery of wallpaper thumbnails and, when one is selected, decodes its
 * full-size image in the background into a large preview. Three buttons act on the selected
 * wallpaper: set it as the wallpaper, share it through a chooser, or save it as a JPEG in
 * Downloads. A setting or a save updates counters in the "analyticspersonals" preferences and then
 * opens asnblock. onCreate must fill the two id lists before the adapter is attached. Ad calls go
 * to AdManager at creation, on every resume after the first, and after enough thumbnails have been
 * bound.
 */
package com.RalneVo.fantasy.wallpaper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Wallpaper browser: a gallery of thumbnails drives a full-size preview, and buttons set, share or
 * save the selected image. The lists wallpaperIds and thumbIds are index-aligned with the gallery
 * position.
 */
public class leaning extends AppCompatActivity
        implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    String appName;
    /**
     * When true, selecting a thumbnail starts no preview decode; as a Java field it starts false.
     */
    boolean previewOff;
    String afterActionMarker;
    /**
     * Number of ads triggered from getView. While it is 0 the bind threshold is 32, and after that
     * it is 25.
     */
    long adTriggers;
    /**
     * The decode currently in flight. It is replaced on each selection and set to null once its
     * result is shown.
     */
    private PreviewTask previewTask;
    private ArrayList<Integer> thumbIds;
    String emptyDefault;
    String neutralId;
    String resumeId;
    String adMarker;
    String filePrefix;
    private Gallery gallery;
    String numberFallback;
    /**
     * The bitmap shown in the preview. It is recycled before the next one replaces it.
     */
    private Bitmap previewBitmap;
    AppCompatActivity activity;
    String resourceType;
    String browserMarker;
    SharedPreferences.Editor editor;
    SharedPreferences settings;
    Activity active_activity;
    String prudentialId;
    /**
     * Counts onResume calls. The first call follows onCreate, which has already started AdManager.
     */
    long resumeCount;
    private ArrayList<Integer> wallpaperIds;
    private ImageView preview;
    /**
     * Number of getView calls since the last reset. onResume resets it, and so does each ad
     * trigger.
     */
    int boundViews;
    /**
     * JPEG quality for share and save, parsed in onCreate from a preference string.
     */
    int jpegQuality;

    /**
     * Bottom sheet for choosing the wallpaper target. It is only reached on API 24 and up, because
     * applyWallpaper passes the per-screen flags that exist only there.
     */
    private void showTargetSheet() {

        // A plain Dialog is styled into a bottom sheet: no title, transparent window background,
        // bottom gravity and full width.
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.laden);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        Button homeLock = dialog.findViewById(R.id.home_and_lock_screen);
        Button home = dialog.findViewById(R.id.home_screen);
        Button lock = dialog.findViewById(R.id.lock_screen);
        ImageView close = dialog.findViewById(R.id.close);


        // Each target button applies the wallpaper and then dismisses the sheet. The close icon
        // only dismisses it.
        homeLock.setOnClickListener(v -> {
            applyWallpaper("home_and_lock");
            dialog.dismiss();
        });
        home.setOnClickListener(v -> {
            applyWallpaper("home");
            dialog.dismiss();
        });
        lock.setOnClickListener(v -> {
            applyWallpaper("lock");
            dialog.dismiss();
        });
        close.setOnClickListener(v -> {
            dialog.dismiss();
        });

    }


    @SuppressLint("ApplySharedPref")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;


        adTriggers = 0;
        resumeCount = 0;
        // AdManager is given its settings first, then set up, then started.
        AdManager.loadSettings(this);
        AdManager.setUp(this);
        AdManager.start(this, false);

        settings = getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);

        editor = settings.edit();

        // Every string read below falls back to "" when its key is absent.
        emptyDefault = "";
        numberFallback = settings.getString("boeing", emptyDefault);
        neutralId = settings.getString("neutral", emptyDefault);
        prudentialId = settings.getString("prudential", emptyDefault);
        // Integer.parseInt uses "tarit", or the "boeing" value when "tarit" is missing. One of
        // them must hold a number or parseInt throws and onCreate stops.
        jpegQuality = Integer.parseInt(settings.getString("tarit", numberFallback));
        resumeId = settings.getString("resume", emptyDefault);
        boundViews = 0;
        resourceType = settings.getString("initial", emptyDefault);
        appName = settings.getString("basement", emptyDefault);
        // Spaces are removed for file names. For example, "My App" becomes "MyApp", which starts
        // each saved file name.
        filePrefix = appName.replace(" ", "");
        afterActionMarker = settings.getString("busty", emptyDefault);
        adMarker = settings.getString("sesame", emptyDefault);
        browserMarker = settings.getString("fools", emptyDefault);

        // Copies the "fools" value to "index" and increments the launch counter "punish" (4
        // becomes 5). apply writes these asynchronously.
        editor = settings.edit();
        editor.putString("index", browserMarker);

        long launches = settings.getLong("punish", 0);
        launches = launches + 1;
        editor.putLong("punish", launches);
        editor.apply();
        settings = getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);
        setContentView(R.layout.flex);
        Resources r = getResources();
        // 24 is only the initial capacity. The lists grow to however many names resolve.
        wallpaperIds = new ArrayList<>(24);
        thumbIds = new ArrayList<>(24);
        final String packageName = getApplication().getPackageName();

        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Runs before setAdapter so that getCount already sees the complete thumbnail list.
        loadResourceIds(r, packageName, R.array.mountains, R.array.requiring);
        gallery = findViewById(R.id.whether);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        // Selection callbacks fire only once a fling settles, so passing items start no decodes.
        gallery.setCallbackDuringFling(false);
        // The three action buttons all route to onClick, which switches on the view id.
        findViewById(R.id.lund).setOnClickListener(this);
        findViewById(R.id.chief).setOnClickListener(this);
        findViewById(R.id.sagem).setOnClickListener(this);
        preview = findViewById(R.id.davenport);


    }

    /**
     * Saves the bitmap as a JPEG file in the public Downloads folder; false when the write fails
     **/
    @SuppressLint("ApplySharedPref")
    private boolean saveImage(Bitmap bitmap, String fileName, String folderName) {
        // Uses the shared public Downloads directory, not app-private storage.
        String downloadsPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        String folderPath = downloadsPath;
        // A null, empty or blank folderName leaves the file directly in Downloads. The only caller
        // passes "", so saves land there. "Wall" would give Downloads/Wall.
        if (folderName != null) { /***Getting folder name***/
            if (!folderName.equals("")) {
                if (!folderName.trim().equals("")) {
                    folderPath = downloadsPath + "/" + folderName;
                }
            }
        }
        File folder = new File(folderPath);
        // The result of mkdirs is ignored. If the folder still does not exist, opening the stream
        // throws and the catch below reports it.
        if (!folder.exists()) {/***If folder does not exist***/
            try {
                folder.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        File imageFile = new File(folder, fileName);
        try {
            // Deletes any file with the same name so it can be overwritten.
            if (imageFile.exists()) {
                imageFile.delete();
            }
            // try-with-resources closes the stream after writing. The result depends only on
            // whether an exception occurs, because the compress return value is not checked.
            try (FileOutputStream out = new FileOutputStream(imageFile)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, jpegQuality, out);
                out.flush();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(leaning.this, e.toString(), Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only resumes after the first preload ads, for example when returning from asnblock or
        // the share chooser.
        resumeCount = resumeCount + 1;
        boundViews = 0;
        if (resumeCount > 1) {
            SharedPreferences prefs = getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            // The AdConfig JSON stored under "spark" supplies kristen11 to kristen13, which pair
            // with the resume, neutral and prudential ids.
            AdConfig config = gson.fromJson(prefs.getString("spark", ""), AdConfig.class);
            AdManager.preload(activity, resumeId, config.kristen11, neutralId, config.kristen12, prudentialId, config.kristen13, false);
        }
    }

    public void onItemSelected(AdapterView parent, View v, int position, long id) {
        // Cancels an unfinished decode so that only the latest position reaches the preview.
        // cancelDecode also asks BitmapFactory to abort its current decode.
        if (previewTask != null && previewTask.getStatus() != AsyncTask.Status.FINISHED) {
            previewTask.cancelDecode();
        }
        if (!previewOff) {
            // Each selection gets a new task, since an AsyncTask can only be executed once.
            previewTask = ((PreviewTask) new PreviewTask(this).execute(position));
        }
    }

    public void onNothingSelected(AdapterView parent) {
    }

    private void shareImage(Bitmap wallpaperBitmap) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "title");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // Inserts a new MediaStore image row on every share, each with the title "title", and
        // writes the JPEG through the returned content URI.
        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // If opening or writing fails, a toast shows the error and the chooser is not started.
        try (OutputStream outStream = getContentResolver().openOutputStream(uri)) {
            wallpaperBitmap.compress(Bitmap.CompressFormat.JPEG, jpegQuality, outStream);
        } catch (Exception e) {
            System.err.println(e.toString());
            Toast.makeText(leaning.this, e.toString(), Toast.LENGTH_SHORT).show();
            return;
        }
        // The MediaStore URI is passed as EXTRA_STREAM so the receiving app can read the image.
        share.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(share, "Share Image"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With cancel(true), AsyncTask calls onCancelled instead of onPostExecute, so a late
        // decode does not touch this destroyed activity's views.
        if (previewTask != null && previewTask.getStatus() != AsyncTask.Status.FINISHED) {
            previewTask.cancel(true);
            previewTask = null;
        }
    }

    @SuppressLint("UseSparseArrays")
    private void loadResourceIds(Resources r, final String packageName, int mWallArrId, int mThumbArrId) {

        String[] wallpapers = r.getStringArray(mWallArrId);
        for (String wallpaper : wallpapers) {
            // getIdentifier returns 0 for unknown names, and those names are skipped. Positions
            // stay aligned only when both arrays resolve the same entries. For example, if the
            // second of three wallpaper names fails, thumbnail 1 maps to the third wallpaper.
            int resId = r.getIdentifier(wallpaper, resourceType, packageName);
            if (resId != 0) {
                wallpaperIds.add(resId);
            }
        }
        String[] thumbnails = r.getStringArray(mThumbArrId);
        for (String thumbnail : thumbnails) {
            int resId = r.getIdentifier(thumbnail, resourceType, packageName);
            if (resId != 0) {
                thumbIds.add(resId);
            }
        }
    }

    @SuppressLint("ApplySharedPref")
    private void applyWallpaper(String target) {
        WallpaperManager myWallpaperManager
                = WallpaperManager.getInstance(activity);

        // The selected gallery position indexes wallpaperIds. The full-size decode then runs on
        // the calling thread.
        int i = gallery.getSelectedItemPosition();
        Bitmap sampleBitmap = BitmapFactory.decodeStream(getResources().openRawResource(wallpaperIds.get(i)));

        try {

            // Each target calls setBitmap with no crop and allowBackup false. "home_and_lock"
            // makes two calls, one per flag. Any other string sets nothing and starts nothing.
            switch (target) {
                case "home_and_lock":
                    myWallpaperManager.setBitmap(sampleBitmap, null, false, WallpaperManager.FLAG_SYSTEM);
                    myWallpaperManager.setBitmap(sampleBitmap, null, false, WallpaperManager.FLAG_LOCK);
                    // After a successful set, "peruvian" and "seller" each rise by one,
                    // "blackwell" takes the "osborne" value, and asnblock opens. An IOException
                    // skips all of this.
                    editor = settings.edit();
                    long downloadCc = settings.getLong("peruvian", 0);
                    downloadCc = downloadCc + 1;
                    editor.putLong("peruvian", downloadCc);

                    long downloadCount = settings.getLong("seller", 0);
                    downloadCount = downloadCount + 1;
                    editor.putLong("seller", downloadCount);
                    editor.putString("blackwell", settings.getString("osborne", emptyDefault));
                    editor.apply();
                    settings = getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);
                    Intent intent = new Intent(leaning.this, asnblock.class);
                    startActivity(intent);
                    break;

                case "home":
                    myWallpaperManager.setBitmap(sampleBitmap, null, false, WallpaperManager.FLAG_SYSTEM);

                    editor = settings.edit();
                    downloadCount = settings.getLong("seller", 0);
                    downloadCount = downloadCount + 1;
                    editor.putLong("seller", downloadCount);
                    editor.putString("blackwell", settings.getString("osborne", emptyDefault));

                    downloadCc = settings.getLong("peruvian", 0);
                    downloadCc = downloadCc + 1;
                    editor.putLong("peruvian", downloadCc);
                    editor.apply();
                    settings = getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);
                    intent = new Intent(leaning.this, asnblock.class);
                    startActivity(intent);
                    break;

                case "lock":
                    myWallpaperManager.setBitmap(sampleBitmap, null, false, WallpaperManager.FLAG_LOCK);

                    editor = settings.edit();
                    downloadCc = settings.getLong("peruvian", 0);
                    downloadCc = downloadCc + 1;
                    editor.putLong("peruvian", downloadCc);

                    downloadCount = settings.getLong("seller", 0);
                    downloadCount = downloadCount + 1;
                    editor.putLong("seller", downloadCount);
                    editor.putString("blackwell", settings.getString("osborne", emptyDefault));
                    editor.apply();
                    settings = getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);
                    intent = new Intent(leaning.this, asnblock.class);
                    startActivity(intent);
                    break;
            }

        } catch (IOException e) {
            Toast.makeText(leaning.this,
                    e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint("ApplySharedPref")
    public void onClick(View v) {
        int i;
        int id = v.getId();
        switch (id) {
            // The bitmap is decoded before the permission check, so it is ready when the listener
            // runs.
            case R.id.chief:
                i = gallery.getSelectedItemPosition();
                Integer res = wallpaperIds.get(i);
                final Bitmap share = BitmapFactory.decodeStream(activity.getResources().openRawResource(res));
                Dexter.withContext(activity)
                        .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                // The image is shared only when both storage permissions are
                                // granted. If either is denied, nothing happens.
                                if (report.areAllPermissionsGranted()) {
                                    shareImage(share);
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                // Continues straight to the system permission request without
                                // showing a rationale.
                                token.continuePermissionRequest();
                            }
                        }).check();
                break;

            case R.id.lund:
                // Version N is API 24, where the FLAG_SYSTEM and FLAG_LOCK flags used in
                // applyWallpaper exist. Older versions use Context.setWallpaper, which has no
                // target choice.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    showTargetSheet();
                } else {
                    int index = gallery.getSelectedItemPosition();
                    try {
                        Integer wpres = wallpaperIds.get(index);
                        Resources res_api = getResources();
                        InputStream is = res_api.openRawResource(wpres);
                        setWallpaper(is);
                        setResult(RESULT_OK);
                    } catch (IOException e) {
                        Log.e("austria", e.getMessage());
                    }

                    // Unlike applyWallpaper, these counters are updated even when setWallpaper threw.
                    editor = settings.edit();
                    long downloadCc = settings.getLong("peruvian", 0);
                    downloadCc = downloadCc + 1;
                    editor.putLong("peruvian", downloadCc);

                    long downloadCount = settings.getLong("seller", 0);
                    downloadCount = downloadCount + 1;
                    editor.putLong("seller", downloadCount);
                    editor.putString("blackwell", settings.getString("osborne", emptyDefault));
                    editor.apply();
                    settings = getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);
                    Intent intent = new Intent(leaning.this, asnblock.class);
                    startActivity(intent);

                }
                break;
            // Builds the name from four parts. For example, prefix "MyApp", infix "_", name "peak"
            // and ending ".jpg" give "MyApp_peak.jpg".
            case R.id.sagem:
                i = gallery.getSelectedItemPosition();
                String ending = settings.getString("budgets", emptyDefault);
                String infix = settings.getString("africa", emptyDefault);
                int res_id = wallpaperIds.get(i);
                final Bitmap bitmap = BitmapFactory.decodeStream(activity.getResources().openRawResource(res_id));
                // names is indexed by gallery position. That matches wallpaperIds only when no name in
                // the array was dropped in loadResourceIds.
                String[] names = getResources().getStringArray(R.array.mountains);
                final String fileName = filePrefix + infix + names[i] + ending;
                Dexter.withContext(activity)
                        .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                // The && short-circuits, so saveImage runs only after all
                                // permissions are granted. asnblock opens only when the save
                                // returns true.
                                if (report.areAllPermissionsGranted() && saveImage(bitmap, fileName, "")) {

                                    SharedPreferences prefs = activity.getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);
                                    // Stores the "lounge" value with the file name appended under
                                    // "blackwell". It uses a fresh editor and does not reuse the
                                    // shared editor field.
                                    prefs.edit().putString("blackwell", settings.getString("lounge", emptyDefault) + fileName).apply();
                                    Intent intent = new Intent(activity, asnblock.class);
                                    activity.startActivity(intent);

                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                token.continuePermissionRequest();
                            }
                        }).check();
                break;

        }
    }

    /**
     * Thumbnail adapter over thumbIds. Item and id are both just the position.
     */
    private class ImageAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        leaning browser;

        /**
         * browser is the activity itself, so browser.boundViews and boundViews are the same field.
         */
        ImageAdapter(leaning leaning) {
            browser = leaning;
            inflater = browser.getLayoutInflater();
        }

        /**
         * The gallery size comes from thumbIds alone, while actions read wallpaperIds at the same
         * position.
         */
        public int getCount() {
            return thumbIds.size();
        }

        /**
         * Item and id are both the position. The gallery never needs the resource id from these
         * methods.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            int thumbRes = thumbIds.get(position);
            ImageView i;
            // && binds tighter than ||, so the first ad triggers on the 33rd bind and each later
            // one on the 26th bind since the last reset.
            boundViews = boundViews + 1;
            if (adTriggers == 0 && browser.boundViews > 32 || adTriggers != 0 && browser.boundViews > 25) {
                SharedPreferences prefs = getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);
                Gson gson = new Gson();
                AdConfig config = gson.fromJson(prefs.getString("spark", ""), AdConfig.class);
                adTriggers = adTriggers + 1;

                AdManager.showOrLoad(activity, resumeId, config.kristen11, neutralId, config.kristen12, prudentialId, config.kristen13);
                browser.boundViews = 0;
            }


            // Reuses a recycled ImageView when the gallery supplies one, and otherwise inflates
            // the item layout.
            if (convertView == null) {
                i = (ImageView) inflater.inflate(R.layout.palanivel, parent, false);
            } else {
                i = (ImageView) convertView;
            }
            i.setImageResource(thumbRes);
            // Dithering is enabled on each thumbnail drawable. When no drawable resulted, the
            // error is logged instead.
            @SuppressLint("UseCompatLoadingForDrawables") Drawable d = i.getDrawable();
            if (d != null) {
                d.setDither(true);
            } else {
                Log.e("navaneetnavnit", String.format("motion", thumbRes, position));
            }
            return i;
        }
    }


    class PreviewTask extends AsyncTask<Integer, Void, Bitmap> {

        leaning browser;
        BitmapFactory.Options options;

        PreviewTask(leaning leaning) {
            browser = leaning;
            // The options object is shared with the decode call, so requestCancelDecode in
            // cancelDecode reaches a decode already running. ARGB_8888 keeps full colour and
            // dithering is off.
            options = new BitmapFactory.Options();
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        void cancelDecode() {
            options.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            // Returns early if the task was cancelled before it started.
            if (isCancelled()) {
                return null;
            }

            try {
                return BitmapFactory.decodeResource(browser.getResources(),
                        browser.wallpaperIds.get(params[0]), options);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap b) {

            if (b == null) return;

            // mCancel is set by requestCancelDecode. Checking it along with isCancelled discards a
            // bitmap from a superseded selection.
            if (!isCancelled() && !options.mCancel) {
                // The previous preview bitmap is recycled before the view receives the new one, so
                // only one full-size bitmap stays referenced.
                if (browser.previewBitmap != null) {
                    browser.previewBitmap.recycle();
                }
                ImageView view = browser.preview;
                view.setImageBitmap(b);
                browser.previewBitmap = b;

                Drawable drawable = view.getDrawable();
                drawable.setFilterBitmap(true);
                drawable.setDither(true);
                view.postInvalidate();
                // Clearing the field lets the next onItemSelected skip its cancel step.
                browser.previewTask = null;
            } else {
                // A discarded result is recycled at once because nothing else references it.
                b.recycle();
            }
        }
    }


}
