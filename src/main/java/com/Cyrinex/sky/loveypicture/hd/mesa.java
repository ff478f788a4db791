/*
 * Lets the user browse bundled wallpapers in a Gallery, preview the selected one, set it as the
 * wallpaper, save it to the Downloads folder or share it. onCreate builds the drawable id lists
 * from two string arrays and seeds SharedPreferences with defaults from string resources. When
 * Play Services is present, it then overwrites those values once from a Firebase record, or writes
 * that record when it is empty. These preferences and a per-launch roll of 1 to 100 decide when
 * AdManager loads and shows ads, and ImageAdapter counts built thumbnails to decide when
 * showAdIfNeeded runs. Preview decoding runs in a WallpaperLoader task that is cancelled whenever
 * the selection changes or the activity is destroyed.
 */
package com.Cyrinex.sky.loveypicture.hd;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

/**
 * The activity is its own Gallery selection listener and its own click listener for three buttons:
 * bubble sets the wallpaper, mackay saves it and audits shares it.
 */
public class mesa extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    /**
     * Set from the joins array in downloadWallpaper and read again by onWallpaperDownloaded to
     * build its message.
     */
    String wallpaperName;
    private Gallery gallery;
    private ImageView previewView;
    /**
     * The bitmap now shown in previewView; WallpaperLoader recycles it before putting a new one in
     * its place.
     */
    private Bitmap previewBitmap;
    /**
     * The pending preview task; it is set back to null once a task posts its bitmap.
     */
    private WallpaperLoader wallpaperTask;

    /**
     * One id per Gallery item; the adapter's count is the size of this list.
     */
    private ArrayList<Integer> thumbnailIds;
    /**
     * Full-size drawable ids, indexed by Gallery position, for preview, set, save and share.
     */
    private ArrayList<Integer> resourceIds;
    SharedPreferences prefs;
    AppConfig localConfig;

    

    /**
     * Counts the thumbnail views that ImageAdapter builds; it goes back to 0 each time it reaches
     * the plugs value and an ad is tried.
     */
    int viewCounter = 0;
    String extraText;

    /**
     * A roll from 1 to 100, made once per launch and compared with both the local and the remote
     * mini threshold, so both checks use the same roll.
     */
    long randomRoll;
    SharedPreferences.Editor editor;

    FirebaseDatabase database;
    /**
     * Set once showAdIfNeeded shows an ad; while it is true no new preview task starts, and
     * onResume clears it.
     */
    boolean adShown;
    boolean resumeHandled;
    // The button that asked for storage permission, so the result can carry on with it.
    int permissionButton;

    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must run before the adapter is set, because ImageAdapter.getCount reads
        // thumbnailIds.
        loadDrawables();

        setContentView(R.layout.gradually);

        int versionCode = 0;
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode = pInfo.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        gallery = findViewById(R.id.baldwin);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        // Selection callbacks wait until a fling settles, so one preview task starts per stop
        // rather than one for each item passed.
        gallery.setCallbackDuringFling(false);
        findViewById(R.id.bubble).setOnClickListener(this);
        findViewById(R.id.mackay).setOnClickListener(this);
        findViewById(R.id.audits).setOnClickListener(this);
        previewView = findViewById(R.id.chateau);


        viewCounter = 0;


        // The scope string names both this preferences file and the Firebase path used below.
        prefs = getSharedPreferences(getString(R.string.scope), Activity.MODE_PRIVATE);

        // Local defaults come from string resources; the numeric ones must parse as longs, or
        // onCreate throws NumberFormatException.
        localConfig = new AppConfig();
        localConfig.splitting = getString(R.string.imperial);
        localConfig.oceans = getString(R.string.overhaul);
        localConfig.mini = Long.parseLong(getString(R.string.albums));
        localConfig.interfaces = Long.parseLong(getString(R.string.elijah));
        localConfig.sexes = Long.parseLong(getString(R.string.anders));
        localConfig.requisite = Long.parseLong(getString(R.string.scented));
        localConfig.clipart = Long.parseLong(getString(R.string.essential));
        localConfig.suffer = getString(R.string.remake);
        localConfig.attendees = getString(R.string.rail);
        localConfig.blended = getString(R.string.dharendra);
        localConfig.collins = getString(R.string.terri);

        // Each launch resets the counters to 0 and copies the localConfig values; nothing is
        // written until apply below.
        editor = prefs.edit();
        editor.putLong("analyzes", 1 + prefs.getLong("cleavage", 0));
        editor.putLong("muhamad", 0);
        editor.putLong("toshan", 0);
        editor.putLong("crystals", 0);
        editor.putLong("worcester", 0);
        editor.putLong("meters", 0);
        editor.putString("antivirus", localConfig.splitting);
        editor.putString("devansh", localConfig.oceans);
        editor.putLong("trainee", localConfig.mini);
        editor.putLong("toner", localConfig.interfaces);
        editor.putLong("plugs", localConfig.sexes);
        editor.putLong("heer", localConfig.requisite);
        editor.putLong("trump", localConfig.clipart);
        editor.putString("howell", localConfig.suffer);
        editor.putString("pirmohammed", localConfig.attendees);
        editor.putString("uncensored", localConfig.blended);
        editor.putString("paris", localConfig.collins);

        AdManager.reset();

        Random rand1 = new Random();
        // nextInt(100) gives 0 to 99, so the roll runs from 1 to 100. With mini at 30, a roll of
        // 45 zeroes toner, so about 30 launches in 100 keep it.
        randomRoll = rand1.nextInt(100) + 1;


        if (randomRoll > localConfig.mini) {
            editor.putLong("toner", 0);
        }

        editor.apply();


        // An ad loads only when clicksToday is under 3, the string stored from oceans is
        // non-empty, and either toner or toshan is nonzero.
        if (AdManager.clicksToday(mesa.this) < 3) {
            if (!prefs.getString("devansh", null).equals("")) {
                if (prefs.getLong("toner", 0) != 0 || prefs.getLong("toshan", 0) != 0) {
                    AdManager.setAdType(prefs.getString("antivirus", null));
                    AdManager.loadAd(prefs.getString("devansh", null), this);
                }
            }
        }

        // Any exception while setting up the Firebase read is caught and only printed, and the
        // activity goes on with the local defaults.
        try {
            if (isPlayServicesAvailable(this)) {
                database = FirebaseDatabase.getInstance();

                DatabaseReference databaseRef = database.getReference("VC" + getString(R.string.scope));

                // The record is read once, and the callback runs later, after onCreate has
                // returned.
                databaseRef.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        Log.e("ContentValues", "configuration is fetched");
                        AppConfig remoteConfig = dataSnapshot.getValue(AppConfig.class);
                        // It can be null
                        if (remoteConfig != null) {
                            // Remote values replace the local ones key for key, and two of the
                            // counters are reset to 0 again.
                            editor = prefs.edit();
                            editor.putLong("cleavage", 1 + prefs.getLong("openCount", 0));
                            editor.putLong("muhamad", 0);
                            editor.putLong("toshan", 0);
                            editor.putString("antivirus", remoteConfig.splitting);
                            editor.putString("devansh", remoteConfig.oceans);
                            editor.putLong("trainee", remoteConfig.mini);
                            editor.putLong("toner", remoteConfig.interfaces);
                            editor.putLong("plugs", remoteConfig.sexes);
                            editor.putLong("heer", remoteConfig.requisite);
                            editor.putLong("trump", remoteConfig.clipart);
                            editor.putString("howell", remoteConfig.suffer);
                            editor.putString("pirmohammed", remoteConfig.attendees);
                            editor.putString("uncensored", remoteConfig.blended);
                            editor.putString("paris", remoteConfig.collins);


                            // The same roll is compared again, now with the remote mini; a losing
                            // roll here zeroes heer as well as toner.
                            if (randomRoll > remoteConfig.mini) {
                                editor.putLong("toner", 0);
                                editor.putLong("heer", 0);

                            }

                            editor.apply();

                            // Unlike onCreate and onResume, this path loads an ad only when toner
                            // is nonzero and does not look at toshan.
                            if (AdManager.clicksToday(mesa.this) < 3) {
                                if (!prefs.getString("devansh", "").equals("")) {
                                    if (prefs.getLong("toner", 0) != 0) {
                                        AdManager.setAdType(prefs.getString("antivirus", ""));
                                        AdManager.loadAd(prefs.getString("devansh", null), mesa.this);
                                    }
                                }
                            }

                        } else {

                            // With no record at this path yet, the local defaults are written
                            // there for later launches to read.
                            DatabaseReference databaseRefe = database.getReference("VC" + getString(R.string.scope));
                            databaseRefe.setValue(localConfig);

                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        Log.e("ContentValues", "Failed to read app title value.", databaseError.toException());
                    }


                });
            }

        } catch (Exception e) {
            System.out.println("Exception occurred");

        }

    }


    private void requestStoragePermissions() {
        int PERMISSION_ALL = 101;
        // The result handler looks only at grantResults[0] and carries on with the button that
        // asked.
        String[] PERMISSIONS = {

                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        // The answer arrives in onRequestPermissionsResult, which does not check request code 101.
        ActivityCompat.requestPermissions(
                this,
                PERMISSIONS,
                PERMISSION_ALL
                );
    }

    /**
     * True only when WRITE_EXTERNAL_STORAGE is granted; read permission is not checked here.
     */
    public boolean hasStoragePermission() {

        int STORAGE_PERMISSION = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (STORAGE_PERMISSION == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;

    }


    /**
     * The raw resource is streamed straight to setWallpaper without being decoded. On success it
     * reports RESULT_OK and calls onWallpaperSet; an IOException is only logged.
     */
    private void applyWallpaper(int position) {
        try {
            InputStream wallpaperStream = getResources().openRawResource(resourceIds.get(position));
            setWallpaper(wallpaperStream);
            wallpaperStream.close();
            setResult(RESULT_OK);
            onWallpaperSet();

        } catch (IOException e) {
            Log.e("fread System", "mozilla to set wallpaper: " + e);
        }
    }


    private void showAdIfNeeded() {
        // Ads stop once the shown-ads counter reaches toner, unless toshan is nonzero. With toner
        // at 2, the next call after two ads returns here.
        if (prefs.getLong("muhamad", 0) >= prefs.getLong("toner", 0) && prefs.getLong("toshan", 0) == 0) {
            return;
        }
        // bottled must be below 1 for any ad to show, and a missing value counts as 0.
        if(prefs.getLong("bottled", 0)<1) {
            if (AdManager.isAdReady()) {
                if (AdManager.clicksToday(this) < 3) {
                    if (!adShown) {
                        // "paris" is comma separated and its first field must parse as a long. A
                        // missing value counts as 0.
                        AdManager.showAd(Long.parseLong(prefs.getString("paris", "0").split(",")[0]));
                        editor = prefs.edit();
                        // This ad is counted so that the first check above can cap the number of
                        // ads per launch.
                        editor.putLong("muhamad", 1 + prefs.getLong("muhamad", 0));
                        editor.putLong("commercial", 1 + prefs.getLong("pathetic", 0));
                        editor.apply();
                        // This also blocks new preview tasks in onItemSelected until onResume
                        // clears the flag.
                        adShown = true;
                    }
                }
            }
        }
    }


    /**
     * Load the drawable ids for the wallpapers and the thumbnail images
     */
    private void loadDrawableIds(Resources r, String packageName, int jointsId, int lennyId) {

        String[] identifiers;
        int resId;

        // Names that match no drawable are skipped, so a list can come out shorter than its array,
        // and the later positions move up by one for each skipped name.
        identifiers = r.getStringArray(jointsId);
        for (String identifier : identifiers) {
            if ((resId = r.getIdentifier(identifier, "drawable", packageName)) != 0) {
                resourceIds.add(resId);
            }
        }

        // Thumbnails are resolved the same way; Gallery positions index both lists, so they pair
        // up only when both arrays resolve item for item.
        identifiers = r.getStringArray(lennyId);
        for (String identifier : identifiers) {
            if ((resId = r.getIdentifier(identifier, "drawable", packageName)) != 0) {
                thumbnailIds.add(resId);
            }
        }

    }

    /**
     * Load the drawables for thumbnails and wallpapers from the sources specified in the string arrays <em>joins</em> and <em>lenny</em>
     */
    private void loadDrawables() {
        // Fresh lists are made on every call; 24 is only the starting capacity.
        thumbnailIds = new ArrayList<Integer>(24);
        resourceIds = new ArrayList<Integer>(24);

        Resources r = getResources();
        String packageName = getApplication().getPackageName();
        loadDrawableIds(r, packageName, R.array.joins, R.array.lenny);
    }


    /**
     * Stores a success message in prefs, increments the set counters and opens inclined.
     */
    public void onWallpaperSet() {
        editor = prefs.edit();
        editor.putString("supriya", "Your wallpaper is set successfully.");
        editor.putLong("crystals", 1 + prefs.getLong("crystals", 0));
        editor.putLong("upside", 1 + prefs.getLong("upside", 0));
        editor.apply();
        startActivity(new Intent(this, inclined.class));

    }

    public void onWallpaperDownloaded() {
        editor = prefs.edit();
        // The path in this message must match the file name that downloadWallpaper builds.
        editor.putString("supriya", "Your wallpaper is downloaded as Download/" + getString(R.string.alagarasu) + "_" + wallpaperName + ".jpg");
        editor.putLong("worcester", 1 + prefs.getLong("worcester", 0));
        editor.putLong("slowed", 1 + prefs.getLong("slowed", 0));
        editor.apply();
        startActivity(new Intent(this, inclined.class));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bubble:
                applyWallpaper(gallery.getSelectedItemPosition());
                break;
            case R.id.mackay:

                if(hasStoragePermission()) {
                    // The success message is shown only when the copy worked.
                    if (downloadWallpaper(gallery.getSelectedItemPosition())) {
                        onWallpaperDownloaded();
                    }
                }
                else{
                    // Remembered so that, once permission is granted, onRequestPermissionsResult
                    // knows whether to share or to save.
                    permissionButton = v.getId();
                    requestStoragePermissions();
                }

                break;

            case R.id.audits:

                if(hasStoragePermission()) {
                    shareImage(gallery.getSelectedItemPosition());
                }
                else{
                    permissionButton = v.getId();
                    requestStoragePermissions();
                }
                break;
            default:
                break;
        }
    }

    private void shareImage(int position) {
        // The full image is decoded, inserted into MediaStore as a new entry and shared by that
        // entry's URI, so each share adds one more MediaStore image.
        InputStream imageStream = getResources().openRawResource(resourceIds.get(position));
        Bitmap bm = BitmapFactory.decodeStream(imageStream);
        try {
            imageStream.close();
        } catch (IOException e) {
        }
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // insertImage returns the new entry's URI as a string, and that URI becomes EXTRA_STREAM.
        share.putExtra(Intent.EXTRA_STREAM, Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bm, "Title", null)));
        startActivity(Intent.createChooser(share, "Share image via...."));

    }

    @Override
    protected void onDestroy() {
        // Ads are released first; an unfinished preview task is cancelled so that its
        // onPostExecute does not run on this activity's views.
        AdManager.destroy();
        super.onDestroy();
        if (wallpaperTask != null && wallpaperTask.getStatus() != AsyncTask.Status.FINISHED) {
            wallpaperTask.cancel(true);
            wallpaperTask = null;
        }
    }

    @Override
    public void onItemSelected(AdapterView adapterView, View view, int i, long l) {
        // The earlier decode is cancelled so that only the latest selection's bitmap reaches the
        // preview.
        if (wallpaperTask != null && wallpaperTask.getStatus() != AsyncTask.Status.FINISHED) {
            wallpaperTask.cancel();
        }

        if (!adShown) {
            wallpaperTask = (WallpaperLoader) new WallpaperLoader(this).execute(i);
        }
    }

    @Override
    public void onNothingSelected(AdapterView adapterView) {
    }

    /**
     * Decodes one full-size wallpaper off the main thread and shows it in previewView of the
     * activity it was given.
     */
    class WallpaperLoader extends AsyncTask<Integer, Void, Bitmap> {

        mesa activity;
        BitmapFactory.Options options;

        WallpaperLoader(mesa activity) {
            this.activity = activity;
            this.options = new BitmapFactory.Options();
            // Decodes at full 32-bit colour without dithering, to keep the preview as sharp as the
            // source.
            this.options.inDither = false;
            this.options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        /**
         * requestCancelDecode asks BitmapFactory to stop a decode that is already under way, and
         * super.cancel then marks the task as cancelled.
         */
        void cancel() {
            this.options.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... integers) {
            // A task cancelled before it starts decodes nothing.
            if (isCancelled()) return null;
            try {
                // An OutOfMemoryError is caught and null is returned, and onPostExecute ignores a
                // null result.
                return BitmapFactory.decodeResource(this.activity.getResources(),
                        this.activity.resourceIds.get(integers[0]), this.options);
            } catch (OutOfMemoryError e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            if (result == null) {
                return;
            }
            // mCancel is set by requestCancelDecode, so a bitmap that finished decoding after a
            // cancel is thrown away and recycled below.
            if (!this.isCancelled() && !this.options.mCancel) {
                // show the preview
                if (this.activity.previewBitmap != null) {
                    // The old bitmap is recycled before it is replaced, which frees its pixels
                    // sooner.
                    this.activity.previewBitmap.recycle();
                }
                final ImageView wallpaperImage = this.activity.previewView;
                wallpaperImage.setImageBitmap(result);
                this.activity.previewBitmap = result;

                final Drawable wallpaperDrawable = wallpaperImage.getDrawable();
                wallpaperDrawable.setFilterBitmap(true);
                wallpaperDrawable.setDither(true);

                wallpaperImage.postInvalidate();

                // Setting this to null marks that no preview task is pending.
                this.activity.wallpaperTask = null;
            } else {
                result.recycle();
            }
        }
    }


    /**
     * Adapter for our image files.
     */
    private class ImageAdapter extends BaseAdapter {
        mesa activity;
        private LayoutInflater mInflater;

        ImageAdapter(mesa context) {
            this.activity = context;
            mInflater = activity.getLayoutInflater();
        }

        public int getCount() {
            return activity.thumbnailIds.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // viewCounter here is the activity's own field, the same one that is read through
            // activity below, because the adapter is built with this.
            viewCounter = viewCounter + 1;
            // With plugs at 5, the fifth view built triggers showAdIfNeeded and the count starts
            // again. With plugs at 0, the count, already at least 1, never matches.
            if(activity.viewCounter == prefs.getLong("plugs", 0)) {
                activity.showAdIfNeeded();
                activity.viewCounter = 0;
            }

            ImageView image;

            // A recycled view from the Gallery is reused when one is passed in; otherwise pressure
            // is inflated.
            if (convertView == null) {
                image = (ImageView) mInflater.inflate(R.layout.pressure, parent, false);
            }else{
                image = (ImageView) convertView;
            }

            int thumbRes = activity.thumbnailIds.get(position);
            image.setImageResource(thumbRes);
            Drawable thumbDrawable = image.getDrawable();
            if (thumbDrawable != null) {
                thumbDrawable.setDither(true);
            } else {
                Log.e("fread System", String.format(
                        "encouraged decoding thumbnail resId=%d for wallpaper #%d", thumbRes, position));
            }

            return image;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume allows one more ad and lets preview tasks start again.
        resumeHandled = false;
        adShown = false;


        // An ad is reloaded on every resume, under the same gate that onCreate uses.
        if (AdManager.clicksToday(this) < 3) {
            if (!prefs.getString("devansh", "").equals("")) {
                if (prefs.getLong("toner", 0) != 0 || prefs.getLong("toshan", 0) != 0) {
                    AdManager.setAdType(prefs.getString("antivirus", ""));
                    AdManager.loadAd(prefs.getString("devansh", null), this);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // requestCode is not checked and only the first result is read; a denial does nothing.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Any button other than share falls through to saving.
                if (permissionButton == R.id.audits) {
                    shareImage(gallery.getSelectedItemPosition());
                } else if (downloadWallpaper(gallery.getSelectedItemPosition())) {
                    onWallpaperDownloaded();
                }
            }

    }

    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data){
        // Every activity result is passed on to AdManager.
        AdManager.onActivityResult(requestCode, resultCode, data);

    }


    private boolean downloadWallpaper(int position) {


        Bitmap wallpaperImage  = BitmapFactory.decodeStream(getResources().openRawResource(resourceIds.get(position)));
         // The file name comes from the joins array at the same position, so it is the drawable's
         // resource name.
         wallpaperName = getResources().getStringArray(R.array.joins)[position];

        // For example, with alagarasu set to wall and the name sky, the path ends in
        // Download/wall_sky.jpg.
        String s = String.valueOf(Environment.
                getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).
                getAbsolutePath() + "/" + getString(R.string.alagarasu)) + "_" + wallpaperName + ".jpg";

        final File file = new File(s);

        // The drawable is looked up by that name again and its raw bytes are copied, so the file
        // holds the resource's own encoding rather than a re-encoded image.
        int resId = getResources().getIdentifier(wallpaperName, "drawable", getPackageName());
        InputStream resourceStream =  getResources().openRawResource(resId);

        try {
            copyToFile(resourceStream, file);
            // true makes the caller show the saved message; an IOException gives false instead.
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }


    public void copyToFile(InputStream input, File file) throws IOException {

        // Creates the Downloads folder if needed; createNewFile returns false without error when
        // the file already exists, and the stream below then overwrites it.
        file.getParentFile().mkdirs();
        file.createNewFile();

        FileOutputStream output = new FileOutputStream(file);

        final byte[] buffer = new byte[1024];
        int bytesRead;
        // read returns -1 at the end of the stream, which ends the loop.
        while ((bytesRead = input.read(buffer)) > 0)
        {
            output.write(buffer, 0, bytesRead);
        }
        input.close();
        output.close();
        // The file is registered only after both streams are closed.
        registerImageInMediaStore(file);
    }


    /**
     * Adds a MediaStore row that points at the saved path with the JPEG MIME type; DATE_TAKEN is
     * the time of saving.
     */
    private void registerImageInMediaStore(File dest) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.DATA, dest.getAbsolutePath());
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
        values.put(
                MediaStore.Images.ImageColumns.DATE_TAKEN, Long.valueOf(System.currentTimeMillis()));
        final ContentResolver contentResolver = getContentResolver();

        contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,values);
    }


    /**
     * Returns true when the directory already exists or mkdirs creates it, and false when creating
     * it fails.
     */
    public static boolean makeDirectory(String path) {
        boolean result = true;
        File traceFile = new File(path);
        if (!traceFile.exists()) {
            result = traceFile.mkdirs();
            if (!result) {

                Log.e("freeman :: ","optional creating Image folder");
                result = false;
            }
        }
        return result;
    }

    /**
     * Firebase is contacted only when this returns true; any status other than SUCCESS counts as
     * unavailable.
     */
    public boolean isPlayServicesAvailable(Context context) {

        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int status = googleApiAvailability.isGooglePlayServicesAvailable(context);
        if(status != ConnectionResult.SUCCESS) {
            return false;
        }
        return true;
    }

}
