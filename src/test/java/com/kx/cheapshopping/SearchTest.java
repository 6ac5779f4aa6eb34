/*
 * Drives the search screen through Robolectric from the home screen's search box onward. search
 * types a query on HomeActivity, takes the SearchActivity intent it starts, and opens it. The
 * pager's two fragments are then read by position: 0 is 全部 and 1 is 关注. ids turns either tab's
 * result list into deal ids, and filter taps the sticky filter row and a popup option, then polls
 * with waitFor until those ids match. Tests cover filters, paging by tens, the followed tab and
 * its strip, an expired login, leaving early and row taps. The tall screen qualifier lets long
 * lists lay out many rows at once.
 */
package com.kx.cheapshopping;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.kx.cheapshopping.adapter.MultipleFragmentAdapter;
import com.kx.cheapshopping.model.AttentionRecommendX;
import com.kx.cheapshopping.model.RecommendX;
import com.kx.cheapshopping.ui.activity.home.HomeActivity;
import com.kx.cheapshopping.ui.activity.shop.LabelActivity;
import com.kx.cheapshopping.ui.activity.shop.SearchActivity;
import com.kx.cheapshopping.ui.activity.shop.StoreActivity;
import com.kx.cheapshopping.ui.activity.shop.StoreDetailActivity;
import com.kx.cheapshopping.ui.fragment.search.SearchAllFragment;
import com.kx.cheapshopping.ui.fragment.search.SearchAttentionFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.kx.cheapshopping.AttentionTest.follow;
import static com.kx.cheapshopping.AttentionTest.popup;
import static com.kx.cheapshopping.AttentionTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SearchActivity with its tabs 全部 (SearchAllFragment) and 关注 (SearchAttentionFragment). */
@Config(qualifiers = "w400dp-h3600dp")
public class SearchTest extends AppTest {

    /** Types query into HomeActivity's search box and opens the SearchActivity it asks for. */
    private SearchActivity search(String query) {
        // The query has to go through HomeActivity's own search box, so the intent checked below
        // is the one the home screen really builds.
        HomeActivity home = start(HomeActivity.class, intent(HomeActivity.class));
        ((SearchView) home.findViewById(R.id.home_search)).setQuery(query, true);
        Intent next;
        while ((next = started(home)) != null && !SearchActivity.class.getName().equals(next.getComponent().getClassName())) ;
        // The query travels as extra "searchContent". The same key is read back from both
        // fragments' arguments in the first test.
        assertEquals(query, next.getStringExtra("searchContent"));
        return start(SearchActivity.class, next);
    }

    private static Object page(SearchActivity a, int index) {
        // The pager adapter is cast to MultipleFragmentAdapter, and getItem(index) answers the
        // fragment at that page. all and followed cast pages 0 and 1.
        return ((MultipleFragmentAdapter) ((ViewPager) a.findViewById(R.id.search_pager)).getAdapter()).getItem(index);
    }

    private static SearchAllFragment all(SearchActivity a) {
        return (SearchAllFragment) page(a, 0);
    }

    private static SearchAttentionFragment followed(SearchActivity a) {
        return (SearchAttentionFragment) page(a, 1);
    }

    /** The deal ids of a result list (its filter row, id "0", left out); null before the first answer. */
    private static List<String> ids(RecyclerView list) {
        // A null adapter means no answer has arrived yet. Returning null rather than an empty list
        // lets waitFor tell "not loaded" apart from "loaded with no matches".
        if (list.getAdapter() == null) return null;
        List<String> ids = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            // 全部 rows are RecommendX and 关注 rows are AttentionRecommendX. Any other row type fails
            // the cast.
            String id = row instanceof RecommendX ? ((RecommendX) row).getId() : ((AttentionRecommendX) row).getId();
            // Data ["0", "4001"] gives ["4001"], because the filter row carries id "0".
            if (!"0".equals(id)) ids.add(id);
        }
        return ids;
    }

    private static List<String> allIds(SearchActivity a) {
        // Until the fragment's view exists its recycler is not touched, and the null answer keeps
        // waitFor polling.
        return all(a).getView() == null ? null : ids(all(a).getSearchAllRecycler());
    }

    /** Taps a filter of 全部's filter row, then the option at position of its popup, and waits for the reload. */
    private static void filter(SearchActivity a, int filterId, int popupId, int position, List<String> expected) {
        // Row 0 of the 全部 list is the sticky filter row, so each filter button is looked up inside
        // it.
        row(all(a).getSearchAllRecycler(), 0).findViewById(filterId).performClick();
        row(popup(a, popupId), position).performClick();
        // List.equals compares order, so a sort option is checked by the order of the ids and not
        // just the set.
        waitFor("the filtered results", () -> expected.equals(allIds(a)));
    }

    @Test
    public void homeSearchOpensBothTabsWithTheQuery() {
        // A login is needed for the 关注 tab to answer at all; see the logged-out test.
        login("13900070001");
        SearchActivity a = search("火锅");
        assertEquals("火锅", ((SearchView) a.findViewById(R.id.search_search_et)).getQuery().toString());
        TabLayout tabs = a.findViewById(R.id.search_tab);
        assertEquals(2, tabs.getTabCount());
        assertEquals("全部", tabs.getTabAt(0).getText());
        assertEquals("关注", tabs.getTabAt(1).getText());
        assertEquals("火锅", all(a).getArguments().getString("searchContent"));
        assertEquals("火锅", followed(a).getArguments().getString("searchContent"));
        // On the test server only deal 4001 matches 火锅.
        waitFor("the matching deals", () -> Arrays.asList("4001").equals(allIds(a)));
        assertTrue(texts(all(a).getSearchAllRecycler()).containsAll(Arrays.asList("分类", "折扣", "距离", "排序", "双人火锅套餐")));
    }

    @Test
    public void queryMatchingNothingShowsNoRows() {
        SearchActivity a = search("没有这种优惠");
        // An empty list, not null: the server answered, with no deals.
        waitFor("the answer", () -> new ArrayList<>().equals(allIds(a)));
    }

    @Test
    public void allTabFiltersReloadWithTheirParams() {
        SearchActivity a = search("人");
        waitFor("the matching deals", () -> Arrays.asList("4001", "4003", "4004", "4011").equals(allIds(a)));
        // Four matches are fewer than a page of 10, so the first answer already turns load more
        // off.
        assertFalse("a page under 10 ends load more", all(a).getSearchAllSmart().autoLoadMore());
        // The filters add up. Sort option 1 reorders all four deals, discount option 3 then
        // narrows them to two, and distance option 1 narrows them to one. Sort and discount share
        // the same popup list id.
        filter(a, R.id.adapter_recommend_sticky_sort_type, R.id.pupupwindow_discount_recycler, 1, Arrays.asList("4011", "4004", "4001", "4003"));
        filter(a, R.id.adapter_recommend_sticky_discount, R.id.pupupwindow_discount_recycler, 3, Arrays.asList("4011", "4003"));
        filter(a, R.id.adapter_recommend_sticky_distance, R.id.pupupwindow_distance_recycler, 1, Arrays.asList("4003"));
        // The filter row now shows the chosen options in place of its default labels.
        assertTrue(texts(row(all(a).getSearchAllRecycler(), 0)).containsAll(Arrays.asList("4折以下", "1KM", "最新发布")));
        // Type 娱乐, confirmed: discount, distance and the order are dropped.
        row(all(a).getSearchAllRecycler(), 0).findViewById(R.id.adapter_recommend_sticky_classify).performClick();
        RecyclerView main = popup(a, R.id.popup_type_main);
        row(main, 2).findViewById(R.id.recommend_type_main_title).performClick();
        // announced returns counters that grow as the adapter reports changes. Index 1 is checked
        // for the emptying on confirm, and index 0 for appended rows in the paging test.
        int[] emptied = announced(all(a).getSearchAllRecycler().getAdapter());
        ((View) main.getParent().getParent()).findViewById(R.id.popup_type_sure).performClick();
        // The clear is announced as soon as the popup is confirmed, before the reload answers.
        assertEquals("the emptied list is announced at once", 1, emptied[1]);
        // Picking a type drops the discount, distance and order chosen before, so both 娱乐 deals
        // return in default order.
        waitFor("the deals of 娱乐", () -> Arrays.asList("4003", "4004").equals(allIds(a)));
        assertTrue(texts(row(all(a).getSearchAllRecycler(), 0)).containsAll(Arrays.asList("娱乐", "折扣", "距离", "排序")));
    }

    @Test
    public void loadMoreAppendsTheNextPage() {
        String token = login("13900070005");
        // The "1:" prefix follows a store, as the strip test shows. The two stores give the 关注 tab
        // more than one page of 清洗 matches as well.
        follow(token, "1:3010");
        follow(token, "1:3012");
        SearchActivity a = search("清洗");
        // 清洗 has 11 matches: a first page of 10, then one more.
        waitFor("the first page", () -> allIds(a) != null && allIds(a).size() == 10);
        List<String> first = allIds(a);
        int[] seen = announced(all(a).getSearchAllRecycler().getAdapter());
        // autoLoadMore starts page 2 and answers true while more pages may follow.
        assertTrue(all(a).getSearchAllSmart().autoLoadMore());
        waitFor("the next page appended", () -> allIds(a).size() == 11);
        assertEquals("the appended row is announced to the list", 1, seen[0]);
        assertFalse("a page under 10 ends load more", all(a).getSearchAllSmart().autoLoadMore());
        // A sort asks for page 1 again, and load more is on again.
        filter(a, R.id.adapter_recommend_sticky_sort_type, R.id.pupupwindow_discount_recycler, 0, first);
        assertTrue(all(a).getSearchAllSmart().autoLoadMore());
        waitFor("the next page again", () -> allIds(a).size() == 11);
        // Each reload must not add another pinned-header decoration, so the count stays at 1 after
        // three loads.
        assertEquals("one pinned header however often the list reloads", 1, all(a).getSearchAllRecycler().getItemDecorationCount());

        // The 关注 tab pages the same way: 10 rows, then 11, with one decoration.
        RecyclerView followedList = followed(a).getAttentionRecycler();
        waitFor("the followed first page", () -> ids(followedList) != null && ids(followedList).size() == 10);
        int[] followedSeen = announced(followedList.getAdapter());
        assertTrue(followed(a).getAttentionSmart().autoLoadMore());
        waitFor("the followed next page", () -> ids(followedList).size() == 11);
        assertEquals(1, followedSeen[0]);
        assertEquals(1, followedList.getItemDecorationCount());
    }

    @Test
    public void followedTabLoggedOutShowsTheServersRefusal() {
        search("人");
        // Without a login the 关注 tab's request is refused, and the server's own message shows as a
        // toast.
        waitFor("the refusal", () -> "请先登录".equals(toast()));
    }

    @Test
    public void leavingBeforeTheResultsAnswerIsQuiet() throws Exception {
        login("13900070007");
        // Answers to these two paths are held back, so the activity can be destroyed before they
        // arrive.
        answerLate("cheap/page", "cheap/concernPage");
        // The activity is built directly with a controller so the test can drive its lifecycle to
        // destroy.
        ActivityController<SearchActivity> search = Robolectric.buildActivity(SearchActivity.class,
                intent(SearchActivity.class, "searchContent", "人")).setup();
        SearchAllFragment all = all(search.get());
        SearchAttentionFragment followed = followed(search.get());
        search.pause().stop().destroy();
        // The sleep lets the held answers arrive, and idle runs their main-thread callbacks.
        // Adapters still null show that nothing was applied to the destroyed screen.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(all.getSearchAllRecycler().getAdapter());
        assertNull(followed.getAttentionRecycler().getAdapter());
    }

    @Test
    public void followedTabListsMatchesAmongFollowsWithTheStrip() {
        String token = login("13900070004");
        follow(token, "1:3006");
        follow(token, "2:2003");
        SearchActivity a = search("人");
        SearchAttentionFragment f = followed(a);
        RecyclerView list = f.getAttentionRecycler();
        // The strip is a header inside the 关注 list. It shows "添加关注", then the followed store and
        // label by name, in the order they were followed.
        waitFor("the followed matches", () -> Arrays.asList("4003", "4004", "4011").equals(ids(list))
                && list.findViewById(R.id.fragment_attention_header_recycler) != null
                && texts(list.findViewById(R.id.fragment_attention_header_recycler)).equals(Arrays.asList("添加关注", "甜心烘焙", "周末专享")));
        RecyclerView strip = list.findViewById(R.id.fragment_attention_header_recycler);
        while (started(a) != null) ;
        row(strip, 0).performClick();
        // The "添加关注" chip starts nothing from here.
        assertNull(started(a));
        row(strip, 1).performClick();
        Intent store = started(a);
        assertEquals(StoreActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("3006", store.getStringExtra("id"));
        row(strip, 2).performClick();
        Intent label = started(a);
        assertEquals(LabelActivity.class.getName(), label.getComponent().getClassName());
        assertEquals("2003", label.getStringExtra("id"));

        // A sub-type of 美食, then the main type 娱乐, confirmed: the sub-type goes with its main type.
        row(list, 1).findViewById(R.id.adapter_attention_sticky_classify).performClick();
        RecyclerView main = popup(a, R.id.popup_type_main);
        // Main row 3 is 美食, son row 1 a sub-type of it, then main row 2 is 娱乐. Switching the main
        // type drops the sub-type.
        row(main, 3).findViewById(R.id.recommend_type_main_title).performClick();
        row(popup(a, R.id.popup_type_son), 1).findViewById(R.id.recommend_type_son_title).performClick();
        row(main, 2).findViewById(R.id.recommend_type_main_title).performClick();
        int[] emptied = announced(list.getAdapter());
        ((View) main.getParent().getParent()).findViewById(R.id.popup_type_sure).performClick();
        assertEquals("the emptied list is announced at once", 1, emptied[1]);
        waitFor("the deals of 娱乐", () -> Arrays.asList("4003", "4004").equals(ids(list)));
    }

    @Test
    public void newSearchRebuildsTabsEmptyDoesNothingCloseClearsBackFinishes() {
        SearchActivity a = search("火锅");
        waitFor("the first results", () -> Arrays.asList("4001").equals(allIds(a)));
        SearchView field = a.findViewById(R.id.search_search_et);
        // Submitting a new query rebuilds both tabs, and the 关注 fragment's arguments carry 蛋糕.
        field.setQuery("蛋糕", true);
        waitFor("the new results", () -> Arrays.asList("4010").equals(allIds(a)));
        assertEquals("蛋糕", followed(a).getArguments().getString("searchContent"));
        Object before = all(a);
        field.setQuery("", true);
        shadowOf(Looper.getMainLooper()).idle();
        // An empty submit leaves the very same fragment in place: nothing is rebuilt.
        assertSame(before, all(a));
        // false only fills the field without submitting, so the close button has text to clear.
        field.setQuery("烧烤", false);
        field.findViewById(R.id.search_close_btn).performClick();
        assertEquals("", field.getQuery().toString());
        a.findViewById(R.id.search_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void staleLoginClosesSearchWithTheServerMessage() {
        // A token the server refuses is stored under preferences "kx", as a login would store it.
        context().getSharedPreferences("kx", 0).edit().putString("token", "stale").putString("phone", "13900070009").commit();
        SearchActivity a = start(SearchActivity.class, intent(SearchActivity.class, "searchContent", "火锅"));
        // A refused token finishes the search screen.
        waitFor("the refusal", a::isFinishing);
        // Texts of all toasts shown so far are collected, skipping toasts with no view. Both the
        // expiry message and the 关注 tab's refusal must be among them.
        waitFor("the refusals of both tabs", () -> shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getShownToasts().stream()
                .flatMap(t -> t.getView() == null ? java.util.stream.Stream.empty() : texts(t.getView()).stream())
                .collect(java.util.stream.Collectors.toList()).containsAll(Arrays.asList("登录已失效，请重新登录", "请先登录")));
        // The refused token is removed from preferences.
        assertFalse(context().getSharedPreferences("kx", 0).contains("token"));
    }

    @Test
    public void resultRowOpensItsDetail() {
        SearchActivity a = search("蛋糕");
        waitFor("the results", () -> Arrays.asList("4010").equals(allIds(a)));
        // Row 0 is the filter row, so row 1 is the first deal.
        row(all(a).getSearchAllRecycler(), 1).findViewById(R.id.adapter_recommend_normal_con).performClick();
        Intent detail = started(a);
        assertEquals(StoreDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("4010", detail.getStringExtra("id"));
    }

    @Test
    public void hotMultipleAndNewShowTheirToasts() {
        SearchActivity a = search("火锅");
        View root = all(a).getView();
        String[] shown = new String[3];
        int[] ids = {R.id.fragment_search_all_hot, R.id.fragment_search_all_multiple, R.id.fragment_search_all_new};
        for (int i = 0; i < 3; i++) {
            root.findViewById(ids[i]).performClick();
            shown[i] = toast();
            // Pending main-thread work runs before the next tap, so each toast read belongs to its
            // own button.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Arrays.asList("最热", "综合", "最新"), Arrays.asList(shown));
    }
}
