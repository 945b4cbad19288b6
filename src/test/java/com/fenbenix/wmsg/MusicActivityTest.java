/*
 * Checks MusicActivity from start to finish. The first bundled music asset is copied into a
 * temporary Music folder, and MediaProviderStub lists that folder as the device's media once its
 * directory property is set and it is registered under MediaStore.AUTHORITY. The test waits for
 * the song to appear in the MusicBoxView, then picks the app's first own track from the list and
 * confirms it in the preview dialog. It then reads the chosen music back from the shared ImsiData
 * instance. Two recursive helpers walk the decor view tree to find the box and any shown text.
 */
package com.fenbenix.wmsg;

import static com.fenbenix.wmsg.MainActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.fenbenix.wmsg.configure.Configure;
import com.fenbenix.wmsg.data.ImsiData;
import com.fenbenix.wmsg.data.MusicData;
import com.fenbenix.wmsg.music.MusicItem;
import com.fenbenix.wmsg.view.MusicBoxView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import host.MediaProviderStub;

@RunWith(RobolectricTestRunner.class)
public class MusicActivityTest {

    /**
     * A new directory for each test; its root is passed to MediaProviderStub, so the files written
     * under it are the songs the provider reports.
     */
    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    @After
    public void tearDown() {
        // Clears the directory property so that a later test does not see this test's folder path.
        System.clearProperty(MediaProviderStub.PROPERTY_DIR);
    }

    @Test
    public void deviceSongIsListedAndABundledTrackBecomesTheBgm() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A song of the device's own, in the media stand-in.
        String track = context.getAssets().list("music")[0];
        // Keeps the asset's extension, from its last dot: an asset named "tone.ogg" would give
        // "Device Song.ogg". An asset name without a dot would make substring(-1) throw.
        File song = new File(mFolder.newFolder("Music"), "Device Song" + track.substring(track.lastIndexOf('.')));
        try (InputStream in = context.getAssets().open("music/" + track)) {
            Files.copy(in, song.toPath());
        }
        // Set before the provider is registered and before the activity is built, so the provider
        // serves this folder whenever it reads the property.
        System.setProperty(MediaProviderStub.PROPERTY_DIR, mFolder.getRoot().getPath());
        Robolectric.setupContentProvider(MediaProviderStub.class, MediaStore.AUTHORITY);
        // Creates the shared ImsiData that the activity stores the chosen music in; getInstance
        // reads it back at the end.
        ImsiData.createData();

        MusicActivity activity = Robolectric.buildActivity(MusicActivity.class).setup().get();

        MusicBoxView box = findBox(activity.getWindow().getDecorView());
        // The box is filled after setup returns, so the test waits for the text instead of
        // asserting at once.
        waitFor(() -> hasText(box, "Device Song"));
        // Each song's length comes from its file (the bundled tones are 3 s).
        assertTrue(hasText(box, "00:03"));

        // The app's own tracks, copied from the assets.
        ListView list = activity.findViewById(R.id.list);
        // The track list is also filled later; getItem(0) is only read once the adapter has at
        // least one row.
        waitFor(() -> list.getAdapter().getCount() > 0);
        MusicItem item = (MusicItem) list.getAdapter().getItem(0);
        // The bundled track is expected under Configure.GetMusicDir with the asset's own name, so
        // item 0 is the same asset that was copied above.
        assertEquals(new File(Configure.GetMusicDir(context), track).getPath(), item.getFilePath());
        assertEquals("00:03", item.getDuration());

        // An item click with a null view and id 0 opens the preview dialog for position 0;
        // getLatestDialog then returns that dialog.
        list.performItemClick(null, 0, 0);
        Button select = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive);
        // The button enables once playback starts.
        waitFor(select::isEnabled);
        select.performClick();
        // Once the activity is finishing, the selection has been written to ImsiData, so the BGM
        // checks below can run.
        waitFor(activity::isFinishing);

        MusicData bgm = ImsiData.getInstance().getBGM();
        assertEquals(item.getFilePath(), bgm.getFile());
        // The whole 3 s track is used: start 0 ms, end 3000 ms, which equals the item's length in
        // milliseconds.
        assertEquals(0, bgm.getStartTime());
        assertEquals(3000, bgm.getEndTime());
        assertEquals(3000, item.getDurationMS());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /**
     * Depth-first search that returns the first MusicBoxView found in child order, or null. With a
     * null box, hasText returns false, so the wait above never succeeds.
     */
    private static MusicBoxView findBox(View view) {
        if (view instanceof MusicBoxView) {
            return (MusicBoxView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                MusicBoxView found = findBox(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean hasText(View view, String text) {
        // Only shown TextViews with exactly equal text count, so text in a hidden view cannot
        // satisfy a wait.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
