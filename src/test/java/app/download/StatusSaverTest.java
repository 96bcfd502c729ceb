/*
 * Exercises the status-saving screens end to end. Each test writes small status files into the two
 * source folders, opens the status activity with its image and video tabs, and follows taps into
 * the image screen or the video player. The checks are that saving copies the file's bytes into
 * the SAVED folder and that the row or screen then swaps the download button for the downloaded
 * mark. Sharing must go out through a chooser carrying a content URI for the source file.
 */
package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.VD1_Image_Screen;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.VD1_VideoLocalPlayAct;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.VD1_Whasapp_status_act;
import com.app.mobi.hdvideodownload.freevideodownload.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

import app.ui.ImageStatusAdapter;
import app.ui.StatusListAdapter;
import models.DownloadInfo;
import utils.NetworkUtils;

public class StatusSaverTest extends ScreenTest {

    /**
     * setup() takes the activity through create, start and resume. The idle then lets work posted
     * during setup run before the lists are read.
     */
    static VD1_Whasapp_status_act openStatuses() {
        VD1_Whasapp_status_act activity = Robolectric.buildActivity(VD1_Whasapp_status_act.class).setup().get();
        idle();
        return activity;
    }

    static RecyclerView tab(VD1_Whasapp_status_act activity, int page) {
        // Page 0 is the image tab and page 1 the video tab. Both fragments use the same list id,
        // so only the page index tells them apart.
        return activity.fragments[page].getView().findViewById(R.id.rv_imagelist);
    }

    @Test
    public void imageTabListsBothFoldersSavesARowAndOpensTheImageScreen() throws Exception {
        // Two images sit in different folders and one video sits beside them. The image tab must
        // list both images, a.jpg in row 0 and c.png in row 1, and leave the video out.
        write(STATUSES + "a.jpg", "a");
        write(STATUSES + "b.mp4", "b");
        write(BUSINESS + "c.png", "c");
        VD1_Whasapp_status_act activity = openStatuses();
        RecyclerView images = tab(activity, 0);
        assertEquals(2, images.getAdapter().getItemCount());
        assertEquals("a.jpg", text(row(images, 0), R.id.tv_video_name));
        assertEquals("c.png", text(row(images, 1), R.id.tv_video_name));

        // Saving row 1 must change that row only, so row 0 keeps its download button.
        row(images, 1).findViewById(R.id.ll_download).performClick();
        idle();
        assertEquals("c", read(ext(SAVED + "c.png")));
        assertEquals(View.VISIBLE, row(images, 1).findViewById(R.id.ll_downloaded).getVisibility());
        assertEquals(View.GONE, row(images, 1).findViewById(R.id.ll_download).getVisibility());
        assertEquals(View.VISIBLE, row(images, 0).findViewById(R.id.ll_download).getVisibility());

        // Tapping the row itself, not its button, opens the image screen. The status goes along as
        // a serializable DownloadInfo under "status_info", and its path points at the source file,
        // not at a saved copy.
        row(images, 0).performClick();
        Intent intent = started(activity);
        assertEquals(VD1_Image_Screen.class.getName(), intent.getComponent().getClassName());
        assertEquals(ext(STATUSES + "a.jpg").getAbsolutePath(), ((DownloadInfo) intent.getSerializableExtra("status_info")).filePath);
    }

    @Test
    public void imageScreenSharesSavesAndThenShowsTheImageSaved() throws Exception {
        write(STATUSES + "a.jpg", "a");
        VD1_Whasapp_status_act statuses = openStatuses();
        row(tab(statuses, 0), 0).performClick();
        Intent open = started(statuses);
        // The image screen is built from the very intent the list sent, so it gets the same extras
        // it gets in the app.
        VD1_Image_Screen screen = Robolectric.buildActivity(VD1_Image_Screen.class, open).setup().get();

        screen.findViewById(R.id.ll_share).performClick();
        // The share's stream must equal the content URI that NetworkUtils makes for the source
        // file in the statuses folder.
        Intent share = chosen(screen);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        assertEquals(NetworkUtils.getUriForFile(screen, ext(STATUSES + "a.jpg")), share.getParcelableExtra(Intent.EXTRA_STREAM));

        // No idle follows this click, so the copy must already be on disk when performClick
        // returns.
        screen.findViewById(R.id.ll_download).performClick();
        assertEquals("a", read(ext(SAVED + "a.jpg")));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_downloaded).getVisibility());
        screen.findViewById(R.id.ll_downloaded).performClick();
        assertEquals("Image Already Downloaded", ShadowToast.getTextOfLatestToast());

        // A new screen for the same status starts with the download button hidden, because the
        // saved copy now exists.
        VD1_Image_Screen again = Robolectric.buildActivity(VD1_Image_Screen.class, open).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.ll_download).getVisibility());
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    @Test
    public void videoTabPlaysTheTappedStatusWhichSavesAndShares() throws Exception {
        write(STATUSES + "b.mp4", "b");
        VD1_Whasapp_status_act statuses = openStatuses();
        RecyclerView videos = tab(statuses, 1);
        assertEquals("b.mp4", text(row(videos, 0), R.id.tv_video_name));
        row(videos, 0).performClick();
        Intent open = started(statuses);
        assertEquals(VD1_VideoLocalPlayAct.class.getName(), open.getComponent().getClassName());

        // The idle lets the player start. Robolectric's MediaPlayer can play here only because
        // freshState registered media info for every source.
        VD1_VideoLocalPlayAct player = Robolectric.buildActivity(VD1_VideoLocalPlayAct.class, open).setup().get();
        idle();
        assertEquals("b.mp4", text(player.getWindow().getDecorView(), R.id.tv_title));
        assertTrue(player.player.mediaPlayer.isPlaying());

        player.findViewById(R.id.ll_download).performClick();
        assertEquals("b", read(ext(SAVED + "b.mp4")));
        assertEquals(View.VISIBLE, player.findViewById(R.id.ll_downloaded).getVisibility());
        player.findViewById(R.id.ll_share).performClick();
        Intent share = chosen(player);
        assertEquals("video/*", share.getType());
        assertEquals(NetworkUtils.getUriForFile(player, ext(STATUSES + "b.mp4")), share.getParcelableExtra(Intent.EXTRA_STREAM));

        // The back icon must finish the player activity.
        player.findViewById(R.id.iv_back).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void statusesAreThePlainFilesWithLowerCaseExtensions() throws Exception {
        // The names test the filter. Only lower-case .jpg, .jpeg, .png and .gif count as images,
        // and only lower-case .mp4 counts as video. E.JPG, H.MP4, f.txt and i.mp4.txt must appear
        // in neither tab.
        for (String name : new String[]{"a.jpg", "b.jpeg", "c.png", "d.gif", "E.JPG", "f.txt", "g.mp4", "H.MP4", "i.mp4.txt"}) {
            write(STATUSES + name, name);
        }
        // Directories whose names end in an accepted extension must be skipped as well.
        ext(STATUSES + "j.jpg").mkdirs();
        ext(STATUSES + "k.mp4").mkdirs();
        VD1_Whasapp_status_act statuses = openStatuses();
        Set<String> images = new HashSet<>();
        // Reads the adapter's files list directly, so the check does not depend on which rows are
        // bound. Sets make the comparison ignore order.
        for (DownloadInfo info : ((ImageStatusAdapter) tab(statuses, 0).getAdapter()).files) {
            images.add(info.fileName);
        }
        assertEquals(Set.of("a.jpg", "b.jpeg", "c.png", "d.gif"), images);
        Set<String> videos = new HashSet<>();
        for (DownloadInfo info : ((StatusListAdapter) tab(statuses, 1).getAdapter()).files) {
            videos.add(info.fileName);
        }
        assertEquals(Set.of("g.mp4"), videos);
    }
}
