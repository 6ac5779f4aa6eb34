/*
 * Robolectric tests that drive the store page for a given business id through its real views,
 * checking what it shows and what the server records. Each test opens the page with open, reads it
 * as the "|"-joined visible texts from shown, and acts through tap, click and popup. It then
 * checks the popup, dialog, toast or started activity that results. Every tap idles the main
 * looper, so work the click posted has run before the next check. Some tests also log in and call
 * post directly, to seed comments or to confirm follows and grades on the server.
 */
package com.kx.cheapshopping;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kx.cheapshopping.model.RecommendX;
import com.kx.cheapshopping.ui.activity.login.LoginActivity;
import com.kx.cheapshopping.ui.activity.shop.StoreActivity;
import com.kx.cheapshopping.ui.activity.shop.StoreDetailActivity;
import com.sackcentury.shinebuttonlib.ShineButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The store page, opened as the app opens it: with extra id = a business id. */
@Config(qualifiers = "h2000dp")
public class StoreTest extends AppTest {

    /**
     * Puts the business id under the "id" extra. The wait ends only once the header exists and its
     * name view has text, so callers can read header fields at once.
     */
    private static StoreActivity open(String businessId) {
        StoreActivity a = start(StoreActivity.class, new Intent(RuntimeEnvironment.getApplication(), StoreActivity.class).putExtra("id", businessId));
        waitFor("the store header", () -> a.getHeaderView() != null
                && ((TextView) a.getHeaderView().findViewById(R.id.store_header_name)).length() > 0);
        return a;
    }

    /** The shown texts of a view, joined. */
    static String shown(View view) {
        // Tests match substrings that span neighbours, so the order that texts returns matters.
        // For example, "美食|折扣|排序|4.5折|招牌烤串拼盘|" only matches when these texts sit next to each
        // other in this order.
        return String.join("|", texts(view));
    }

    /** Taps the view showing exactly this text, or the nearest parent of it that takes taps. */
    static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull("no view shows " + text + " in " + texts(root), v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        // Runs the messages the click posted, so a popup, dialog, toast or started activity
        // already exists when the caller looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        // A view that is GONE or INVISIBLE prunes its whole subtree, so text inside it can never
        // match.
        if (view.getVisibility() != View.VISIBLE) return null;
        // The whole text must be equal, not merely contained. The search is depth first, so with
        // duplicate texts the first one in child order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    static View popup() {
        // Takes the PopupWindow shown most recently anywhere in the app. The idle lets its pending
        // work run before the content view is handed back.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        shadowOf(Looper.getMainLooper()).idle();
        return p.getContentView();
    }

    @Test
    public void openingShowsTheBusinessItsDealsAndItsComments() {
        StoreActivity a = open("3001");
        // The page is read only after the comments arrive, so one snapshot covers the header, the
        // deals and the comments.
        waitFor("the comments", () -> shown(a.storeRecycler).contains("服务热情，环境干净"));
        String page = shown(a.getWindow().getDecorView());
        assertEquals("老城火锅", ((TextView) a.findViewById(R.id.store_title)).getText().toString());
        // Covers the description, the address, two deals and the default labels of the filter row.
        for (String s : new String[]{"三十年老店，牛油锅底", "丛台区中华北大街12号", "双人火锅套餐", "招牌烤串拼盘", "分类|折扣|排序"}) {
            assertTrue(s + " in " + page, page.contains(s));
        }
    }

    @Test
    public void aDealOpensItsDetailAndMoreShowsEveryDeal() {
        StoreActivity a = open("3010");
        waitFor("the deals", () -> shown(a.storeRecycler).contains("冰箱除味"));
        // 油烟机清洗 stays absent until the footer's 查看全部优惠 is tapped, and it shows after that tap
        // below.
        assertFalse("three deals before more", shown(a.storeRecycler).contains("油烟机清洗"));
        tap(a.storeRecycler, "空调清洗");
        // Tapping the 空调清洗 row starts StoreDetailActivity with that deal's id, 4015, as its "id"
        // extra.
        Intent detail = started(a);
        assertEquals(StoreDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("4015", detail.getStringExtra("id"));

        tap(a.getFooterView(), "查看全部优惠");
        waitFor("every deal", () -> shown(a.storeRecycler).contains("油烟机清洗"));
    }

    /**
     * The shorter 470dp screen makes the list shorter than its content, so it can scroll past the
     * filter row, which the pinned-row check below needs.
     */
    @Test
    @Config(qualifiers = "h470dp")
    public void filtersFromTheListAndThePinnedHeaderReloadTheDeals() {
        StoreActivity a = open("3001");
        waitFor("the deals", () -> shown(a.storeRecycler).contains("双人火锅套餐"));
        tap(a.storeRecycler, "分类");
        View types = popup();
        // Choosing 美食 and then 烧烤 and confirming leaves only the 烧烤 deal. The first cell of the
        // filter row then reads 美食 instead of 分类.
        tap(types, "美食");
        tap(types, "烧烤");
        tap(types, "确定");
        waitFor("the 烧烤 deal alone", () -> shown(a.storeRecycler).contains("美食|折扣|排序|4.5折|招牌烤串拼盘|"));

        // The pinned copy of the filter row shows once the list scrolls past it; tap its 折扣 cell.
        View discount = a.storeRecycler.findViewById(R.id.adapter_recommend_sticky_discount);
        // getLeft is relative to the cell's own row, so x is the centre of the 折扣 cell across the
        // row. It is used as the touch position on the list.
        float x = discount.getLeft() + discount.getWidth() / 2f;
        // Scrolling by the row's bottom moves the whole inline filter row above the top edge, so
        // only the pinned copy is left there.
        a.storeRecycler.scrollBy(0, ((View) discount.getParent()).getBottom());
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        // The pinned copy is counted as an item decoration below, not a child view, so
        // performClick cannot reach it. A raw DOWN and UP at y 10, 50 ms apart, hit it instead.
        a.storeRecycler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        a.storeRecycler.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 10, 0));
        tap(popup(), "4折以下");
        // The remaining 烧烤 deal is 4.5折, which is above 4, so choosing 4折以下 must drop it.
        waitFor("no deal at or under 4折", () -> !shown(a.storeRecycler).contains("招牌烤串拼盘"));
    }

    @Test
    public void followFlipsWithToastsAndIsRefusedWithoutLogin() {
        StoreActivity guest = open("3002");
        // With no login, the follow tap is refused with the 关注失败 toast.
        click(guest.getHeaderView().findViewById(R.id.store_header_follow));
        waitFor("the refusal", () -> "关注失败".equals(toast()));

        // The returned token is used below to ask the server directly.
        String token = login("13900008001");
        StoreActivity a = open("3002");
        ShineButton follow = a.getHeaderView().findViewById(R.id.store_header_follow);
        assertFalse(follow.isChecked());
        click(follow);
        waitFor("关注成功", () -> "关注成功".equals(toast()));
        // A freshly opened page also shows the button checked, which proves the follow reached the
        // server rather than living only in the button.
        assertTrue(((ShineButton) open("3002").getHeaderView().findViewById(R.id.store_header_follow)).isChecked());
        // Clicks the first page's button again to unfollow. The result is read from the server's
        // isConcern field, not from any view.
        click(follow);
        waitFor("the unfollow", () -> post("app/business/getById", "{\"businessId\":\"3002\"}", token).contains("\"isConcern\":\"2\""));
    }

    @Test
    public void aCommentNeedsLoginAndTextThenShowsWithItsGrade() {
        StoreActivity guest = open("3011");
        ((EditText) guest.getFooterView().findViewById(R.id.adapter_store_footer_comment)).setText("花很新鲜");
        // A guest who sends typed text gets 请您先登录 and is sent on to LoginActivity.
        click(guest.getFooterView().findViewById(R.id.adapter_store_footer_comment_to));
        assertEquals("请您先登录", toast());
        assertEquals(LoginActivity.class.getName(), started(guest).getComponent().getClassName());

        login("13900008002");
        StoreActivity a = open("3011");
        View footer = a.getFooterView();
        ((RatingBar) footer.findViewById(R.id.store_footer_star)).setRating(4);
        // Counts toasts before the empty send. The empty click plus the real one must add exactly
        // one toast, 评论成功, so a count of n before must be n + 1 after.
        int toasts = ShadowToast.shownToastCount();
        click(footer.findViewById(R.id.adapter_store_footer_comment_to));
        ((EditText) footer.findViewById(R.id.adapter_store_footer_comment)).setText("花很新鲜");
        click(footer.findViewById(R.id.adapter_store_footer_comment_to));
        waitFor("评论成功", () -> "评论成功".equals(toast()));
        waitFor("the new comment", () -> shown(a.storeRecycler).contains("花很新鲜"));
        assertEquals("an empty comment is not sent", toasts + 1, ShadowToast.shownToastCount());
        // The rating of 4 set on the footer stars comes back as the store's grade "4.0".
        assertTrue(post("app/business/getById", "{\"businessId\":\"3011\"}").contains("\"grade\":\"4.0\""));
    }

    @Test
    public void aCommentTakesAReplyAndALike() {
        login("13900008003");
        StoreActivity a = open("3001");
        waitFor("the comments", () -> shown(a.storeRecycler).contains("服务热情，环境干净"));
        // The parent of the comment text is that comment's row. The like and reply controls are
        // looked up inside it, so no other comment's controls are hit; the comments live in the
        // footer view.
        View row = (View) find(a.getFooterView(), "服务热情，环境干净").getParent();
        TextView count = row.findViewById(R.id.store_footer_item_praise_count);
        // Liking and then liking again moves the count from before to before + 1 and back to
        // before.
        int before = Integer.parseInt(count.getText().toString());
        click(row.findViewById(R.id.store_footer_item_praise));
        waitFor("one more like", () -> count.getText().toString().equals(String.valueOf(before + 1)));
        click(row.findViewById(R.id.store_footer_item_praise));
        waitFor("the like taken back", () -> count.getText().toString().equals(String.valueOf(before)));

        click(row.findViewById(R.id.store_footer_item_reply));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The reply dialog is addressed to the comment's author, 小红.
        assertTrue(shown(dialog.getWindow().getDecorView()).contains("回复小红 :"));
        ((EditText) dialog.findViewById(R.id.dialog_comment_comment)).setText("谢谢光临");
        click(dialog.findViewById(R.id.dialog_comment_comment_to));
        waitFor("评论成功", () -> "评论成功".equals(toast()));
        waitFor("the reply", () -> shown(a.storeRecycler).contains("谢谢光临"));
        // After it is sent, the reply shows in the list marked as a reply to 小红.
        assertTrue(shown(a.storeRecycler).contains("回复  小红"));
    }

    @Test
    public void callDialsTheBusinessOrSaysThereIsNoPhone() {
        StoreActivity a = open("3001");
        click(a.getHeaderView().findViewById(R.id.store_header_phone));
        // The phone tap starts a dial intent, not a call, carrying the business number as a tel:
        // URI.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0310-3100001", dial.getData().toString());

        // Business 3009 has no phone, so a toast appears instead of an intent.
        click(open("3009").getHeaderView().findViewById(R.id.store_header_phone));
        assertEquals("该商家没有留联系方式", toast());
    }

    @Test
    public void shareGoesToTheStandInAndItsCallbackRuns() {
        StoreActivity a = open("3001");
        // Cleared first, so only the logs written by the share tap are searched.
        ShadowLog.clear();
        click(a.findViewById(R.id.store_share));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        assertTrue(logs.stream().anyMatch(l -> l.msg.contains("分享失败 --->> WeChat is not available")));
    }

    @Test
    public void refreshLoadMoreAndBack() {
        String token = login("13900008004");
        // Saves eleven comments in order, 第1条 to 第11条. Newest first, the first page holds 第11条
        // down to 第2条, which leaves 第1条 for the second page.
        for (int i = 1; i <= 11; i++) post("app/businessComment/save", "{\"businessId\":\"3012\",\"commentContent\":\"第" + i + "条\"}", token);
        StoreActivity a = open("3012");
        SmartRefreshLayout smart = a.findViewById(R.id.store_smart);
        waitFor("the first page", () -> shown(a.storeRecycler).contains("第2条"));
        assertFalse(shown(a.storeRecycler).contains("|第1条|"));
        // autoLoadMore returns whether it started a load, and the wait holds until it does.
        waitFor("load more", smart::autoLoadMore);
        waitFor("the second page", () -> shown(a.storeRecycler).contains("|第1条|"));
        assertEquals("暂无更多评论信息", toast());
        // Once the last page has loaded, no further load starts.
        assertFalse("the last page turns load more off", smart.autoLoadMore());
        // The comments are on page 2: a sort still lists the store's deals.
        tap(a.storeRecycler, "排序");
        // The sort label replaces 排序 in the filter row, and a deal not listed before, 玻璃清洗,
        // appears.
        tap(popup(), "最新发布");
        waitFor("the newest deals", () -> shown(a.storeRecycler).contains("最新发布|") && shown(a.storeRecycler).contains("玻璃清洗"));

        // New comments come first, newest first; the refresh drops the sort with its label.
        post("app/businessComment/save", "{\"businessId\":\"3012\",\"commentContent\":\"新评论甲\"}", token);
        post("app/businessComment/save", "{\"businessId\":\"3012\",\"commentContent\":\"新评论乙\"}", token);
        waitFor("refresh", smart::autoRefresh);
        waitFor("the refreshed comments and deals", () -> shown(a.storeRecycler).contains("新评论甲") && shown(a.storeRecycler).contains("窗帘清洗"));
        String page = shown(a.storeRecycler);
        // Positions in the joined text prove the order. 新评论乙, saved last, comes before 新评论甲, and
        // both come before 第11条.
        assertTrue(page, page.indexOf("新评论乙") < page.indexOf("新评论甲") && page.indexOf("新评论甲") < page.indexOf("第11条"));
        // After the refresh the filter row shows its default labels again, and 玻璃清洗 is gone.
        assertTrue(page, page.contains("分类|折扣|排序|") && !page.contains("玻璃清洗"));

        // Checked after the first load, the load more, the sort and the refresh.
        assertEquals("one pinned header however often the list reloads", 1, a.storeRecycler.getItemDecorationCount());

        click(a.findViewById(R.id.store_back));
        assertTrue(a.isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aReusedRowShowsItsOwnBadgeAndDivider() throws Exception {
        StoreActivity a = open("3003");
        waitFor("the deals", () -> shown(a.storeRecycler).contains("新客0元领果汁"));
        List<RecommendX> rows = ((BaseQuickAdapter<RecommendX, ?>) a.storeRecycler.getAdapter()).getData();
        // Deals 4006 and 4005 are taken by id from the adapter's own data.
        RecommendX free = rows.stream().filter(r -> "4006".equals(r.getId())).findFirst().get();
        RecommendX other = rows.stream().filter(r -> "4005".equals(r.getId())).findFirst().get();
        View row = reused(a.storeRecycler, free, other);
        // The badge view must be visible on the row for deal 4006.
        assertEquals(View.VISIBLE, row.findViewById(R.id.adapter_store_normal_flag).getVisibility());
        RecommendX last = rows.get(rows.size() - 1);
        // The partner is chosen so that the two deals differ even when the last row is deal 4006
        // itself.
        row = reused(a.storeRecycler, last, last == free ? other : free);
        // The divider view must be visible on the last deal's row.
        assertEquals(View.VISIBLE, row.findViewById(R.id.adapter_store_normal_line).getVisibility());
    }
}
