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
 * save the selected image. The lists wears and detainees are index-aligned with the gallery
 * position.
 */
public class leaning extends AppCompatActivity
        implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    String appname;
    boolean aristotle;
    String arriving;
    long bizkit;
    private drunk chancellor;
    private ArrayList<Integer> detainees;
    String donation;
    String evaluates;
    String excluded;
    String fairs;
    String isles;
    private Gallery lined;
    String member;
    private Bitmap meter;
    AppCompatActivity scottish;
    String scent;
    String scion;
    SharedPreferences.Editor pagina;
    SharedPreferences shaded;
    Activity active_activity;
    String teenager;
    long tools;
    private ArrayList<Integer> wears;
    private ImageView approval;
    int reflected;
    int risen;

    /**
     * Bottom sheet for choosing the wallpaper target. It is only reached on API 24 and up, because
     * underoath passes the per-screen flags that exist only there.
     */
    private void happen() {

        final Dialog dialog = new Dialog(scottish);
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


        homeLock.setOnClickListener(v -> {
            underoath("home_and_lock");
            dialog.dismiss();
        });
        home.setOnClickListener(v -> {
            underoath("home");
            dialog.dismiss();
        });
        lock.setOnClickListener(v -> {
            underoath("lock");
            dialog.dismiss();
        });
        close.setOnClickListener(v -> {
            dialog.dismiss();
        });

    }


    @SuppressLint("ApplySharedPref")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scottish = this;


        bizkit = 0;
        tools = 0;
        AdManager.loadSettings(this);
        AdManager.setUp(this);
        AdManager.start(this, false);

        shaded = getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);

        pagina = shaded.edit();

        donation = "";
        member = shaded.getString("boeing", donation);
        evaluates = shaded.getString("neutral", donation);
        teenager = shaded.getString("prudential", donation);
        // JPEG quality for every compress call, so the stored value should be 0..100. If neither
        // "tarit" nor "boeing" holds a decimal integer, parseInt throws and onCreate aborts.
        risen = Integer.parseInt(shaded.getString("tarit", member));
        excluded = shaded.getString("resume", donation);
        reflected = 0;
        scent = shaded.getString("initial", donation);
        appname = shaded.getString("basement", donation);
        // Spaces are stripped so the app name can serve as a file-name prefix when saving.
        isles = appname.replace(" ", "");
        arriving = shaded.getString("busty", donation);
        fairs = shaded.getString("sesame", donation);
        scion = shaded.getString("fools", donation);

        pagina = shaded.edit();
        pagina.putString("index", scion);

        // Counts onCreate runs. Each creation adds one, starting from 0 when the key is absent.
        long count_wall = shaded.getLong("punish", 0);
        count_wall = count_wall + 1;
        pagina.putLong("punish", count_wall);
        pagina.apply();
        shaded = getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);
        setContentView(R.layout.flex);
        Resources r = getResources();
        // 24 is only an initial capacity. Both lists grow to however many resources resolve.
        wears = new ArrayList<>(24);
        detainees = new ArrayList<>(24);
        final String PACKAGE_NAME = getApplication().getPackageName();

        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // This must run before the adapter is set, since getCount and the preview task read these
        // lists.
        appeal(r, PACKAGE_NAME, R.array.mountains, R.array.requiring);
        lined = findViewById(R.id.whether);
        lined.setAdapter(new ImageAdapter(this));
        lined.setOnItemSelectedListener(this);
        // Preview decoding starts only when a fling settles, not for every item passed.
        lined.setCallbackDuringFling(false);
        findViewById(R.id.lund).setOnClickListener(this);
        findViewById(R.id.chief).setOnClickListener(this);
        findViewById(R.id.sagem).setOnClickListener(this);
        approval = findViewById(R.id.davenport);


    }

    /**
     * Saves the bitmap as a JPEG file in the public Downloads folder; false when the write fails
     **/
    @SuppressLint("ApplySharedPref")
    private boolean motels(Bitmap bitmap, String mimeType, String folderName) {
        // The second argument is used as the file name, not as a MIME type.
        String ext_storage_state = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        String FolderPath = ext_storage_state;
        // A null, empty or whitespace-only folder name writes straight into Downloads.
        if (folderName != null) { /***Getting folder name***/
            if (!folderName.equals("")) {
                if (!folderName.trim().equals("")) {
                    FolderPath = ext_storage_state + "/" + folderName;
                }
            }
        }
        File folder = new File(FolderPath);
        if (!folder.exists()) {/***If folder does not exist***/
            try {
                folder.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String imageName = mimeType;
        File imageFile = new File(folder, imageName);
        try {
            // The old file is removed first, so a save under the same name replaces it.
            if (imageFile.exists()) {
                imageFile.delete();
            }
            try (FileOutputStream out = new FileOutputStream(imageFile)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, risen, out);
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
        // The first resume follows onCreate, so this call is made only on later returns to the
        // screen.
        tools = tools + 1;
        reflected = 0;
        if (tools > 1) {
            SharedPreferences prefs = getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);
            String index = prefs.getString("index", "");
            Gson gson = new Gson();
            // Gson returns null for an empty string, so this path needs "spark" to be stored
            // already.
            AdConfig gd = gson.fromJson(prefs.getString("spark", ""), AdConfig.class);
            AdManager.preload(scottish, excluded, gd.kristen11, evaluates, gd.kristen12, teenager, gd.kristen13, false);
        }
    }

    public void onItemSelected(AdapterView parent, View v, int position, long id) {
        // A decode still running for an earlier selection is stopped, so a stale image cannot
        // replace the newer one.
        if (chancellor != null && chancellor.getStatus() != AsyncTask.Status.FINISHED) {
            chancellor.trivia();
        }
        if (!aristotle) {
            chancellor = ((drunk) new drunk(this).execute(position));
        }
    }

    public void onNothingSelected(AdapterView parent) {
    }

    private void graphical(Bitmap wallpaperBitmap) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        // The image gets a new MediaStore row, and its content URI is what the share chooser
        // receives.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "title");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream outStream = getContentResolver().openOutputStream(uri)) {
            wallpaperBitmap.compress(Bitmap.CompressFormat.JPEG, risen, outStream);
        } catch (Exception e) {
            System.err.println(e.toString());
            Toast.makeText(leaning.this, e.toString(), Toast.LENGTH_SHORT).show();
            return;
        }
        share.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(share, "Share Image"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending decode, so onPostExecute does not touch views of a destroyed activity.
        if (chancellor != null && chancellor.getStatus() != AsyncTask.Status.FINISHED) {
            chancellor.cancel(true);
            chancellor = null;
        }
    }

    @SuppressLint("UseSparseArrays")
    private void appeal(Resources r, final String PACKAGE_NAME, int mWallArrId, int mThumbArrId) {

        // Names that do not resolve (id 0) are dropped. The two arrays stay aligned only if both
        // resolve completely.
        String[] wallpapers = r.getStringArray(mWallArrId);
        for (String wallpaper : wallpapers) {
            int resId = r.getIdentifier(wallpaper, scent, PACKAGE_NAME);
            if (resId != 0) {
                wears.add(resId);
            }
        }
        String[] thumbnails = r.getStringArray(mThumbArrId);
        for (String thumbnail : thumbnails) {
            int resId = r.getIdentifier(thumbnail, scent, PACKAGE_NAME);
            if (resId != 0) {
                detainees.add(resId);
            }
        }
    }

    @SuppressLint("ApplySharedPref")
    private void underoath(String position) {
        WallpaperManager myWallpaperManager
                = WallpaperManager.getInstance(scottish);

        // The wallpaper is always the gallery's current selection, not the preview's last decoded
        // bitmap.
        int i = lined.getSelectedItemPosition();
        Bitmap sampleBitmap = BitmapFactory.decodeStream(getResources().openRawResource(wears.get(i)));

        try {

            switch (position) {
                case "home_and_lock":
                    // Home and lock are set with separate calls. If the first call throws, neither
                    // counter is updated.
                    myWallpaperManager.setBitmap(sampleBitmap, null, false, WallpaperManager.FLAG_SYSTEM);
                    myWallpaperManager.setBitmap(sampleBitmap, null, false, WallpaperManager.FLAG_LOCK);
                    // Every branch bumps "peruvian" and "seller" and copies "osborne" into
                    // "blackwell" before opening asnblock.
                    pagina = shaded.edit();
                    long downloadCc = shaded.getLong("peruvian", 0);
                    downloadCc = downloadCc + 1;
                    pagina.putLong("peruvian", downloadCc);

                    long downloadCount = shaded.getLong("seller", 0);
                    downloadCount = downloadCount + 1;
                    pagina.putLong("seller", downloadCount);
                    pagina.putString("blackwell", shaded.getString("osborne", donation));
                    pagina.apply();
                    shaded = getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);
                    Intent inty = new Intent(leaning.this, asnblock.class);
                    startActivity(inty);
                    break;

                case "home":
                    myWallpaperManager.setBitmap(sampleBitmap, null, false, WallpaperManager.FLAG_SYSTEM);

                    pagina = shaded.edit();
                    downloadCount = shaded.getLong("seller", 0);
                    downloadCount = downloadCount + 1;
                    pagina.putLong("seller", downloadCount);
                    pagina.putString("blackwell", shaded.getString("osborne", donation));

                    downloadCc = shaded.getLong("peruvian", 0);
                    downloadCc = downloadCc + 1;
                    pagina.putLong("peruvian", downloadCc);
                    pagina.apply();
                    shaded = getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);
                    inty = new Intent(leaning.this, asnblock.class);
                    startActivity(inty);
                    break;

                case "lock":
                    myWallpaperManager.setBitmap(sampleBitmap, null, false, WallpaperManager.FLAG_LOCK);

                    pagina = shaded.edit();
                    downloadCc = shaded.getLong("peruvian", 0);
                    downloadCc = downloadCc + 1;
                    pagina.putLong("peruvian", downloadCc);

                    downloadCount = shaded.getLong("seller", 0);
                    downloadCount = downloadCount + 1;
                    pagina.putLong("seller", downloadCount);
                    pagina.putString("blackwell", shaded.getString("osborne", donation));
                    pagina.apply();
                    shaded = getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);
                    inty = new Intent(leaning.this, asnblock.class);
                    startActivity(inty);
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
            case R.id.chief:
                i = lined.getSelectedItemPosition();
                Integer res = wears.get(i);
                // The bitmap is decoded before the permission prompt, and the listener holds on to
                // it.
                final Bitmap share = BitmapFactory.decodeStream(scottish.getResources().openRawResource(res));
                Dexter.withContext(scottish)
                        .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                if (report.areAllPermissionsGranted()) {
                                    graphical(share);
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                token.continuePermissionRequest();
                            }
                        }).check();
                break;

            case R.id.lund:
                // Below API 24 there are no per-screen flags, so the older call sets only the home
                // screen.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    happen();
                } else {
                    int index = lined.getSelectedItemPosition();
                    try {
                        Integer wpres = wears.get(index);
                        Resources res_api = getResources();
                        InputStream is = res_api.openRawResource(wpres);
                        setWallpaper(is);
                        setResult(RESULT_OK);
                    } catch (IOException e) {
                        Log.e("austria", e.getMessage());
                    }

                    // Unlike underoath, these counters are updated even when setWallpaper threw.
                    pagina = shaded.edit();
                    long downloadCc = shaded.getLong("peruvian", 0);
                    downloadCc = downloadCc + 1;
                    pagina.putLong("peruvian", downloadCc);

                    long downloadCount = shaded.getLong("seller", 0);
                    downloadCount = downloadCount + 1;
                    pagina.putLong("seller", downloadCount);
                    pagina.putString("blackwell", shaded.getString("osborne", donation));
                    pagina.apply();
                    shaded = getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);
                    Intent inty = new Intent(leaning.this, asnblock.class);
                    startActivity(inty);

                }
                break;
            case R.id.sagem:
                i = lined.getSelectedItemPosition();
                String fa = shaded.getString("budgets", donation);
                String an = shaded.getString("africa", donation);
                int res_id = wears.get(i);
                final Bitmap phenomenon = BitmapFactory.decodeStream(scottish.getResources().openRawResource(res_id));
                // albums is indexed by gallery position. That matches wears only when no name in
                // the array was dropped in appeal.
                String[] albums = getResources().getStringArray(R.array.mountains);
                // The file name is built in the order: app name without spaces, "africa" value,
                // resource name, "budgets" value.
                final String divx = isles + an + albums[i] + fa;
                Dexter.withContext(scottish)
                        .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                if (report.areAllPermissionsGranted() && motels(phenomenon, divx, "")) {

                                    SharedPreferences prefs = scottish.getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);
                                    // Records the "lounge" prefix plus the saved file name under
                                    // "blackwell".
                                    prefs.edit().putString("blackwell", shaded.getString("lounge", donation) + divx).apply();
                                    Intent inty = new Intent(scottish, asnblock.class);
                                    scottish.startActivity(inty);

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
     * Thumbnail adapter over detainees. Item and id are both just the position.
     */
    private class ImageAdapter extends BaseAdapter {
        private LayoutInflater nights;
        com.RalneVo.fantasy.wallpaper.leaning warfare;

        ImageAdapter(com.RalneVo.fantasy.wallpaper.leaning leaning) {
            warfare = leaning;
            nights = warfare.getLayoutInflater();
        }

        public int getCount() {
            return detainees.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            int thumbRes = detainees.get(position);
            ImageView i;
            // Counts bound views since the last resume or trigger. The first trigger needs more
            // than 32 views and later ones more than 25, because && binds tighter than ||.
            reflected = reflected + 1;
            if (bizkit == 0 && warfare.reflected > 32 || bizkit != 0 && warfare.reflected > 25) {
                SharedPreferences adc = getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);
                Gson gson_adc = new Gson();
                AdConfig goldman_adc = gson_adc.fromJson(adc.getString("spark", ""), AdConfig.class);
                bizkit = bizkit + 1;

                AdManager.showOrLoad(scottish, excluded, goldman_adc.kristen11, evaluates, goldman_adc.kristen12, teenager, goldman_adc.kristen13);
                warfare.reflected = 0;
            }


            // Recycled views are reused, so the layout must inflate to an ImageView.
            if (convertView == null) {
                i = (ImageView) nights.inflate(R.layout.palanivel, parent, false);
            } else {
                i = (ImageView) convertView;
            }
            i.setImageResource(thumbRes);
            @SuppressLint("UseCompatLoadingForDrawables") Drawable d = i.getDrawable();
            if (d != null) {
                d.setDither(true);
            } else {
                Log.e("navaneetnavnit", String.format("motion", thumbRes, position));
            }
            return i;
        }
    }


    /**
     * Decodes the full-size wallpaper off the main thread and shows it in the preview.
     */
    class drunk extends AsyncTask<Integer, Void, Bitmap> {

        com.RalneVo.fantasy.wallpaper.leaning warfare;
        BitmapFactory.Options absorbed;

        drunk(com.RalneVo.fantasy.wallpaper.leaning leaning) {
            warfare = leaning;
            absorbed = new BitmapFactory.Options();
            absorbed.inDither = false;
            // Full-colour, undithered decoding, which uses 4 bytes per pixel.
            absorbed.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        /**
         * Asks the decoder to abort mid-decode as well as cancelling the task, so a large decode
         * stops early.
         */
        void trivia() {
            absorbed.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            if (isCancelled()) {
                return null;
            }

            try {
                return BitmapFactory.decodeResource(warfare.getResources(),
                        warfare.wears.get(params[0]), absorbed);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap b) {

            if (b == null) return;

            // mCancel is set by requestCancelDecode, so a bitmap from an aborted decode is never
            // shown.
            if (!isCancelled() && !absorbed.mCancel) {
                // The previous bitmap is recycled only once the new one is ready to replace it.
                if (warfare.meter != null) {
                    warfare.meter.recycle();
                }
                ImageView view = warfare.approval;
                view.setImageBitmap(b);
                warfare.meter = b;

                Drawable drawable = view.getDrawable();
                drawable.setFilterBitmap(true);
                drawable.setDither(true);
                view.postInvalidate();
                // The field is cleared only after a successful display. Cancelled tasks are
                // cleared in onDestroy.
                warfare.chancellor = null;
            } else {
                // A result that will not be shown is recycled at once to free its pixels.
                b.recycle();
            }
        }
    }


}
