/*
 * Finds the launcher activity the way the system does for a home-screen tap, by asking the package
 * manager for this app's MAIN/LAUNCHER match, and starts it under Robolectric. It then lays the
 * window out at 480 by 800 and reads every book row's title through the list adapter. The titles
 * are printed and a rendered PNG is saved before any assertion runs, so both outputs exist even
 * when a check fails.
 */
package com.allero.hymnapps;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The start: launches the manifest's launcher activity as Android would, prints what the screen
 * shows and writes a PNG of it to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void launcherShowsTheBooksWithFavoritesLast() throws Exception {
        // setPackage limits the query to this application's own manifest entries.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0);
        // Only the first match is used; an empty result throws IndexOutOfBoundsException, which
        // means the manifest declares no launcher. Setting the class name makes the intent
        // explicit, as the system does before starting the activity.
        launch.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(found.get(0).activityInfo.name);
        // setup() drives the controller through create, start, post-create, resume and visible, so
        // the list is populated before it is read.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        View root = activity.getWindow().getDecorView();
        // EXACTLY specs fix the size at 480 by 800 whatever the default display is; measure and
        // then layout must both run before draw produces anything.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        // Assumes the ListView is the first child of the content frame; any other root view makes
        // this cast throw.
        ListView books = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < books.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh row for each position, so rows
            // that would sit below the screen are read too.
            View row = books.getAdapter().getView(i, null, books);
            rows.add(((TextView) row.findViewById(R.id.lviewItem_SongTitleTxt)).getText().toString());
        }
        System.out.println("The screen shows: " + rows);

        // NATIVE graphics mode makes draw paint real pixels into this bitmap rather than leaving
        // it blank.
        Bitmap shot = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative to the working directory, and FileOutputStream throws if target/
        // does not exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        assertEquals("com.allero.hymnapps.WorshipandPraisesActivity", launcher.getName());
        // With no saved favorites, the favorites row is expected after the three books.
        assertEquals(Arrays.asList("Hymns of Praise", "Songs of Faith", "Gospel Songs",
                activity.getString(R.string.favoriteTitle)), rows);
    }
}
