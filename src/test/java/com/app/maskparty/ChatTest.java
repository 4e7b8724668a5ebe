/*
 * Drives the chat screens end to end against the backend replacement that the JVM shares. Each
 * test signs up its own member with a distinct phone number and opens screens through the AppTest
 * helpers. It makes peers act by calling server.im or by editing server.store. Backend state is
 * read inside waitFor conditions, which already hold the server lock, or through onServer, sent()
 * and synchronized blocks. Chats are built with an ActivityController where a test must later
 * pause or destroy them.
 */
package com.app.maskparty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.app.maskparty.databinding.ItemConversationBinding;
import com.app.maskparty.entity.UserEntity;
import com.app.maskparty.ui.ConversationActivity;
import com.app.maskparty.ui.HomeActivity;
import com.app.maskparty.ui.UserHomeActivity;
import com.app.maskparty.ui.fragments.MessageFragment;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;

import server.ImService;

/** Chat: the IM, the conversation list, a chat, location, unlocking, reporting and say-hi. */
public class ChatTest extends AppTest {
    /**
     * Only meaningful after member() has set the current user, because each test starts logged
     * out.
     */
    private static String me() {
        return UserEntity.CREATOR.getInstance().getId();
    }

    /**
     * The cast assumes the splash leads to the home screen, which callers arrange by calling
     * member() first. Waiting for the IM login user to equal me() keeps tests from delivering or
     * sending before the IM session exists.
     */
    private static HomeActivity homeWithIm() {
        HomeActivity home = (HomeActivity) startApp();
        waitFor(() -> me().equals(V2TIMManager.getInstance().getLoginUser()));
        return home;
    }

    /**
     * Adds the adapter's header count because header views come first among the children, so index
     * 0 is the first conversation. Laying the list out first makes those children exist.
     */
    private static ItemConversationBinding row(MessageFragment list, int index) {
        RecyclerView rows = laidOut(list.getRecyclerView());
        return androidx.databinding.DataBindingUtil.getBinding(rows.getChildAt(index + list.getAdapter().getHeaderLayoutCount()));
    }

    @Test
    public void homeLogsTheUserInToTheIm() {
        // A distinct phone number per test keeps each test's backend user apart, because the
        // server lives for the whole JVM.
        member("13800012001", 1, "小白");
        homeWithIm();
    }

    @Test
    public void aMessageFromAnotherUserShowsInTheListAndInTheOpenChat() {
        member("13800012002", 1, "小黑");
        onServer(() -> server.im.deliver("10001", me(), ImService.text("你好呀"))); // before the start: the tab loads it by itself
        HomeActivity home = homeWithIm();
        home.getBindingView().bottomNav.setSelectedItemId(R.id.nav_message);
        MessageFragment list = fragment(home, MessageFragment.class);
        // The row can appear before its unread count is bound, so the test waits for both
        // together.
        waitFor(() -> !list.getAdapter().getData().isEmpty() && "1".equals(row(list, 0).unRead.getText().toString()));
        assertEquals("小雨", row(list, 0).userName.getText().toString());
        assertEquals("你好呀", row(list, 0).message.getText().toString());

        row(list, 0).getRoot().performClick();
        // Built with a controller rather than open(), so the test can pause and later destroy this
        // chat.
        org.robolectric.android.controller.ActivityController<ConversationActivity> controller =
                org.robolectric.Robolectric.buildActivity(ConversationActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        ConversationActivity chat = controller.get();
        waitFor(() -> chat.getAdapter().getData().size() == 1);
        onServer(() -> server.im.deliver("10001", me(), ImService.text("在吗")));
        // While the chat is open, a new message reaches both its adapter and the list, whose
        // unread count rises to 2.
        waitFor(() -> chat.getAdapter().getData().size() == 2 && "2".equals(row(list, 0).unRead.getText().toString()));

        controller.pause(); // leaving the chat marks it read; the tab shows the new count when it shows again
        home.getBindingView().bottomNav.setSelectedItemId(R.id.nav_home);
        home.getBindingView().bottomNav.setSelectedItemId(R.id.nav_message);
        waitFor(() -> row(list, 0).unRead.getVisibility() != android.view.View.VISIBLE);

        controller.destroy(); // a closed chat takes no more messages
        onServer(() -> server.im.deliver("10001", me(), ImService.text("人呢")));
        waitFor(() -> "人呢".equals(row(list, 0).message.getText().toString()));
        // Still 2, because the last message reached the list but not the adapter of the destroyed
        // chat.
        assertEquals(2, chat.getAdapter().getData().size());
    }

    @Test
    public void scrollingUpReachesTheOldestMessageOnce() {
        member("13800012008", 1, "小高");
        // Delivering and rewriting under the lock keeps the server from answering a request that
        // sees only some of the messages.
        synchronized (server) {
            for (int i = 1; i <= 20; i++) server.im.deliver("10001", me(), ImService.text("#" + i));
            long time = System.currentTimeMillis() / 1000 - 100;
            int i = 0;
            // Gives the stored messages in turn the time plus half their index, rounded down: the
            // first two get time, the next two time+1, so page boundaries can fall inside a single
            // second.
            for (JsonObject m : server.store.messages) m.addProperty("timestamp", time + i++ / 2); // two a second, as typed
        }
        homeWithIm();
        ConversationActivity chat = chatWith("10001").get();
        waitFor(() -> chat.getAdapter().getData().size() >= 15); // the first page; showing its top row may already fetch the next
        // Asks for the older page directly, as reaching the top row would.
        chat.onUpFetch();
        // Waiting until no up-fetch runs keeps a late page from adding rows after the check.
        waitFor(() -> chat.getAdapter().getData().size() >= 20 && !chat.getAdapter().getUpFetchModule().isUpFetching());
        java.util.List<String> shown = new java.util.ArrayList<>();
        chat.getAdapter().getData().forEach(m -> shown.add(m.getValue().getTextElem().getText()));
        // The exact list #1 to #20, oldest first, fails if any message shows twice or is skipped
        // where two pages meet.
        assertEquals(java.util.stream.IntStream.rangeClosed(1, 20).mapToObj(i -> "#" + i).collect(java.util.stream.Collectors.toList()), shown);
    }

    /**
     * Taps the chat button on the peer's page and builds the ConversationActivity that the tap
     * started. The controller is returned so callers can pause the chat, and the idle lets the
     * chat's first main-looper work run.
     */
    private static org.robolectric.android.controller.ActivityController<ConversationActivity> chatWith(String peer) {
        UserHomeActivity page = userPage(peer);
        page.getBindingView().btnChat.performClick();
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        android.content.Intent intent = shadowOf(page).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<ConversationActivity> chat =
                org.robolectric.Robolectric.buildActivity(ConversationActivity.class, intent).setup();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return chat;
    }

    /**
     * Deep-copies the current user's messages to that peer under the lock, so later server changes
     * don't alter what the test asserts on.
     */
    private static java.util.List<JsonObject> sent(String to) {
        synchronized (server) {
            return server.store.messages.stream().filter(m -> m.get("from").getAsString().equals(me())
                    && m.get("to").getAsString().equals(to)).map(JsonObject::deepCopy).collect(java.util.stream.Collectors.toList());
        }
    }

    @Test
    public void aChatSendsTextAndAPhotoAndKeepsTheDraft() throws Exception {
        member("13800012003", 2, "小美");
        homeWithIm();
        org.robolectric.android.controller.ActivityController<ConversationActivity> controller = chatWith("20001");
        ConversationActivity chat = controller.get();
        chat.getBindingView().inputEdit.setText("你好");
        chat.getBindingView().btnSend.performClick();
        waitFor(() -> sent("20001").size() == 1);
        assertEquals("你好", sent("20001").get(0).get("text").getAsString());
        onServer(() -> server.im.read("20001", me())); // the peer reads it: the row says so, also when drawn again
        RecyclerView rows = chat.getBindingView().recyclerView;
        // Row 0 is the sent text, and its state label changes only once the read receipt arrives.
        waitFor(() -> "已读".equals(((android.widget.TextView) laidOut(rows).getChildAt(0).findViewById(R.id.tvMsgState)).getText().toString()));
        chat.getAdapter().notifyDataSetChanged();
        assertEquals("已读", ((android.widget.TextView) laidOut(rows).getChildAt(0).findViewById(R.id.tvMsgState)).getText().toString());

        // The idle lets the views that btnAdd shows appear before click() searches them for the
        // photo entry's text.
        chat.getBindingView().btnAdd.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        openGallery(chat, () -> click(chat, "照片"));
        waitFor(() -> sent("20001").size() == 2);
        // The photo message carries a URL under the backend's /files/im/ path rather than a local
        // file path.
        assertTrue(sent("20001").get(1).get("url").getAsString().contains("/files/im/"));
        waitFor(() -> chat.getAdapter().getData().size() == 2);

        chat.getBindingView().inputEdit.setText("等会聊");
        controller.pause();
        // Pausing the chat stores the draft on the backend under me()/c2c_ and the peer id.
        waitFor(() -> "等会聊".equals(server.store.drafts.get(me() + "/c2c_20001")));
        // A fresh chat with the same peer must restore both the draft and the two messages.
        ConversationActivity again = chatWith("20001").get();
        waitFor(() -> "等会聊".equals(again.getBindingView().inputEdit.getText().toString()));
        waitFor(() -> again.getAdapter().getData().size() == 2);
    }

    @Test
    public void aPlaceIsSentFromTheMapAndAReceivedOneOpensOnTheMap() {
        member("13800012004", 2, "小雪");
        homeWithIm();
        ConversationActivity chat = chatWith("20001").get();
        chat.getBindingView().btnAdd.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Drains every result request started so far, so the next one is the request from the
        // location tap.
        while (shadowOf(chat).getNextStartedActivityForResult() != null) {
            // the screens opened so far
        }
        click(chat, "位置");
        waitFor(() -> shadowOf(chat).peekNextStartedActivityForResult() != null);
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(chat).getNextStartedActivityForResult();
        // Robolectric doesn't start screens by itself, so the request's Intent is opened here.
        com.app.maskparty.ui.SendLocationActivity places = open(request.intent);
        RecyclerView list = places.getBindingView().locationList;
        // More than one row is needed because the test taps row 1.
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        laidOut(list).getChildAt(1).performClick();
        assertTrue(places.isFinishing());
        // Hands the finished screen's result back to the chat as the system would, and that result
        // triggers the send.
        shadowOf(chat).receiveResult(request.intent, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        waitFor(() -> !sent("20001").isEmpty());
        JsonObject place = sent("20001").get(0);
        assertEquals(com.tencent.imsdk.v2.V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION, place.get("elemType").getAsInt());

        JsonObject there = new JsonObject();
        there.addProperty("elemType", com.tencent.imsdk.v2.V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION);
        // The map screen is expected to show the part of desc before the ampersand as its own
        // text.
        there.addProperty("desc", "国贸&建国门外大街1号");
        there.addProperty("longitude", 116.46);
        there.addProperty("latitude", 39.91);
        onServer(() -> server.im.deliver("20001", me(), there));
        waitFor(() -> chat.getAdapter().getData().size() == 2);
        android.view.View row = laidOut(chat.getBindingView().recyclerView).getChildAt(1);
        // A location row hides its plain text view and opens through rl_location instead.
        assertTrue(row.findViewById(R.id.textMessage).getVisibility() != android.view.View.VISIBLE);
        row.findViewById(R.id.rl_location).performClick();
        com.app.maskparty.ui.MapActivity map = next(chat);
        assertTrue(texts(map).contains("国贸"));
        // goMapApp shows a list dialog, and picking item 0 starts the Intent checked below.
        map.goMapApp(null);
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // The delivered latitude comes before the longitude, giving 39.91,116.46, followed by the
        // gcj02 coordinate type.
        assertTrue(shadowOf(map).getNextStartedActivity().getDataString().contains("latlng:39.91,116.46|name:%E5%9B%BD%E8%B4%B8&coord_type=gcj02"));
    }

    @Test
    public void diamondsUnlockTheChatAndTheWechat() {
        member("13800012005", 1, "大刘");
        // 30 diamonds pay for both unlocks at 10 each, leaving the 10 asserted at the end: 30 - 10
        // - 10 = 10.
        onServer(() -> server.store.users.get(me()).addProperty("diamond", 30));
        UserHomeActivity page = userPage("10003");
        page.getBindingView().btnChat.performClick();
        // The unlock dialog is a fragment tagged unlock, and waiting for it keeps click() from
        // searching too early.
        waitFor(() -> page.getSupportFragmentManager().findFragmentByTag("unlock") != null);
        click(page, "10钻石解锁");
        waitFor(() -> "解锁成功".equals(toast()));
        assertTrue(onServer(() -> server.store.unlockedTalks.contains(me() + ">10003")));

        // The second unlock starts from the profile's unlock row and goes through the same dialog
        // and price.
        page.getBindingView().layoutUserInfo.unlockLayout.performClick();
        waitFor(() -> page.getSupportFragmentManager().findFragmentByTag("unlock") != null);
        click(page, "10钻石解锁");
        waitFor(() -> texts(page).contains("anan_2000"));
        assertEquals(10, (int) onServer(() -> server.store.users.get(me()).get("diamond").getAsInt()));
    }

    @Test
    public void thePeerIsReportedFromTheChatMenu() {
        member("13800012006", 2, "小红");
        homeWithIm();
        ConversationActivity chat = chatWith("20002").get();
        // Fires the btn_more menu item, which is expected to show a DialogFragment tagged dialog.
        shadowOf(chat).clickMenuItem(R.id.btn_more);
        waitFor(() -> chat.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        androidx.appcompat.app.AlertDialog actions = (androidx.appcompat.app.AlertDialog)
                ((androidx.fragment.app.DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog();
        // Item 0 of the dialog's list starts FeedBackActivity, which next() waits for and opens.
        actions.getListView().performItemClick(null, 0, 0);
        com.app.maskparty.ui.FeedBackActivity report = next(chat);
        ((com.app.maskparty.databinding.EditImageListBinding) report.getBindingView()).edittext.setText("发广告");
        click(report, "提交");
        // Passes once a feedback from me() names 20002 as the reported user, and has() skips
        // feedbacks without that field.
        waitFor(() -> server.store.feedbacks.stream().anyMatch(f -> f.get("from_id").getAsString().equals(me())
                && f.has("reported_user_id") && "20002".equals(f.get("reported_user_id").getAsString())));
    }

    @Test
    public void sayingHiReachesTheUsersAndTheSayHiList() {
        member("13800012007", 1, "小方");
        HomeActivity home = homeWithIm();
        // Home shows a dialog on start, and the test waits for it before clicking its say-hi
        // button by text.
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        click(home, "一键打招呼");
        waitFor(() -> server.store.sayHis.stream().anyMatch(h -> h.get("from_id").getAsString().equals(me())));
        // The say-hi also goes out as an IM text, and user 10001 is among the users it reached.
        assertTrue(sent("10001").stream().anyMatch(m -> m.get("text").getAsString().equals("你好，很高兴认识你")));

        home.getBindingView().bottomNav.setSelectedItemId(R.id.nav_message); // the say-hi row of the messages tab
        // The say-hi row sits in the adapter's header, not among the conversation rows.
        android.view.View row = fragment(home, MessageFragment.class).getAdapter().getHeaderLayout().findViewById(R.id.cl_sayhi);
        waitFor(() -> texts(row).contains("你好，很高兴认识你"));
        row.performClick();
        com.app.maskparty.ui.SayHiListActivity list = next(home);
        // The list fills once the say-hi recorded above has loaded.
        com.app.maskparty.ui.fragments.SayHiListFragment hi = fragment(list, com.app.maskparty.ui.fragments.SayHiListFragment.class);
        waitFor(() -> !hi.getAdapter().getData().isEmpty());
    }
}
