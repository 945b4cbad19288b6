/*
 * Builds a full project in ImsiData and flattens it with describe into one string per part. Shared
 * settings come first, then each photo, subtitle and sticker, then the letter and the music. A
 * project can therefore be compared as one list of strings after write and after each load path.
 * describe uses text for the fields of TextData and transform for the alpha, rotation, scale and
 * position of any GlImageData. The other tests each drive a single piece directly: FullMenuTime's
 * next button, TimeUtils formatting, GlPhotoSlideView2 rotation, bounds in ObjectBase and
 * ObjectText, and a drag of RendererPhotoSlide's resize handle.
 */
package com.fenbenix.wmsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.view.Surface;

import com.fenbenix.wmsg.configure.Configure;
import com.fenbenix.wmsg.data.DrawableData;
import com.fenbenix.wmsg.data.ImsiData;
import com.fenbenix.wmsg.data.MusicData;
import com.fenbenix.wmsg.data.PhotoData;
import com.fenbenix.wmsg.data.SubTitleData;
import com.fenbenix.wmsg.data.TextData;
import com.fenbenix.wmsg.gles.GlConfig;
import com.fenbenix.wmsg.gles.ObjectBase;
import com.fenbenix.wmsg.gles.ObjectText;
import com.fenbenix.wmsg.gles.RendererPhotoSlide;
import com.fenbenix.wmsg.gles.data.GlImageData;
import com.fenbenix.wmsg.music.MusicItem;
import com.fenbenix.wmsg.util.TimeUtils;
import com.fenbenix.wmsg.view.FullMenuTime;
import com.fenbenix.wmsg.view.GlPhotoSlideView2;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A project written with ImsiData.write comes back whole through LoadTempData and loadData, non-ASCII
 * text included; the duration menu rescales subtitle and letter times from the last duration; time
 * labels carry; a two-finger turn rotates the selection and the resize handle scales it once.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectDataTest {
    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();
    /**
     * The application context that Robolectric provides, used for files, views and the renderer.
     */
    private final Context mContext = RuntimeEnvironment.getApplication();
    private File mPhoto1;
    private File mPhoto2;

    @Before
    public void setUp() throws IOException {
        // Two small PNG files; the round-trip test deletes mPhoto2 so that loadData fails.
        mPhoto1 = photo("a.png");
        mPhoto2 = photo("b.png");
    }

    private File photo(String name) throws IOException {
        File file = mFolder.newFile(name);
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private ImsiData project() throws IOException {
        // createData also becomes the shared instance, which getInstance returns later in each
        // test.
        ImsiData data = ImsiData.createData();
        PhotoData first = new PhotoData(mPhoto1.getPath());
        // The first photo gets distinct transform values and the second keeps PhotoData's
        // defaults, so both cases are written and read back.
        first.init(0.5f, 30, 1.5f, 2f, 100, 200);
        data.setPhotos(new ArrayList<>(Arrays.asList(first, new PhotoData(mPhoto2.getPath()))));
        data.setDuration(12000);

        // Hangul, an accented letter and a symbol, so the text holds characters outside ASCII.
        SubTitleData subtitle = new SubTitleData("안녕 café ✓");
        subtitle.setEffect(SubTitleData.EFFECT_ROTATION);
        subtitle.setSpeed(900);
        subtitle.setTextSize(40);
        subtitle.setColor(Color.RED);
        subtitle.setOutColor(Color.BLUE);
        subtitle.setOutWidth(3);
        subtitle.setTypeface("font_bm_jua");
        subtitle.setAlign(2);
        subtitle.setStartTime(1000);
        subtitle.setEndtime(5000);
        subtitle.init(0.8f, 15, 1.2f, 1.2f, 320, 100);
        data.addSubtitle(subtitle);

        // The sticker keeps both a resource ID and a name, and describe prints both.
        DrawableData sticker = new DrawableData(R.drawable.stiker_balloon_1, "stiker_balloon_1");
        sticker.setEffect(DrawableData.EFFECT_TB);
        sticker.setSpeed(800);
        sticker.init(1, -45, 0.5f, 0.5f, 50, 60);
        data.addSticker(sticker);

        TextData letter = new TextData("편지입니다");
        letter.setStartTime(2000);
        letter.setEndtime(9000);
        letter.setTypeface("font_nanum_pen");
        letter.init(1, 0, 1, 1, 320, 320);
        data.setLetter(letter);

        // song.mp3 is an empty file. Its length is set to 60000 ms directly, so nothing reads
        // audio from it.
        MusicItem song = new MusicItem(mFolder.newFile("song.mp3").getPath());
        song.setTitle("노래");
        song.setDurationMS(60000);
        MusicData bgm = new MusicData(song);
        // A 3000 to 15000 ms range within the 60 s song, which must come back unchanged.
        bgm.setStartTimeMS(3000);
        bgm.setEndTime(15000);
        data.setBGM(bgm);

        data.setFilter(3);
        data.setTransition(5);
        data.setFrameBorderSize(4);
        data.setFrameCornerSize(6);
        // A full ARGB colour; describe prints it as a signed int, so both sides compare the same
        // number.
        data.setBackgroundColor(0xFF102030);
        data.setScaleType(2);
        return data;
    }

    /** One line per object, so whole projects compare as lists of strings. */
    private static List<String> describe(ImsiData data) {
        List<String> out = new ArrayList<>();
        // The first line holds the project-wide settings, including duration.
        out.add("filter " + data.getFilter() + " transition " + data.getTransition() + " border " + data.getFrameBorderSize()
                + " corner " + data.getFrameCornerSize() + " color " + data.getBackgroundColor() + " scale " + data.getScaleType()
                + " duration " + data.getDuration());
        for (PhotoData photo : data.getPhotos()) {
            out.add(photo.getPath() + transform(photo));
        }
        for (SubTitleData subtitle : data.getSubtitles()) {
            out.add(text(subtitle) + " effect " + subtitle.getEffect());
        }
        for (DrawableData sticker : data.getStickers()) {
            out.add(sticker.getDrawableName() + " " + sticker.getDrawableID() + " effect " + sticker.getEffect()
                    + " speed " + sticker.getSpeed() + transform(sticker));
        }
        // The letter and the music may be null; a fixed marker is written instead, so an empty
        // project still compares line by line.
        out.add(data.getLetter() == null ? "no letter" : text(data.getLetter()));
        MusicData bgm = data.getBGM();
        out.add(bgm == null ? "no bgm" : bgm.getFile() + " " + bgm.getItem().getTitle() + " " + bgm.getStartTime() + "-" + bgm.getEndTime());
        return out;
    }

    private static String text(TextData text) {
        // Every TextData field that the project sets, followed by the shared transform;
        // SubTitleData passes through here too.
        return text.getText() + " " + text.getSpeed() + " " + text.getTextSize() + " " + text.getColor() + " " + text.getOutColor()
                + " " + text.getOutWidth() + " " + text.getTypeFaceName() + " " + text.getAlign() + " " + text.getStartTime()
                + "-" + text.getEndTime() + transform(text);
    }

    /**
     * Photos, stickers and text all pass through here, so each of them is a GlImageData.
     */
    private static String transform(GlImageData data) {
        return " [" + data.getAlpha() + " " + data.getRoation() + " " + data.getScaleX() + " " + data.getScaleY()
                + " " + data.getPosX() + " " + data.getPosY() + "]";
    }

    @Test
    public void writtenProjectLoadsBackWhole() throws Exception {
        ImsiData written = project();
        // The expected lines are taken before write, so anything write changes would show up as a
        // mismatch.
        List<String> expected = describe(written);
        // Writes to the Configure.IMSI_DATA name, and LoadTempData reads it back below.
        written.write(mContext, Configure.IMSI_DATA);

        ImsiData temp = ImsiData.LoadTempData(mContext);
        assertEquals(expected, describe(temp));

        // loadData replaces the shared instance; it reports false once a photo file is gone.
        String file = Configure.GetProjectImsi(mContext).getPath();
        assertTrue(ImsiData.loadData(mContext, file));
        assertEquals(expected, describe(ImsiData.getInstance()));

        // The data file itself is unchanged; the next load fails only because b.png no longer
        // exists.
        assertTrue(mPhoto2.delete());
        assertFalse(ImsiData.loadData(mContext, file));
    }

    @Test
    public void secondDurationChangeScalesFromTheFirst() {
        ImsiData data = ImsiData.createData();
        // A base duration of 10 s, from which the two taps scale the times.
        data.setDuration(10000);
        SubTitleData subtitle = new SubTitleData("a");
        subtitle.setStartTime(2000);
        subtitle.setEndtime(4000);
        data.addSubtitle(subtitle);
        TextData letter = new TextData("b");
        letter.setStartTime(1000);
        letter.setEndtime(5000);
        data.setLetter(letter);

        // The menu works on the shared ImsiData created above, as the assertions on data show.
        FullMenuTime menu = new FullMenuTime(mContext, null);
        // Each tap adds a second: 10 s, 11 s, 12 s.
        menu.getView().findViewById(R.id.time_next).performClick();
        menu.getView().findViewById(R.id.time_next).performClick();

        // Times scale by new over old duration at each tap. For example, 2000 becomes 2200 at 11 s
        // and then 2400 at 12 s, which matches 2000 × 12 / 10. Likewise 4000 becomes 4800, 1000
        // becomes 1200 and 5000 becomes 6000; the tolerance of 1 ms allows for rounding.
        assertEquals(12000, data.getDuration());
        assertEquals(2400, subtitle.getStartTime(), 1);
        assertEquals(4800, subtitle.getEndTime(), 1);
        assertEquals(1200, letter.getStartTime(), 1);
        assertEquals(6000, letter.getEndTime(), 1);
    }

    @Test
    public void roundedUpSecondsCarryIntoMinutes() {
        // Any part of a second rounds up, and a result of 60 s carries into the minutes. So 59500
        // gives 01:00, 61001 gives 62 s or 01:02, and an exact 59000 stays 00:59.
        assertEquals("01:00", TimeUtils.millesceond2String(59500));
        assertEquals("01:02", TimeUtils.millesceond2String(61001));
        assertEquals("00:59", TimeUtils.millesceond2String(59000));
    }

    @Test
    public void twoFingerTurnRotatesSelection() {
        DrawableData sticker = new DrawableData(R.drawable.stiker_balloon_1, "stiker_balloon_1");
        GlPhotoSlideView2 view = new GlPhotoSlideView2(mContext);
        view.setSelectData(sticker);
        // A turn of 30 around the point (100, 100) on a sticker that starts with rotation 0 leaves
        // its rotation at 30.
        view.onRotate(30, 100, 100);
        assertEquals(30, sticker.getRoation(), 0);
    }

    @Test
    public void boundsLeftOfAndBelowTheOrigin() {
        // Four x, y corners of a 20-unit square from (-30, -30) to (-10, -10). With every
        // coordinate negative, the expected bounds hold only if the minimum and maximum come from
        // the vertices themselves.
        float[] square = { -30, -30, -10, -30, -30, -10, -10, -10 };
        ObjectBase shape = new ObjectBase(GLES20.GL_TRIANGLE_STRIP);
        shape.setVertics(square);
        assertEquals(new RectF(-30, -30, -10, -10), shape.getBounds());
        // (-5, -5) lies right of and above the square, so it is outside.
        assertFalse(shape.contain(-5, -5));

        ObjectText text = new ObjectText(new TextData("a"));
        text.setVertics(square);
        // The matrix and both bounds calls run in this order before getRect is read.
        text.getModelViewMatrix();
        text.initBounds();
        text.setBounds();
        assertEquals(new RectF(-30, -30, -10, -10), text.getRect());
    }

    @Test
    public void resizeHandleDragScalesStickerOnce() {
        ImsiData data = ImsiData.createData();
        // The project gets one photo before it is handed to the renderer.
        data.setPhotos(new ArrayList<>(Arrays.asList(new PhotoData(mPhoto1.getPath()))));
        // 96x96 at the centre of the 640x640 world: the resize handle sits on its corner (368, 368).
        DrawableData sticker = new DrawableData(R.drawable.stiker_balloon_1, "stiker_balloon_1");
        // Scale 1 at (320, 320), the middle of the 640x640 world given to GlConfig below.
        sticker.init(1, 0, 1, 1, 320, 320);
        data.addSticker(sticker);

        RendererPhotoSlide renderer = new RendererPhotoSlide(mContext);
        Surface surface = new Surface(new SurfaceTexture(0));
        // A 320 px view: one view pixel is two GL units, which the view applies before the renderer.
        renderer.init(surface, new GlConfig(320, 320, 640, 640));
        // The project, progress and selection are all set, and update runs, before any touch, so
        // the handle position is current.
        renderer.setProject(data);
        renderer.setProgress(0);
        renderer.setSelectData(sticker);
        renderer.update();
        // Dragging the corner 48 units outwards doubles the centre-to-corner distance.
        renderer.onDown(368, 368);
        // The corner ends 96 units from the centre on each axis instead of 48, so the scale goes
        // from 1 to 2. Applying the drag twice would give more than 2.
        renderer.onMove(-48, -48);
        renderer.onUP();
        // The renderer is released before its surface, and both are released before the scale is
        // checked.
        renderer.release();
        surface.release();
        // The 0.01 tolerance allows for float error in the drag arithmetic.
        assertEquals(2, sticker.getScaleX(), 0.01);
    }
}
