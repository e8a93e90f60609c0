/*
 * Checks the launch path end to end. It resolves the launcher activity from the manifest instead
 * of naming it, checks that each start button sets the favorites flag, and builds the grid from
 * the started intent to check that it holds all four pictures.
 */
package com.fenleria.kitchencabinetsIdea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.GridView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as its launcher does: the manifest's MAIN/LAUNCHER activity, then the gallery. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensTheGallery() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Taking the first match expects a single launcher activity; Class.forName then loads
        // whatever class the manifest names.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        Activity main = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
        main.findViewById(R.id.btnFavorites).performClick();
        assertTrue(MainActivity.isFavorite);
        // Gallery is clicked last so the flag is false when the grid is built below, giving the
        // full list of four.
        main.findViewById(R.id.btnGallery).performClick();
        assertFalse(MainActivity.isFavorite);

        Intent gallery = shadowOf(main).getNextStartedActivity();
        assertEquals(PhotoGridActivity.class.getName(), gallery.getComponent().getClassName());
        PhotoGridActivity grid = Robolectric.buildActivity(PhotoGridActivity.class, gallery).setup().get();
        assertEquals(4, ((GridView) grid.findViewById(R.id.gridView)).getAdapter().getCount());
    }
}
