/*
 * Tests the user-profile screens with Robolectric against the test server. Each test logs users
 * in, seeds data, starts an activity, and checks what it shows or which screen it opens. call and
 * comment post forms straight to the server with OkHttp, so a test can set up collections,
 * comments, replies and likes for a token, and can read back what a screen saved. visited writes
 * rows directly into the greenDAO history table. firstRow and pick wait on, or drive, lists and
 * picker dialogs. Screens show the user logged in last, so each test logs the acting user in after
 * the other one.
 */
package com.kx.cheapshopping;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kx.cheapshopping.greendao.DaoManager;
import com.kx.cheapshopping.greendao.RecommendHistoryBeanDao;
import com.kx.cheapshopping.model.RecommendHistoryBean;
import com.kx.cheapshopping.ui.activity.mine.*;
import com.kx.cheapshopping.ui.activity.shop.AddLabelActivity;
import com.kx.cheapshopping.ui.activity.shop.StoreActivity;
import com.kx.cheapshopping.ui.activity.shop.StoreDetailActivity;
import com.kx.cheapshopping.wxapi.WXEntryActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The mine screens: profile and counts, its rows, profile editing, messages, history, collections, feedback, about, logout. */
public class MineTest extends AppTest {

    /** A form POST to the server replacement on behalf of the user with this token. */
    private static JsonObject call(String path, String token, String... params) {
        // Params are read as key, value pairs: ("cheapId", "4001") adds one field. A trailing odd
        // element is dropped, because the loop needs both i and i + 1 in range.
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i + 1 < params.length; i += 2) form.add(params[i], params[i + 1]);
        // The token always travels in the "token" header. Every request is a POST, even reads such
        // as app/user/info.
        Request request = new Request.Builder().url(server.baseUrl() + "/" + path).header("token", token).post(form.build()).build();
        // A new client is built per call. Try-with-resources closes the response so its body and
        // connection are released.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The body must be a JSON object; any other body throws when it is read as one.
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            // I/O failures become an AssertionError so the calling test fails here without needing
            // a throws clause.
            throw new AssertionError(e);
        }
    }

    /** Saves a comment and returns its id (the newest of its list). */
    private static String comment(String token, String key, String id, String text) {
        // The key picks the endpoint family: "cheapId" goes to deal comments, any other key to
        // business (store) comments.
        String kind = key.equals("cheapId") ? "cheapComment" : "businessComment";
        call("app/" + kind + "/save", token, key, id, "commentContent", text);
        // Element 0 of the page list is taken as the comment just saved. If the list is empty,
        // get(0) throws.
        return call("app/" + kind + "/page", token, key, id).getAsJsonObject("page").getAsJsonArray("list")
                .get(0).getAsJsonObject().get("id").getAsString();
    }

    /**
     * This also reads EditText fields such as the nickname, since EditText is a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String startedClass(Activity a) {
        Intent next = started(a);
        // Returns null when nothing was started, which lets tests assert that a click opened no
        // screen.
        return next == null ? null : next.getComponent().getClassName();
    }

    private SharedPreferences kx() {
        // The same "kx" preferences file the tests write the login token into.
        return context().getSharedPreferences("kx", Context.MODE_PRIVATE);
    }

    private RecommendHistoryBeanDao history() {
        // init runs on every access so the DAO session exists even before any activity has
        // started.
        DaoManager.INSTANCE.init(context());
        return DaoManager.INSTANCE.getDaoSession().getRecommendHistoryBeanDao();
    }

    /** A deal saved to the local history as the deal screen saves it, at the given time. */
    private void visited(String id, String name, long time) {
        RecommendHistoryBean bean = new RecommendHistoryBean();
        bean.setIds(id);
        // Fixed non-zero discount and prices make each seeded row a regular, non-free deal.
        bean.setType("1");
        bean.setCheapName(name);
        bean.setDiscount(8.0);
        bean.setNowPrice(10.0);
        bean.setOldPrice(20.0);
        bean.setLookCount(1);
        bean.setCommentCount(0);
        bean.setThumbsCount(0);
        // The time orders the history: a row saved at 3000 counts as newer than one saved at 1000.
        bean.setSaveTime(new Date(time));
        history().insert(bean);
    }

    /** The texts of the list's first row once it shows want. */
    private static List<String> firstRow(RecyclerView list, String want) {
        // Rows fill in after asynchronous answers, so this waits for row 0 to hold want. It then
        // reads the row again once the wait is over.
        waitFor(want, () -> list.getChildCount() > 0 && texts(list.getChildAt(0)).contains(want));
        return texts(list.getChildAt(0));
    }

    /** Chooses item index (or keeps the preselected one, -1) in the picker dialog shown last and confirms. */
    private static void pick(int index) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // An index of -1 skips setValue, so the picker's preselected value is what gets confirmed.
        if (index >= 0) firstPicker(dialog.getWindow().getDecorView()).setValue(index);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the button's listener, so the chosen text is shown before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search in child order. It returns the first NumberPicker found, or null if there
     * is none, so only that first column can be set.
     */
    private static NumberPicker firstPicker(View view) {
        if (view instanceof NumberPicker) return (NumberPicker) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = firstPicker(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void mineShowsProfileAndFourCountsOnEachResume() {
        // The other user logs in first so that the screen shows user 1101.
        String other = login("13900011102");
        String token = login("13900011101");
        // Seeds one followed tag, two collected deals, and one like by the other user on 1101's
        // comment. With one local history row, these give the counts 1, 2, 1 and 1 checked below.
        call("app/concernTag/save", token, "tagId", "2001");
        call("app/userCollect/save", token, "cheapId", "4001");
        call("app/userCollect/save", token, "cheapId", "4003");
        call("app/commentThumbs/save", other, "commentId", comment(token, "cheapId", "4001", "好吃"));
        visited("4001", "双人火锅套餐", 1000);

        ActivityController<MineActivity> controller = Robolectric.buildActivity(MineActivity.class, intent(MineActivity.class)).setup();
        MineActivity a = controller.get();
        // The name and three of the counts come from server answers, so the test waits for all of
        // them together.
        waitFor("the profile", () -> text(a, R.id.mine_name).equals("用户1101") && text(a, R.id.mine_collect_flag).equals("2")
                && text(a, R.id.mine_msg_flag).equals("1") && text(a, R.id.mine_attention_flag).equals("1"));
        // The intro line shows the phone number.
        assertEquals("13900011101", text(a, R.id.mine_intro));
        assertEquals("1", text(a, R.id.mine_track_flag));
        waitFor("the avatar", () -> ((ImageView) a.findViewById(R.id.mine_header_img)).getDrawable() instanceof BitmapDrawable);

        // A third collect and a second history row appear only after pause and resume, which shows
        // that the counts are reloaded on each resume.
        call("app/userCollect/save", token, "cheapId", "4005");
        visited("4003", "2D电影单人票", 2000);
        controller.pause().resume();
        waitFor("the counts again", () -> text(a, R.id.mine_collect_flag).equals("3"));
        assertEquals("2", text(a, R.id.mine_track_flag));
        // Waits half a second so that any late answer of that resume cannot be taken for the
        // refused answers below.
        long settled = System.currentTimeMillis() + 500;
        waitFor("the other answers of that resume", () -> System.currentTimeMillis() > settled);

        // A refusal (a stale login) shows 0 for the server counts and keeps the name.
        kx().edit().putString("token", "stale").commit();
        // commit writes synchronously, so this resume already sends the stale token.
        controller.pause().resume();
        waitFor("the refused counts", () -> text(a, R.id.mine_collect_flag).equals("0") && text(a, R.id.mine_msg_flag).equals("0")
                && text(a, R.id.mine_attention_flag).equals("0"));
        // The refusal zeroes only the counts; the name shown earlier stays.
        assertEquals("用户1101", text(a, R.id.mine_name));
    }

    @Test
    public void mineRowsOpenTheirScreensOncePerSecond() throws InterruptedException {
        login("13900011103");
        MineActivity a = start(MineActivity.class, intent(MineActivity.class));
        // rows and screens are parallel arrays: clicking rows[i] must start screens[i]. Both the
        // data row and the header image open MineInfoActivity.
        int[] rows = {R.id.mine_data_con, R.id.mine_header_img, R.id.mine_track_con, R.id.mine_shop_con, R.id.mine_collect_con,
                R.id.mine_idea_con, R.id.mine_call_con, R.id.mine_msg_con, R.id.mine_attention_con};
        Class<?>[] screens = {MineInfoActivity.class, MineInfoActivity.class, MineHistoryActivity.class, AboutUsActivity.class,
                MineCollectionActivity.class, MsgFeedBackActivity.class, ContactUsActivity.class, MessageActivity.class, AddLabelActivity.class};
        // These clicks come back to back, yet each one opens its screen, so the limit holds per
        // row. The track row was already clicked in the loop, so clicking it again within the
        // second opens nothing.
        for (int i = 0; i < rows.length; i++) {
            click(a, rows[i]);
            assertEquals(screens[i].getName(), startedClass(a));
        }
        click(a, R.id.mine_track_con);
        assertNull(startedClass(a));
        Thread.sleep(1000); // the rule reads the wall clock
        click(a, R.id.mine_track_con);
        assertEquals(MineHistoryActivity.class.getName(), startedClass(a));
    }

    @Test
    public void mineInfoShowsTheUserAndSavesThePickedValues() {
        String token = login("13900011104");
        MineInfoActivity a = start(MineInfoActivity.class, intent(MineInfoActivity.class));
        waitFor("the user", () -> text(a, R.id.mine_info_phone).equals("13900011104"));
        assertEquals("用户1104", text(a, R.id.mine_info_nickname));
        waitFor("the avatar", () -> ((ImageView) a.findViewById(R.id.mine_info_header_img)).getDrawable() instanceof BitmapDrawable);

        ((EditText) a.findViewById(R.id.mine_info_nickname)).setText("阿明");
        // Gender index 1 gives 女. Birthday and address keep their preselected values; for the
        // address that is 河北省-邯郸市-邯山区.
        click(a, R.id.mine_info_gender);
        pick(1);
        click(a, R.id.mine_info_birthday);
        pick(-1);
        click(a, R.id.mine_info_address);
        pick(-1);
        assertEquals("女", text(a, R.id.mine_info_gender));
        // Only the yyyy-MM-dd shape is checked, since the preselected date is not fixed by the
        // test.
        assertTrue(text(a, R.id.mine_info_birthday).matches("\\d{4}-\\d{2}-\\d{2}"));
        assertEquals("河北省-邯郸市-邯山区", text(a, R.id.mine_info_address));

        click(a, R.id.mine_info_save);
        // A successful save finishes the activity.
        waitFor("the save", a::isFinishing);
        assertEquals("修改成功", toast());
        // Reads the user back from the server to prove the picked values were stored. The birthday
        // is compared with whatever the screen showed.
        JsonObject user = call("app/user/info", token).getAsJsonObject("user");
        assertEquals("阿明", user.get("nickName").getAsString());
        assertEquals("女", user.get("gender").getAsString());
        assertEquals(text(a, R.id.mine_info_birthday), user.get("birthday").getAsString());
        assertEquals("河北省-邯郸市-邯山区", user.get("address").getAsString());
    }

    @Test
    public void mineInfoSaveRefusedShowsTheServerMessageAndStays() {
        // No login: the stale token makes the server refuse the save.
        kx().edit().putString("token", "stale").commit();
        MineInfoActivity a = start(MineInfoActivity.class, intent(MineInfoActivity.class));
        click(a, R.id.mine_info_save);
        waitFor("the refusal", () -> "请先登录".equals(toast()));
        // On refusal the server's message is shown as a toast and the screen stays open.
        assertFalse(a.isFinishing());
    }

    @Test
    public void messagesShowSystemMessagesUnreadCountsAndOpenTheLists() {
        String other = login("13900011106");
        String token = login("13900011105");
        // Two replies and one like by the other user on this comment are expected to show as a
        // reply count of 2 and a like count of 1.
        String mine = comment(token, "cheapId", "4001", "我的评论");
        call("app/cheapComment/save", other, "cheapId", "4001", "commentContent", "回复一", "replyId", mine);
        call("app/cheapComment/save", other, "cheapId", "4001", "commentContent", "回复二", "replyId", mine);
        call("app/commentThumbs/save", other, "commentId", mine);

        ActivityController<MessageActivity> controller = Robolectric.buildActivity(MessageActivity.class, intent(MessageActivity.class)).setup();
        MessageActivity a = controller.get();
        waitFor("the counts", () -> text(a, R.id.message_comment_count).equals("2") && text(a, R.id.message_praise_count).equals("1"));
        RecyclerView list = a.findViewById(R.id.message_system_recycler);
        // The first system message row holds both its title and its body text.
        assertTrue(firstRow(list, "夏日美食节开始了").contains("6月至8月，全城美食低至五折。"));
        assertTrue(texts(list).contains("欢迎使用"));

        click(a, R.id.message_comment_con);
        assertEquals(CommentMineActivity.class.getName(), startedClass(a));
        click(a, R.id.message_praise_con);
        assertEquals(PraiseMineActivity.class.getName(), startedClass(a));

        // Reading the replies clears their unread count only.
        call("app/commentMessage/page", token, "messageType", "1");
        // The page request for messageType 1 above marks the replies as read. This resume then
        // reloads the counts.
        controller.pause().resume();
        waitFor("the read replies", () -> text(a, R.id.message_comment_count).equals("0"));
        assertEquals("1", text(a, R.id.message_praise_count));
    }

    @Test
    public void repliesAndLikesListTheCommentsAndOpenTheirDealOrStore() {
        String other = login("13900011108");
        String token = login("13900011107");
        // The deal comment gets a reply and the store comment gets a like, so each list shows a
        // different kind of target.
        String onDeal = comment(token, "cheapId", "4001", "优惠下的评论");
        String onStore = comment(token, "businessId", "3001", "商家下的评论");
        call("app/cheapComment/save", other, "cheapId", "4001", "commentContent", "同意", "replyId", onDeal);
        call("app/commentThumbs/save", other, "commentId", onStore);

        CommentMineActivity replies = start(CommentMineActivity.class, intent(CommentMineActivity.class));
        RecyclerView list = replies.findViewById(R.id.mine_comment_recycler);
        assertTrue(firstRow(list, "优惠下的评论").containsAll(Arrays.asList("用户1108", "双人火锅套餐")));
        // The shop area of a reply row on a deal comment opens the deal detail, with the deal id
        // as the "id" extra.
        list.getChildAt(0).findViewById(R.id.adapter_comment_mine_shop_con).performClick();
        Intent deal = started(replies);
        assertEquals(StoreDetailActivity.class.getName(), deal.getComponent().getClassName());
        assertEquals("4001", deal.getStringExtra("id"));

        PraiseMineActivity likes = start(PraiseMineActivity.class, intent(PraiseMineActivity.class));
        RecyclerView liked = likes.findViewById(R.id.mine_praise_recycler);
        assertTrue(firstRow(liked, "商家下的评论").containsAll(Arrays.asList("用户1108", "老城火锅")));
        // The shop area of a like row on a store comment opens the store screen, with the store id
        // instead.
        liked.getChildAt(0).findViewById(R.id.adapter_praise_mine_shop_con).performClick();
        Intent store = started(likes);
        assertEquals(StoreActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("3001", store.getStringExtra("id"));
    }

    @Test
    public void historyListsNewestFirstRefreshesAndOpensTheDeal() throws Exception {
        login("13900011109");
        // Save times 1000 and 3000 put 4003 first and 4001 second.
        visited("4001", "双人火锅套餐", 1000);
        visited("4003", "2D电影单人票", 3000);
        MineHistoryActivity a = start(MineHistoryActivity.class, intent(MineHistoryActivity.class));
        RecyclerView list = a.findViewById(R.id.mine_history_recycler);
        firstRow(list, "2D电影单人票");
        assertTrue(texts(list.getChildAt(1)).contains("双人火锅套餐"));

        visited("4005", "进口车厘子500g", 5000);
        ((SmartRefreshLayout) a.findViewById(R.id.mine_history_smart)).autoRefresh();
        firstRow(list, "进口车厘子500g");
        // A row that showed a free deal, its badge and prices hidden, shows them again for the next deal.
        List<?> rows = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        RecommendHistoryBean free = (RecommendHistoryBean) rows.get(1);
        free.setDiscount(0.0);
        free.setNowPrice(0.0);
        View row = reused(list, free, rows.get(0));
        // The badge, price and old price views must all be visible again once the paid deal is
        // bound.
        for (int id : new int[]{R.id.adapter_history_normal_flag, R.id.adapter_history_normal_price, R.id.adapter_history_normal_old_price}) {
            assertEquals(View.VISIBLE, row.findViewById(id).getVisibility());
        }
        list.getChildAt(0).findViewById(R.id.adapter_history_normal_con).performClick();
        Intent deal = started(a);
        assertEquals(StoreDetailActivity.class.getName(), deal.getComponent().getClassName());
        assertEquals("4005", deal.getStringExtra("id"));
    }

    @Test
    public void collectionListsTheCollectedDealsAndOpensOne() throws Exception {
        String token = login("13900011110");
        // Collected in the order 4006, 4001, 4005. The list shows 4005 first and 4001 second, so
        // the newest collect comes first.
        call("app/userCollect/save", token, "cheapId", "4006");
        call("app/userCollect/save", token, "cheapId", "4001");
        call("app/userCollect/save", token, "cheapId", "4005");
        MineCollectionActivity a = start(MineCollectionActivity.class, intent(MineCollectionActivity.class));
        RecyclerView list = a.findViewById(R.id.mine_collection_recycler);
        firstRow(list, "进口车厘子500g");
        List<?> rows = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        // Binds row 2 and then row 0 through reused; the returned row must show its discount
        // badge.
        assertEquals(View.VISIBLE, reused(list, rows.get(2), rows.get(0)).findViewById(R.id.adapter_collection_normal_flag).getVisibility());
        assertTrue(texts(list.getChildAt(1)).contains("双人火锅套餐"));
        // Here the whole row takes the click, not an inner container as in the history list.
        list.getChildAt(1).performClick();
        Intent deal = started(a);
        assertEquals(StoreDetailActivity.class.getName(), deal.getComponent().getClassName());
        assertEquals("4001", deal.getStringExtra("id"));
    }

    @Test
    public void emptyListsShowTheNoDataView() {
        login("13900011111");
        // A freshly logged-in user with nothing seeded must see the no-data text on all four
        // lists.
        for (Class<? extends Activity> type : Arrays.asList(CommentMineActivity.class, PraiseMineActivity.class,
                MineHistoryActivity.class, MineCollectionActivity.class)) {
            Activity a = start(type, intent(type));
            waitFor("no data on " + type.getSimpleName(), () -> screen(a).contains("暂无数据"));
        }
    }

    @Test
    public void feedbackNeedsTextThenSubmits() {
        login("13900011112");
        MsgFeedBackActivity a = start(MsgFeedBackActivity.class, intent(MsgFeedBackActivity.class));
        // Submitting with empty content shows a prompt toast and keeps the screen open.
        click(a, R.id.msg_feedback_card);
        assertEquals("请填写您要反馈的内容", toast());
        assertFalse(a.isFinishing());
        ((EditText) a.findViewById(R.id.msg_feedback_content)).setText("希望多些电影优惠");
        click(a, R.id.msg_feedback_card);
        // With text entered, the submit finishes the screen and a success toast follows.
        waitFor("the submit", a::isFinishing);
        assertEquals("提交成功", toast());
    }

    @Test
    public void aboutUsOpensBothAgreementsAndContactUsShowsItsTitle() {
        AboutUsActivity about = start(AboutUsActivity.class, intent(AboutUsActivity.class));
        TextView links = about.findViewById(R.id.about_us_agreement);
        Spanned text = (Spanned) links.getText();
        // Each pair holds the link label and the asset page it must open.
        for (String[] link : new String[][]{{"用户协议", "agreement.html"}, {"隐私协议", "privacy.html"}}) {
            for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
                // Calls onClick on the span whose covered text equals the label, instead of
                // touching the text view.
                if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().equals(link[0])) span.onClick(links);
            }
            Intent next = started(about);
            assertEquals(AgreementActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("file:///android_asset/" + link[1], next.getStringExtra("url"));
            AgreementActivity page = start(AgreementActivity.class, next);
            // The agreement page's title is the label of the link that opened it.
            assertEquals(link[0], text(page, R.id.base_white_title));
            click(page, R.id.base_white_back);
            assertTrue(page.isFinishing());
        }
        click(about, R.id.base_white_back);
        assertTrue(about.isFinishing());

        ContactUsActivity contact = start(ContactUsActivity.class, intent(ContactUsActivity.class));
        assertEquals("联系我们", text(contact, R.id.base_white_title));
        click(contact, R.id.base_white_back);
        assertTrue(contact.isFinishing());
    }

    @Test
    public void logoutClearsPreferencesAndHistoryThenExits() {
        login("13900011113");
        visited("4001", "双人火锅套餐", 1000);
        MineActivity a = start(MineActivity.class, intent(MineActivity.class));
        // Logging out ends with exit status 0, as captured by exitStatus.
        assertEquals(0, exitStatus(() -> a.findViewById(R.id.mine_exit_con).performClick()));
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take clicks again
        // Logout empties every "kx" preference and the local history table.
        assertTrue(kx().getAll().isEmpty());
        assertEquals(0, history().count());
        assertTrue(a.isFinishing());
    }

    @Test
    public void wxEntryStartsAndFinishes() {
        // The WeChat entry screen finishes as soon as it has been set up.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
    }
}
