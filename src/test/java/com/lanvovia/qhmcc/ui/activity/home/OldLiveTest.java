/*
 * Drives the old API's live video screens. Each test plants a start-up ad in the server's data,
 * whose link is a screen's class name plus query parameters. It then opens the home screen, taps
 * the ad dialog's image, and builds the screen that tap started. From there, each next screen is
 * built from the Intent the previous one started, and the tests check the views and, for new
 * comments, the server's stored data. The picture test writes a file into a TemporaryFolder and
 * hands it back as the picker's result.
 */
package com.lanvovia.qhmcc.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.live.CommentActivity;
import com.lanvovia.qhmcc.live.FullImgActivity;
import com.lanvovia.qhmcc.live.JqDetailActivit;
import com.lanvovia.qhmcc.live.LiveDetailActivity;
import com.lanvovia.qhmcc.live.LivewHomeActivity;
import com.lanvovia.qhmcc.live.MoreDiscussActivity;
import com.lanvovia.qhmcc.live.PlDetailActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.videolan.vlc.util.VLCInstance;

import java.io.File;
import java.io.FileOutputStream;

import standin.StandInServerRule;

/**
 * The OLD live video screens, reached by class-name links (here the start-up ad's): the spot list by
 * area and tag, a spot's live video and pictures, its comments, and a new comment with a picture.
 */
@RunWith(RobolectricTestRunner.class)
public class OldLiveTest {
    @Rule
    public StandInServerRule server = new StandInServerRule("qhmcc.oldApi");
    /**
     * A new folder for each test, which JUnit deletes afterwards; it holds the picture file.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        OldScreens.resetSession();
        OldScreens.signIn("13800000001", "123456");
    }

    /**
     * Builds a screen from an Intent that another screen started, and takes it through create,
     * start and resume.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens a class-name link as the app reaches these screens: the start-up ad that the server names, tapped on the home screen. */
    private <T extends Activity> T openByAd(Class<T> screen, String params) throws InterruptedException {
        JsonObject ad = new JsonObject();
        // The ad's link is the screen's fully qualified class name with the params appended, for
        // example "?id=1&title=…" for the live detail.
        ad.addProperty("linkUrl", screen.getName() + params);
        // The edit holds the server object's lock, so it cannot interleave with code that locks
        // the same object.
        synchronized (server.server()) {
            server.server().data().getAsJsonObject("old").getAsJsonObject("queryShow").add("ad", ad);
        }
        // "MAIN" only selects the home tab; the ad dialog comes from the screen's start-up query,
        // which now returns the planted ad.
        HomeActivity home = OldJobs.home("MAIN");
        // Waits until the latest dialog is the ad dialog, the one holding the ad image, not merely
        // any dialog.
        OldScreens.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.ad_dialog_image) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.ad_dialog_image).performClick();
        return screen.cast(OldJobs.open(OldScreens.nextStarted(home)));
    }

    @Test
    public void spotListByAreaAndTagOpensTheSpotsLiveVideoAndPictures() throws Exception {
        LivewHomeActivity home = openByAd(LivewHomeActivity.class, "");
        ListView spots = home.findViewById(R.id.livew_home_list);
        Spinner areas = home.findViewById(R.id.live_sp);
        Spinner tags = home.findViewById(R.id.live_type);
        // The server's data gives two areas, three tags and one spot for the default selection.
        OldScreens.await(() -> areas.getCount() == 2 && tags.getCount() == 3 && spots.getCount() == 1);
        areas.setSelection(1); // 海北州
        tags.setSelection(2); // 寺院: none there
        // Each selection reloads the list; zero must be reached before switching tags, so the next
        // count of one comes from the new query.
        OldScreens.await(() -> spots.getCount() == 0);
        tags.setSelection(1); // 湖泊
        OldScreens.await(() -> spots.getCount() == 1);
        shadowOf(spots).performItemClick(0);

        LiveDetailActivity live = open(LiveDetailActivity.class, shadowOf(home).getNextStartedActivity());
        TextView name = live.findViewById(R.id.live_name);
        OldScreens.await(() -> name.getText().length() > 0);
        assertEquals("青海湖", name.getText().toString());
        // The spot's grid shows two tags.
        assertEquals(2, ((GridView) live.findViewById(R.id.live_tag_grid)).getAdapter().getCount());
        live.findViewById(R.id.video_cover).performClick();
        OldScreens.idle();
        // The cover click starts playback through the shared VLC instance; the stream address must
        // match the spot's live address, and the preview must be gone.
        assertTrue(VLCInstance.getLibVlcInstance().isPlaying());
        assertEquals("rtsp://127.0.0.1/live/1", VLCInstance.getLibVlcInstance().getMrl());
        assertEquals(View.GONE, live.findViewById(R.id.live_preview).getVisibility());

        live.findViewById(R.id.live_detail_thumbnail_3).performClick();
        Intent full = shadowOf(live).getNextStartedActivity();
        // The third thumbnail opens the full-size viewer at index 2, counted from zero, and the
        // viewer's pager holds all three pictures.
        assertEquals(2, full.getIntExtra("index", -1));
        assertEquals(3, open(FullImgActivity.class, full).<android.support.v4.view.ViewPager>findViewById(R.id.viewpager).getAdapter().getCount());
        live.findViewById(R.id.live_detail_panel).performClick();
        JqDetailActivit spot = open(JqDetailActivit.class, shadowOf(live).getNextStartedActivity());
        assertEquals("中国最大的内陆咸水湖", ((TextView) spot.findViewById(R.id.jqdetail_desc)).getText().toString());
    }

    @Test
    public void newCommentWithAPictureIsStoredAndListed() throws Exception {
        // Opens the spot's detail directly by its link, with id and title, instead of through the
        // spot list.
        LiveDetailActivity live = openByAd(LiveDetailActivity.class, "?id=1&title=青海湖");
        OldScreens.await(() -> ((TextView) live.findViewById(R.id.live_name)).getText().length() > 0);
        live.findViewById(R.id.live_detail_comment_panel).performClick();
        // The Intent is kept so the comment list can be opened a second time after the new
        // comment.
        Intent all = shadowOf(live).getNextStartedActivity();
        MoreDiscussActivity discuss = open(MoreDiscussActivity.class, all);
        ListView list = discuss.findViewById(R.id.lv_discuss);
        OldScreens.await(() -> list.getAdapter() != null);
        // One comment exists before the new one is added.
        assertEquals(1, list.getAdapter().getCount());

        discuss.findViewById(R.id.tv_say).performClick();
        CommentActivity comment = open(CommentActivity.class, shadowOf(discuss).getNextStartedActivity());
        comment.findViewById(R.id.comment_photo_button).performClick();
        // The picker is started for result; its Intent is needed to send the answer back to the
        // same request.
        Intent pick = shadowOf(comment).getNextStartedActivityForResult().intent;
        File png = tmp.newFile("p.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAgAAAAGCAYAAAD+Bd/7AAAAEklEQVR42mOw7zj6Hx9mGAoKAPvwehHc0JlcAAAAAElFTkSuQmCC"));
        }
        // Delivers the file's Uri as the picker's answer, which must add exactly one picture to
        // the grid.
        shadowOf(comment).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertEquals(1, ((GridView) comment.findViewById(R.id.comment_photo_grid)).getAdapter().getCount());
        ((EditText) comment.findViewById(R.id.comment_edit)).setText("日落时最好看");
        comment.findViewById(R.id.comment_submit_button).performClick();
        // The screen finishes only once the comment has been sent.
        OldScreens.await(comment::isFinishing);

        JsonArray stored = server.server().data().getAsJsonObject("old").getAsJsonObject("spotVideo")
                .getAsJsonArray("spots").get(0).getAsJsonObject().getAsJsonArray("discuss");
        // The spot's discuss array held one entry, so the new comment is at index 1; it must carry
        // the signed-in number and a non-empty pictures field.
        JsonObject added = stored.get(1).getAsJsonObject();
        assertEquals("13800000001", added.get("ourPhoneNum").getAsString());
        assertFalse(added.get("pics").getAsString().isEmpty());
        // A new list screen from the same Intent queries again; row 0 holds the new text, so the
        // newest comment comes first.
        MoreDiscussActivity again = open(MoreDiscussActivity.class, all);
        ListView newest = again.findViewById(R.id.lv_discuss);
        OldScreens.await(() -> newest.getAdapter() != null);
        assertEquals(2, newest.getAdapter().getCount());
        assertTrue(OldChargesTest.texts(newest.getAdapter().getView(0, null, newest)).contains("日落时最好看"));
    }

    @Test
    public void aCommentShowsItsRepliesAndTakesOne() throws Exception {
        // Opens one comment's detail by link; its author's number must be shown masked, with one
        // reply so far.
        PlDetailActivity detail = openByAd(PlDetailActivity.class, "?p_id=1&title=青海湖&number=1");
        ListView replies = detail.findViewById(R.id.lv_discuss);
        OldScreens.await(() -> replies.getAdapter() != null);
        assertEquals("138****0002", ((TextView) detail.findViewById(R.id.tv_phone_number)).getText().toString());
        assertEquals(1, replies.getAdapter().getCount());

        detail.findViewById(R.id.tv_reply).performClick();
        CommentActivity reply = open(CommentActivity.class, shadowOf(detail).getNextStartedActivity());
        ((EditText) reply.findViewById(R.id.comment_edit)).setText("同意");
        reply.findViewById(R.id.comment_submit_button).performClick();
        OldScreens.await(reply::isFinishing);
        // Rebuilt from the first detail screen's own Intent, so the replies are fetched again and
        // now number two.
        PlDetailActivity again = open(PlDetailActivity.class, detail.getIntent());
        ListView more = again.findViewById(R.id.lv_discuss);
        OldScreens.await(() -> more.getAdapter() != null);
        assertEquals(2, more.getAdapter().getCount());
    }
}
