/*
 * Checks the moment feed, posting a moment and the per-user moment screen. Rows are read through
 * their data binding after laying out the RecyclerView, and each action is confirmed both in the
 * adapter and in the server's moments and momentLikes stores. Posting is gated: a man without VIP
 * and a woman without certification each get a dialog fragment found by its tag.
 */
package com.app.maskparty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.app.maskparty.api.ApiService;
import com.app.maskparty.databinding.MomentBinding;
import com.app.maskparty.entity.UserEntity;
import com.app.maskparty.ui.HomeActivity;
import com.app.maskparty.ui.MomentActivity;
import com.app.maskparty.ui.PostMomentActivity;
import com.app.maskparty.ui.fragments.MomentListFragment;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Moments: the feed, posting and a user's moments. */
public class MomentTest extends AppTest {
    private static MomentBinding row(MomentListFragment list, int index) {
        // The row view is laid out first, and its MomentBinding is read back with DataBindingUtil.
        return androidx.databinding.DataBindingUtil.getBinding(laidOut(list.getRecyclerView()).getChildAt(index));
    }

    @Test
    public void theFeedShowsMomentsLikesAndOpensTheAuthor() {
        member("13800011111", 1, "小钱");
        String me = UserEntity.CREATOR.getInstance().getId();
        HomeActivity home = (HomeActivity) startApp();
        home.getBindingView().bottomNav.setSelectedItemId(R.id.nav_moment);
        MomentListFragment feed = fragment(home, MomentListFragment.class);
        // At least three seeded moments must load before the first row is used.
        waitFor(() -> feed.getAdapter().getData().size() >= 3);
        int id = feed.getAdapter().getData().get(0).getId();

        row(feed, 0).likeNumberText.performClick();
        // momentLikes maps a moment id to the ids of the users who liked it.
        waitFor(() -> server.store.momentLikes.getOrDefault(id, java.util.Set.of()).contains(me));
        // The row's count reads 1 once the like comes back, so the first moment starts with no
        // likes.
        waitFor(() -> "1".equals(row(feed, 0).likeNumberText.getText().toString()));
        row(feed, 0).avatar.performClick();
        Intent author = shadowOf(home).getNextStartedActivity();
        // Tapping the avatar starts the author's page with their id in the userId extra.
        assertEquals(feed.getAdapter().getData().get(0).getUser().userId(), author.getStringExtra("userId"));
    }

    @Test
    public void postingNeedsVipForMenAndCertificationForWomen() {
        member("13800011112", 1, "小孙");
        PostMomentActivity post = open(PostMomentActivity.class);
        post.getBindingView().edittext.setText("你好");
        click(post, "发布");
        // A man with no VIP gets the recharge dialog instead of a post.
        assertNotNull(post.getSupportFragmentManager().findFragmentByTag("recharge-dialog"));

        member("13800011113", 2, "小李");
        PostMomentActivity hers = open(PostMomentActivity.class);
        hers.getBindingView().edittext.setText("你好");
        click(hers, "发布");
        // A woman who is not certified gets the certification dialog.
        assertNotNull(hers.getSupportFragmentManager().findFragmentByTag("cert-dialog"));
    }

    @Test
    public void aVipPostsWithAPhotoThenFindsAndDeletesItInMyMoments() throws Exception {
        member("13800011114", 1, "小周");
        // vip_level is set on the server, and then the local singleton is reloaded from getMe so
        // the app sees the VIP.
        onServer(() -> server.store.users.get(UserEntity.CREATOR.getInstance().getId()).addProperty("vip_level", 1));
        UserEntity.CREATOR.setInstance(ApiService.holder.getService().getMe().blockingFirst().getData().getMe());
        PostMomentActivity post = open(PostMomentActivity.class);
        post.getBindingView().edittext.setText("第一条动态");
        click(post, "添加");
        pickPhoto(post);
        click(post, "发布");
        waitFor(post::isFinishing);
        // The new post is expected at index 0 of the server's moment list.
        JsonObject moment = onServer(() -> server.store.moments.get(0).deepCopy());
        assertEquals("第一条动态", moment.get("text").getAsString());
        assertEquals(1, moment.getAsJsonArray("album").size());

        MomentActivity mine = open(MomentActivity.class);
        // Without a userId extra, MomentActivity shows the signed-in user's own moments under the
        // my-moments title.
        assertTrue(texts(mine).contains("我的动态"));
        MomentListFragment list = fragment(mine, MomentListFragment.class);
        waitFor(() -> list.getAdapter().getData().size() == 1);
        row(list, 0).deleteButton.performClick();
        // Deleting asks for confirmation before the request is sent.
        click(mine, "确定");
        waitFor(() -> list.getAdapter().getData().isEmpty());
        assertTrue(onServer(() -> server.store.moments.stream().noneMatch(m -> m.get("text").getAsString().equals("第一条动态"))));
    }

    @Test
    public void aUsersMomentsAreOnlyTheirs() {
        member("13800011115", 1, "小吴");
        // With a userId extra, the screen uses the other-user title and lists only that user's
        // moments.
        MomentActivity theirs = open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MomentActivity.class)
                .putExtra("userId", "10001"));
        assertTrue(texts(theirs).contains("Ta的动态"));
        MomentListFragment list = fragment(theirs, MomentListFragment.class);
        waitFor(() -> !list.getAdapter().getData().isEmpty());
        assertTrue(list.getAdapter().getData().stream().allMatch(m -> m.getUser().userId().equals("10001")));
    }
}
