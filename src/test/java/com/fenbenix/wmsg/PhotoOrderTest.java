/*
 * Exercises PhotoOrderActivity on three photos, a, b and c, placed in ImsiData by setUp, plus a
 * fourth file, d, that only the media provider lists. Each test builds the activity and drives its
 * RecyclerView, buttons and menu directly. The working order is read from the activity's data
 * provider through order, while ImsiData's photo list and scale type show what confirm, add and
 * back commit. grid idles the main looper and lays the RecyclerView out by hand, because view
 * holders only exist after layout; remove relies on this to click a holder's remove button.
 */
package com.fenbenix.wmsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbenix.wmsg.adapter.PhotoOrderAdapter;
import com.fenbenix.wmsg.data.ImsiData;
import com.fenbenix.wmsg.data.PhotoData;
import com.fenbenix.wmsg.util.HooPreference;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.MediaProviderStub;

/**
 * Photo order: drag, remove and undo, fit/fill, adding through PhotoActivity, confirm and back.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoOrderTest {
    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();
    /**
     * Kept as objects so the assertions can compare the provider's items and ImsiData's list
     * against them directly; d is only a File because it becomes PhotoData only when it is picked.
     */
    private PhotoData mA;
    private PhotoData mB;
    private PhotoData mC;
    private File mD;

    @Before
    public void setUp() throws IOException {
        // Grid order in PhotoActivity is newest first: d, c, b, a.
        mA = new PhotoData(photo("a.png", 4000).getPath());
        mB = new PhotoData(photo("b.png", 3000).getPath());
        mC = new PhotoData(photo("c.png", 2000).getPath());
        mD = photo("d.png", 1000);
        System.setProperty(MediaProviderStub.PROPERTY_DIR, mFolder.getRoot().getPath());
        Robolectric.setupContentProvider(MediaProviderStub.class, MediaStore.AUTHORITY);
        // One mutable list holds the entry order; the back test expects exactly this order again.
        ImsiData.createData().setPhotos(new ArrayList<>(Arrays.asList(mA, mB, mC)));
        // Scale type 1 makes the scale button start on the fill label; one click moves it to 2.
        ImsiData.getInstance().setScaleType(1);
        HooPreference.getInstance(RuntimeEnvironment.getApplication()).setPhotoOrderAlert();
        HooPreference.getInstance(RuntimeEnvironment.getApplication()).setPhotoGuide();
    }

    /**
     * Writes an 8x8 PNG and dates it age milliseconds before now, so a larger age means an older
     * file.
     */
    private File photo(String name, long age) throws IOException {
        File file = mFolder.newFile(name);
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        file.setLastModified(System.currentTimeMillis() - age);
        return file;
    }

    private static RecyclerView grid(PhotoOrderActivity activity) {
        // Idling first runs pending main-thread work. The measure with specs of 0 (unspecified)
        // and the layout to 1080x1920 then create holders for the visible positions.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView view = activity.findViewById(R.id.recycler_view);
        view.measure(0, 0);
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    private static void remove(PhotoOrderActivity activity, int position) {
        // findViewHolderForAdapterPosition returns null for a position with no laid-out holder, so
        // this works only for positions inside the laid-out area.
        grid(activity).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.remove_btn).performClick();
    }

    private static List<PhotoData> order(PhotoOrderActivity activity) {
        List<PhotoData> photos = new ArrayList<>();
        // Reads the provider's live order, which changes with moves, removals and undo.
        for (int i = 0; i < activity.getDataProvider().getCount(); i++) {
            photos.add((PhotoData) activity.getDataProvider().getItem(i).getObj());
        }
        return photos;
    }

    @Test
    public void reorderRemoveScaleAddAndConfirm() {
        ActivityController<PhotoOrderActivity> controller = Robolectric.buildActivity(PhotoOrderActivity.class).setup();
        PhotoOrderActivity activity = controller.get();
        RecyclerView view = grid(activity);
        assertEquals(3, view.getAdapter().getItemCount());

        // A drop from 0 to 2, then remove b and undo it.
        WrapperAdapterUtils.findWrappedAdapter(view.getAdapter(), PhotoOrderAdapter.class).onMoveItem(0, 2);
        // onMoveItem(0, 2) takes a out of index 0 and inserts it at index 2: [a, b, c] becomes [b,
        // c, a].
        assertEquals(Arrays.asList(mB, mC, mA), order(activity));
        remove(activity, 0);
        // Removing position 0 drops b, giving [c, a].
        assertEquals(Arrays.asList(mC, mA), order(activity));
        assertEquals(2, grid(activity).getAdapter().getItemCount());
        // undoLastRemoval returns the position it restored, 0, putting b back at the front.
        assertEquals(0, activity.getDataProvider().undoLastRemoval());
        assertEquals(Arrays.asList(mB, mC, mA), order(activity));

        // Fill (1) toggles to fit (2).
        Button scale = activity.findViewById(R.id.scale_btn);
        assertEquals(activity.getString(R.string.edit_photo_order_fill_scale), scale.getText().toString());
        scale.performClick();
        assertEquals(activity.getString(R.string.edit_photo_order_fit_scale), scale.getText().toString());

        // Add: the current order goes to PhotoActivity, which appends the tapped photo d.
        activity.findViewById(R.id.add_btn).performClick();
        // getNextStartedActivity returns the intent that the add button started, which is used to
        // build the picker.
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), add.getComponent().getClassName());
        assertTrue(add.getBooleanExtra(PhotoActivity.INTENT_KEY, false));
        // The picker is built from that intent, so it runs with INTENT_KEY set and appends to the
        // current order.
        PhotoActivity picker = Robolectric.buildActivity(PhotoActivity.class, add).setup().get();
        AdapterView<?> photos = picker.getSupportFragmentManager().findFragmentByTag("grid_fragment")
                .requireView().findViewById(R.id.list);
        // Position 0 of the picker grid is d, the newest file, because the grid lists newest
        // first.
        photos.performItemClick(null, 0, 0);
        picker.findViewById(R.id.next_btn).performClick();
        assertTrue(picker.isFinishing());
        // Pausing and resuming makes the activity show the list the picker extended; d lands at
        // index 3, after b, c and a.
        controller.pause().resume();
        assertEquals(4, grid(activity).getAdapter().getItemCount());
        assertEquals(mD.getPath(), order(activity).get(3).getPath());

        shadowOf(activity).clickMenuItem(R.id.confirm);
        assertTrue(activity.isFinishing());
        ArrayList<PhotoData> result = ImsiData.getInstance().getPhotos();
        // Confirm commits the dragged order and the toggled scale type 2.
        assertEquals(Arrays.asList(mB, mC, mA), result.subList(0, 3));
        assertEquals(mD.getPath(), result.get(3).getPath());
        assertEquals(2, ImsiData.getInstance().getScaleType());
    }

    @Test
    public void photoGoneFromTheMediaStoreStillShows() {
        // gone.png is never written, so this path has no file and no media entry.
        PhotoData gone = new PhotoData(new File(mFolder.getRoot(), "gone.png").getPath());
        ImsiData.getInstance().setPhotos(new ArrayList<>(Arrays.asList(mA, gone)));
        PhotoOrderActivity activity = Robolectric.buildActivity(PhotoOrderActivity.class).setup().get();
        // getChildCount counts laid-out views, not adapter items, so this shows that a view is
        // also made for the missing file.
        assertEquals(2, grid(activity).getChildCount());
    }

    @Test
    public void emptyConfirmIsRefusedAndBackRestores() {
        PhotoOrderActivity activity = Robolectric.buildActivity(PhotoOrderActivity.class).setup().get();
        // Holds the list object from before any removal; assertSame below shows that the refused
        // confirm left ImsiData holding that same list.
        ArrayList<PhotoData> before = ImsiData.getInstance().getPhotos();
        for (int i = 0; i < 3; i++) {
            // Always removing position 0 empties the list, because each removal moves the rest up.
            remove(activity, 0);
        }
        assertEquals(0, grid(activity).getAdapter().getItemCount());

        shadowOf(activity).clickMenuItem(R.id.confirm);
        Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue(refused.isShowing());
        assertEquals(activity.getString(R.string.photo_one_exist),
                ((TextView) refused.findViewById(android.R.id.message)).getText().toString());
        assertFalse(activity.isFinishing());
        assertSame(before, ImsiData.getInstance().getPhotos());
        refused.dismiss();

        // Add writes the emptied list to ImsiData; back puts the entry list back.
        activity.findViewById(R.id.add_btn).performClick();
        // The add button writes the emptied working list to ImsiData before leaving for the
        // picker.
        assertEquals(0, ImsiData.getInstance().getPhotoCount());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Back replaces that written list with the photos in their entry order, a, b, c.
        assertEquals(Arrays.asList(mA, mB, mC), ImsiData.getInstance().getPhotos());
    }
}
