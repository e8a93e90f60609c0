/*
 * Shows one image from a list of drawable resource ids in a zoomable view with a swipeable pager
 * behind it, and lets the user mark it as a favourite, set it as home or lock-screen wallpaper,
 * save it as a JPEG in the Download folder, or share it. The list comes from
 * PhotoGridActivity.fillImage() directly, or, when MainActivity.isFavorite is set, from the
 * positions stored in SketchDatabase mapped through that list, with sketchArrayList turning a
 * pager index back into a stored position. mPosition is the shared current index: the pager
 * listener and the fling handler write it, and the favourite buttons read it. Save, share and
 * wallpaper all read the bitmap currently shown in img. Sharing first tries to show a loaded
 * Google Mobile Ads interstitial and shares after it closes, or starts a Facebook interstitial and
 * shares at once when none is loaded.
 */
package com.fenleria.kitchencabinetsIdea;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.jsibbold.zoomage.ZoomageView;
import com.fenleria.adapter.ViewPagerAdapter;
import com.fenleria.ui.BaseActivity;
import com.thebrownarrow.permissionhelper.PermissionResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

public class PhotoActivity extends BaseActivity implements OnClickListener {
    /**
     * Turns touches passed in from onTouchEvent into GestureSet callbacks; it is created in
     * onCreate only after arlist is filled.
     */
    GestureDetector gd;
    @BindView(R.id.zv_photo)
    ZoomageView img;
    /**
     * Latest bitmap taken from img; save, share and fling refresh it first, so it follows the
     * image on screen.
     */
    Bitmap bm;
    /**
     * Drawable resource ids in pager order; in favourites mode it holds only the favourited
     * entries, in stored order.
     */
    ArrayList<Integer> arlist = new ArrayList<>();
    GestureSet gs;
    @BindView(R.id.ivSave)
    ImageView ivSave;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivSetWallpaper)
    ImageView ivSetWallpaper;
    @BindView(R.id.ivFav)
    ImageView ivFavorite;
    @BindView(R.id.iv_unFav)
    ImageView ivUnFavorite;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private SketchDatabase dbHelper;
    /**
     * Filled only in favourites mode: entry k is the stored sketch_position of pager item k, so
     * favourites stored as 3 and 7 give [3, 7] and pager item 1 maps to item 7 of the full list.
     */
    private ArrayList<Integer> sketchArrayList;
    /**
     * Index into arlist of the image now shown; it starts from the "index" extra.
     */
    int mPosition;

    //Admob
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    RelativeLayout mAdView;


    //FacebookAd
    AdView fb_adView;
    private com.facebook.ads.InterstitialAd interstitialAd;
    RelativeLayout rel_ads,rel_adview;
    Button btn_share,btn_save;
    /**
     * Counter that flings move: plus one for a left-to-right fling, minus one otherwise.
     */
    int i=0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        // Must run before the database cursors below, because it creates dbHelper.
        setContent();
        // Sets up the ad views and starts the first interstitial load, so an ad may be ready by
        // the time the user shares.
        loadAds();
        btn_save=findViewById(R.id.btn_save);
        btn_share=findViewById(R.id.btn_share);
        btn_save.setOnClickListener(this);
        btn_share.setOnClickListener(this);
        ivShare.setVisibility(View.VISIBLE);
        ivSetWallpaper.setVisibility(View.VISIBLE);
        ivSave.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
        // getExtras() returns null when the intent carries no extras, so this line needs the
        // caller to always put "index".
        mPosition = getIntent().getExtras().getInt("index");
        System.out.println("mPosition "+mPosition);
        // Built only to call fillImage(), which returns the full list of drawable ids.
        PhotoGridActivity photoGridActivity=new PhotoGridActivity();
        if (MainActivity.isFavorite) {
            sketchArrayList = new ArrayList<>();
            Cursor cursor = new SketchDatabase(this).getAllFavourites();
            // Reads rows until the cursor passes its last one, starting from whatever row
            // getAllFavourites leaves it on, so that cursor must already sit on its first row.
            while (!cursor.isAfterLast()) {
                sketchArrayList.add(cursor.getInt(cursor.getColumnIndex("sketch_position")));
                Log.e("Position", "favorite------------" + cursor.getInt(cursor.getColumnIndex("sketch_position")));
                cursor.moveToNext();
            }
            cursor.close();
            for (int i = 0; i< sketchArrayList.size(); i++) {
                // Maps each stored position to its drawable id in the full list; for example
                // stored 3 and 7 pick full-list items 3 and 7 as pager items 0 and 1.
                arlist.add(photoGridActivity.fillImage().get(sketchArrayList.get(i)));
            }
        } else {
            arlist = photoGridActivity.fillImage();
        }
        // mPosition must fall within arlist, or get throws IndexOutOfBoundsException; in
        // favourites mode an empty table leaves arlist empty.
        img.setImageResource(arlist.get(mPosition));
        viewPager.setAdapter(new ViewPagerAdapter(this,arlist));
        viewPager.setCurrentItem(mPosition);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // onPageScrolled fires over and over while the pager moves, with i as the leftmost
                // visible page, so mPosition, img and the icons track the drag and not only a
                // settled page.
                mPosition=i;
                img.setImageResource(arlist.get(i));
                Cursor cursor;
                // Favourites mode looks up the stored position of this pager item; otherwise the
                // pager index is the stored position.
                if (MainActivity.isFavorite) {
                    cursor = dbHelper.getFavouriteSketch(sketchArrayList.get(i));
                } else {
                    cursor =  dbHelper.getFavouriteSketch(i);
                }
                // No matching row means not a favourite, so the add icon (iv_unFav) shows and the
                // remove icon (ivFav) hides.
                if (cursor.getCount() == 0) {
                    ivFavorite.setVisibility(View.GONE);
                    ivUnFavorite.setVisibility(View.VISIBLE);
                } else {
                    ivFavorite.setVisibility(View.VISIBLE);
                    ivUnFavorite.setVisibility(View.GONE);
                }
                cursor.close();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int i) {

            }
        });
        // Taken after img gets its first image, so bm starts out matching the item shown.
        bm = ((BitmapDrawable) img.getDrawable()).getBitmap();
        gs = new GestureSet();
        gd = new GestureDetector(gs);
        // Sets the starting icon state with the same rule as the pager listener, using mPosition
        // as passed in.
        Cursor cursor = dbHelper.getFavouriteSketch(mPosition);
        if (cursor.getCount() == 0) {
            ivFavorite.setVisibility(View.GONE);
            ivUnFavorite.setVisibility(View.VISIBLE);
        } else {
            ivFavorite.setVisibility(View.VISIBLE);
            ivUnFavorite.setVisibility(View.GONE);
        }
        cursor.close();
        // Asks for storage access up front; its callbacks do nothing, so save and share ask again
        // before they write.
        askStoragePermissions();

    }

    private void askStoragePermissions() {
        askCompactPermissions(new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE}, new PermissionResult() {
            @Override
            public void permissionGranted() {

            }

            @Override
            public void permissionDenied() {

            }

            @Override
            public void permissionForeverDenied() {

            }
        });

    }

    private void setContent() {
        dbHelper = new SketchDatabase(this);

    }
    @OnClick(R.id.ivFav)
    void setFav() {
        int position = MainActivity.isFavorite ? sketchArrayList.get(mPosition) : mPosition;
        // LIKE with no wildcards compares the whole value, so "7" matches a stored 7 but not 17.
        String selection = "sketch_position LIKE ?";
        String[] selectionArgs = { String.valueOf(position) };
        Log.e("Position", "Delete from favorite------------" +mPosition);
        dbHelper.deleteRowData("favorite_sketch_master", selection, selectionArgs);
        Toast.makeText(this, "Favorite removed", Toast.LENGTH_SHORT).show();
        ivFavorite.setVisibility(View.GONE);
        ivUnFavorite.setVisibility(View.VISIBLE);
    }
    @OnClick(R.id.iv_unFav)
    void setUnFav() {
        ContentValues initialValues = new ContentValues();
        int position = MainActivity.isFavorite ? sketchArrayList.get(mPosition) : mPosition;
        initialValues.put("sketch_position", position);
        Log.e("values", "Add to favorite------------" + initialValues);
        dbHelper.insertData("favorite_sketch_master", initialValues);
        Toast.makeText(this, "Added into favorite", Toast.LENGTH_SHORT).show();
        ivFavorite.setVisibility(View.VISIBLE);
        ivUnFavorite.setVisibility(View.GONE);
    }
    @OnClick(R.id.ivSetWallpaper)
    void setWallpaper() {


        // Shows a custom dialog with home, lock-screen and cancel choices; each choice calls
        // setWall with its mode string, then closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        // Inflated with no parent because the dialog owns the view once setView attaches it.
        final View alertLayout = inflater.inflate(R.layout.alert_wallpaper, null);
        builder.setView(alertLayout);
        // Created before the listeners so each of them can capture the same final dialog and
        // dismiss it.
        final AlertDialog dialog = builder.create();
        TextView tvWallpaper,tvScreenpaper,tvCancel;
        tvWallpaper=alertLayout.findViewById(R.id.tvWallpaper);
        tvScreenpaper=alertLayout.findViewById(R.id.tvScreenpaper);
        tvCancel=alertLayout.findViewById(R.id.tvCancel);
        tvWallpaper.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                setWall("wall");
                dialog.dismiss();
            }
        });
        tvScreenpaper.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                setWall("screenlock");

                dialog.dismiss();

            }
        });
        tvCancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void wallDialog(){
        // Offers the same two wallpaper choices through the standard dialog buttons; the neutral
        // button's empty handler leaves the dialog to close itself with no action.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.companyname).setMessage(R.string.liked_the_image)
                .setPositiveButton(R.string.wallpaper, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        setWall("wall");
                    }
                })
                .setNegativeButton(R.string.lockscreenwallpaper, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        setWall("screenlock");
                    }
                })
                .setNeutralButton("No,Thank's", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        builder.show();
    }
    /**
     * Mode "wall" sets the home wallpaper; any other string sets the lock screen, and only on API
     * 24 (N) or later.
     */
    private void setWall(final String wall) {
        // A one-element array lets the UI runnable read the bitmap that the background thread
        // writes, since captured locals must be effectively final.
        final Bitmap[] bitmap = new Bitmap[1];
        new Thread(new Runnable() {
            public void run() {
                bitmap[0] = ((BitmapDrawable) img.getDrawable()).getBitmap();
                // post runs the wallpaper call and the Toast on the UI thread, after the bitmap
                // has been read.
                ivSetWallpaper.post(new Runnable() {
                    public void run() {
                        WallpaperManager myWallpaperManager
                                = WallpaperManager.getInstance(getBaseContext());
                        try {
                            if (wall.equals("wall")) {
                                myWallpaperManager.setBitmap(bitmap[0]);
                            } else {
                                // Below API 24 the lock-screen branch sets nothing, yet the
                                // "WallPaper Set" toast below still shows.
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {

                                    // A null crop hint uses the whole bitmap, true allows the
                                    // wallpaper to be backed up, and FLAG_LOCK targets only the
                                    // lock screen.
                                    myWallpaperManager.setBitmap(bitmap[0], null, true, WallpaperManager.FLAG_LOCK);
                                }
                            }
                            // Reached only when setBitmap returns without an IOException; on
                            // failure the trace is printed and no toast appears.
                            Toast.makeText(PhotoActivity.this, "WallPaper Set", Toast.LENGTH_SHORT).show();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        }).start();
    }

    @OnClick(R.id.ivSave)
    void saveImage() {
        // Writes only after the storage grant and a mounted-storage check; a denial, even a
        // permanent one, does nothing.
        askCompactPermissions(new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE}, new PermissionResult() {
            @Override
            public void permissionGranted() {
                //if sd card exist then execute the if block
                if (checkSdcard()) {

                    downloadImage();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(PhotoActivity.this);
                    builder.setMessage("There is no sd card inserted. Please insert sd card.");
                    builder.setCancelable(false);
                    builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            }

            @Override
            public void permissionDenied() {

            }

            @Override
            public void permissionForeverDenied() {

            }
        });

    }

    /**
     * Writes the shown image to the Download folder under external storage, creating the folder
     * first when it is missing.
     */
    private void downloadImage() {
        File myDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Download");
        if (myDir.exists()) {
            Random rand = new Random();
            // nextInt(10000) gives 0 to 9999, so a draw of 42 names the file Hair42.jpg; an
            // existing file of that name is deleted and replaced.
            int randomPos = rand.nextInt(10000);
            String picName = "Hair" + randomPos + ".jpg";
            File image = new File(myDir, picName);
            //if file already exist then delete old image file and save the new one else save the new one
            if (image.exists()) {
                image.delete();
            }
            try {
                bm = ((BitmapDrawable) img.getDrawable()).getBitmap();
                FileOutputStream out = new FileOutputStream(image);
                // Quality 90 trades a little detail for a smaller file than the share path's
                // quality 100.
                bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
                // The media scan registers the file so gallery apps can list it as image/jpeg.
                MediaScannerConnection.scanFile(PhotoActivity.this, new String[]{image.getPath()}, new String[]{"image/jpeg"}, null);
                out.flush();
                out.close();
                Toast.makeText(PhotoActivity.this, "Image Saved", 6000).show();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(PhotoActivity.this, "error", 6000).show();
            }
        } else {
            // The mkdirs result is not checked; if it fails, FileOutputStream throws and the catch
            // shows "error".
            myDir.mkdirs();
            Random rand = new Random();
            int randomPos = rand.nextInt(10000);
            String picName = "Hair" + randomPos + ".jpg";
            File image = new File(myDir, picName);
            //if file already exist then delete old image file and save the new one else save the new one
            if (image.exists()) {
                image.delete();
            }
            try {
                bm = ((BitmapDrawable) img.getDrawable()).getBitmap();
                FileOutputStream out = new FileOutputStream(image);
                bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
                MediaScannerConnection.scanFile(PhotoActivity.this, new String[]{image.getPath()}, new String[]{"image/jpeg"}, null);
                out.flush();
                out.close();
                Toast.makeText(PhotoActivity.this, "Image Saved", 6000).show();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(PhotoActivity.this, "error", 6000).show();
            }
        }

    }
    /**
     * Shows the Google Mobile Ads interstitial when one is loaded and shares once it closes or
     * fails; otherwise it starts the Facebook interstitial and shares straight after the
     * permission grant.
     */
    public void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();

            mInterstitialAd.setAdListener(new AdListener() {

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    askCompactPermissions(new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE}, new PermissionResult() {
                        @Override
                        public void permissionGranted() {
                            shareContent();
                        }

                        @Override
                        public void permissionDenied() {

                        }

                        @Override
                        public void permissionForeverDenied() {

                        }
                    });
                }

                @Override
                public void onAdLeftApplication() {
                    Toast.makeText(getApplicationContext(), "load add ", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onAdClosed() {

                    // Loads the next interstitial as soon as this one closes, so a later share can
                    // show it too.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    askCompactPermissions(new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE}, new PermissionResult() {
                        @Override
                        public void permissionGranted() {
                            shareContent();
                        }

                        @Override
                        public void permissionDenied() {

                        }

                        @Override
                        public void permissionForeverDenied() {

                        }
                    });
                }

                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdLoaded() {

                }

            });

        } else {
            // Loads the Facebook interstitial, which shows itself when ready, while the share
            // chooser opens right away.
            facebookIntetial();
            askCompactPermissions(new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE}, new PermissionResult() {
                @Override
                public void permissionGranted() {
                    shareContent();
                }

                @Override
                public void permissionDenied() {

                }

                @Override
                public void permissionForeverDenied() {

                }
            });
        }

    }

    @OnClick(R.id.ivShare)
    void shareImage() {
        // Every share tap goes through the ad step; the share itself runs from a permission
        // callback inside showInterstitial.
        showInterstitial();

    }

    /**
     * Compresses the shown image at quality 100 in memory, writes it to temporary_file.jpg at the
     * external storage root (replacing the last one), and opens a chooser with the image and a
     * recommendation text built from the package name.
     */
    private void shareContent() {
        bm = ((BitmapDrawable) img.getDrawable()).getBitmap();
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        String shareBody = "\nLet me recommend you this application\n\n";
        shareBody = shareBody + "https://play.google.com/store/apps/details?id=" + getPackageName();
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

        //save the compressed bitmap to a temporary file and attach it to the shareIntent
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        File f = new File(Environment.getExternalStorageDirectory() + File.separator + "temporary_file.jpg");
        try {
            f.createNewFile();
            FileOutputStream fo = new FileOutputStream(f);
            fo.write(bytes.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The stream Uri is a fixed path string, not built from f, so it names the same file only
        // where the external storage root is /sdcard.
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///sdcard/temporary_file.jpg"));
        startActivity(Intent.createChooser(shareIntent, "Share via"));
    }


    @Override
    public void onClick(View v) {

        //if sd card exist then execute the if block
        if (checkSdcard()) {
            // Same naming, deletion and quality-90 write as downloadImage, with no permission
            // request first.
            if(btn_save==v){
                File myDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Download");
                if (myDir.exists()) {
                    Random rand = new Random();
                    int randomPos = rand.nextInt(10000);
                    String picName = "Hair" + randomPos + ".jpg";
                    File image = new File(myDir, picName);
                    //if file already exist then delete old image file and save the new one else save the new one
                    if (image.exists()) {
                        image.delete();
                    }
                    try {
                        bm = ((BitmapDrawable) img.getDrawable()).getBitmap();
                        FileOutputStream out = new FileOutputStream(image);
                        bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
                        MediaScannerConnection.scanFile(PhotoActivity.this, new String[]{image.getPath()}, new String[]{"image/jpeg"}, null);
                        out.flush();
                        out.close();
                        Toast.makeText(PhotoActivity.this, "Image Saved", 6000).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(PhotoActivity.this, "error", 6000).show();
                    }
                }else {
                    myDir.mkdirs();
                    Random rand = new Random();
                    int randomPos = rand.nextInt(10000);
                    String picName = "Hair" + randomPos + ".jpg";
                    File image = new File(myDir, picName);
                    //if file already exist then delete old image file and save the new one else save the new one
                    if (image.exists()) {
                        image.delete();
                    }
                    try {
                        bm = ((BitmapDrawable) img.getDrawable()).getBitmap();
                        FileOutputStream out = new FileOutputStream(image);
                        bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
                        MediaScannerConnection.scanFile(PhotoActivity.this, new String[]{image.getPath()}, new String[]{"image/jpeg"}, null);
                        out.flush();
                        out.close();
                        Toast.makeText(PhotoActivity.this, "Image Saved", 6000).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(PhotoActivity.this, "error", 6000).show();
                    }
                }
            }else{
                // Same as shareContent but without the recommendation text.
                bm = ((BitmapDrawable) img.getDrawable()).getBitmap();
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                //save the compressed bitmap to a temporary file and attach it to the shareIntent
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                bm.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                File f = new File(Environment.getExternalStorageDirectory() + File.separator + "temporary_file.jpg");
                try {
                    f.createNewFile();
                    FileOutputStream fo = new FileOutputStream(f);
                    fo.write(bytes.toByteArray());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///sdcard/temporary_file.jpg"));
                startActivity(Intent.createChooser(shareIntent, "Share via"));
            }

        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(PhotoActivity.this);
            builder.setMessage("There is no sd card inserted. Please insert sd card.");
            builder.setCancelable(false);
            builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns what GestureSet returns, which is false for every gesture it reports.
        return gd.onTouchEvent(event);
    }

    /**
     * True only when the state is MEDIA_MOUNTED, which means read-write; a read-only mount counts
     * as no card.
     */
    public boolean checkSdcard() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            Log.d("Here", "True");
            return true;
        } else {
            Log.d("Here", "False");
            return false;
        }
    }

    /**
     * Steps through arlist on flings, wrapping at both ends, and sets img directly without moving
     * the pager.
     */
    public class GestureSet implements GestureDetector.OnGestureListener {
        @Override
        public boolean onDown(MotionEvent arg0) {
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, final float velocityX, final float velocityY) {
            // A left-to-right fling (start x less than end x) goes back one image; any other
            // fling, including a vertical one, goes forward.
            if (e1.getX() < e2.getX()) {
                mPosition--;
                i++;
            } else {
                mPosition++;
                i--;
            }
            // Wraps forward: with 5 images, a forward fling from 4 gives 5, which becomes 0.
            if (mPosition >= arlist.size()) {
                mPosition = 0;
            }
            // Wraps back: a backward fling from 0 gives -1, which becomes 4 when there are 5
            // images.
            if (mPosition < 0) {
                mPosition = arlist.size() -1;
            }
            img.setImageResource(arlist.get(mPosition));
            bm = ((BitmapDrawable) img.getDrawable()).getBitmap();
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }
    }

    /**
     * Sets up a Google Mobile Ads interstitial and banner and Facebook interstitial and banner
     * objects; the Facebook banner loads only after the Google banner fails.
     */
    private void loadAds() {
        // Add AdMob Intertial Full Screen Ads
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstial_id_screen_Share));
        // Loaded now so showInterstitial can find it ready when the user shares.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());


        rel_adview = findViewById(R.id.rel_adview);
        rel_ads = findViewById(R.id.rAd);

        // Add Facebook Full Screen
        interstitialAd = new com.facebook.ads.InterstitialAd(this, getString(R.string.fb_interstitialAd_id));
        // Add Facebook Standerd 320x50 Ads code
        fb_adView = new AdView(this, getString(R.string.fb_banner_id), AdSize.BANNER_HEIGHT_50);
        // Placed in rel_adview now, but it fetches nothing until loadAd is called from the Google
        // banner's failure callback.
        rel_adview.addView(fb_adView);


        fb_adView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // rel_ads hides when the Facebook banner fails and shows when it loads.
                rel_ads.setVisibility(View.GONE);

            }

            @Override
            public void onAdLoaded(Ad ad) {
                rel_ads.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        // Add Admob Standerd 320x50 Ads code
        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(getApplicationContext());
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        adView.setAdUnitId(getString(R.string.banner_id_screen_3));
        mAdView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder()
                .addTestDevice("13998991AAB51D552FF7560E92725CF")
                .addTestDevice("72184699CAD75FAC790CE373E5EED4")
                .addTestDevice("6543F9780C3AACFF729A7476A5043C48")
                .build());
        mAdView.addView(adView);
        adView.setAdListener(new AdListener() {
            public void onAdLoaded() {
                // mAdView shows only once a Google banner has loaded.
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // On a Google banner failure, the Facebook banner that is already in rel_adview is
                // loaded in its place.
                fb_adView.loadAd();
            }
        });

    }

    /**
     * Shows the Facebook interstitial as soon as it loads; load errors are ignored, and any
     * exception thrown while setting up is swallowed.
     */
    private void facebookIntetial() {


        try {
            // Each call sets a fresh listener before loading, so a repeated share replaces the one
            // set before.
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    interstitialAd.show();
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });

            interstitialAd.loadAd();

        }catch (Exception e){

        }

    }


}
