/*
 * Drives SaveActivity end to end under Robolectric. Each test writes a project of two solid-colour
 * photos, optionally with a WAV tone as music and optionally muted, then starts the save screen.
 * It pumps the main looper until a success or failure fragment appears, then checks the MediaStore
 * row, the file on disk and the screen's labels and buttons. setUp registers MediaProviderStub for
 * the media authority before any activity is built, so every save goes through that provider. The
 * cancel test registers SlowMediaProvider over it to hold the worker inside openFile. The project
 * is always written before the activity is built, since setup() starts the save.
 */
package com.fenbenix.wmsg;

import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fenbenix.wmsg.configure.Configure;
import com.fenbenix.wmsg.data.ImsiData;
import com.fenbenix.wmsg.data.MusicData;
import com.fenbenix.wmsg.data.PhotoData;
import com.fenbenix.wmsg.fragment.SaveFailFragment;
import com.fenbenix.wmsg.fragment.SaveFragment;
import com.fenbenix.wmsg.fragment.SaveSuccessFragment;
import com.fenbenix.wmsg.music.MusicItem;
import com.fenbenix.wmsg.util.DeviceInfoUtils;
import com.fenbenix.wmsg.util.MediaStoreUtils;
import com.fenbenix.wmsg.util.MemoryInfoUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import host.MediaProviderStub;
import progress.CircularProgressView;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The save screen runs the project's save job (muxer, H.264 encoder over the slide renderer, and
 * the music's decoder and AAC encoder) on the host's media stand-ins (host.Shadow*).
 */
@RunWith(RobolectricTestRunner.class)
public class SaveVideoTest {
    /**
     * Sample rate of the generated tone in frames per second. Two seconds of 16-bit stereo gives
     * 44100 × 2 × 4 = 352800 bytes of PCM.
     */
    private static final int SAMPLE_RATE = 44100;
    private Context mContext;

    @Before
    public void setUp() {
        // savedVideo expects exactly one video row, so the provider is registered here for each
        // test before anything is saved.
        Robolectric.setupContentProvider(MediaProviderStub.class, MediaStore.AUTHORITY);
        mContext = RuntimeEnvironment.getApplication();
    }

    @Test
    public void savesVideoWithoutMusic() throws Exception {
        // Two seconds and no music. The duration reappears as the row's 2000 ms and as the label
        // 00:02.
        writeProject(null, false, 2000);
        ActivityController<SaveActivity> controller = Robolectric.buildActivity(SaveActivity.class);
        // A one-element array lets the anonymous callback hand back the view it finds.
        CircularProgressView[] progress = new CircularProgressView[1];
        // The callback is registered non-recursively and before setup(), so SaveFragment's first
        // view is caught. Once the wait ends the container holds SaveSuccessFragment instead, and
        // the progress bar can no longer be found through it.
        controller.get().getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                        if (f instanceof SaveFragment) {
                            progress[0] = v.findViewById(R.id.progressbar);
                        }
                    }
                }, false);
        // setup() runs create, start and resume. The save then runs on a worker thread, which is
        // why waitFor polls instead of returning at once.
        SaveActivity activity = controller.setup().get();
        waitFor(activity, SaveSuccessFragment.class);

        // Zero tolerance: success must leave the bar at exactly 100.
        assertEquals(100.0, progress[0].getProgress(), 0);
        MediaStoreUtils.VideoInfoData video = savedVideo();
        assertTrue(video._size > 0);
        // The row's size must match the file on disk byte for byte.
        assertEquals(new File(video._path).length(), video._size);
        assertEquals(2000, video._duration);
        assertEquals(video._displayname, text(activity, R.id.file_path));
        // The size label must read exactly what humanReadableByteCount gives for the row's size
        // with false as its second argument.
        assertEquals(MemoryInfoUtils.humanReadableByteCount(video._size, false), text(activity, R.id.file_size));
        // 2000 ms formats as minutes and seconds, 00:02.
        assertEquals("00:02", text(activity, R.id.file_time));

        // The project is written under the video's timestamp, so "modify" opens it again.
        String stamp = video._displayname.replace(".mp4", "");
        // The display name without .mp4 names the .dat file in the project folder. That file must
        // load and must carry the saved video's path.
        assertTrue(ImsiData.loadData(mContext, new File(Configure.GetProjectDir(mContext), stamp + ".dat").getPath()));
        assertEquals(video._path, ImsiData.getInstance().getVideoFilePath());

        // Play and share must both hand out the row's content URI, built from its id rather than
        // from the file path.
        Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, video._id);
        activity.findViewById(R.id.btn_play).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(uri, play.getData());
        activity.findViewById(R.id.btn_share).performClick();
        // Share goes through a chooser, so the ACTION_SEND intent sits in the started intent's
        // EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(uri, share.getParcelableExtra(Intent.EXTRA_STREAM));
        activity.findViewById(R.id.btn_home).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void savesVideoWithMusic() throws Exception {
        // false keeps the music audible. The returned array is the raw PCM the decoder must
        // reproduce.
        byte[] pcm = writeProjectWithTone(false);
        SaveActivity activity = Robolectric.buildActivity(SaveActivity.class).setup().get();
        waitFor(activity, SaveSuccessFragment.class);

        // The tone's own samples were decoded, then encoded beside the frames.
        assertArrayEquals(pcm, Files.readAllBytes(Configure.GetAudioTempData(mContext).toPath()));
        MediaStoreUtils.VideoInfoData video = savedVideo();
        // The file must exceed 90% of the raw PCM, 352800 × 9 / 10 = 317520 bytes. The muted save
        // of the same photos stays under a tenth of that, so only an audio track explains this
        // size.
        assertTrue(video._size > pcm.length * 9 / 10);
        assertEquals(2000, video._duration);
        assertEquals(video._displayname, text(activity, R.id.file_path));
    }

    @Test
    public void savesMutedVideoWithoutItsMusic() throws Exception {
        // Same tone, but the project is muted.
        byte[] pcm = writeProjectWithTone(true);
        SaveActivity activity = Robolectric.buildActivity(SaveActivity.class).setup().get();
        waitFor(activity, SaveSuccessFragment.class);

        // writeProjectWithTone deleted the temp audio file beforehand, so its absence shows the
        // muted save decoded nothing into it.
        assertFalse(Configure.GetAudioTempData(mContext).exists());
        MediaStoreUtils.VideoInfoData video = savedVideo();
        // Without audio the file must stay under 352800 / 10 = 35280 bytes.
        assertTrue(video._size < pcm.length / 10);
        assertEquals(2000, video._duration);
    }

    @Test
    public void backDuringSaveCancelsAndDeletesTheRow() throws Exception {
        // SlowMediaProvider replaces the stub for the media authority, so the worker blocks in
        // openFile after the row is inserted.
        SlowMediaProvider provider = Robolectric.setupContentProvider(SlowMediaProvider.class, MediaStore.AUTHORITY);
        writeProject(null, false, 2000);
        // Snapshot of the project folder before saving. Cancelling must leave the same set of
        // files.
        List<String> projects = Arrays.asList(Configure.GetProjectDir(mContext).list());
        ActivityController<SaveActivity> controller = Robolectric.buildActivity(SaveActivity.class).setup();
        SaveActivity activity = controller.get();
        Fragment saving = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The worker thread and progress handler come from the save fragment's private fields.
        // This lets the test join the thread and post to the handler after the screen is gone.
        Thread thread = ReflectionHelpers.getField(saving, "mVideoThread");
        Handler progress = ReflectionHelpers.getField(saving, "mVideoSaveHandler");
        // Once the worker has reached openFile, the new row already exists, so exactly one row is
        // counted.
        assertTrue(provider.mOpening.await(60, TimeUnit.SECONDS));
        assertEquals(1, MediaStoreUtils.GetVideoInfoDatas(mContext).size());

        // Back during a save asks for confirmation, and the positive button accepts.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The activity is torn down completely while the worker is still held in openFile.
        controller.pause().stop().destroy();
        // A progress the worker sent just before the screen went away is dropped.
        progress.obtainMessage(1, 50).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        // The worker is only now let out of openFile, so everything checked below happens after
        // the screen is destroyed.
        provider.mOpen.countDown();
        // The join is capped at 60 s. isAlive below tells a hung worker from a finished one.
        thread.join(60000);

        assertFalse(thread.isAlive());
        assertTrue(activity.isFinishing());
        // Cancelling must leave no row, no file in the video folder and no new project file.
        assertTrue(MediaStoreUtils.GetVideoInfoDatas(mContext).isEmpty());
        assertEquals(0, new File(Configure.GetVideoDir()).list().length);
        assertEquals(new HashSet<>(projects), new HashSet<>(Arrays.asList(Configure.GetProjectDir(mContext).list())));
    }

    /** The media provider on a slow disk: opening the new video's file waits until the test lets it. */
    public static class SlowMediaProvider extends MediaProviderStub {
        /**
         * mOpening is counted down when openFile is entered. The test counts mOpen down to let
         * openFile finish.
         */
        final CountDownLatch mOpening = new CountDownLatch(1);
        final CountDownLatch mOpen = new CountDownLatch(1);

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Tells the waiting test that the worker has reached openFile.
            mOpening.countDown();
            // A disk does not take the thread's interrupt.
            boolean interrupted = false;
            // The wait resumes after each interrupt until the test counts mOpen down, so
            // interrupting the worker cannot end it early.
            while (mOpen.getCount() > 0) {
                try {
                    mOpen.await();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
            // The interrupt is restored afterwards, so the worker still sees it once openFile
            // returns.
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
            return super.openFile(uri, mode);
        }
    }

    @Test
    public void failedSaveMailsTheDeviceReport() throws Exception {
        // No project was handed to the save screen.
        Configure.GetProjectImsi(mContext).delete();
        SaveActivity activity = Robolectric.buildActivity(SaveActivity.class).setup().get();
        // With no project file the save must end on SaveFailFragment.
        waitFor(activity, SaveFailFragment.class);

        // The report goes through a chooser. The wrapped ACTION_SENDTO intent's data must end with
        // &body= followed by the UTF-8 URL-encoded device info.
        activity.findViewById(R.id.btn_report).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getData().toString().endsWith("&body=" + URLEncoder.encode(DeviceInfoUtils.getInfo(), "utf-8")));
    }

    /** Writes the project the editor hands to the save screen: two photos over durationMs. */
    private void writeProject(MusicData bgm, boolean mute, long durationMs) throws Exception {
        // mkdirs makes sure the PNG writes below have a folder to go into.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        ArrayList<PhotoData> photos = new ArrayList<>();
        // Two colours give two distinct 64×64 PNGs: photo0 red, photo1 blue.
        int[] colors = { Color.RED, Color.BLUE };
        for (int i = 0; i < colors.length; i++) {
            File file = new File(dir, "photo" + i + ".png");
            Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colors[i]);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            photos.add(new PhotoData(file.getPath()));
        }
        ImsiData data = ImsiData.createData();
        data.setPhotos(photos);
        data.setDuration(durationMs);
        data.setBGM(bgm);
        data.setMute(mute);
        // The project is stored as Configure.IMSI_DATA, the file the save screen is expected to
        // read.
        data.write(mContext, Configure.IMSI_DATA);
    }

    /** A 2 s project whose music is a 2 s, 440 Hz stereo tone in a 16-bit WAV file; returns its PCM. */
    private byte[] writeProjectWithTone(boolean mute) throws Exception {
        // 88200 frames for 2 s. Each frame holds two 16-bit samples, 4 bytes, so the buffer is
        // 352800 bytes.
        int frames = SAMPLE_RATE * 2;
        ByteBuffer pcm = ByteBuffer.allocate(frames * 4).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < frames; i++) {
            // A 440 Hz sine at amplitude 8000, written identically to the left and right channel.
            short value = (short) (Math.sin(2 * Math.PI * 440 * i / SAMPLE_RATE) * 8000);
            pcm.putShort(value).putShort(value);
        }
        // A 44-byte PCM WAV header. The RIFF size is 36 + 352800 = 352836. The fmt chunk is 16
        // bytes: format 1, 2 channels, 44100 Hz, byte rate 176400, block align 4, 16 bits. The
        // data chunk's size follows.
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(36 + pcm.capacity()).put("WAVE".getBytes());
        header.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 2).putInt(SAMPLE_RATE)
                .putInt(SAMPLE_RATE * 4).putShort((short) 4).putShort((short) 16);
        header.put("data".getBytes()).putInt(pcm.capacity());
        File file = new File(Configure.GetMusicDir(mContext), "tone.wav");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(header.array());
            out.write(pcm.array());
        }
        // Removes decoded audio from any earlier run, so the later checks see only this save's
        // output.
        Configure.GetAudioTempData(mContext).delete();

        MusicItem item = new MusicItem(file.getPath());
        // Set to 2000 ms, the tone's real length and the project's duration.
        item.setDurationMS(2000);
        writeProject(new MusicData(item), mute, 2000);
        // Only the samples are returned, without the header, since they are what the decoder must
        // give back.
        return pcm.array();
    }

    /** Runs the main looper until the save screen shows a fragment of the given type. */
    private static void waitFor(SaveActivity activity, Class<? extends Fragment> type) throws InterruptedException {
        // Polls for up to 60 s. Each round runs pending main-looper work, then sleeps 20 ms so the
        // worker thread can advance.
        long deadline = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (type.isInstance(activity.getSupportFragmentManager().findFragmentById(R.id.container))) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** The one saved video's row, which must be visible (no longer pending). */
    private MediaStoreUtils.VideoInfoData savedVideo() throws IOException {
        // Exactly one video row must exist.
        List<MediaStoreUtils.VideoInfoData> videos = MediaStoreUtils.GetVideoInfoDatas(mContext);
        assertEquals(1, videos.size());
        MediaStoreUtils.VideoInfoData video = videos.get(0);
        // IS_PENDING is read from the row itself and must be 0, so the row is visible.
        try (Cursor c = mContext.getContentResolver().query(
                ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, video._id),
                new String[] { MediaStore.MediaColumns.IS_PENDING }, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(0, c.getInt(0));
        }
        return video;
    }

    private static String text(SaveActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
