/*
 * Tests the home screen's recommend feed with Robolectric, comparing it with what the test server
 * answers for the same request. expected posts the feed's request with the app's current location
 * plus filter params and returns the deal ids; ids reads the ids the fragment shows, so filter and
 * sort tests compare the two. reload runs a click and waits until the fragment holds a different
 * adapter, which is how a page-1 reload is detected. Location lives in GlobalVariable, shared by
 * all tests, and restoreLocation resets it after each one because expected reads it.
 */
package com.kx.cheapshopping;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.kx.cheapshopping.model.RecommendX;
import com.kx.cheapshopping.ui.activity.WebActivity;
import com.kx.cheapshopping.ui.activity.WebHtmlActivity;
import com.kx.cheapshopping.ui.activity.WelcomeActivity;
import com.kx.cheapshopping.ui.activity.home.HomeActivity;
import com.kx.cheapshopping.ui.activity.mine.AgreementActivity;
import com.kx.cheapshopping.ui.activity.shop.SearchActivity;
import com.kx.cheapshopping.ui.activity.shop.StoreActivity;
import com.kx.cheapshopping.ui.activity.shop.StoreDetailActivity;
import com.kx.cheapshopping.ui.fragment.home.RecommendFragment;
import com.kx.cheapshopping.util.GlobalVariable;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen's 推荐 tab, its search box, location and back key. */
public class RecommendTest extends AppTest {

    @After
    public void restoreLocation() {
        // Resets the shared latitude, longitude and city so a location change in one test cannot
        // shift the next test's expected ids.
        GlobalVariable.Companion.setLATITUDE(36.62556);
        GlobalVariable.Companion.setLONGITUDE(114.53918);
        GlobalVariable.Companion.setCity("邯郸市");
    }

    @Test
    public void welcomeOpensHome() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // A one-element array lets the lambda store the intent it found, since a lambda can only
        // capture effectively final variables.
        Intent[] next = new Intent[1];
        waitFor("the home screen", () -> (next[0] = started(welcome)) != null);
        assertEquals(HomeActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void leavingTheWelcomeScreenEndsItsCountdown() throws Exception {
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        // The welcome screen is destroyed before its countdown ends. The sleep and idle let any
        // delayed task run, and no screen may be started.
        welcome.pause().stop().destroy();
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(started(welcome.get()));
    }

    @Test
    public void agreementNoticeOnFirstStart() throws Exception {
        HomeActivity home = home();
        PopupWindow notice = popup();
        assertTrue(texts(notice.getContentView()).contains("同意"));
        TextView links = notice.getContentView().findViewById(R.id.agreement_agreement);
        // Parallel arrays: span i must open pages[i], whose screen shows titles[i].
        String[] pages = {"agreement.html", "privacy.html"}, titles = {"网站服务协议", "隐私协议"};
        ClickableSpan[] spans = ((Spanned) links.getText()).getSpans(0, links.length(), ClickableSpan.class);
        for (int i = 0; i < 2; i++) {
            spans[i].onClick(links);
            AgreementActivity page = start(AgreementActivity.class, started(home));
            assertTrue(screen(page).contains(titles[i]));
            assertEquals("file:///android_asset/" + pages[i], shadowOf((WebView) page.findViewById(R.id.agreement_web)).getLastLoadedUrl());
            // Opening and closing the asset proves that the page the WebView loads ships with the
            // app.
            context().getAssets().open(pages[i]).close();
        }

        // Agreeing hides the notice and stores "onece" as false. The next home start shows no new
        // popup, so the latest popup is still this one.
        notice.getContentView().findViewById(R.id.agreement_btn_ok).performClick();
        assertFalse(notice.isShowing());
        assertFalse(prefs().getBoolean("onece", true));
        home();
        assertEquals(notice, popup());

        // With the flag removed the notice returns. Cancelling finishes home and stores "onece" as
        // true, so the following start shows a fresh popup.
        prefs().edit().remove("onece").commit();
        HomeActivity again = home();
        popup().getContentView().findViewById(R.id.agreement_btn_cancel).performClick();
        assertTrue(again.isFinishing());
        assertTrue(prefs().getBoolean("onece", false));
        PopupWindow declined = popup();
        home();
        assertNotEquals(declined, popup());
    }

    @Test
    public void feedLoads() {
        HomeActivity home = home();
        RecommendFragment feed = feed(home);
        List<String> shown = screen(home);
        // Header shortcuts and the four sticky filter labels are all on screen.
        assertTrue(shown.containsAll(List.of("食品", "汽车", "娱乐", "美食", "更多", "分类", "折扣", "距离", "排序")));
        // expected() with no params is the default request at the default location.
        assertEquals(expected(), ids(feed));
        RecommendX first = rows(feed).get(0);
        View row = feed.recommendRecycler.findViewById(R.id.adapter_recommend_normal_con);
        List<String> texts = texts(row);
        // A row shows prices with ¥, the discount followed by 折, the distance followed by " km",
        // and the first 10 characters of createTime as the date.
        assertTrue(texts.toString(), texts.containsAll(List.of(first.getCheapName(), first.getBusinessName(),
                "¥" + first.getNowPrice(), "¥" + first.getOldPrice(), first.getDiscount() + "折",
                first.getDistance() + " km", String.valueOf(first.getLookCount()),
                String.valueOf(first.getThumbsCount()), first.getCreateTime().substring(0, 10))));
        // The pinned filter header is drawn as an item decoration.
        assertTrue(feed.recommendRecycler.getItemDecorationCount() > 0);
        ViewPager banner = bannerPages(feed);
        // The banner shows exactly as many pages as the server's banner list holds.
        assertEquals(new JsonParser().parse(post("app/banner/list", "{}")).getAsJsonObject().getAsJsonArray("list").size(),
                banner.getAdapter().getCount());
        waitFor("a banner image", () -> ((android.widget.ImageView) banner.getChildAt(0)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
    }

    @Test
    public void bannerOpensByJumpType() throws Exception {
        answerLate("banner/list"); // the deals answer first: the header shown gets the banners when they come
        HomeActivity home = home();
        ViewPager pages = bannerPages(feed(home));
        Map<String, Intent> opened = new HashMap<>();
        for (int i = 0; i < pages.getAdapter().getCount(); i++) {
            // Each page is made current and every child is clicked. Started intents are drained
            // into the map by class name, so a later intent of the same class replaces an earlier
            // one.
            pages.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            for (int c = 0; c < pages.getChildCount(); c++) pages.getChildAt(c).performClick();
            for (Intent next; (next = started(home)) != null; ) opened.put(next.getComponent().getClassName(), next);
        }
        Intent web = opened.get(WebActivity.class.getName());
        assertTrue(web.getStringExtra("url").endsWith("h5/5001"));
        assertTrue(screen(start(WebActivity.class, web)).contains("夏日美食节"));
        assertEquals("3001", opened.get(StoreActivity.class.getName()).getStringExtra("id"));
        assertEquals("4006", opened.get(StoreDetailActivity.class.getName()).getStringExtra("id"));
        Intent html = opened.get(WebHtmlActivity.class.getName());
        assertTrue(html.getStringExtra("content").contains("新用户登录即可领取优惠"));
        assertTrue(screen(start(WebHtmlActivity.class, html)).contains("平台公告"));
    }

    @Test
    public void headerShortcutsFilterByParentType() {
        HomeActivity home = home();
        RecommendFragment feed = feed(home);
        int[] views = {R.id.recommend_header_food, R.id.recommend_header_fresh, R.id.recommend_header_supermarket, R.id.recommend_header_clothes};
        String[] labels = {"食品", "汽车", "娱乐", "美食"};
        String[] parents = {"432982558951739392", "432982482078535680", "432982459118915584", "432640319822106624"};
        for (int i = 0; i < 4; i++) {
            int view = views[i];
            // view is copied to a local so the lambda can capture it.
            reload(feed, () -> feed.recommendRecycler.findViewById(view).performClick());
            assertEquals(labels[i], stickyLabel(feed, R.id.adapter_recommend_sticky_classify_flag));
            assertEquals(expected("parentTypeId", parents[i]), ids(feed));
        }
        feed.recommendRecycler.findViewById(R.id.recommend_header_more).performClick();
        // More opens the type popup, which lists the parent types together with its confirm and
        // reset buttons.
        assertTrue(texts(popup().getContentView()).containsAll(List.of("食品", "生活服务", "确定", "重置")));
    }

    @Test
    public void filterHeaderPopupsReloadWithTheirChoices() {
        HomeActivity home = home();
        RecommendFragment feed = feed(home);
        feed.recommendRecycler.findViewById(R.id.adapter_recommend_sticky_classify).performClick();
        View types = popup().getContentView();
        // Choosing a parent shows its child types, led by 全部. Confirming a child then sends both
        // parentTypeId and typeId.
        click(types, "美食");
        assertEquals(List.of("全部", "火锅", "烧烤", "甜品"), texts(types.findViewById(R.id.popup_type_son)));
        click(types, "火锅");
        reload(feed, () -> types.findViewById(R.id.popup_type_sure).performClick());
        assertEquals("美食", stickyLabel(feed, R.id.adapter_recommend_sticky_classify_flag));
        assertEquals(expected("parentTypeId", "432640319822106624", "typeId", "1401"), ids(feed));
        feed.recommendRecycler.findViewById(R.id.adapter_recommend_sticky_classify).performClick();
        View again = popup().getContentView();
        // Reset clears both ids and brings the 分类 label back.
        reload(feed, () -> again.findViewById(R.id.popup_type_reset).performClick());
        assertEquals("分类", stickyLabel(feed, R.id.adapter_recommend_sticky_classify_flag));
        assertEquals(expected(), ids(feed));

        int[] headers = {R.id.adapter_recommend_sticky_discount, R.id.adapter_recommend_sticky_distance};
        String[] labels = {"4折以下", "3KM"};
        List<String> sent = new ArrayList<>();
        // sent accumulates across the loop, so the distance reload must still carry the discount
        // filter: the filters combine.
        String[][] params = {{"startDiscount", "0", "endDiscount", "4"}, {"distance", "3"}};
        for (int i = 0; i < 2; i++) {
            feed.recommendRecycler.findViewById(headers[i]).performClick();
            View list = popup().getContentView();
            String label = labels[i];
            reload(feed, () -> click(list, label));
            assertEquals(label, stickyLabel(feed, headers[i] == R.id.adapter_recommend_sticky_discount
                    ? R.id.adapter_recommend_sticky_discount_flag : R.id.adapter_recommend_sticky_distance_flag));
            sent.addAll(List.of(params[i]));
            assertEquals(expected(sent.toArray(new String[0])), ids(feed));
        }
        // The order popup from the pinned header, once the list has scrolled past the header row.
        feed.recommendRecycler.scrollBy(0, 3000);
        // After a 3000 px scroll the header row is off screen. A down and up pair at y 10 near the
        // right edge taps the pinned header, which opens the order popup.
        shadowOf(Looper.getMainLooper()).idle();
        float x = feed.recommendRecycler.getWidth() * 7 / 8f;
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            feed.recommendRecycler.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, x, 10, 0));
        }
        View orders = popup().getContentView();
        reload(feed, () -> click(orders, "最新发布"));
        // The order choice adds to the discount and distance filters already sent.
        sent.addAll(List.of("orderBy", "new"));
        assertEquals(expected(sent.toArray(new String[0])), ids(feed));
        assertEquals("最新发布", stickyLabel(feed, R.id.adapter_recommend_sticky_sort_type_flag));
    }

    @Test
    public void freeDealsHideTheBadgeAndNoLimitRestoresTheLabel() {
        RecommendFragment feed = feed(home());
        // 0元得 is chosen first, then 不限, which must restore the 折扣 label and the default list.
        for (String choice : new String[]{"0元得", "不限"}) {
            feed.recommendRecycler.findViewById(R.id.adapter_recommend_sticky_discount).performClick();
            View list = popup().getContentView();
            reload(feed, () -> click(list, choice));
            if (choice.equals("0元得")) {
                List<String> free = expected("startDiscount", "0", "endDiscount", "0");
                // Guards against a vacuous pass if the server had no free deals.
                assertFalse(free.isEmpty());
                assertEquals(free, ids(feed));
                // A free deal's row hides its discount badge.
                assertEquals(View.GONE, feed.recommendRecycler.findViewById(R.id.adapter_recommend_normal_flag).getVisibility());
            }
        }
        assertEquals("折扣", stickyLabel(feed, R.id.adapter_recommend_sticky_discount_flag));
        assertEquals(expected(), ids(feed));
    }

    @Test
    public void refreshAndLoadMore() {
        HomeActivity home = home();
        RecommendFragment feed = feed(home);
        List<List<String>> pages = new ArrayList<>();
        // Fetches pages until one holds fewer than 10 ids. For example, 23 deals give pages of 10,
        // 10 and 3. If the total is a multiple of 10, a final empty page ends the loop.
        do pages.add(expected("pageNum", "" + (pages.size() + 1))); while (pages.get(pages.size() - 1).size() == 10);
        List<String> all = new ArrayList<>(pages.get(0));
        assertEquals(all, ids(feed));
        // seen[0] is later expected to equal the number of rows appended after page 1.
        int[] seen = announced(feed.getRecommendRecyclerAdapter());
        for (int i = 1; i < pages.size(); i++) {
            all.addAll(pages.get(i));
            boolean last = i == pages.size() - 1;
            assertTrue(feed.recommendSmart.autoLoadMore());
            // The last page must also bring the no-more-deals toast.
            waitFor("page " + (i + 1), () -> ids(feed).size() == all.size() && (!last || "暂无更多优惠信息".equals(toast())));
        }
        assertEquals(all, ids(feed));
        assertEquals("the appended rows are announced to the list", all.size() - 10, seen[0]);
        // Once every page has loaded, load more is refused.
        assertFalse(feed.recommendSmart.autoLoadMore());

        // A sort asks for page 1 again: load more is on again. A refresh drops the sort with its label.
        feed.recommendRecycler.findViewById(R.id.adapter_recommend_sticky_sort_type).performClick();
        View orders = popup().getContentView();
        reload(feed, () -> click(orders, "最新发布"));
        assertEquals(expected("orderBy", "new"), ids(feed));
        // The sort reloads page 1, so load more is accepted again.
        assertTrue(feed.recommendSmart.autoLoadMore());
        waitFor("page 2 newest first", () -> ids(feed).size() > 10);
        int[] emptied = announced(feed.getRecommendRecyclerAdapter());
        // The refresh must start and, during it, emptied[1] must read 1.
        reload(feed, () -> assertTrue(feed.recommendSmart.autoRefresh() && emptied[1] == 1));
        assertEquals(pages.get(0), ids(feed));
        assertEquals("排序", stickyLabel(feed, R.id.adapter_recommend_sticky_sort_type_flag));
        assertTrue(feed.recommendSmart.autoLoadMore());
        waitFor("page 2 after a refresh", () -> ids(feed).size() > 10);
        // After the refresh, page 2 is the default order again: the first 10 + pages[1].size() ids
        // of all.
        assertEquals(all.subList(0, 10 + pages.get(1).size()), ids(feed));
        assertEquals("one pinned header however often the list reloads", 1, feed.recommendRecycler.getItemDecorationCount());
    }

    @Test
    public void aReusedRowShowsTheDiscountOfItsDeal() throws Exception {
        RecommendFragment feed = feed(home());
        // Needs at least one free and one discounted deal in the feed; get() throws otherwise.
        RecommendX free = rows(feed).stream().filter(r -> r.getDiscount() == 0).findFirst().get();
        RecommendX other = rows(feed).stream().filter(r -> r.getDiscount() > 0).findFirst().get();
        TextView badge = reused(feed.recommendRecycler, free, other).findViewById(R.id.adapter_recommend_normal_flag);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // The reused row shows the later deal's badge and its discount.
        assertEquals(other.getDiscount() + "折", badge.getText().toString());
    }

    @Test
    public void leavingBeforeTheListsAnswerIsQuiet() throws Exception {
        login("13900005502");
        // Both list answers are held back, and home is destroyed before they arrive. The sleep and
        // idle let them land, and the fragment must still have no adapter.
        answerLate("cheap/page", "cheap/concernPage");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, intent(HomeActivity.class)).setup();
        RecommendFragment feed = feed(home.get());
        home.pause().stop().destroy();
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(feed.getRecommendRecyclerAdapter());
    }

    @Test
    public void locationUpdatesReachTheAppUntilHomeCloses() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, intent(HomeActivity.class)).setup();
        LocationManager manager = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(36.6);
        fix.setLongitude(114.49);
        fix.setTime(System.currentTimeMillis());
        // A simulated GPS fix reaches the shared latitude once the main looper idles.
        shadowOf(manager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(36.6, GlobalVariable.Companion.getLATITUDE(), 0);

        // After home is destroyed, a later fix, even five seconds on, leaves the shared latitude
        // at 36.6.
        home.pause().stop().destroy();
        Location later = new Location(fix);
        later.setLatitude(36.7);
        later.setTime(fix.getTime() + 5000);
        shadowOf(manager).simulateLocation(later);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertEquals(36.6, GlobalVariable.Companion.getLATITUDE(), 0);
    }

    @Test
    public void dealRowOpensDetail() {
        HomeActivity home = home();
        RecommendFragment feed = feed(home);
        feed.recommendRecycler.findViewById(R.id.adapter_recommend_normal_con).performClick();
        Intent detail = started(home);
        assertEquals(StoreDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The deal detail gets the first deal row's id.
        assertEquals(rows(feed).get(0).getId(), detail.getStringExtra("id"));
    }

    @Test
    public void refusedFeedClearsLoginAndCloses() {
        // An unknown token with a phone number makes the feed request refused.
        prefs().edit().putString("token", "no-such-token").putString("phone", "13900005501").commit();
        HomeActivity home = start(HomeActivity.class, intent(HomeActivity.class));
        waitFor("the refusal", home::isFinishing);
        // The refusal removes the token and shows the expired-login toast before home finishes.
        assertFalse(prefs().contains("token"));
        assertEquals("登录已失效，请重新登录", toast());
    }

    @Test
    public void searchBoxOpensSearch() {
        HomeActivity home = home();
        // Submitting an empty query opens nothing; a non-empty one opens the search screen with
        // the text as "searchContent".
        home.homeSearch.setQuery("", true);
        assertNull(started(home));
        home.homeSearch.setQuery("火锅", true);
        Intent search = started(home);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("火锅", search.getStringExtra("searchContent"));
    }

    @Test
    public void locationFixReachesTheFeed() {
        HomeActivity none = home();
        // With no fix available, the location error is logged and the default latitude stays.
        waitFor("the location error", () -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("location Error, ErrCode:6")));
        assertEquals(36.62556, GlobalVariable.Companion.getLATITUDE(), 0);

        LocationManager manager = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(36.6);
        fix.setLongitude(114.49);
        fix.setTime(System.currentTimeMillis());
        // A last known location set before the second home start is picked up as its first fix.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        HomeActivity home = home();
        waitFor("the fix", () -> GlobalVariable.Companion.getLATITUDE() == 36.6);
        assertEquals(114.49, GlobalVariable.Companion.getLONGITUDE(), 0);
        assertEquals("", GlobalVariable.Companion.getCity()); // the fix's city: no geocoder answers here
        // The feed is requested after the first fix: nearest first from there, not from the default place.
        assertEquals(expected(), ids(feed(home)));
        // The first home's feed, ordered from the default place, differs from this one.
        assertNotEquals(ids(feed(none)), ids(feed(home)));
    }

    @Test
    public void backTwiceLeavesTheApp() {
        HomeActivity home = home();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is not consumed, shows a toast and keeps home open. The second
        // exits with status 0 and finishes home.
        assertFalse(home.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次,退出应用", toast());
        assertFalse(home.isFinishing());
        assertEquals(0, exitStatus(() -> home.onKeyDown(KeyEvent.KEYCODE_BACK, back)));
        assertTrue(home.isFinishing());
    }

    // ---- helpers

    private HomeActivity home() {
        // Waits until the fragment has an adapter holding at least one deal row.
        HomeActivity home = start(HomeActivity.class, intent(HomeActivity.class));
        RecommendFragment feed = feed(home);
        waitFor("the feed", () -> feed.getRecommendRecyclerAdapter() != null && rows(feed).size() > 0);
        return home;
    }

    private static RecommendFragment feed(HomeActivity home) {
        // The feed fragment is taken as the first fragment of home's fragment manager.
        return (RecommendFragment) home.getSupportFragmentManager().getFragments().get(0);
    }

    /** The deal rows shown (the filter header row left out). */
    private static List<RecommendX> rows(RecommendFragment feed) {
        // The filter header row is the item whose id is "0".
        return feed.getRecommendRecyclerAdapter().getData().stream().filter(r -> !"0".equals(r.getId())).collect(Collectors.toList());
    }

    private static List<String> ids(RecommendFragment feed) {
        return rows(feed).stream().map(RecommendX::getId).collect(Collectors.toList());
    }

    /** Runs an action that reloads page 1 and waits until the new list is shown. */
    private static void reload(RecommendFragment feed, Runnable action) {
        // The action must replace the adapter; if it never does, the wait below never ends.
        Object before = feed.getRecommendRecyclerAdapter();
        action.run();
        waitFor("page 1 again", () -> feed.getRecommendRecyclerAdapter() != before);
        // Idling lets the new rows lay out before the caller reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The ids of the deals that the server answers for the app's location and the given params. */
    private static List<String> expected(String... params) {
        // The JSON is built by string concatenation, with every value quoted as a string. Keys and
        // values must therefore hold no quotes or backslashes.
        StringBuilder json = new StringBuilder("{\"latitude\":\"" + GlobalVariable.Companion.getLATITUDE()
                + "\",\"longitude\":\"" + GlobalVariable.Companion.getLONGITUDE() + "\"");
        for (int i = 0; i + 1 < params.length; i += 2) json.append(",\"").append(params[i]).append("\":\"").append(params[i + 1]).append('"');
        // Reads the ids from the answer's page.list, in server order.
        JsonArray list = new JsonParser().parse(post("app/cheap/page", json + "}")).getAsJsonObject()
                .getAsJsonObject("page").getAsJsonArray("list");
        List<String> ids = new ArrayList<>();
        list.forEach(e -> ids.add(e.getAsJsonObject().get("id").getAsString()));
        return ids;
    }

    private static String stickyLabel(RecommendFragment feed, int id) {
        return ((TextView) feed.recommendRecycler.findViewById(id)).getText().toString();
    }

    private static ViewPager bannerPages(RecommendFragment feed) {
        ViewGroup banner = feed.recommendRecycler.findViewById(R.id.recommend_header_banner);
        // Waits until the banner's pager has more than one page.
        waitFor("the banners", () -> ((ViewPager) banner.getChildAt(0)).getAdapter().getCount() > 1);
        return (ViewPager) banner.getChildAt(0);
    }

    private static PopupWindow popup() {
        // Idling first lets a pending popup show before the latest one is read from the
        // application.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", popup);
        return popup;
    }

    /** Clicks the shown text under root (the view that shows it, or the row holding it). */
    private static void click(View root, String text) {
        // Idles before the search so the views are laid out, and after the click so its effects
        // show.
        shadowOf(Looper.getMainLooper()).idle();
        View found = find(root, text);
        assertNotNull(text + " not shown in " + texts(root), found);
        found.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        // An exact text match; the first view found depth-first wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private android.content.SharedPreferences prefs() {
        // The same "kx" file that holds the token and the "onece" flag.
        return context().getSharedPreferences("kx", Context.MODE_PRIVATE);
    }
}
