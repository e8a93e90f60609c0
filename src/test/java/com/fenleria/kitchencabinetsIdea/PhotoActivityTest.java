/*
 * Drives the photo screen through Robolectric the way a user would: opening it from the grid or
 * with an index extra, swiping and flinging, tapping the star, save, share and wallpaper views,
 * and answering dialogs. Each test starts in full-gallery mode with mounted storage and granted
 * storage permissions. Results are read from the favorites table, toasts, started intents, files
 * under external storage and the wallpaper manager. Pictures are compared by the colour of their
 * top-left pixel, so the tests rely on the drawables differing there.
 */
package com.fenleria.kitchencabinetsIdea;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The photo screen's features, each driven through the views a user touches. */
@RunWith(RobolectricTestRunner.class)
public class PhotoActivityTest {
    /**
     * Any SketchDatabase opens the same database name, so rows written here are the ones the grid
     * and the photo screen read.
     */
    private final SketchDatabase database = new SketchDatabase(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() {
        // The static flag outlives each test's activities, so it is reset to full-gallery mode.
        MainActivity.isFavorite = false;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
    }

    private static PhotoActivity open(Intent intent) {
        // setup runs create, start and resume; idle then runs anything they posted to the main
        // looper before the test looks at the views.
        PhotoActivity activity = Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static PhotoActivity open(int index) {
        return open(new Intent().putExtra("index", index));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View view) {
        // A click can post work, so the looper is drained before the caller checks results.
        view.performClick();
        idle();
    }

    private void favorite(int position) {
        ContentValues values = new ContentValues();
        values.put("sketch_position", position);
        database.insertData("favorite_sketch_master", values);
    }

    /**
     * Reference colour for a drawable: its top-left pixel, decoded straight from resources.
     */
    private static int colour(int picture) {
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), picture).getPixel(0, 0);
    }

    private static int shown(PhotoActivity activity) {
        // Expects the image view to hold a BitmapDrawable; the cast fails otherwise.
        return ((BitmapDrawable) activity.img.getDrawable()).getBitmap().getPixel(0, 0);
    }

    private static void assertStar(PhotoActivity activity, boolean favorite) {
        assertEquals(favorite ? View.VISIBLE : View.GONE, activity.ivFavorite.getVisibility());
        assertEquals(favorite ? View.GONE : View.VISIBLE, activity.ivUnFavorite.getVisibility());
    }

    private static File[] saved() {
        // Saves are expected in Download under external storage; listFiles gives null when that
        // folder does not exist yet, which counts as no files.
        File[] files = new File(Environment.getExternalStorageDirectory(), "Download").listFiles();
        return files == null ? new File[0] : files;
    }

    @Test
    public void tappedCellOpensThatPicture() {
        PhotoGridActivity grid = Robolectric.buildActivity(PhotoGridActivity.class).setup().get();
        // A null view still fires the grid's listener, here for position 2, the third picture.
        grid.gridView.performItemClick(null, 2, 2);
        // The intent the grid started is used unchanged, so the index extra comes from the grid's
        // own listener.
        PhotoActivity activity = open(shadowOf(grid).getNextStartedActivity());

        assertEquals(colour(R.drawable.kitchen_3), shown(activity));
        assertEquals(2, activity.viewPager.getCurrentItem());
        assertStar(activity, false);
    }

    @Test
    public void swipeMovesPictureAndStar() throws Exception {
        favorite(3);
        PhotoActivity activity = open(0);
        List<Cursor> cursors = new ArrayList<>();
        // The helper is swapped by reflection after the activity has opened, so only lookups made
        // later, for the page change, are recorded.
        Field dbHelper = PhotoActivity.class.getDeclaredField("dbHelper");
        dbHelper.setAccessible(true);
        dbHelper.set(activity, new SketchDatabase(activity) {
            @Override
            public Cursor getFavouriteSketch(int position) {
                Cursor cursor = super.getFavouriteSketch(position);
                cursors.add(cursor);
                return cursor;
            }
        });
        // Without smooth scrolling the page change is delivered at once, so the checks below need
        // no idle.
        activity.viewPager.setCurrentItem(3, false);

        assertEquals(3, activity.mPosition);
        assertEquals(colour(R.drawable.kitchen_4), shown(activity));
        assertStar(activity, true);
        // The lookup made for the new page must have closed its cursor.
        assertTrue(cursors.get(0).isClosed());
    }

    /**
     * A quick horizontal drag at a fixed height: down, one move halfway, and up 20 ms later, fed
     * straight to the activity's onTouchEvent.
     */
    private static void fling(PhotoActivity activity, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        activity.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 300, 0));
        activity.onTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 300, 0));
        activity.onTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, toX, 300, 0));
    }

    @Test
    public void flingWrapsRoundBothEnds() {
        PhotoActivity activity = open(3);
        // A right-to-left fling on the last picture wraps to the first; the left-to-right fling
        // after it wraps from the first back to the last.
        fling(activity, 400, 50);
        assertEquals(0, activity.mPosition);
        assertEquals(colour(R.drawable.kitchen_1), shown(activity));
        fling(activity, 50, 400);
        assertEquals(3, activity.mPosition);
        assertEquals(colour(R.drawable.kitchen_4), shown(activity));
    }

    @Test
    public void addFavorite() {
        PhotoActivity activity = open(1);
        // This view shows for a picture that is not a favorite, so tapping it should add position
        // 1 and swap the stars.
        click(activity.ivUnFavorite);

        assertEquals(1, database.getFavouriteSketch(1).getCount());
        assertEquals("Added into favorite", ShadowToast.getTextOfLatestToast());
        assertStar(activity, true);
    }

    @Test
    public void removeFavorite() {
        favorite(1);
        PhotoActivity activity = open(1);
        assertStar(activity, true);
        click(activity.ivFavorite);

        assertEquals(0, database.getFavouriteSketch(1).getCount());
        assertEquals("Favorite removed", ShadowToast.getTextOfLatestToast());
        assertStar(activity, false);
    }

    @Test
    public void favoritesModeShowsOnlyFavoritesAndMapsBack() {
        // Stored as 3 then 1, so the grid's first cell is kitchen_4: favorites follow table row
        // order, not picture order.
        favorite(3);
        favorite(1);
        MainActivity.isFavorite = true;
        ActivityController<PhotoGridActivity> controller = Robolectric.buildActivity(PhotoGridActivity.class).setup();
        GridView grid = controller.get().gridView;
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(R.drawable.kitchen_4, grid.getAdapter().getItem(0));

        // Index 0 is a position in the favorites list; the photo screen is expected to map it back
        // to picture 3, kitchen_4, with a pager holding only the two favorites.
        PhotoActivity activity = open(0);
        assertEquals(colour(R.drawable.kitchen_4), shown(activity));
        assertEquals(2, activity.viewPager.getAdapter().getCount());
        // Removing must delete picture 3's row, not a row for list index 0, and leave picture 1
        // stored.
        click(activity.ivFavorite);
        assertEquals(0, database.getFavouriteSketch(3).getCount());
        assertEquals(1, database.getFavouriteSketch(1).getCount());

        // Pausing and resuming the grid rebuilds its list, which now holds one favorite.
        controller.pause().resume();
        assertEquals(1, controller.get().gridView.getAdapter().getCount());
    }

    @Test
    public void saveWritesJpegToDownload() {
        PhotoActivity activity = open(2);
        click(activity.ivSave);
        assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());
        // The icon and the button each save with a toast, hence two toasts in total.
        click(activity.btn_save);
        assertEquals(2, ShadowToast.shownToastCount());

        File[] files = saved();
        assertTrue(files.length > 0);
        assertTrue(files[0].getName().matches("Hair\\d+\\.jpg"));
        // The decoded first pixel's blue channel must lie within 8 of 200, leaving room for JPEG's
        // lossy compression.
        assertEquals(200, Color.blue(BitmapFactory.decodeFile(files[0].getPath()).getPixel(0, 0)), 8);
    }

    @Test
    public void withNoStorageMountedSaysSo() {
        // Set after setUp, so only this test sees no card.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        PhotoActivity activity = open(0);
        click(activity.ivSave);
        assertEquals("There is no sd card inserted. Please insert sd card.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Reset so the check below proves the share button opens a new dialog instead of finding
        // the save one.
        ShadowAlertDialog.reset();
        click(activity.btn_share);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, saved().length);
    }

    @Test
    public void refusedPermissionSavesAndSharesNothing() {
        // Denied before opening, so the activity meets the refusal when it asks.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        PhotoActivity activity = open(0);
        String[] permissions = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
        int[] refused = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        click(activity.ivSave);
        // The answer is delivered by hand with both permissions refused; request code 1 is the one
        // the permission base class uses when it asks.
        activity.onRequestPermissionsResult(1, permissions, refused);
        click(activity.ivShare);
        activity.onRequestPermissionsResult(1, permissions, refused);
        assertEquals(0, saved().length);
        // Neither a Download file nor the share's temporary file may appear.
        assertTrue(!temporaryFile().exists());
    }

    private static File temporaryFile() {
        return new File(Environment.getExternalStorageDirectory(), "temporary_file.jpg");
    }

    @Test
    public void shareSendsTheImage() {
        PhotoActivity activity = open(1);
        click(activity.ivShare);
        // The started intent is a chooser, and the actual send intent sits in its EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // The image goes as a file URI to temporary_file.jpg, with /sdcard expected as the
        // external storage root.
        assertEquals(Uri.parse("file:///sdcard/temporary_file.jpg"), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.fenleria.kitchencabinetsIdea"));
        // The file must really be written, not just named.
        assertTrue(temporaryFile().length() > 0);

        click(activity.btn_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Uri.parse("file:///sdcard/temporary_file.jpg"),
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
    }

    private static Bitmap wallpaper(int which) throws InterruptedException {
        WallpaperManager manager = WallpaperManager.getInstance(RuntimeEnvironment.getApplication());
        // Waits up to about a second, 100 tries of 10 ms, for a toast, taken as the sign the
        // wallpaper was set, draining the looper on each try.
        for (int tries = 0; tries < 100 && ShadowToast.getTextOfLatestToast() == null; tries++) {
            Thread.sleep(10);
            idle();
        }
        return shadowOf(manager).getBitmap(which);
    }

    private static void choose(int option) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        click(dialog.findViewById(option));
        // Every choice must also close the dialog.
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void wallpaperDialogSetsLockThenHomeScreen() throws InterruptedException {
        PhotoActivity activity = open(0);
        click(activity.ivSetWallpaper);
        // The screen option must set only the lock screen; the home screen stays unset.
        choose(R.id.tvScreenpaper);
        assertEquals(colour(R.drawable.kitchen_1), wallpaper(WallpaperManager.FLAG_LOCK).getPixel(0, 0));
        assertNull(wallpaper(WallpaperManager.FLAG_SYSTEM));

        // Cleared so wallpaper() waits again for a fresh toast instead of returning at once on the
        // old one.
        ShadowToast.reset();
        click(activity.ivSetWallpaper);
        choose(R.id.tvWallpaper);
        assertEquals(colour(R.drawable.kitchen_1), wallpaper(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));

        click(activity.ivSetWallpaper);
        choose(R.id.tvCancel);
    }

    @Test
    public void wallDialogOffersHomeScreen() throws InterruptedException {
        PhotoActivity activity = open(2);
        // Called directly, not through a view; its positive button must set the home screen.
        activity.wallDialog();
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(colour(R.drawable.kitchen_3), wallpaper(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
    }

    @Test
    public void adsFallBackAndHideTheBanner() {
        PhotoActivity activity = open(0);
        // Every ad load here answers no fill, and the screen is expected to hide the banner
        // container then.
        assertEquals(View.GONE, activity.findViewById(R.id.rAd).getVisibility());
    }
}
