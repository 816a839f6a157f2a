/*
 * Tests the downloads screen on Robolectric. Before each test, a Download folder is created in the
 * emulated external storage and read permission is granted. The screen should list only the video
 * files there with a readable size, and open a tapped video with a viewing intent. It should say
 * that nothing was found when the folder holds no video, and ask for read permission when that
 * permission is denied.
 */
package com.daltetra.freefullmoviesdownloader;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DownloadedActivityTest {
    private File download;

    @Before
    public void storage() {
        // This is Robolectric's external storage directory; the screen is expected to read from
        // its Download folder.
        download = new File(Environment.getExternalStorageDirectory(), "Download");
        download.mkdirs();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);
    }

    /**
     * Lays the list out at 1080x1920 by hand, so the RecyclerView binds its rows and
     * findViewByPosition can return them.
     */
    private RecyclerView open(DownloadedActivity activity) {
        RecyclerView list = activity.findViewById(R.id.my_recycler_recentDownloads);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void listsVideosAndPlaysTheTappedOne() throws Exception {
        Files.write(new File(download, "Harbor Lights.mp4").toPath(), new byte[3 * 1024]);
        Files.write(new File(download, "Desert Signal.mkv").toPath(), new byte[2 * 1024 * 1024]);
        // The text file must be left out, so two rows are expected.
        Files.write(new File(download, "notes.txt").toPath(), new byte[10]);
        DownloadedActivity activity = Robolectric.setupActivity(DownloadedActivity.class);
        RecyclerView list = open(activity);
        assertEquals(2, list.getAdapter().getItemCount());
        // Row order is not assumed; each row is checked by its title.
        for (int i = 0; i < 2; i++) {
            View row = list.getLayoutManager().findViewByPosition(i);
            String title = ((TextView) row.findViewById(R.id.title_rdownloads)).getText().toString();
            String size = ((TextView) row.findViewById(R.id.size_rdownload)).getText().toString();
            // 3 * 1024 bytes shows as "3 Kb", and 2 * 1024 * 1024 bytes shows as "2 Mb".
            assertEquals(title.equals("Harbor Lights") ? "3 Kb" : "2 Mb", size);
            if (title.equals("Harbor Lights")) {
                row.performClick();
                // The tap should start an activity, which Robolectric records instead of
                // launching.
                Intent play = shadowOf(activity).getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW, play.getAction());
                assertEquals("video/mp4", play.getType());
                assertEquals(new File(download, "Harbor Lights.mp4").getPath(), play.getData().getPath());
            }
        }
    }

    @Test
    public void noVideosSaysNoData() {
        DownloadedActivity activity = Robolectric.setupActivity(DownloadedActivity.class);
        assertEquals("No data Found!", ((TextView) activity.findViewById(R.id.textdata)).getText().toString());
        assertEquals("No data Found!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutPermissionAsksForIt() {
        // Denying here overrides the grant made in storage().
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(READ_EXTERNAL_STORAGE);
        DownloadedActivity activity = Robolectric.setupActivity(DownloadedActivity.class);
        assertEquals(READ_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }
}
