/*
 * Tests the deal detail screen, opened with extra id, against the test server. open waits until
 * the deal's name is filled in. toastOf runs an action and waits for a toast shown after it, and
 * serverGet reads the server directly with OkHttp so the test can compare what it stored with what
 * the screen shows. Tests cover the shown fields and the greenDAO history, the banner preview, tag
 * chips, praise and collect toggles, and comment paging, posting, replying and liking. They also
 * cover the recommendation tabs, leaving early, failed requests and links, and guest taps sent to
 * LoginActivity.
 */
package com.kx.cheapshopping;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kx.cheapshopping.greendao.DaoManager;
import com.kx.cheapshopping.model.RecommendHistoryBean;
import com.kx.cheapshopping.ui.activity.WebActivity;
import com.kx.cheapshopping.ui.activity.login.LoginActivity;
import com.kx.cheapshopping.ui.activity.shop.LabelActivity;
import com.kx.cheapshopping.ui.activity.shop.StoreActivity;
import com.kx.cheapshopping.ui.activity.shop.StoreDetailActivity;
import com.kx.cheapshopping.ui.fragment.shop.SameRecommendFragment;
import com.kx.cheapshopping.ui.fragment.shop.StoreRecommendFragment;

import androidx.fragment.app.Fragment;

import com.sackcentury.shinebuttonlib.ShineButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The deal detail screen, opened with extra id as the feeds open it. */
public class StoreDetailTest extends AppTest {

    private StoreDetailActivity open(String id) {
        StoreDetailActivity a = start(StoreDetailActivity.class, intent(StoreDetailActivity.class, "id", id));
        // A non-empty name means the deal's answer has been applied to the screen.
        waitFor("the deal", () -> a.getStoreDetailName().getText().length() > 0);
        return a;
    }

    /** Runs the action and answers the text of the toast it leads to. */
    private static String toastOf(Runnable action) {
        // The count is taken first so that only a toast shown after the action ends the wait. The
        // answer is the latest toast's text.
        int shown = ShadowToast.shownToastCount();
        action.run();
        waitFor("a toast", () -> ShadowToast.shownToastCount() > shown);
        return toast();
    }

    private static View row(RecyclerView list, int position) {
        // A view holder exists only once its row is bound and laid out, so this waits for it. It
        // fails if the row never appears.
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static List<RecommendHistoryBean> history(String id) {
        // One history row is kept per deal: column ids holds the deal id, and type "1" marks a
        // deal entry.
        return DaoManager.INSTANCE.getDaoSession().getRecommendHistoryBeanDao().queryRaw("where ids = ? and type = ?", id, "1");
    }

    private static String serverGet(String token, String pathAndQuery) {
        // The token goes in header "token". An empty token is used for plain reads, and
        // try-with-resources closes the response.
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(server.baseUrl() + "/" + pathAndQuery).header("token", token).build()).execute()) {
            return r.body().string();
        } catch (java.io.IOException e) {
            // A network failure becomes an AssertionError, so the test fails instead of having to
            // declare IOException.
            throw new AssertionError(e);
        }
    }

    @Test
    public void openingShowsTheDealAndKeepsItInHistory() {
        StoreDetailActivity a = open("4001");
        assertEquals("双人火锅套餐", a.getStoreDetailTitle().getText().toString());
        assertTrue(a.getStoreDetailDiscount().getText().toString().endsWith("折"));
        // The time is shown as a date such as 2024-01-31.
        assertTrue(a.getStoreDetailTime().getText().toString().matches("\\d{4}-\\d\\d-\\d\\d"));
        String money = a.getStoreDetailMoney().getText().toString();
        // Two prices, each after a ￥ sign.
        assertTrue(money, money.matches("￥[\\d.]+.*￥[\\d.]+"));
        assertEquals("0310-3100001", a.getStoreDetailStorePhone().getText().toString());
        assertFalse(a.getStoreDetailAddress().getText().toString().isEmpty());
        RecyclerView chips = a.getStoreDetailAttentionRecycler();
        assertEquals(2, chips.getAdapter().getItemCount());
        assertFalse(text(row(chips, 0), R.id.adapter_store_detail_title).isEmpty());
        assertEquals(2, a.getBannerUrls().size());
        assertTrue(a.getBannerUrls().get(1).endsWith("img/deal4001-2.png"));
        // The deal's detail text reaches the WebView through loadDataWithBaseURL.
        assertTrue(shadowOf(a.getStoreDetailWv()).getLastLoadDataWithBaseURL().data.contains("锅底任选"));
        assertTrue(a.getStoreDetailPraiseCount().getText().toString().matches("\\d+"));
        assertFalse(a.getStoreDetailPraiseBt().isChecked());
        assertFalse(a.getStoreDetailCollect().isChecked());

        List<RecommendHistoryBean> first = history("4001");
        assertEquals(1, first.size());
        assertEquals("双人火锅套餐", first.get(0).getCheapName());
        assertNotNull(first.get(0).getSaveTime());
        open("4001");
        List<RecommendHistoryBean> again = history("4001");
        // A second visit must not add a row. It updates the saved time, which never moves back.
        assertEquals("a second visit updates the row", 1, again.size());
        assertFalse(again.get(0).getSaveTime().before(first.get(0).getSaveTime()));
    }

    @Test
    public void bannerTapPreviewsThatImage() {
        StoreDetailActivity a = open("4001");
        // The banner's first child is its ViewPager.
        androidx.viewpager.widget.ViewPager pages = (androidx.viewpager.widget.ViewPager) a.getStoreDetailBanner().getChildAt(0);
        pages.setCurrentItem(1, false);
        shadowOf(getMainLooper()).idle();
        View page = null;
        // Child order in a ViewPager need not follow item order, so the page is found by the image
        // named in its Glide request tag.
        for (int i = 0; i < pages.getChildCount(); i++) {
            Object request = pages.getChildAt(i).getTag(R.id.glide_custom_view_target_tag);
            if (request != null && request.toString().contains("deal4001-2.png")) page = pages.getChildAt(i);
        }
        click(page);
        // Tapping the page opens a dialog that shows that same image.
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        View image = preview.findViewById(android.R.id.content);
        String shown = String.valueOf(((android.view.ViewGroup) image).getChildAt(0).getTag(R.id.glide_custom_view_target_tag));
        assertTrue(shown, shown.contains("deal4001-2.png"));
    }

    @Test
    public void tagChipOpensLabelWhenLoggedInElseLogin() {
        StoreDetailActivity guest = open("4001");
        // A guest's tap on a chip shows the login request and starts LoginActivity.
        assertEquals("请您先登录", toastOf(() -> click(row(guest.getStoreDetailAttentionRecycler(), 0))));
        assertEquals(LoginActivity.class.getName(), started(guest).getComponent().getClassName());

        login("13900009001");
        StoreDetailActivity a = open("4001");
        click(row(a.getStoreDetailAttentionRecycler(), 1));
        Intent label = started(a);
        assertEquals(LabelActivity.class.getName(), label.getComponent().getClassName());
        // Chip 1 of deal 4001 is label 2002.
        assertEquals("2002", label.getStringExtra("id"));
    }

    @Test
    public void praiseFlipsCountsAndRefusesAQuickRepeat() throws InterruptedException {
        login("13900009002");
        StoreDetailActivity a = open("4003");
        TextView count = a.getStoreDetailPraiseCount();
        int before = Integer.parseInt(count.getText().toString());
        assertEquals("点赞成功", toastOf(() -> click(a.getStoreDetailPraiseBt())));
        assertEquals(before + 1, Integer.parseInt(count.getText().toString()));
        // An immediate second tap is refused by the server, and the button is set back to checked
        // with the count unchanged.
        assertEquals("操作频繁，请稍后再试...", toastOf(() -> click(a.getStoreDetailPraiseBt())));
        assertTrue("the refused tap is undone", a.getStoreDetailPraiseBt().isChecked());
        assertEquals(before + 1, Integer.parseInt(count.getText().toString()));

        StoreDetailActivity reopened = open("4003");
        // Reopening shows the praise kept at the server.
        assertTrue(reopened.getStoreDetailPraiseBt().isChecked());
        assertEquals(String.valueOf(before + 1), reopened.getStoreDetailPraiseCount().getText().toString());

        // After three seconds the next tap is no longer refused as too frequent. It goes through
        // the store_detail_con_one area and removes the praise.
        Thread.sleep(3000);
        assertEquals("取消点赞成功", toastOf(() -> click(a.findViewById(R.id.store_detail_con_one))));
        assertEquals(before, Integer.parseInt(count.getText().toString()));
        assertFalse(a.getStoreDetailPraiseBt().isChecked());
    }

    @Test
    public void collectSavesThenDeletes() {
        login("13900009003");
        StoreDetailActivity a = open("4004");
        assertEquals("收藏成功", toastOf(() -> click(a.getStoreDetailCollect())));
        assertTrue(a.getStoreDetailCollect().isChecked());
        // Each reopen reads the collect state back from the server.
        assertTrue(open("4004").getStoreDetailCollect().isChecked());
        assertEquals("取消收藏成功", toastOf(() -> click(a.getStoreDetailCollect())));
        assertFalse(a.getStoreDetailCollect().isChecked());
        assertFalse(open("4004").getStoreDetailCollect().isChecked());
    }

    @Test
    public void commentsShowTheirTotalAndLoadMoreByTens() {
        String token = login("13900009004");
        // Eleven comments make sure deal 4014 has more than one page of ten. "code":0 is the
        // server's success answer.
        for (int i = 0; i < 11; i++) {
            String answer = post("app/cheapComment/save", "{\"cheapId\":\"4014\",\"commentContent\":\"评论" + i + "\"}", token);
            assertTrue(answer, answer.contains("\"code\":0"));
        }
        String page = serverGet(token, "app/cheapComment/page?cheapId=4014&pageNum=1");
        // The server's page.total is the figure the screen must show as the comment count.
        int total = new com.google.gson.JsonParser().parse(page).getAsJsonObject().getAsJsonObject("page").get("total").getAsInt();
        StoreDetailActivity a = open("4014");
        RecyclerView list = a.getStoreDetailCommentRecycler();
        waitFor("the first page", () -> list.getAdapter() != null);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals(String.valueOf(total), a.getStoreDetailCommentCount().getText().toString());
        // Comments come newest first, so 评论10, posted last, heads the list.
        assertEquals("评论10", text(row(list, 0), R.id.store_footer_item_content));

        // Load more fetches the rest. Once the list holds all total comments, the screen says
        // there are none more.
        assertEquals("暂无更多评论信息", toastOf(() -> a.getStoreDetailSmart().autoLoadMore()));
        assertEquals(total, list.getAdapter().getItemCount());
    }

    @Test
    public void postReplyAndLikeComments() throws InterruptedException {
        String other = login("13900009015");
        // The later login is the user the screen acts as, and the other token posts as a second
        // user.
        login("13900009005");
        StoreDetailActivity a = open("4001");
        RecyclerView list = a.getStoreDetailCommentRecycler();
        waitFor("the comments", () -> list.getAdapter() != null);
        int rows = list.getAdapter().getItemCount();
        // These two comments are posted after the list loaded, so they only show after the reload
        // that follows the screen's own comment.
        for (String c : new String[]{"观众留言甲", "观众留言乙"}) post("app/cheapComment/save", "{\"cheapId\":\"4001\",\"commentContent\":\"" + c + "\"}", other);

        a.getStoreDetailComment().setText("真不错");
        assertEquals("评论成功", toastOf(() -> click(a.findViewById(R.id.store_detail_comment_to))));
        waitFor("the reloaded list", () -> list.getAdapter().getItemCount() == rows + 3);
        // The new comments come first in the server's order, newest first.
        assertEquals("真不错", text(row(list, 0), R.id.store_footer_item_content));
        assertEquals("观众留言乙", text(row(list, 1), R.id.store_footer_item_content));
        assertEquals("观众留言甲", text(row(list, 2), R.id.store_footer_item_content));
        // The input box is cleared after a successful post.
        assertEquals("", a.getStoreDetailComment().getText().toString());

        // The three new rows pushed the first page down by three, so rows + 2 is the last comment
        // loaded at the start.
        View seed = row(list, rows + 2);
        String author = text(seed, R.id.store_footer_item_name);
        click(seed.findViewById(R.id.store_footer_item_reply));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("回复" + author + " :", ((TextView) dialog.findViewById(R.id.dialog_comment_name)).getText().toString());
        ((TextView) dialog.findViewById(R.id.dialog_comment_comment)).setText("同意");
        assertEquals("评论成功", toastOf(() -> click(dialog.findViewById(R.id.dialog_comment_comment_to))));
        waitFor("the reply", () -> list.getAdapter().getItemCount() == rows + 4);
        View reply = row(list, 0);
        assertEquals("同意", text(reply, R.id.store_footer_item_content));
        // A reply goes on top, and its name line ends with "回复  " and the replied author.
        assertTrue(text(reply, R.id.store_footer_item_name).endsWith("回复  " + author));

        int likes = Integer.parseInt(text(reply, R.id.store_footer_item_praise_count));
        assertEquals("点赞成功", toastOf(() -> click(reply.findViewById(R.id.store_footer_item_praise))));
        assertEquals(likes + 1, Integer.parseInt(text(reply, R.id.store_footer_item_praise_count)));
        String answer = serverGet("", "app/cheapComment/page?cheapId=4001&pageNum=1");
        // The page read with an empty token must hold the reply with thumbsCount one higher.
        assertTrue("the like is kept at the server", answer.contains("\"commentContent\":\"同意\"") && answer.contains("\"thumbsCount\":" + (likes + 1)));
    }

    @Test
    public void recommendationTabsOpenOtherDeals() {
        StoreDetailActivity a = open("4001");
        StoreRecommendFragment store = null;
        SameRecommendFragment same = null;
        // Both recommendation fragments have to be attached before they are looked up by type.
        waitFor("both tabs", () -> a.getSupportFragmentManager().getFragments().size() == 2);
        for (Object f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof StoreRecommendFragment) store = (StoreRecommendFragment) f;
            if (f instanceof SameRecommendFragment) same = (SameRecommendFragment) f;
        }
        assertEquals("店铺推荐", a.getStoreDetailTab().getTabAt(0).getText().toString());
        RecyclerView storeRows = store.getStoreRecommendRecycler();
        click(row(storeRows, 0));
        // Deal 4001's store recommends just one other deal, 4002.
        assertEquals(1, storeRows.getAdapter().getItemCount());
        assertEquals("4002", started(a).getStringExtra("id"));

        click(a.getStoreDetailTab().getTabAt(1).view);
        assertEquals(1, a.getStoreDetailPager().getCurrentItem());
        RecyclerView sameRows = same.getSameRecommendRecycler();
        click(row(sameRows, 0));
        String other = started(a).getStringExtra("id");
        assertNotEquals("4001", other);
        // The other deal shares a tag with 4001: its tagId holds 2001 or 2002.
        assertTrue("shares a tag", serverGet("", "app/cheap/getById?id=" + other).matches("(?s).*\"tagId\":\"[^\"]*200[12].*"));
    }

    @Test
    public void leavingBeforeTheRecommendationsAnswerIsQuiet() throws Exception {
        // Answers to both recommendation lists are held back until after the destroy.
        answerLate("cheap/pageByBusiness", "cheap/pageByTag");
        ActivityController<StoreDetailActivity> detail = Robolectric.buildActivity(StoreDetailActivity.class,
                intent(StoreDetailActivity.class, "id", "4001")).setup();
        waitFor("both tabs", () -> detail.get().getSupportFragmentManager().getFragments().size() == 2);
        List<Fragment> tabs = detail.get().getSupportFragmentManager().getFragments();
        detail.pause().stop().destroy();
        Thread.sleep(1000);
        shadowOf(getMainLooper()).idle();
        // tabs keeps the fragments in the order found above: the store tab first, the same-tag tab
        // second.
        assertNull(((StoreRecommendFragment) tabs.get(0)).getStoreRecommendRecycler().getAdapter());
        assertNull(((SameRecommendFragment) tabs.get(1)).getSameRecommendRecycler().getAdapter());
    }

    @Test
    public void aLostConnectionSaysSoAndTheLikeGoesBack() throws Exception {
        login("13900009007");
        StoreDetailActivity a = open("4001");
        RecyclerView list = a.getStoreDetailCommentRecycler();
        waitFor("the comments", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // From here on these two paths fail, as a lost connection would.
        answerFails("commentThumbs/save", "cheap/getById");
        ShineButton like = row(list, 0).findViewById(R.id.store_footer_item_praise);
        assertEquals("点赞失败", toastOf(() -> click(like)));
        // The like goes back to unchecked after the failure.
        assertFalse(like.isChecked());
        // Opening the deal again fails at getById, and the failure toast is shown.
        assertTrue(toastOf(() -> start(StoreDetailActivity.class, intent(StoreDetailActivity.class, "id", "4001"))).startsWith("信息加载失败"));
    }

    @Test
    public void menuPhoneAndDetailLinks() {
        StoreDetailActivity a = open("4001");
        // The menu image opens the page of the deal's store, 3001.
        click(a.findViewById(R.id.base_white_menu_img));
        Intent storePage = started(a);
        assertEquals(StoreActivity.class.getName(), storePage.getComponent().getClassName());
        assertEquals("3001", storePage.getStringExtra("id"));

        click(a.getStoreDetailStorePhone());
        Intent dial = started(a);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0310-3100001", dial.getData().toString());

        // Any link in the detail WebView is handled by the app (true), which opens WebActivity
        // with the URL.
        assertTrue(shadowOf(a.getStoreDetailWv()).getWebViewClient().shouldOverrideUrlLoading(a.getStoreDetailWv(), "http://link.example/more"));
        Intent web = started(a);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://link.example/more", web.getStringExtra("url"));

        // Without an id extra there is no phone number, so the phone icon shows the no-contact
        // message.
        StoreDetailActivity nothing = start(StoreDetailActivity.class, new Intent(context(), StoreDetailActivity.class));
        assertEquals("该商家没有留联系方式", toastOf(() -> click(nothing.findViewById(R.id.store_detail_store_phone_img))));
    }

    @Test
    public void shareReportsTheStandInsFailure() {
        StoreDetailActivity a = open("4001");
        // The share error's message follows the colon in the toast.
        assertEquals("分享失败 ：WeChat is not available", toastOf(() -> click(a.findViewById(R.id.store_detail_share))));
    }

    @Test
    public void withoutLoginActionsGoToLoginAndEmptyCommentsStay() {
        StoreDetailActivity empty = open("4002");
        int shown = ShadowToast.shownToastCount();
        click(empty.findViewById(R.id.store_detail_comment_to));
        // An empty comment from a guest sends nothing: no toast and no activity.
        assertEquals("an empty comment is not sent", shown, ShadowToast.shownToastCount());
        assertNull(started(empty));
        StoreDetailActivity a = open("4002");
        for (int id : new int[]{R.id.store_detail_comment_to, R.id.store_detail_praise_bt, R.id.store_detail_collect}) {
            // Text is set each time so the comment button is not skipped as empty.
            a.getStoreDetailComment().setText("看看");
            assertEquals("请您先登录", toastOf(() -> click(a.findViewById(id))));
            assertEquals(LoginActivity.class.getName(), started(a).getComponent().getClassName());
        }
    }

    @Test
    public void aRefusedCommentShowsTheServersMessage() {
        login("13900009006");
        StoreDetailActivity a = open("4002");
        a.getStoreDetailComment().setText("   ");
        // Spaces alone are sent, and the server's refusal is shown as it comes. The box is emptied
        // afterwards.
        assertEquals("评论内容不能为空", toastOf(() -> click(a.findViewById(R.id.store_detail_comment_to))));
        assertEquals("", a.getStoreDetailComment().getText().toString());
    }
}
