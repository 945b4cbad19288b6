/*
 * Drives the editor's subtitle features. It adds a subtitle at the play position through
 * SubtitleActivity, edits and removes it, and exercises the align, effect, font, size and colour
 * menus. Each step checks both the subtitle and the text defaults in HooPreference. setUp clears
 * the preferences and builds a three-photo, 9000 ms project before EditActivity starts. write
 * stands in for the system between the two activities: it takes the editor's request, runs
 * SubtitleActivity with that intent and delivers the result back. It must follow the menu click
 * that made the request.
 */
package com.fenbenix.wmsg;

import static com.fenbenix.wmsg.EditScreen.click;
import static com.fenbenix.wmsg.EditScreen.idle;
import static com.fenbenix.wmsg.EditScreen.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbenix.wmsg.configure.Configure;
import com.fenbenix.wmsg.data.ImsiData;
import com.fenbenix.wmsg.data.PhotoData;
import com.fenbenix.wmsg.data.SubTitleData;
import com.fenbenix.wmsg.provider.ColorProvider;
import com.fenbenix.wmsg.provider.TypefaceProvider;
import com.fenbenix.wmsg.util.HooPreference;
import com.fenbenix.wmsg.view.EditMenuView;
import com.fenbenix.wmsg.view.GlPhotoSlideView2;
import com.fenbenix.wmsg.view.PhotoStreamView;
import com.fenbenix.wmsg.view.dialog.DialogDownLoad;

import org.junit.Before;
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
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SubtitleMenuTest {
    private final Context mContext = RuntimeEnvironment.getApplication();
    /**
     * The text defaults: a new subtitle takes them, and the menus write changes back to them.
     */
    private HooPreference mPreference;
    private EditActivity mEdit;

    @Before
    public void setUp() throws Exception {
        mPreference = HooPreference.getInstance(mContext);
        // Cleared before every test so text settings from earlier tests do not carry over.
        mPreference.clear();
        ImsiData data = ImsiData.createData();
        ArrayList<PhotoData> photos = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            photos.add(new PhotoData(new File(mContext.getFilesDir(), "photo" + i + ".jpg").getPath()));
        }
        data.setPhotos(photos);
        // 9000 ms over three photos gives each photo 3000 ms, which the timeline tap below relies
        // on.
        data.setDuration(9000);
        mEdit = Robolectric.buildActivity(EditActivity.class).setup().get();
        idle();
    }

    @Test
    public void downloadDialogShowsAgainAfterItIsClosed() {
        // The second show() after dismiss() must make the dialog visible again.
        DialogDownLoad dialog = new DialogDownLoad(mEdit, null);
        dialog.show();
        dialog.dismiss();
        dialog.show();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void subtitleIsAddedAtThePlayPositionEditedAndRemoved() {
        // Settings that differ from the defaults, so the new subtitle shows it copied each one.
        mPreference.setTextSize(70);
        mPreference.setTextInColor(0xFF00FF00);
        mPreference.setTextOutColor(0xFF0000FF);
        mPreference.setTextOutlineSize(8);
        mPreference.setTextAlign(0);
        mPreference.setTextEffect(3);
        mPreference.setTextSpeed(1200);

        // The user taps the second photo of the timeline (slots are its height less 4 dp above and
        // below): the play position moves to the photo's middle.
        PhotoStreamView timeline = timeline();
        // One slot is the timeline height less 8 dp. A tap at 1.5 slots hits the middle of the
        // second photo: 3000 + 1500 = 4500 ms.
        float slot = timeline.getHeight() - 8 * mContext.getResources().getDisplayMetrics().density;
        tap(timeline, slot * 1.5f, timeline.getHeight() / 2f);
        long position = slide().getProgress();
        assertEquals(4500, position);

        // A new subtitle, from the main menu, takes the text defaults; the hint shows until "don't show again".
        click(mEdit, "main", 5);
        SubTitleData subtitle = write("Hello", true);
        assertEquals(1, ImsiData.getInstance().getSubtitleCount());
        assertEquals("Hello", subtitle.getText());
        // No font was set, so the subtitle takes Swagger, which then also becomes the stored
        // default.
        assertEquals(mContext.getString(R.string.font_swagger), subtitle.getTypeFaceName());
        assertEquals(subtitle.getTypeFaceName(), mPreference.getTextTypeface());
        assertEquals(70, subtitle.getTextSize());
        assertEquals(0xFF00FF00, subtitle.getColor());
        assertEquals(0xFF0000FF, subtitle.getOutColor());
        assertEquals(8, subtitle.getOutWidth());
        assertEquals(0, subtitle.getAlign());
        assertEquals(3, subtitle.getEffect());
        assertEquals(1200, subtitle.getSpeed());
        assertEquals(position, subtitle.getStartTime());
        // A new subtitle lasts 3000 ms from the play position, 4500 to 7500.
        assertEquals(position + 3000, subtitle.getEndTime());
        // The hint setting is still true after the negative button.
        assertTrue(mPreference.getSubtitleAlert());
        assertSame(subtitle, slide().getSelectData());
        assertSame(subtitle, timeline().getSelectedCaption());

        // Editing, from the subtitle menu, changes the text and keeps its time.
        click(mEdit, "subtitle", 0);
        assertSame(subtitle, write("Hi", false));
        assertEquals("Hi", subtitle.getText());
        assertEquals(position, subtitle.getStartTime());
        assertEquals(position + 3000, subtitle.getEndTime());

        // Empty text removes it; the editor returns to its main menu with nothing selected.
        click(mEdit, "subtitle", 0);
        // Saving empty text deletes the subtitle, so the index in the result finds none.
        assertNull(write("", false));
        assertEquals(0, ImsiData.getInstance().getSubtitleCount());
        assertNull(timeline().getSelectedCaption());
        assertNull(slide().getSelectData());
        assertEquals("main", menu().getTag());
    }

    @Test
    public void alignEffectAndFontSheetsChangeTheSubtitleAndItsDefaults() {
        SubTitleData subtitle = addSubtitle();

        // Subtitle menu item 1 is the align sheet. Row 2 sets align 2 on both the subtitle and the
        // default.
        click(mEdit, "subtitle", 1);
        tapRow(sheetList(), 2);
        assertEquals(2, subtitle.getAlign());
        assertEquals(2, mPreference.getTextAlign());

        click(mEdit, "subtitle", 2);
        View sheet = sheetList().getRootView();
        SeekBar speed = sheet.findViewById(R.id.seekBar);
        assertEquals(View.VISIBLE, speed.getVisibility());
        // The speed bar reads 2500 minus the speed, so the default 1500 shows as 1000. A
        // quarter-way touch lowers the progress and raises the speed above 1500.
        assertEquals(2500 - 1500, speed.getProgress());
        touch(speed, speed.getWidth() / 4f);
        assertEquals(2500 - speed.getProgress(), subtitle.getSpeed());
        assertEquals(subtitle.getSpeed(), mPreference.getTextSpeed());
        assertTrue(subtitle.getSpeed() > 1500);
        // The effect rows sit in the same sheet as the speed bar. Row 5 sets effect 5 on the
        // subtitle and the default.
        tapRow(sheetList(), 5);
        assertEquals(5, subtitle.getEffect());
        assertEquals(5, mPreference.getTextEffect());

        // A font not yet on the device is fetched first, then chosen with a second tap.
        String font = mContext.getString(R.string.font_nanum_gothic_light);
        File fontFile = new File(Configure.GetFileDir(mContext), "NanumGothicLight.ttf");
        // The font file is absent, so its row must show the download label.
        assertFalse(fontFile.exists());
        click(mEdit, "subtitle", 3);
        RecyclerView fonts = sheetList();
        // The test takes the sheet's rows to follow the order of R.array.typeface.
        int row = Arrays.asList(mContext.getResources().getStringArray(R.array.typeface)).indexOf(font);
        View label = row(fonts, row).findViewById(R.id.tv_download);
        assertEquals(View.VISIBLE, label.getVisibility());
        // The first tap only fetches the font. The loop idles the main looper for up to 10 s until
        // the file appears.
        tapRow(fonts, row);
        long limit = System.currentTimeMillis() + 10000;
        while (!fontFile.exists() && System.currentTimeMillis() < limit) {
            SystemClock.sleep(10);
            idle();
        }
        // The fetched file must match the length of the copy in the storage folder named by a
        // system property, stubs/storage by default.
        File stored = new File(System.getProperty("firebase.storage.dir", "stubs/storage"), "font/NanumGothicLight.ttf");
        assertEquals(stored.length(), fontFile.length());
        assertEquals(View.GONE, row(fonts, row).findViewById(R.id.tv_download).getVisibility());
        // The download alone does not change the subtitle's font; the second tap chooses it.
        assertEquals(mContext.getString(R.string.font_swagger), subtitle.getTypeFaceName());
        tapRow(fonts, row);
        assertEquals(font, subtitle.getTypeFaceName());
        assertEquals(font, mPreference.getTextTypeface());
        assertNotNull(TypefaceProvider.GetTypeFace(mContext, font));
    }

    @Test
    public void sizeAndColourMenusChangeTheSubtitleAndKeepTheDefaultsOnClose() {
        SubTitleData subtitle = addSubtitle();
        // Swagger, the default font, has no outline; a font with one shows the outline bar.
        click(mEdit, "subtitle", 4);
        View menu = mEdit.findViewById(R.id.menu_full_frame);
        assertEquals(View.GONE, menu.findViewById(R.id.seekbar_outlinesize).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.tv_not_support_edit).getVisibility());
        // close checks that the full frame is empty again, so the same container is reused by
        // later clicks.
        close(menu);
        click(mEdit, "subtitle", 3);
        String[] fonts = mContext.getResources().getStringArray(R.array.typeface);
        // Switches to sans-serif, for which the outline bar shows.
        tapRow(sheetList(), Arrays.asList(fonts).indexOf(mContext.getString(R.string.font_sans_serif)));

        click(mEdit, "subtitle", 4);
        SeekBar size = menu.findViewById(R.id.seekbar_fontsize);
        SeekBar outline = menu.findViewById(R.id.seekbar_outlinesize);
        assertEquals(View.VISIBLE, outline.getVisibility());
        // The size is the bar's progress plus 25, so the default 60 reads 35. Touching three
        // quarters across gives a size above 60.
        assertEquals(60 - 25, size.getProgress());
        touch(size, size.getWidth() * 3 / 4f);
        touch(outline, outline.getWidth() / 2f);
        assertEquals(size.getProgress() + 25, subtitle.getTextSize());
        // The outline width equals the bar's progress, with no offset.
        assertEquals(outline.getProgress(), subtitle.getOutWidth());
        assertTrue(subtitle.getTextSize() > 60);
        close(menu);
        // After close, the defaults hold the new size and outline width.
        assertEquals(subtitle.getTextSize(), mPreference.getTextSize());
        assertEquals(subtitle.getOutWidth(), mPreference.getTextOutlineSize());
        // Closing the full menu returns the editor to the subtitle menu.
        assertEquals("subtitle", menu().getTag());

        // Item 5 opens the colour menu, with one list for the fill and one for the outline.
        // Positions index ColorProvider's colours.
        click(mEdit, "subtitle", 5);
        ColorProvider colors = ColorProvider.GetInstance(mContext);
        tapColor(menu.findViewById(R.id.recycler_view_font_color), 1);
        tapColor(menu.findViewById(R.id.recycler_view_font_outline), 2);
        assertEquals(colors.GetColor(1), subtitle.getColor());
        assertEquals(colors.GetColor(2), subtitle.getOutColor());
        close(menu);
        assertEquals(colors.GetColor(1), mPreference.getTextInColor());
        assertEquals(colors.GetColor(2), mPreference.getTextOutColor());
    }

    /** Adds a subtitle "Hello" from the main menu; the editor then shows the subtitle menu. */
    private SubTitleData addSubtitle() {
        // The alert is set first, so write runs with hint false and can require that no new dialog
        // opens.
        mPreference.setSubtitleAlert();
        click(mEdit, "main", 5);
        SubTitleData subtitle = write("Hello", false);
        assertEquals("subtitle", menu().getTag());
        return subtitle;
    }

    /**
     * Starts SubtitleActivity as the editor requested, checks its prefilled text, types the text,
     * confirms and hands its result back to the editor. Returns the subtitle it reports.
     */
    private SubTitleData write(String text, boolean hint) {
        // The editor's latest request must target SubtitleActivity and carry the play position as
        // letter_time. The default of −2 makes a missing extra fail the check.
        ShadowActivity.IntentForResult request = shadowOf(mEdit).getNextStartedActivityForResult();
        assertEquals(SubtitleActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(slide().getProgress(), request.intent.getLongExtra("letter_time", -2));
        // letter_index picks the subtitle being edited. When it finds none, the text field must
        // start empty.
        SubTitleData current = ImsiData.getInstance().getSubtitle(request.intent.getIntExtra("letter_index", -2));
        // Dialog count before the start, used to prove no hint dialog appears when hint is false.
        int dialogs = ShadowDialog.getShownDialogs().size();
        SubtitleActivity activity = Robolectric.buildActivity(SubtitleActivity.class, request.intent).setup().get();
        idle();
        if (hint) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            idle();
        } else {
            assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        }
        EditText editText = activity.findViewById(R.id.et_letter);
        assertEquals(current == null ? "" : current.getText(), editText.getText().toString());
        editText.setText(text);
        shadowOf(activity).clickMenuItem(R.id.confirm);
        idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The result is delivered to the editor by hand. The subtitle is then looked up by the
        // index in the result intent.
        shadowOf(mEdit).receiveResult(request.intent, Activity.RESULT_OK, result);
        idle();
        return ImsiData.getInstance().getSubtitle(result.getIntExtra("letter_index", -2));
    }

    /** Taps the back button of the full menu; the full menu closes. */
    private static void close(View fullMenu) {
        fullMenu.findViewById(R.id.menu_back).performClick();
        idle();
        // Back must leave the full-frame container with no children.
        assertEquals(0, ((ViewGroup) fullMenu).getChildCount());
    }

    /** The list of the bottom sheet now showing. */
    private static RecyclerView sheetList() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.findViewById(R.id.recycler_view);
    }

    /** Taps a row of a sheet; the sheet then hides. */
    private static void tapRow(RecyclerView list, int position) {
        View row = row(list, position);
        View image = row.findViewById(R.id.imageview);
        (image != null ? image : row).performClick();
        // Advances the clock 1 s so the sheet's pending work, including its hiding, runs before
        // the caller checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void tapColor(RecyclerView list, int position) {
        row(list, position).findViewById(R.id.color_view).performClick();
        idle();
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling first gives the row a view holder, since rows off screen have none.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tap(View view, float x, float y) {
        long time = SystemClock.uptimeMillis();
        // A down and an up 10 ms apart at the same point form a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private GlPhotoSlideView2 slide() {
        return mEdit.findViewById(R.id.textureview);
    }

    private PhotoStreamView timeline() {
        // The timeline and the menu are each the first child of their frame.
        return (PhotoStreamView) ((ViewGroup) mEdit.findViewById(R.id.timeline_frame)).getChildAt(0);
    }

    private EditMenuView menu() {
        return (EditMenuView) ((ViewGroup) mEdit.findViewById(R.id.menu_frame)).getChildAt(0);
    }
}
