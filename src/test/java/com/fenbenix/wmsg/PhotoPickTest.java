/*
 * Drives PhotoActivity over a temporary folder served by MediaProviderStub, with photos in two
 * buckets, Trip and Home, plus a GIF. The grid fragment and the album list fragment are found by
 * tag in the support fragment manager. Picking an album changes the grid in place, so the same
 * grid reference is checked again afterwards. Selections are read from each cell's count label
 * and, after Next, from ImsiData's photo list and duration.
 */
package com.fenbenix.wmsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.fenbenix.wmsg.data.ImsiData;
import com.fenbenix.wmsg.data.PhotoData;
import com.fenbenix.wmsg.util.HooPreference;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import host.MediaProviderStub;

/**
 * Picking photos: the grid lists the photos of a folder, the album list shows its buckets, taps
 * are numbered in order, and Next hands them to EditActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickTest {
    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();
    /**
     * Kept so the paths that reach ImsiData after Next can be compared with them.
     */
    private File mTripNew;
    private File mTripOld;

    @Before
    public void setUp() throws IOException {
        // Newest first: Trip/new.png, Trip/old.png, Home/cat.png. The GIF is left out by the app.
        mTripNew = photo("Trip/new.png", Color.RED, 1000);
        mTripOld = photo("Trip/old.png", Color.GREEN, 2000);
        photo("Home/cat.png", Color.BLUE, 3000);
        // Writes only the six-byte GIF signature into the Trip folder; the counts below (3 in all,
        // 2 in Trip) show it is not listed.
        try (FileOutputStream out = new FileOutputStream(new File(mFolder.getRoot(), "Trip/anim.gif"))) {
            out.write("GIF89a".getBytes());
        }
        System.setProperty(MediaProviderStub.PROPERTY_DIR, mFolder.getRoot().getPath());
        Robolectric.setupContentProvider(MediaProviderStub.class, MediaStore.AUTHORITY);
        ImsiData.createData();
        HooPreference.getInstance(RuntimeEnvironment.getApplication()).setPhotoGuide();
    }

    private File photo(String name, int color, long age) throws IOException {
        File file = new File(mFolder.getRoot(), name);
        // Creates the bucket folder before the file is opened, because FileOutputStream does not
        // create parent directories.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // A different solid colour for each photo, so their file contents differ.
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        file.setLastModified(System.currentTimeMillis() - age);
        return file;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void tapKeepsTheGridScrolled() throws IOException {
        // Sixty more photos in a Many folder, aged 4000 to 4059 ms, so they sort after the three
        // from setUp; the grid holds 63 cells.
        for (int i = 0; i < 60; i++) {
            photo("Many/p" + i + ".png", Color.GRAY, 4000 + i);
        }
        Robolectric.setupContentProvider(MediaProviderStub.class, MediaStore.AUTHORITY);
        PhotoActivity activity = Robolectric.buildActivity(PhotoActivity.class).setup().get();
        GridView grid = activity.getSupportFragmentManager().findFragmentByTag("grid_fragment")
                .requireView().findViewById(R.id.list);
        // Scrolls far enough that, after a fixed layout, the first visible position is past 0.
        grid.setSelection(45);
        layout(grid);
        int first = grid.getFirstVisiblePosition();
        assertTrue(first > 0);

        // Taps a visible cell just past the first one; the first visible position must stay the
        // same after the grid is laid out again.
        grid.performItemClick(null, first + 1, 0);
        layout(grid);
        assertEquals(first, grid.getFirstVisiblePosition());
    }

    private static void layout(View view) {
        // Exact 480x800 specs make the visible rows, and so the first visible position,
        // repeatable.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    @Test
    public void picksPhotosInTapOrder() {
        PhotoActivity activity = Robolectric.buildActivity(PhotoActivity.class).setup().get();
        AdapterView<?> grid = activity.getSupportFragmentManager().findFragmentByTag("grid_fragment")
                .requireView().findViewById(R.id.list);
        assertEquals(3, grid.getCount());

        // Next with nothing selected shows the photo_is_empty dialog, and no activity is started.
        activity.findViewById(R.id.next_btn).performClick();
        Dialog empty = ShadowDialog.getLatestDialog();
        assertTrue(empty.isShowing());
        assertEquals(activity.getString(R.string.photo_is_empty), text(empty.getWindow().getDecorView(), android.R.id.message));
        empty.dismiss();

        // Albums: all photos first, then the buckets newest first, with their counts.
        activity.findViewById(R.id.album_btn).performClick();
        // Idling lets the album fragment's switch and its list load finish before the list is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        AdapterView<?> albums = activity.getSupportFragmentManager().findFragmentByTag("list_fragment")
                .requireView().findViewById(R.id.list);
        assertEquals(3, albums.getCount());
        // Row 0 covers all photos, with 3. Each label reads "n Photos", including "1 Photos".
        String[][] expected = { { activity.getString(R.string.photo_all), "3 Photos" }, { "Trip", "2 Photos" }, { "Home", "1 Photos" } };
        for (int i = 0; i < expected.length; i++) {
            View row = albums.getAdapter().getView(i, null, albums);
            assertEquals(expected[i][0], text(row, R.id.listview_item_tv_title));
            assertEquals(expected[i][1], text(row, R.id.listview_item_tv_subtitle));
        }
        // Position 1 is Trip; the same grid now holds its two photos, newest first.
        albums.performItemClick(null, 1, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Trip", text(activity.getWindow().getDecorView(), R.id.album_name));
        assertEquals(2, grid.getCount());

        // The older photo tapped first is 1, the newer one 2.
        grid.performItemClick(null, 1, 0);
        grid.performItemClick(null, 0, 0);
        assertEquals("2", text(grid.getAdapter().getView(0, null, grid), R.id.item_checked_count));
        assertEquals("1", text(grid.getAdapter().getView(1, null, grid), R.id.item_checked_count));

        activity.findViewById(R.id.next_btn).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<PhotoData> photos = ImsiData.getInstance().getPhotos();
        assertEquals(2, photos.size());
        // ImsiData receives the photos in tap order, not grid order.
        assertEquals(mTripOld.getPath(), photos.get(0).getPath());
        assertEquals(mTripNew.getPath(), photos.get(1).getPath());
        // With two photos picked, the project duration is 2000 ms.
        assertEquals(2000, ImsiData.getInstance().getDuration());
    }
}
