/*
 * Robolectric tests that drive EditActivity's edit menus through clicks and check the project
 * object those menus write to. Each test builds a two-photo project with createProject, opens
 * menus through EditScreen's click and find, and calls idle after each step before asserting. The
 * photo test also runs a RendererPhotoSlide by hand on its own surface, copying the view's state
 * into it through frame, so that taps and layout happen in place of the view's own render loop.
 */
package com.fenbenix.wmsg;

import static com.fenbenix.wmsg.EditScreen.click;
import static com.fenbenix.wmsg.EditScreen.find;
import static com.fenbenix.wmsg.EditScreen.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbenix.wmsg.data.ImsiData;
import com.fenbenix.wmsg.data.PhotoData;
import com.fenbenix.wmsg.data.SubTitleData;
import com.fenbenix.wmsg.gles.GlConfig;
import com.fenbenix.wmsg.gles.RendererPhotoSlide;
import com.fenbenix.wmsg.gles.RendererPhotoSlideHandler;
import com.fenbenix.wmsg.provider.ColorProvider;
import com.fenbenix.wmsg.view.EditMenuView;
import com.fenbenix.wmsg.view.GlPhotoSlideView2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class EditMenuTest {
    private final Context mContext = RuntimeEnvironment.getApplication();

    /** Two 64x48 PNG photos, 10 s long, with a subtitle from 2 s to 4 s. */
    private ImsiData createProject() throws Exception {
        ArrayList<PhotoData> photos = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            File file = new File(mContext.getFilesDir(), "photo" + i + ".png");
            Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(i == 0 ? Color.RED : Color.BLUE);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            photos.add(new PhotoData(file.getPath()));
        }
        // The project is not handed to the activity; the tests later find the activity's edits on
        // this same object.
        ImsiData data = ImsiData.createData();
        data.setPhotos(photos);
        data.setDuration(10000);
        SubTitleData subtitle = new SubTitleData("Hi");
        subtitle.setStartTime(2000);
        subtitle.setEndtime(4000);
        data.addSubtitle(subtitle);
        return data;
    }

    @Test
    public void mainMenuSettingsReachTheProject() throws Exception {
        ImsiData data = createProject();
        SubTitleData subtitle = data.getSubtitle(0);
        // setup takes the activity through create, start and resume.
        EditActivity edit = Robolectric.buildActivity(EditActivity.class).setup().get();
        idle();

        // Time: one second more, then the 30 s preset; the subtitle keeps its share of the show.
        click(edit, "main", 2);
        // While a full menu is open, the confirm action is hidden.
        assertFalse(shadowOf(edit).getOptionsMenu().findItem(R.id.confirm).isVisible());
        View time = full(edit);
        time.findViewById(R.id.time_next).performClick();
        idle();
        // One second on top of 10000 ms; the subtitle times scale by 11000 / 10000, so 2000
        // becomes 2200 and 4000 becomes 4400.
        assertEquals(11000, data.getDuration());
        assertEquals(2200, subtitle.getStartTime());
        assertEquals(4400, subtitle.getEndTime());
        ((Spinner) time.findViewById(R.id.spinner)).setSelection(4);
        idle();
        // Spinner position 4 is the 30 s preset, and the times scale again by 30000 / 11000: 2200
        // becomes 6000 and 4400 becomes 12000.
        assertEquals(30000, data.getDuration());
        assertEquals(6000, subtitle.getStartTime());
        assertEquals(12000, subtitle.getEndTime());
        time.findViewById(R.id.menu_back).performClick();
        idle();
        // Going back from the full menu empties its frame and shows confirm again.
        assertNull(full(edit));
        assertTrue(shadowOf(edit).getOptionsMenu().findItem(R.id.confirm).isVisible());

        // Background colour: the picked swatch, and a first frame of 10 with corners of 5.
        click(edit, "main", 8);
        RecyclerView colors = sheetList();
        // getChildAt only finds items once sheetList's forced layout has created their views.
        colors.getChildAt(3).findViewById(R.id.color_view).performClick();
        idle();
        assertEquals(ColorProvider.GetInstance(mContext).GetColor(3), data.getBackgroundColor());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(10, data.getFrameBorderSize());
        assertEquals(5, data.getFrameCornerSize());

        // Border and corner start from the project and write back.
        click(edit, "main", 9);
        View border = full(edit);
        SeekBar borderBar = border.findViewById(R.id.seekbar_border);
        SeekBar cornerBar = border.findViewById(R.id.seekbar_round);
        assertEquals(10, borderBar.getProgress());
        assertEquals(5, cornerBar.getProgress());
        // setProgress from code still fires the change listener, which writes each value into the
        // project.
        borderBar.setProgress(20);
        cornerBar.setProgress(8);
        idle();
        assertEquals(20, data.getFrameBorderSize());
        assertEquals(8, data.getFrameCornerSize());
        border.findViewById(R.id.menu_back).performClick();
        idle();
        assertNull(full(edit));

        // Transition: the tapped item's number becomes the transition and the show plays.
        click(edit, "main", 3);
        click(edit, "transition", 12);
        assertEquals(12, data.getTransition());
        GlPhotoSlideView2 slide = edit.findViewById(R.id.textureview);
        assertTrue(slide.getPlayMode());
        // Back stops playback and returns to the main menu, whose view carries the tag main.
        back(edit);
        assertFalse(slide.getPlayMode());
        assertEquals("main", find(edit, EditMenuView.class).getTag());

        // Filter: the sheet lists by display order; the ninth entry from zero is type 13.
        click(edit, "main", 4);
        RecyclerView filters = sheetList();
        // Display position 9 maps to filter type 13, so list order and type numbers differ.
        filters.getChildAt(9).findViewById(R.id.imageview).performClick();
        idle();
        assertEquals(13, data.getFilter());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void photoEditMenuTransformsTheTappedPhoto() throws Exception {
        ImsiData data = createProject();
        EditActivity edit = Robolectric.buildActivity(EditActivity.class).setup().get();
        idle();
        GlPhotoSlideView2 slide = edit.findViewById(R.id.textureview);
        edit.findViewById(R.id.slide_pre).performClick();
        idle();

        // The view's render loop, run here on a surface of our own: it copies the view's state
        // into the renderer and draws, and the renderer reports taps to the view's callback.
        Field callback = GlPhotoSlideView2.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        RendererPhotoSlide renderer = new RendererPhotoSlide(mContext);
        renderer.setCallback((RendererPhotoSlideHandler) callback.get(slide));
        // Backs the window surface that init makes current; the test never reads its frames.
        Surface surface = new Surface(new SurfaceTexture(0));
        // The numbers below follow from this config: a photo 48 pixels high is scaled by 640 / 48
        // and placed at 320, 320.
        renderer.init(surface, new GlConfig(320, 320, 640, 640));
        renderer.setProject(data);
        // The first frame draws the project, which gives the photos their scale and position.
        frame(renderer, slide);

        // The tap at 320, 320 hits photo 0; the renderer reports it through the callback, and the
        // view then holds that photo as its selection.
        renderer.onTab(320, 320);
        idle();
        PhotoData photo = data.getPhotos().get(0);
        assertSame(photo, slide.getSelectData());
        // Photo 0 is 64x48, and the expected scale is 640 / 48, about 13.33, which takes its
        // 48-pixel height to 640.
        float scale = 640f / 48;
        assertEquals(scale, photo.getScaleX(), 0.001f);

        click(edit, "photoedit", 3);
        // Item 3 sets 90 degrees; items 4 and 5 then turn it by -10 and +10, giving 80 and then
        // 90.
        assertEquals(90, photo.getRoation(), 0.001f);
        click(edit, "photoedit", 4);
        assertEquals(80, photo.getRoation(), 0.001f);
        click(edit, "photoedit", 5);
        assertEquals(90, photo.getRoation(), 0.001f);
        click(edit, "photoedit", 6);
        // Item 6 flips vertically and negates only scaleY; item 7 then negates scaleX.
        assertEquals(-scale, photo.getScaleY(), 0.001f);
        assertEquals(scale, photo.getScaleX(), 0.001f);
        click(edit, "photoedit", 7);
        assertEquals(-scale, photo.getScaleX(), 0.001f);
        click(edit, "photoedit", 8);
        // Items 8 and 9 multiply the scale by 1.1 and then 0.9 and keep its sign: scaleY goes from
        // -13.33 to about -14.67 and then to about -13.2.
        assertEquals(-scale * 1.1f, photo.getScaleX(), 0.001f);
        click(edit, "photoedit", 9);
        assertEquals(-scale * 1.1f * 0.9f, photo.getScaleY(), 0.001f);
        // GL space runs down and to the right, from the top left corner.
        click(edit, "photoedit", 10);
        // Each move shifts one unit from 320: item 10 moves left to 319, item 11 twice moves right
        // to 321, item 12 moves up to 319, and item 13 twice moves down to 321.
        assertEquals(319, photo.getPosX(), 0.001f);
        click(edit, "photoedit", 11);
        click(edit, "photoedit", 11);
        assertEquals(321, photo.getPosX(), 0.001f);
        click(edit, "photoedit", 12);
        assertEquals(319, photo.getPosY(), 0.001f);
        click(edit, "photoedit", 13);
        click(edit, "photoedit", 13);
        assertEquals(321, photo.getPosY(), 0.001f);

        // Reset: the next frame lays the photo out afresh.
        click(edit, "photoedit", 0);
        frame(renderer, slide);
        assertEquals(scale, photo.getScaleX(), 0.001f);
        assertEquals(scale, photo.getScaleY(), 0.001f);
        assertEquals(0, photo.getRoation(), 0.001f);
        assertEquals(320, photo.getPosX(), 0.001f);
        assertEquals(320, photo.getPosY(), 0.001f);

        // The menu's back button leaves photo editing with nothing selected.
        find(edit, EditMenuView.class).findViewById(R.id.menu_back).performClick();
        idle();
        assertEquals("main", find(edit, EditMenuView.class).getTag());
        assertNull(slide.getSelectData());
        // The renderer's EGL objects are released before the surface they draw into.
        renderer.release();
        surface.release();
    }

    @Test
    public void backStepsOutAndConfirmSavesTheProject() throws Exception {
        ImsiData data = createProject();
        EditActivity edit = Robolectric.buildActivity(EditActivity.class).setup().get();
        idle();

        // A full menu closes first, then the sub menu, and only the main menu asks.
        click(edit, "main", 2);
        back(edit);
        assertNull(full(edit));
        assertEquals("main", find(edit, EditMenuView.class).getTag());
        click(edit, "main", 3);
        click(edit, "transition", 5);
        back(edit);
        assertEquals("main", find(edit, EditMenuView.class).getTag());
        // No dialog has been shown yet, since neither back press reached the main menu.
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(edit).clickMenuItem(android.R.id.home);
        idle();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button keeps the user in the editor, and no activity starts.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertNull(shadowOf(edit).getNextStartedActivity());
        back(edit);
        ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent home = shadowOf(edit).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The positive button returns to MainActivity, clearing the activities above it instead of
        // stacking a new one.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());

        // Confirm writes the project, as the editor reloads it, and opens the save screen.
        data.setFilter(7);
        // The filter is set directly on the object, so finding it in the saved file shows that
        // confirm writes the live project.
        shadowOf(edit).clickMenuItem(R.id.confirm);
        idle();
        Intent save = shadowOf(edit).getNextStartedActivity();
        assertEquals(SaveActivity.class.getName(), save.getComponent().getClassName());
        // LoadTempData reads what confirm wrote: transition 5 from the earlier menu and filter 7
        // are both there.
        ImsiData saved = ImsiData.LoadTempData(edit);
        assertEquals(5, saved.getTransition());
        assertEquals(7, saved.getFilter());
        assertEquals(10000, saved.getDuration());
        assertEquals(2, saved.getPhotoCount());
    }

    /** One pass of the view's render loop. */
    private static void frame(RendererPhotoSlide renderer, GlPhotoSlideView2 slide) {
        // State goes in before update, so the frame draws with the view's current play mode,
        // progress and selection.
        renderer.setPlayMode(slide.getPlayMode());
        renderer.setProgress(slide.getProgress());
        renderer.setSelectData(slide.getSelectData());
        renderer.update();
        renderer.swapBuffers();
        idle();
    }

    private static void back(Activity activity) {
        activity.onBackPressed();
        idle();
    }

    /** The open full menu, or null. */
    private static View full(Activity activity) {
        ViewGroup frame = activity.findViewById(R.id.menu_full_frame);
        // An empty frame means no full menu is open; otherwise its first child is the menu.
        return frame.getChildCount() == 0 ? null : frame.getChildAt(0);
    }

    /** The list of the bottom sheet just opened, laid out. */
    private static RecyclerView sheetList() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RecyclerView list = dialog.findViewById(R.id.recycler_view);
        // The list is measured and laid out by hand at 1000 by 4000 pixels, so RecyclerView
        // creates views for the rows the tests reach, such as index 9.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list;
    }
}
