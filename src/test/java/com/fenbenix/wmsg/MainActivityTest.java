/*
 * Tests MainActivity's dashboard. The tests use a provider class registered for the MediaStore
 * authority, which takes its directory from a system property that points at a temporary folder.
 * setUp grants media read permissions, clears the preferences and sets the property; tearDown
 * removes it again. Loading runs on background threads that post to the main looper, so waitFor
 * idles the looper and sleeps until the list reaches the expected state. The tests cover the empty
 * card, the settings screen, and the list of saved videos with modify and delete, and they check
 * both files and the ImsiData instance.
 */
package com.fenbenix.wmsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.fenbenix.wmsg.adapter.DashBoardAdapter;
import com.fenbenix.wmsg.configure.Configure;
import com.fenbenix.wmsg.data.ImsiData;
import com.fenbenix.wmsg.data.PhotoData;
import com.fenbenix.wmsg.util.HooPreference;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import host.MediaProviderStub;

// Tall enough for the empty row and two video cards.
@Config(qualifiers = "h1000dp")
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    private Application mContext;

    @Before
    public void setUp() {
        mContext = RuntimeEnvironment.getApplication();
        // Grants read access to images, audio and video, so start-up goes straight to loading the
        // list.
        shadowOf(mContext).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_VIDEO);
        HooPreference.getInstance(mContext).clear();
        // The folder path reaches the provider through this property, which is why tearDown must
        // clear it.
        System.setProperty(MediaProviderStub.PROPERTY_DIR, mFolder.getRoot().getPath());
    }

    @After
    public void tearDown() {
        System.clearProperty(MediaProviderStub.PROPERTY_DIR);
    }

    @Test
    public void startShowsEmptyCardThatOpensANewProjectAndSettingsShowTheVersion() {
        // The provider is registered before the activity is built, so the first query reaches it.
        Robolectric.setupContentProvider(MediaProviderStub.class, MediaStore.AUTHORITY);
        // GDPR starts false, so the true read below shows start-up changed it.
        HooPreference.getInstance(mContext).setGDPR(false);
        ImsiData old = ImsiData.getInstance();
        // The old project is marked with 4000 ms, so the checks after the click show that a new
        // project with duration 0 replaced it.
        old.setDuration(4000);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Waits until the progress row is replaced by the loaded content.
        waitFor(() -> list.getAdapter().getItemViewType(0) != DashBoardAdapter.DashBoardItem.TYPE_ITEM_PROGRESS);

        // The consent stand-in fails, which PermissionActivity answers with grantGDPR(true); no purchase.
        assertTrue(HooPreference.getInstance(mContext).getGDPR());
        assertFalse(HooPreference.getInstance(mContext).getPrimium());
        // With no videos, the list holds only the empty card.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(DashBoardAdapter.DashBoardItem.TYPE_ITEM_NONE, list.getAdapter().getItemViewType(0));

        // Clicking the empty card starts PhotoActivity and replaces the current project.
        list.getChildAt(0).performClick();
        idle();
        assertEquals(PhotoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNotSame(old, ImsiData.getInstance());
        assertEquals(0, ImsiData.getInstance().getDuration());

        NavigationView navigation = activity.findViewById(R.id.navigation);
        // Opening settings through the navigation menu shows the version view; back removes it
        // again.
        navigation.getMenu().performIdentifierAction(R.id.nav_setting, 0);
        idle();
        TextView version = activity.findViewById(R.id.tv_version);
        assertEquals(BuildConfig.VERSION_NAME, version.getText().toString());

        activity.onBackPressed();
        idle();
        assertNull(activity.findViewById(R.id.tv_version));
    }

    @Test
    public void savedVideosAreListedModifiedAndDeleted() throws Exception {
        File whoo = mFolder.newFolder("WHOO");
        File videoA = write(new File(whoo, "a.mp4"));
        File videoB = write(new File(whoo, "b.mp4"));
        // a gets the later modification time, and the test expects it in the row above b.
        videoA.setLastModified(2000000L);
        videoB.setLastModified(1000000L);
        File photo = write(mFolder.newFile("photo.jpg"));
        // a's project holds an existing photo; b's project names a photo that is gone.
        writeProject("a", photo.getPath());
        writeProject("b", new File(mFolder.getRoot(), "gone.jpg").getPath());
        // A fresh project replaces the one writeProject built last, so the Modify checks below see
        // only what loading a's file puts there.
        ImsiData.createData();
        Robolectric.setupContentProvider(MediaProviderStub.class, MediaStore.AUTHORITY);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Three rows: a header of type TYPE_ITEM_NONE2, then one row for each video.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(DashBoardAdapter.DashBoardItem.TYPE_ITEM_NONE2, list.getAdapter().getItemViewType(0));
        assertEquals("a.mp4", ((TextView) row(list, 1).findViewById(R.id.file_path)).getText().toString());
        assertEquals("b.mp4", ((TextView) row(list, 2).findViewById(R.id.file_path)).getText().toString());

        // With videos listed, a new project starts from the toolbar.
        shadowOf(activity).clickMenuItem(R.id.action_new);
        idle();
        assertEquals(PhotoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Modify reopens a's project in EditActivity.
        row(list, 1).findViewById(R.id.btn_edit).performClick();
        idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), started.getComponent().getClassName());
        // The current project now holds what was written for a: its photo path and 3000 ms.
        assertEquals(photo.getPath(), ImsiData.getInstance().getPhotos().get(0).getPath());
        assertEquals(3000, ImsiData.getInstance().getDuration());

        // b's project fails to load: the error alert shows and nothing starts.
        row(list, 2).findViewById(R.id.btn_edit).performClick();
        idle();
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        assertEquals(mContext.getString(R.string.main_dialog_modify_error),
                ((TextView) error.findViewById(android.R.id.message)).getText().toString());
        // After the failed load, no activity is waiting to start.
        assertNull(shadowOf(activity).getNextStartedActivity());
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // Deleting a leaves b.
        row(list, 1).findViewById(R.id.btn_delete).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming the delete removes both the video file and the project file that writeProject
        // saved as a.dat.
        assertFalse(videoA.exists());
        assertFalse(new File(Configure.GetProjectDir(mContext), "a.dat").exists());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("b.mp4", ((TextView) row(list, 1).findViewById(R.id.file_path)).getText().toString());

        // Deleting the last shows the empty card.
        row(list, 1).findViewById(R.id.btn_delete).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Once the last video is gone, the list falls back to the single empty card.
        assertFalse(videoB.exists());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(DashBoardAdapter.DashBoardItem.TYPE_ITEM_NONE, list.getAdapter().getItemViewType(0));
    }

    /**
     * Saves a one-photo, 3000 ms project under the given name; the delete test expects the file as
     * the name plus .dat in the project directory.
     */
    private void writeProject(String name, String photoPath) throws Exception {
        ImsiData project = ImsiData.createData();
        ArrayList<PhotoData> photos = new ArrayList<>();
        photos.add(new PhotoData(photoPath));
        project.setPhotos(photos);
        project.setDuration(3000);
        project.write(mContext, name);
    }

    /**
     * Writes four bytes, so the file exists and is not empty; the bytes are not a real image or
     * video.
     */
    private static File write(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] { 1, 2, 3, 4 });
        }
        return file;
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for rows that are not laid out, so this
        // depends on the tall screen set by the class's qualifier.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds; background threads post their results to it.
     */
    static void waitFor(BooleanSupplier condition) {
        // Up to 500 rounds, each idling the looper and then sleeping 10 ms, which is about 5 s of
        // real time before the test fails.
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        throw new AssertionError("condition not met");
    }
}
