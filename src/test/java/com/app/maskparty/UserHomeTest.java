/*
 * Tests a user's page opened through userPage with ids the test server knows: what it shows and
 * records, liking, blocking, album previews, video playback and rating. Album taps go through
 * tapAlbumItem, and each screen the page starts is opened from the page's shadow. Effects are
 * checked in the server store, in the local database, or through toasts and view texts. The tests
 * rely on the server's album for user 10001 holding a burn-after-reading photo at item 1 and a
 * playable video at item 2.
 */
package com.app.maskparty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.app.maskparty.entity.UserEntity;
import com.app.maskparty.prefs.DatabaseManager;
import com.app.maskparty.ui.AlbumPreviewActivity;
import com.app.maskparty.ui.EstimateUserActivity;
import com.app.maskparty.ui.UserHomeActivity;
import com.app.maskparty.ui.VideoPlayerActivity;
import com.app.maskparty.ui.fragments.AlbumPreviewFragment;
import com.app.maskparty.databinding.PhotoBinding;
import com.shuyu.gsyvideoplayer.video.GSYBaseVideoPlayer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** A user's page: profile, likes, blocking, the album with burn-after-reading, videos and rating. */
public class UserHomeTest extends AppTest {
    /**
     * Lays the album list out first so its children exist, then clicks the child at the index;
     * child indices count views, not adapter positions, so they match only while the list is
     * unscrolled.
     */
    private static void tapAlbumItem(UserHomeActivity page, int index) {
        laidOut(page.getBindingView().rvAlbum).getChildAt(index).performClick();
    }

    @Test
    public void thePageShowsTheUserRecordsTheVisitLikesAndBlocks() {
        member("13800008888", 1, "阿强");
        // The logged-in member's id, used as the key of the server's likes and blocks.
        String me = UserEntity.CREATOR.getInstance().getId();
        UserHomeActivity page = userPage("10002");
        assertTrue(texts(page).contains("Lily"));
        // Opening the page must have recorded a visit by this member under the viewed user's id.
        assertTrue(onServer(() -> server.store.visits.get("10002").contains(me)));

        page.getBindingView().tvFavorite.performClick();
        // getOrDefault with an empty set lets the poll run before the first like creates this
        // member's entry, where get would give null.
        waitFor(() -> server.store.likes.getOrDefault(me, java.util.Set.of()).contains("10002"));
        page.getBindingView().btnMore.performClick();
        // Idles the main looper so the actions dialog opened by the more button is shown before it
        // is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AlertDialog actions = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks list item 1 of the actions dialog; the toast 已拉黑 and the server's block set
        // confirm it is the block action.
        actions.getListView().performItemClick(null, 1, 1);
        waitFor(() -> "已拉黑".equals(toast()));
        assertTrue(onServer(() -> server.store.blocks.get(me).contains("10002")));
    }

    @Test
    public void aBurnAfterReadingPhotoShowsOnceThenStaysBurnt() {
        member("13800009999", 1, "阿伟");
        UserHomeActivity page = userPage("10001");
        tapAlbumItem(page, 1);
        AlbumPreviewActivity preview = open(shadowOf(page).getNextStartedActivity());
        AlbumPreviewFragment photo = fragment(preview, AlbumPreviewFragment.class);
        PhotoBinding binding = photo.getBindingView();
        // Before a long press the photo only shows the hint 长按显示.
        assertEquals("长按显示", binding.tipText.getText().toString());

        binding.getRoot().performLongClick();
        // A long press starts a countdown whose text ends in 秒后焚毁; when it runs out the tip turns
        // to 图片已焚毁.
        waitFor(() -> binding.tipText.getText().toString().endsWith("秒后焚毁"));
        waitFor(() -> "图片已焚毁".equals(binding.tipText.getText().toString()));
        // The burnt state is stored locally, with isRead 1 in the first album state row.
        assertEquals(1, DatabaseManager.getSession().getAlbumStateDao().loadAll().get(0).getIsRead());

        // Opening the same item again must show it burnt at once, from the stored state.
        tapAlbumItem(page, 1);
        AlbumPreviewActivity again = open(shadowOf(page).getNextStartedActivity());
        PhotoBinding second = fragment(again, AlbumPreviewFragment.class).getBindingView();
        assertEquals("图片已焚毁", second.tipText.getText().toString());
    }

    @Test
    public void aVideoFromTheAlbumPlays() {
        member("13800010000", 1, "小马");
        UserHomeActivity page = userPage("10001");
        tapAlbumItem(page, 2);
        AlbumPreviewActivity preview = open(shadowOf(page).getNextStartedActivity());
        PhotoBinding binding = fragment(preview, AlbumPreviewFragment.class).getBindingView();
        // The video item's preview shows photoImage, the view whose click opens the player.
        assertEquals(View.VISIBLE, binding.photoImage.getVisibility());
        binding.photoImage.performClick();
        VideoPlayerActivity player = next(preview);
        // Waits until the GSY player reports the playing state; the play URL is expected to end in
        // the file name 10001_3.png served for this item.
        waitFor(() -> player.getDetailPlayer().getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING);
        assertTrue(player.getDetailPlayer().getPlayUrl().endsWith("10001_3.png"));
    }

    @Test
    public void ratingSendsFourScoresAndTheResultShows() {
        member("13800010001", 1, "小周");
        UserHomeActivity page = userPage("10003");
        page.getBindingView().tvEstimate.performClick();
        // The rating screen is started for a result, so its intent is kept to deliver the result
        // back to the page by hand below.
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(page).getNextStartedActivityForResult();
        EstimateUserActivity rate = open(request.intent);
        click(rate, "提交");
        // Submitting before every score is given must be refused with the toast 请完成所有评分.
        waitFor(() -> "请完成所有评分".equals(toast()));
        RecyclerView scores = laidOut(((com.app.maskparty.databinding.ListBinding) rate.getBindingView()).recyclerView);
        assertEquals(4, scores.getChildCount());
        int[] given = {4, 5, 2, 3}; // 身材, 颜值, 耐心, 有趣 as the rows show them
        // Sets each row's RatingBar directly by child index; four rows are laid out, so indices 0
        // to 3 take the four scores.
        for (int i = 0; i < 4; i++) {
            ((android.widget.RatingBar) scores.getChildAt(i).findViewById(R.id.ratingBar)).setRating(given[i]);
        }
        click(rate, "提交");
        waitFor(rate::isFinishing);
        // Robolectric does not pass the result between these separately built activities, so the
        // rating screen's result code is handed to the page here.
        shadowOf(page).receiveResult(request.intent, shadowOf(rate).getResultCode(), null);
        // The page hides tvNoEstimate once it shows the rating result.
        waitFor(() -> page.getBindingView().tvNoEstimate.getVisibility() != View.VISIBLE);
        // deepCopy inside onServer gives a separate copy to read outside it, away from the store's
        // own object.
        com.google.gson.JsonObject sent = onServer(() -> server.store.estimates.stream()
                .filter(e -> e.get("user_id").getAsString().equals("10003")).findFirst().get().deepCopy());
        // body_score, face_score, patient_score and humour_score must hold 4, 5, 2 and 3, in the
        // order the rows took them.
        assertEquals(java.util.List.of(4, 5, 2, 3), java.util.stream.Stream.of("body_score", "face_score", "patient_score", "humour_score")
                .map(k -> sent.get(k).getAsInt()).collect(java.util.stream.Collectors.toList()));
    }
}
