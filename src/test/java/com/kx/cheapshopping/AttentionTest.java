/*
 * Drives the home screen's second tab under Robolectric against a test server. Each test logs a
 * phone number in, posts follows for stores ("1:" ids) or tags ("2:" ids), opens HomeActivity on
 * that tab, then reads the tab's fragment through its views and adapter. The strip, deals and
 * filterRow helpers turn the rendered lists into plain strings so they can be compared with
 * expected server data, and filter chains a chip tap, a popup option and a wait for the reloaded
 * deals. open sets the home and token fields that later steps of the same test reuse, so it must
 * run first.
 */
package com.kx.cheapshopping;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.kx.cheapshopping.model.AttentionRecommendX;
import com.kx.cheapshopping.ui.activity.home.HomeActivity;
import com.kx.cheapshopping.ui.activity.shop.AddLabelActivity;
import com.kx.cheapshopping.ui.activity.shop.LabelActivity;
import com.kx.cheapshopping.ui.activity.shop.StoreActivity;
import com.kx.cheapshopping.ui.activity.shop.StoreDetailActivity;
import com.kx.cheapshopping.ui.fragment.home.AttentionFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home 关注 tab (AttentionFragment) of a logged-in user. */
@Config(qualifiers = "w400dp-h3600dp")
public class AttentionTest extends AppTest {
    /**
     * Controller of the HomeActivity built by open; tests pause, stop, restart and resume it to
     * replay leaving and coming back, and filter passes its activity to popup.
     */
    private ActivityController<HomeActivity> home;
    /**
     * Token of the logged-in phone from open, kept so a test can follow more stores for the same
     * user partway through.
     */
    private String token;

    /** Logs phone in, follows each "1:businessId" / "2:tagId", opens HomeActivity on its 关注 tab and waits for it. */
    private AttentionFragment open(String phone, String... follows) {
        // Follows are posted before the activity is built, so the tab's first load already sees
        // them.
        token = login(phone);
        for (String f : follows) follow(token, f);
        home = Robolectric.buildActivity(HomeActivity.class, intent(HomeActivity.class)).setup();
        TabLayout tabs = home.get().findViewById(R.id.home_tab);
        // Tab index 1 is the follow tab; clicking its view selects it the way a tap would.
        tabs.getTabAt(1).view.performClick();
        AttentionFragment fragment = null;
        // The fragment is found by type among all the activity's fragments; if several match, the
        // last one wins, and if none does the wait below fails on a null tab.
        for (Object f : home.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof AttentionFragment) fragment = (AttentionFragment) f;
        }
        AttentionFragment tab = fragment;
        // The strip holds the add entry plus one cell per follow, so two follows need three names;
        // the non-empty main type list also makes the type data part of "loaded".
        waitFor("the 关注 tab", () -> !tab.getMainTypeList().isEmpty() && strip(tab).size() == follows.length + 1);
        return tab;
    }

    /** Follows a business ("1:id") or tag ("2:id") for token at the server, as StoreActivity/LabelActivity send it. */
    static void follow(String token, String what) {
        // The prefix picks both endpoint and key, and anything not starting with "1:" is treated
        // as a tag; for example "2:2005" posts {"tagId":"2005"} to app/concernTag/save.
        String path = what.startsWith("1:") ? "app/concernBusiness/save" : "app/concernTag/save";
        String key = what.startsWith("1:") ? "businessId" : "tagId";
        // A reply without "code":0 fails the test right here, so a rejected follow never surfaces
        // later as a confusing list mismatch.
        assertTrue(post(path, "{\"" + key + "\":\"" + what.substring(2) + "\"}", token).contains("\"code\":0"));
    }

    private static RecyclerView list(AttentionFragment f) {
        // The fragment's main list; the followed strip, the filter row and the deal rows all live
        // inside it.
        return f.getView().findViewById(R.id.attention_recycler);
    }

    /** The names in the followed strip, as shown. */
    private static List<String> strip(AttentionFragment f) {
        // The strip is looked up inside the main list, so it exists only while its header row is
        // laid out; an empty list is returned instead of failing so waits can keep polling.
        RecyclerView strip = list(f).findViewById(R.id.fragment_attention_header_recycler);
        return strip == null ? new ArrayList<>() : texts(strip);
    }

    /** The ids of the deal rows of the list (the filter row left out). */
    private static List<String> deals(AttentionFragment f) {
        List<String> ids = new ArrayList<>();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list(f).getAdapter();
        if (adapter != null) for (Object row : adapter.getData()) {
            // The filter row is carried in the adapter data with id "0", so skipping that id
            // leaves only deal ids, in list order.
            if (!"0".equals(((AttentionRecommendX) row).getId())) ids.add(((AttentionRecommendX) row).getId());
        }
        return ids;
    }

    /** The texts of the filter row (adapter position 1, below the strip). */
    private static List<String> filterRow(AttentionFragment f) {
        // Position 0 is the strip header and 1 the filter row; if that row is not laid out the
        // view holder is null and this throws.
        return texts(list(f).findViewHolderForAdapterPosition(1).itemView);
    }

    static View row(RecyclerView list, int position) {
        // Running the looper first lets pending layout and click work finish, so the view holder
        // at that position exists.
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void settle() {
        // idleFor advances the paused main looper's clock by 50 ms and runs every task due by
        // then, including delayed popup and layout work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The list of the popup last shown whose list has this id. */
    static RecyclerView popup(Activity activity, int id) {
        settle();
        // The window manager shadow lists every view added as a window, which is where popup
        // windows end up.
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        // Walking from the newest window back means the most recently shown popup wins when
        // several hold a list with this id.
        for (int i = views.size() - 1; i >= 0; i--) {
            View found = views.get(i).findViewById(id);
            if (found != null) return (RecyclerView) found;
        }
        throw new AssertionError("no popup");
    }

    /** Taps a filter of the filter row, then the option at position in its popup, and waits for the reloaded page 1. */
    private void filter(AttentionFragment f, int filterId, int popupId, int position, List<String> expected) {
        row(list(f), 1).findViewById(filterId).performClick();
        // position indexes the popup's own list; the wait then needs the deal ids to equal
        // expected exactly, order included.
        row(popup(home.get(), popupId), position).performClick();
        waitFor("the filtered deals", () -> deals(f).equals(expected));
    }

    @Test
    public void resumeShowsFollowedStripAndTheirDeals() {
        AttentionFragment f = open("13900060001", "1:3006", "2:2005");
        assertEquals(Arrays.asList("添加关注", "甜心烘焙", "0元领"), strip(f));
        assertEquals(Arrays.asList("4006", "4010", "4011"), deals(f));
        assertEquals(Arrays.asList("分类", "折扣", "距离", "排序"), filterRow(f));
        assertTrue(texts(list(f)).containsAll(Arrays.asList("新客0元领果汁", "双人下午茶", "6寸生日蛋糕")));
    }

    @Test
    public void nothingFollowedShowsOnlyTheAddEntry() {
        // With no follows, open waits for a strip of one entry, the add entry alone.
        AttentionFragment f = open("13900060002");
        assertEquals(Arrays.asList("添加关注"), strip(f));
        assertEquals(new ArrayList<>(), deals(f));
    }

    @Test
    public void stripTapsOpenStoreLabelAndAddLabel() {
        AttentionFragment f = open("13900060003", "1:3006", "2:2005");
        RecyclerView strip = list(f).findViewById(R.id.fragment_attention_header_recycler);
        while (started(home.get()) != null) ;
        // The empty loop before this drains intents started earlier, so started returns only the
        // one this tap sends.
        row(strip, 0).performClick();
        assertEquals(AddLabelActivity.class.getName(), started(home.get()).getComponent().getClassName());
        row(strip, 1).performClick();
        Intent store = started(home.get());
        assertEquals(StoreActivity.class.getName(), store.getComponent().getClassName());
        // Store and tag cells pass their server id as the extra "id", matching the ids followed in
        // open.
        assertEquals("3006", store.getStringExtra("id"));
        row(strip, 2).performClick();
        Intent label = started(home.get());
        assertEquals(LabelActivity.class.getName(), label.getComponent().getClassName());
        assertEquals("2005", label.getStringExtra("id"));
    }

    @Test
    public void filtersReloadPageOneAndShowTheirLabels() {
        AttentionFragment f = open("13900060004", "1:3006", "2:2002");
        filter(f, R.id.adapter_attention_sticky_discount, R.id.pupupwindow_discount_recycler, 3, Arrays.asList("4013", "4011"));
        assertEquals(Arrays.asList("分类", "4折以下", "距离", "排序"), filterRow(f));
        filter(f, R.id.adapter_attention_sticky_distance, R.id.pupupwindow_distance_recycler, 2, Arrays.asList("4013"));
        assertEquals(Arrays.asList("分类", "4折以下", "3KM", "排序"), filterRow(f));
        // Discount option 0 sets the chip back to 折扣 while the 3KM distance stays, as the label
        // check two steps on shows.
        filter(f, R.id.adapter_attention_sticky_discount, R.id.pupupwindow_discount_recycler, 0, Arrays.asList("4001", "4002", "4013", "4005"));
        // The sort popup's list shares the discount popup's id, so it is found by that id; option
        // 1 reorders the same four deals.
        filter(f, R.id.adapter_attention_sticky_sort_type, R.id.pupupwindow_discount_recycler, 1, Arrays.asList("4005", "4013", "4002", "4001"));
        assertEquals(Arrays.asList("分类", "折扣", "3KM", "最新发布"), filterRow(f));
        // Type: pick the main type 美食 and confirm; confirming drops discount, distance and the order.
        row(list(f), 1).findViewById(R.id.adapter_attention_sticky_classify).performClick();
        RecyclerView main = popup(home.get(), R.id.popup_type_main);
        // Position 3 of the main-type list is tapped on its title view, which is what selects a
        // main type.
        row(main, 3).findViewById(R.id.recommend_type_main_title).performClick();
        ((View) main.getParent().getParent()).findViewById(R.id.popup_type_sure).performClick();
        // The confirm button sits in the popup content two parents above the main list; after it,
        // only the type chip shows a choice and the other three are reset.
        waitFor("the deals of 美食", () -> deals(f).equals(Arrays.asList("4001", "4002", "4010", "4011")));
        assertEquals(Arrays.asList("美食", "折扣", "距离", "排序"), filterRow(f));
    }

    @Test
    public void loadMoreAppendsUntilAShortPageAndRefreshReloadsAll() {
        // Four tags give enough deals for two pages: 10 on page 1 and 3 more on page 2.
        AttentionFragment f = open("13900060005", "2:2001", "2:2002", "2:2003", "2:2004");
        SmartRefreshLayout smart = f.getView().findViewById(R.id.attention_smart);
        assertEquals(10, deals(f).size());
        // announced hands back counters read below: index 0 against rows appended, index 1 against
        // the emptying on refresh.
        int[] seen = announced(list(f).getAdapter());
        assertTrue(smart.autoLoadMore());
        // 13 deals plus the strip and filter rows make 15 children, which the very tall screen
        // qualifier lets be laid out at once.
        waitFor("page 2", () -> deals(f).size() == 13 && list(f).getChildCount() == 15);
        assertEquals("the appended rows are announced to the list", 3, seen[0]);
        // A set of 13 distinct ids shows that no deal was appended twice.
        assertEquals(13, new HashSet<>(deals(f)).size());
        assertEquals("暂无更多优惠信息", toast());
        // Page 2 held 3 rows, under the page size of 10, so load more must stay off.
        assertFalse("a page under 10 ends load more", smart.autoLoadMore());
        // A store followed elsewhere: coming back shows page 1 of the follows now, and load more goes on from there.
        follow(token, "1:3010");
        // Pausing and stopping, then restarting and resuming, replays leaving the app and coming
        // back.
        home.pause().stop();
        home.restart().resume();
        // The list drops from 13 back to 10, so resuming reloads page 1 instead of keeping the
        // appended rows.
        waitFor("page 1 again", () -> deals(f).size() == 10 && strip(f).contains("快修家电"));
        assertTrue(smart.autoLoadMore());
        // 17 rows: page 1 of 10 plus 7 more once the extra store's deals join the follows.
        waitFor("the rest", () -> deals(f).size() == 17 && deals(f).contains("4015"));
        follow(token, "1:3010"); // unfollowed again
        // A filter, and a store followed elsewhere: refresh drops the filter and reloads strip and page 1.
        filter(f, R.id.adapter_attention_sticky_discount, R.id.pupupwindow_discount_recycler, 1, Arrays.asList("4006"));
        // This follow is made behind the app's back, so only the refresh below can bring 星光影城 into
        // the strip.
        follow(token, "1:3002");
        // Fresh counters are taken just before the refresh, so emptied[1] counts only this
        // refresh.
        int[] emptied = announced(list(f).getAdapter());
        assertTrue(smart.autoRefresh());
        // Read straight after autoRefresh and before any wait, so the emptied list must be
        // announced synchronously.
        assertEquals("the emptied list is announced at once", 1, emptied[1]);
        waitFor("the refreshed tab", () -> deals(f).size() == 10 && strip(f).contains("星光影城"));
        assertEquals(Arrays.asList("分类", "折扣", "距离", "排序"), filterRow(f));
        assertTrue(smart.autoLoadMore());
        waitFor("page 2 again", () -> deals(f).size() == 13);
        // After load more, resume, filter and refresh reloads, the list must still carry exactly
        // one item decoration.
        assertEquals("one pinned header however often the list reloads", 1, list(f).getItemDecorationCount());
    }

    @Test
    public void dealRowOpensItsDetail() {
        AttentionFragment f = open("13900060006", "1:3006");
        while (started(home.get()) != null) ;
        // Position 2 is the first deal row (0 is the strip, 1 the filter row), so its id is the
        // first id in deals.
        row(list(f), 2).performClick();
        Intent detail = started(home.get());
        assertEquals(StoreDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(deals(f).get(0), detail.getStringExtra("id"));
    }

    @Test
    public void tagFollowedOnItsPageShowsOnTheNextResume() {
        AttentionFragment f = open("13900060007", "2:2005");
        // The home activity is stopped so LabelActivity runs in front, as when the user opens a
        // tag page.
        home.pause().stop();
        LabelActivity label = start(LabelActivity.class, intent(LabelActivity.class, "id", "2006"));
        // The button must read 关注 first, meaning tag 2006 is not yet followed by this user.
        waitFor("the tag page", () -> label.findViewById(R.id.adapter_label_follow) != null
                && "关注".equals(((TextView) label.findViewById(R.id.adapter_label_follow)).getText().toString()));
        label.findViewById(R.id.adapter_label_follow).performClick();
        waitFor("the follow", () -> "关注成功".equals(toast()));
        home.restart().resume();
        // Deals are compared as sets because their order across the two tags is not pinned down
        // here.
        waitFor("the tag in the 关注 tab", () -> strip(f).equals(Arrays.asList("添加关注", "0元领", "亲子"))
                && new HashSet<>(deals(f)).equals(new HashSet<>(Arrays.asList("4006", "4004", "4010"))));
    }
}
