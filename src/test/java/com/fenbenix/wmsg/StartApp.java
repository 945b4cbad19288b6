package com.fenbenix.wmsg;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.fenbenix.wmsg.adapter.DashBoardAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import host.MediaProviderStub;

/**
 * Starts the app from its launcher, MainActivity, under Robolectric, with the media stand-in
 * indexing the folder given by -Dmedia.dir (photos, music, and saved videos in a folder named
 * WHOO), and prints the start screen's list:
 * mvn -B test -Dtest=StartApp -Dmedia.dir=/path/to/media
 * Not a test: its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // The user grants storage access.
        shadowOf(application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_VIDEO);
        Robolectric.setupContentProvider(MediaProviderStub.class, MediaStore.AUTHORITY);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        while (list.getAdapter().getItemViewType(0) == DashBoardAdapter.DashBoardItem.TYPE_ITEM_PROGRESS) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        System.out.println(activity.getTitle());
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Rows below the screen have no view holder in the list, so each row is bound anew.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView name = holder.itemView.findViewById(R.id.file_path);
            if (name != null) {
                System.out.println("  video: " + name.getText());
            } else if (adapter.getItemViewType(i) == DashBoardAdapter.DashBoardItem.TYPE_ITEM_NONE) {
                System.out.println("  no videos yet: tap to make one");
            }
        }
    }
}
