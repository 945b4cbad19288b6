/*
 * Opens StickerActivity by itself and checks its first state. The category list must hold more
 * than one entry, and the grid must show StickerInfo.IDS_XMAS[0] first. Confirming with nothing
 * marked must finish the activity with RESULT_CANCELED.
 */
package com.fenbenix.wmsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.GridView;
import android.widget.ListView;

import com.fenbenix.wmsg.configure.StickerInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class StickerActivityTest {

    @Test
    public void showsTheFirstCategoryAndConfirmWithNothingMarkedCancels() {
        StickerActivity activity = Robolectric.buildActivity(StickerActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.gridview);
        ListView categories = activity.findViewById(R.id.listview);

        assertTrue(categories.getAdapter().getCount() > 1);
        assertTrue(grid.getAdapter().getCount() > 0);
        assertEquals(StickerInfo.IDS_XMAS[0], grid.getAdapter().getItem(0));

        // Confirm is sent straight to onOptionsItemSelected with a fake menu item, so no menu has
        // to be inflated.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.confirm));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
