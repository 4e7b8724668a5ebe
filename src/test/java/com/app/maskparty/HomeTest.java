/*
 * Drives the home screen under Robolectric against the in-process server held in the inherited
 * server field. Tests sign a member in, start the app, and then wait on adapters, dialogs and
 * started intents rather than asserting at once, because list data arrives after the screen is
 * shown. City changes go through the home fragment's city label into CityActivity, and their
 * effect is read back from the same UserListFragment instance. The paging test adds users to the
 * server store under its lock and removes them in a finally block, so the later tests still see
 * the seeded data.
 */
package com.app.maskparty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.app.maskparty.ui.CityActivity;
import com.app.maskparty.ui.HomeActivity;
import com.app.maskparty.ui.fragments.UserListFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The main screen: tabs, the user lists, the city. */
public class HomeTest extends AppTest {
    @Test
    public void homeListsUsersNearbyAndOpensOneOfThem() {
        // The second argument is 1 here, and the check below expects the recommended list to hold
        // only gender-2 users, which is the other value member is given in the other test files.
        member("13800005555", 1, "阿杰");
        HomeActivity home = (HomeActivity) startApp();
        assertTrue(texts(home).containsAll(java.util.List.of("推荐", "最近", "新人")));
        // The nearby dialog opens some time after start, so the test waits for it before reading
        // its decor view.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("TA们在附近"));
        UserListFragment list = fragment(home, UserListFragment.class);
        waitFor(() -> list.getAdapter().getData().size() > 0);
        com.app.maskparty.entity.UserEntity first = list.getAdapter().getData().get(0);
        assertTrue(list.getAdapter().getData().stream().allMatch(u -> u.getGender() == 2));

        // laidOut forces a layout pass so row 0 exists as a child view; clicking it records the
        // user page intent, which getNextStartedActivity then pops.
        laidOut(list.getRecyclerView()).getChildAt(0).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(".ui.UserHomeActivity", intent.getComponent().getShortClassName());

        // The located city shows on the label and the other tabs load it by themselves.
        com.app.maskparty.ui.fragments.HomeFragment tabs = fragment(home, com.app.maskparty.ui.fragments.HomeFragment.class);
        // The label shows the city located from the test environment; the third test in this file
        // clears the amap.latitude property to remove that location.
        assertEquals("北京", tabs.getBindingView().tvCity.getText().toString());
        click(home, "最近");
        // The second tab's list fragment has list type 1 and must fill itself once selected, with
        // no city being picked on it.
        waitFor(() -> tabs.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof UserListFragment
                && ((UserListFragment) f).getListType() == 1 && !((UserListFragment) f).getAdapter().getData().isEmpty()));
    }

    @Test
    public void aChosenCityFiltersTheListAndAnEmptyCityShowsTheEmptyView() {
        member("13800006666", 1, "小林");
        HomeActivity home = (HomeActivity) startApp();
        UserListFragment list = fragment(home, UserListFragment.class);
        // More than one user is needed first, so that the later drop to exactly one proves the
        // city filter took effect.
        waitFor(() -> list.getAdapter().getData().size() > 1);

        fragment(home, com.app.maskparty.ui.fragments.HomeFragment.class).getBindingView().tvCity.performClick();
        CityActivity cities = open(shadowOf(home).getNextStartedActivity());
        // The first key of the letter map is the hot-city group, so the map keeps its insertion
        // order with that group ahead of the letters.
        assertEquals("热", cities.getLetterMap().keySet().iterator().next());
        cities.getBindingView().etSearch.setText("上海");
        click(cities, "上海");
        assertTrue(cities.isFinishing());
        // Both the label and the list must update; the seeded store is expected to hold exactly
        // one matching user in that city.
        waitFor(() -> texts(home).contains("上海") && list.getAdapter().getData().size() == 1);
        assertEquals("安安", list.getAdapter().getData().get(0).getUsername());

        fragment(home, com.app.maskparty.ui.fragments.HomeFragment.class).getBindingView().tvCity.performClick();
        CityActivity again = open(shadowOf(home).getNextStartedActivity());
        click(again, "广州");
        // With no users in that city the data list is empty and the adapter's empty layout carries
        // the no-data text.
        waitFor(() -> list.getAdapter().getData().isEmpty() && texts(list.getAdapter().getEmptyLayout()).contains("暂无数据"));
    }

    @Test
    public void theCurrentCityRowNeedsALocatedCity() {
        // Without a location fix, tapping the current-city row must leave the picker open rather
        // than returning a city.
        System.clearProperty("amap.latitude"); // no fix: the row shows its fallback label
        CityActivity cities = open(CityActivity.class);
        click(cities, "附近");
        assertTrue(!cities.isFinishing());
    }

    @Test
    public void theListPagesThroughTheNextCursor() {
        java.util.List<String> added = new java.util.ArrayList<>();
        // The store is changed under the server's lock so that it does not race with requests
        // served on other threads.
        synchronized (server) {
            // 25 copies of user 10002 give more matches than the first page of 20 the test waits
            // for, so a next cursor exists.
            for (int i = 0; i < 25; i++) {
                com.google.gson.JsonObject user = server.store.users.get("10002").deepCopy();
                String id = server.store.nextUserId();
                user.addProperty("id", id);
                server.store.users.put(id, user);
                added.add(id);
            }
        }
        try {
            member("13800007777", 1, "大伟");
            HomeActivity home = (HomeActivity) startApp();
            UserListFragment list = fragment(home, UserListFragment.class);
            // Both the located city and the end of the bounce start a refresh, and each replaces
            // the data; waiting until none is running keeps the load-more calls below from racing
            // one of them.
            waitFor(() -> list.getAdapter().getData().size() == 20 // the located city and the end of the bounce each refresh
                    && list.getRefreshLayout().getCurrentRefreshStatus() != cn.bingoogolapple.refreshlayout.BGARefreshLayout.RefreshStatus.REFRESHING);
            android.net.ConnectivityManager network = home.getSystemService(android.net.ConnectivityManager.class);
            android.net.NetworkInfo online = network.getActiveNetworkInfo();
            // With no active network, onLoadMore fails straight away and the load-more module
            // reports Fail instead of sending a request.
            shadowOf(network).setActiveNetworkInfo(null);
            list.onLoadMore();
            assertEquals(com.chad.library.adapter.base.loadmore.LoadMoreStatus.Fail, list.getAdapter().getLoadMoreModule().getLoadMoreStatus());
            shadowOf(network).setActiveNetworkInfo(online);
            list.onLoadMore();
            // After the network is restored, the same cursor is retried and rows are appended past
            // the first 20.
            waitFor(() -> list.getAdapter().getData().size() > 20);
            assertTrue(list.getKeyword().isEmpty());
            int all = list.getAdapter().getData().size();
            // A further load is expected to add nothing, because the earlier loads already reached
            // the last page of the cursor.
            list.onLoadMore();
            assertEquals(all, list.getAdapter().getData().size());
        } finally {
            // The added ids are removed through onServer, so the other tests see only the seeded
            // users.
            onServer(() -> added.forEach(server.store.users::remove));
        }
    }
}
