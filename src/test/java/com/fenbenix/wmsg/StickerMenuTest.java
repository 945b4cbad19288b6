/*
 * Walks the sticker flow across two activities. The editor starts StickerActivity for a result,
 * the test picks stickers there, and the result is handed back by hand. The test then drives the
 * editor's sticker menu. The project is built with ImsiData.createData before EditActivity starts.
 * Every check reads the one sticker list from ImsiData.getInstance(), so copy and layer actions
 * show up in that list. EditScreen's click takes a menu tag and an item index.
 */
package com.fenbenix.wmsg;

import static com.fenbenix.wmsg.EditScreen.click;
import static com.fenbenix.wmsg.EditScreen.idle;
import static com.fenbenix.wmsg.EditScreen.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbenix.wmsg.data.DrawableData;
import com.fenbenix.wmsg.data.ImsiData;
import com.fenbenix.wmsg.data.PhotoData;
import com.fenbenix.wmsg.view.GlPhotoSlideView2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StickerMenuTest {
    private final Context mContext = RuntimeEnvironment.getApplication();

    @Test
    public void stickersArePickedByCategoryAndEditedFromTheStickerMenu() {
        ImsiData data = ImsiData.createData();
        ArrayList<PhotoData> photos = new ArrayList<>();
        // Only the photo's path goes into the project; no file is written there.
        photos.add(new PhotoData(new File(mContext.getFilesDir(), "photo.jpg").getPath()));
        data.setPhotos(photos);
        data.setDuration(3000);
        EditActivity edit = Robolectric.buildActivity(EditActivity.class).setup().get();
        idle();

        // Pick: two balloons, one taken back, then a heart from the next category.
        click(edit, "main", 6);
        ShadowActivity.IntentForResult request = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(StickerActivity.class.getName(), request.intent.getComponent().getClassName());
        // The picker is built from the editor's own request intent, as the system would start it.
        StickerActivity picker = Robolectric.buildActivity(StickerActivity.class, request.intent).setup().get();
        idle();
        ListView categories = picker.findViewById(R.id.listview);
        GridView grid = picker.findViewById(R.id.gridview);
        // Category 1, grid items 0 and 2, then 2 again to unmark it; then category 2, grid item 1.
        // The expected list proves item 0 of category 1 is stiker_balloon_1 and item 1 of category
        // 2 is stiker_love_2.
        tapItem(categories, 1);
        tapItem(grid, 0);
        tapItem(grid, 2);
        tapItem(grid, 2);
        tapItem(categories, 2);
        tapItem(grid, 1);
        shadowOf(picker).clickMenuItem(R.id.confirm);
        idle();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picks are already in the shared project before the editor receives the result.
        List<DrawableData> stickers = ImsiData.getInstance().getStickers();
        assertEquals(2, stickers.size());
        assertEquals("stiker_balloon_1", stickers.get(0).getDrawableName());
        assertEquals(R.drawable.stiker_balloon_1, stickers.get(0).getDrawableID());
        assertEquals("stiker_love_2", stickers.get(1).getDrawableName());

        // Confirming selects the last one and opens the sticker menu.
        shadowOf(edit).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        idle();
        GlPhotoSlideView2 slide = edit.findViewById(R.id.textureview);
        DrawableData heart = stickers.get(1);
        assertSame(heart, slide.getSelectData());

        // Effect sheet: the speed bar runs from 1000 (left) to 200 ms, then a row picks the effect.
        click(edit, "sticker", 1);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        SeekBar speed = sheet.findViewById(R.id.seekBar);
        // The bar reads 1000 minus the speed, so the default 600 shows as 400. If the bar's
        // maximum is 800, a quarter-way touch gives progress 200 and speed 800.
        assertEquals(1000 - 600, speed.getProgress());
        touch(speed, speed.getWidth() / 4f);
        assertEquals(1000 - speed.getProgress(), heart.getSpeed());
        assertTrue(heart.getSpeed() > 600);
        RecyclerView effects = sheet.findViewById(R.id.recycler_view);
        effects.findViewHolderForAdapterPosition(3).itemView.performClick();
        // The clock is advanced 1 s so the sheet has closed before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(3, heart.getEffect());
        assertTrue(!sheet.isShowing());

        // Copy: a second heart, offset by 10, with the same effect and speed, is added and selected.
        click(edit, "sticker", 2);
        assertEquals(3, stickers.size());
        DrawableData copy = stickers.get(2);
        assertNotSame(heart, copy);
        assertSame(copy, slide.getSelectData());
        assertEquals(heart.getDrawableID(), copy.getDrawableID());
        assertEquals(heart.getEffect(), copy.getEffect());
        assertEquals(heart.getSpeed(), copy.getSpeed());
        // The copy sits 10 up and 10 left of the original on both axes.
        assertEquals(heart.getPosX() - 10, copy.getPosX(), 0.001f);
        assertEquals(heart.getPosY() - 10, copy.getPosY(), 0.001f);

        // Layer down puts the selection first, layer up last.
        click(edit, "sticker", 4);
        assertSame(copy, stickers.get(0));
        assertEquals(3, stickers.size());
        click(edit, "sticker", 3);
        assertSame(copy, stickers.get(2));
        assertEquals(3, stickers.size());

        // Flip turns it over left to right, mirror top to bottom.
        click(edit, "sticker", 5);
        assertEquals(-1f, copy.getScaleX(), 0.001f);
        assertEquals(1f, copy.getScaleY(), 0.001f);
        click(edit, "sticker", 6);
        assertEquals(-1f, copy.getScaleX(), 0.001f);
        assertEquals(-1f, copy.getScaleY(), 0.001f);
        assertEquals(1f, heart.getScaleX(), 0.001f);
    }

    /** Taps the row of a list or grid at the given position. */
    private static void tapItem(AdapterView<?> list, int position) {
        // getChildAt counts only visible rows, so the position is shifted by the first visible
        // one.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        // performItemClick returns true only when an item click listener ran.
        assertTrue(list.performItemClick(row, position, list.getItemIdAtPosition(position)));
        idle();
    }
}
