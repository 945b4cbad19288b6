/*
 * Robolectric tests of the editor's preview. One presses play in EditActivity and follows the
 * slide view, its controls and the background MediaPlayer to the end of the run. One draws the
 * timeline with native graphics and measures the caption text it draws. One gives a project
 * straight to RendererPhotoSlide and records the callbacks it posts. Each test first builds the
 * project with createProject, and the activities and the renderer then read it through
 * ImsiData.getInstance() rather than through an argument.
 */
package com.fenbenix.wmsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.fenbenix.wmsg.configure.Configure;
import com.fenbenix.wmsg.data.ImsiData;
import com.fenbenix.wmsg.data.MusicData;
import com.fenbenix.wmsg.data.PhotoData;
import com.fenbenix.wmsg.data.SubTitleData;
import com.fenbenix.wmsg.fragment.edit.EditFragment;
import com.fenbenix.wmsg.gles.GlConfig;
import com.fenbenix.wmsg.gles.RendererPhotoSlide;
import com.fenbenix.wmsg.gles.RendererPhotoSlideHandler;
import com.fenbenix.wmsg.gles.data.GlImageData;
import com.fenbenix.wmsg.music.MusicItem;
import com.fenbenix.wmsg.view.GlPhotoSlideView2;
import com.fenbenix.wmsg.view.PhotoStreamView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EditPreviewTest {
    /**
     * The Robolectric application; its files directory holds the photos and music that the project
     * points to.
     */
    private final Context mContext = RuntimeEnvironment.getApplication();

    /** A project of three 64x48 PNG photos, 900 ms long, with a one-second WAV as music. */
    private ImsiData createProject() throws IOException {
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        ArrayList<PhotoData> photos = new ArrayList<>();
        // One PNG for each colour, named photo0 to photo2, so the project holds three solid red,
        // green and blue photos.
        for (int i = 0; i < colors.length; i++) {
            File file = new File(mContext.getFilesDir(), "photo" + i + ".png");
            Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colors[i]);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so Bitmap.compress ignores the quality value of 100.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            photos.add(new PhotoData(file.getPath()));
        }

        // 8 kHz mono 16-bit silence
        File music = new File(mContext.getFilesDir(), "bgm.wav");
        // A canonical 44-byte WAV header plus 16000 data bytes: 8000 samples per second times 2
        // bytes times 1 s. ByteBuffer.allocate zero-fills, so the data is silence and its length
        // matches the 1000 ms set on the item below.
        ByteBuffer wav = ByteBuffer.allocate(44 + 16000).order(ByteOrder.LITTLE_ENDIAN);
        // Fields follow the RIFF layout in little-endian order. The chunk size is the file length
        // less 8 (36 + 16000). Then come a 16-byte fmt chunk, format 1 (PCM), 1 channel, 8000 Hz,
        // a byte rate of 16000 = 8000 x 2, block align 2, 16 bits, and a data chunk of 16000
        // bytes.
        wav.put("RIFF".getBytes()).putInt(36 + 16000).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(16000);
        try (FileOutputStream out = new FileOutputStream(music)) {
            out.write(wav.array());
        }
        MusicItem item = new MusicItem(music.getPath());
        // The length is set by hand rather than read from the file.
        item.setDurationMS(1000);
        MusicData bgm = new MusicData(item);
        // The music starts 200 ms into the track; the playback test checks the player's position
        // against this value.
        bgm.setStartTimeMS(200);

        ImsiData data = ImsiData.createData();
        data.setPhotos(photos);
        // 900 ms is the bound that the playback test checks progress against.
        data.setDuration(900);
        data.setBGM(bgm);
        return data;
    }

    @Test
    public void editScreenPlaysToTheEnd() throws Exception {
        // The returned project is not needed here, because EditActivity finds it through the
        // ImsiData instance.
        createProject();
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects the shadow of every MediaPlayer created from here on, so the test can check how
        // many exist and what state they are in.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));

        // setup() takes the activity through create, start and resume, so the fragment and its
        // views are in place before the lookups below.
        EditActivity activity = Robolectric.buildActivity(EditActivity.class).setup().get();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertTrue(fragment instanceof EditFragment);
        View root = fragment.requireView();
        assertEquals(1, ((ViewGroup) root.findViewById(R.id.menu_frame)).getChildCount());
        assertTrue(((ViewGroup) root.findViewById(R.id.timeline_frame)).getChildAt(0) instanceof PhotoStreamView);
        View control = root.findViewById(R.id.slide_control);
        GlPhotoSlideView2 slide = root.findViewById(R.id.textureview);
        assertEquals(View.VISIBLE, control.getVisibility());

        // Play hides the slide controls and puts the slide view into play mode; both are checked
        // right after.
        root.findViewById(R.id.slide_play).performClick();
        assertEquals(View.GONE, control.getVisibility());
        assertTrue(slide.getPlayMode());

        // PlayTask runs on the wall clock, the player on the looper's.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Ten milliseconds of looper time lets the posted player work run: exactly one player is
        // created, and it is already started.
        looper.idleFor(Duration.ofMillis(10));
        assertEquals(1, players.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        // the music starts at its start time
        assertEquals(200, players.get(0).getCurrentPositionRaw(), 10);

        // Polls until play mode ends or 20 s of real time pass. Each pass keeps the highest
        // progress seen and moves the looper on by 10 ms. Because the play task follows the wall
        // clock, the loop has to wait in real time.
        long progress = 0;
        long limit = System.currentTimeMillis() + 20000;
        while (slide.getPlayMode() && System.currentTimeMillis() < limit) {
            progress = Math.max(progress, slide.getProgress());
            looper.idleFor(Duration.ofMillis(10));
        }
        // Progress above 0 shows that playback moved; at most 900 shows it stayed inside the
        // project's duration.
        assertTrue(progress > 0 && progress <= 900);
        assertEquals(View.VISIBLE, control.getVisibility());
        assertFalse(slide.getPlayMode());
        // When the run ends, the controls come back, play mode is off and the player reaches END.
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void captionIsCutToItsBandAtItsOwnSize() throws Exception {
        createProject();
        // Native graphics wants its first decode on the main thread.
        BitmapFactory.decodeFile(ImsiData.getInstance().getPhotos().get(0).getPath());
        // The text is sized at 70 and given 0 to 300 ms, far more than its band on the timeline
        // can hold.
        SubTitleData caption = new SubTitleData("A caption far too long for its band");
        caption.setTextSize(70);
        caption.setStartTime(0);
        caption.setEndtime(300);
        ImsiData.getInstance().addSubtitle(caption);
        EditActivity activity = Robolectric.buildActivity(EditActivity.class).setup().get();
        PhotoStreamView timeline = (PhotoStreamView) ((ViewGroup) activity.findViewById(R.id.timeline_frame)).getChildAt(0);
        float[] width = new float[1];
        // This Canvas overrides drawText to record the width of any drawn piece that starts the
        // caption's text. A cut caption is still caught, and the last matching piece wins.
        timeline.draw(new Canvas(Bitmap.createBitmap(timeline.getWidth(), timeline.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                if (caption.getText().startsWith(text)) {
                    width[0] = paint.measureText(text);
                }
            }
        });
        // 300 of the 900 ms: one photo's slot, the timeline's height less 4 dp above and below.
        float slot = timeline.getHeight() - 8 * mContext.getResources().getDisplayMetrics().density;
        // A width above 0 shows that the caption was drawn; one no larger than the slot shows it
        // was cut to fit.
        assertTrue(width[0] > 0 && width[0] <= slot);
    }

    @Test
    public void rendererLoadsTheProject() throws Exception {
        ImsiData data = createProject();
        List<String> events = new ArrayList<>();
        RendererPhotoSlide renderer = new RendererPhotoSlide(mContext);
        // The handler is bound to the main looper, so the callbacks below arrive only when that
        // looper idles.
        renderer.setCallback(new RendererPhotoSlideHandler(Looper.getMainLooper()) {
            @Override
            public void onTabObject(GlImageData renderData) {
                events.add("tab");
            }

            @Override
            public void onObjectDelete(GlImageData renderData) {
                events.add("delete");
            }

            @Override
            public void onDataLoadPre(int count) {
                events.add("pre " + count);
            }

            @Override
            public void onDataLoading(int count) {
                events.add("loading " + count);
            }

            @Override
            public void onDataLoaded() {
                events.add("loaded");
            }
        });

        Surface surface = new Surface(new SurfaceTexture(0));
        // The renderer must be given its surface and config before the project and progress are
        // set.
        renderer.init(surface, new GlConfig(320, 320, 640, 640));
        renderer.setProject(data);
        renderer.setProgress(0);
        // A tap before the first frame has loaded the photos finds nothing.
        renderer.onTab(320, 320);
        // This first update loads the photos; the load callbacks are posted to the handler.
        renderer.update();
        renderer.swapBuffers();
        renderer.release();
        surface.release();
        // The renderer and surface are already released here, but idling still delivers the queued
        // callbacks in the order they were posted.
        shadowOf(Looper.getMainLooper()).idle();

        // There is one loading event for each of the three photos, and no tab or delete event,
        // which shows the early tap hit nothing.
        assertEquals(Arrays.asList("pre 3", "loading 1", "loading 2", "loading 3", "loaded"), events);
        // The photos' sizes came back through the texture map: 48 high is cropped to 640.
        assertEquals(640f / 48, data.getPhotos().get(0).getScaleX(), 0.001f);
        // The texture map must hold at least 3 photos of 64 x 48 pixels at 4 bytes each: 3 x 64 x
        // 48 x 4 = 36864 bytes.
        assertTrue(Configure.GetTextTureMapData(mContext).length() >= 3 * 64 * 48 * 4);
    }
}
