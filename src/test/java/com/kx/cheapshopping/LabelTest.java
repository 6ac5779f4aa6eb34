/*
 * Exercises the tag page (LabelActivity) and the follow manager (AddLabelActivity) under
 * Robolectric, reading screens through StoreTest's helpers, where shown gives a view tree's texts
 * joined with "|". The tag tests check the header, the follow toggle and its count, the filter
 * popups with their labels, paging, and the deal row opening its detail. The follow-manager tests
 * check its three grids (followed items, stores, tags), the follow buttons in each, expansion
 * behind 更多, and that unfollowing in one grid updates the others. Every screen is waited on until
 * its data has rendered before anything is asserted.
 */
package com.kx.cheapshopping;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kx.cheapshopping.ui.activity.shop.AddLabelActivity;
import com.kx.cheapshopping.ui.activity.shop.LabelActivity;
import com.kx.cheapshopping.ui.activity.shop.StoreDetailActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static com.kx.cheapshopping.StoreTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The tag page and the follow manager. */
@Config(qualifiers = "h2000dp")
public class LabelTest extends AppTest {

    /**
     * Waits until the header's name view exists and has text, which only happens once the tag's
     * data has been bound.
     */
    private LabelActivity label(String tagId) {
        LabelActivity a = start(LabelActivity.class, intent(LabelActivity.class, "id", tagId));
        waitFor("the tag header", () -> ((TextView) a.findViewById(R.id.adapter_label_type_name)) != null
                && ((TextView) a.findViewById(R.id.adapter_label_type_name)).length() > 0);
        return a;
    }

    private static String grid(AddLabelActivity a, int id) {
        // The grid's visible texts joined with "|", so a cell reads like "老城火锅|关注".
        return shown(a.findViewById(id));
    }

    /** The expanded grid is 90 px a row, so its last row is scrolled into view. */
    private static void last(RecyclerView grid) {
        // Scrolls to the last adapter item and idles the looper so layout runs; the last child
        // then holds the grid's final cell.
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTagShowsItsHeaderAndDealsAndARowOpensTheDeal() {
        LabelActivity a = label("2002");
        String page = shown(a.getWindow().getDecorView());
        for (String s : new String[]{"限时特价", "关注", "分类|折扣|距离|排序", "招牌烤串拼盘", "进口车厘子500g", "双人下午茶", "洗剪吹"}) {
            assertTrue(s + " in " + page, page.contains(s));
        }
        // The follower count must be its own cell of digits followed by 关注, for example "|12关注|".
        assertTrue(page, page.matches(".*\\|\\d+关注\\|.*"));
        // The deal row is found and tapped by its title text within the tag list.
        tap(a.findViewById(R.id.label_recycler), "洗剪吹");
        Intent detail = started(a);
        assertEquals(StoreDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("4013", detail.getStringExtra("id"));
    }

    @Test
    public void followFlipsTheTextAndTheCount() {
        // Following needs a logged-in user, so the login comes before the page opens.
        login("13900010001");
        LabelActivity a = label("2003");
        TextView follow = a.findViewById(R.id.adapter_label_follow);
        TextView count = a.findViewById(R.id.adapter_label_follow_count);
        // The count reads like "12关注"; removing 关注 leaves 12, so after following it must read
        // "13关注" and after unfollowing "12关注" again.
        int before = Integer.parseInt(count.getText().toString().replace("关注", ""));
        assertEquals("关注", follow.getText().toString());
        click(follow);
        waitFor("取消关注", () -> "取消关注".equals(follow.getText().toString()));
        assertEquals("关注成功", toast());
        assertEquals((before + 1) + "关注", count.getText().toString());
        click(follow);
        waitFor("关注", () -> "关注".equals(follow.getText().toString()));
        assertEquals(before + "关注", count.getText().toString());
    }

    @Test
    public void filtersReloadTheDealsAndSureKeepsTheType() {
        LabelActivity a = label("2002");
        View list = a.findViewById(R.id.label_recycler);
        tap(list, "排序");
        tap(popup(), "最新发布");
        // 最新发布 must show in the filter row, and the newer 双人下午茶 must come before 双人火锅套餐.
        waitFor("newest first", () -> shown(list).contains("双人下午茶|") && shown(list).indexOf("双人下午茶") < shown(list).indexOf("双人火锅套餐"));
        // A type confirmed drops the sort with its label.
        tap(list, "分类");
        View types = popup();
        tap(types, "美食");
        // Counters are taken just before confirming, so emptied[1] reflects only the confirm.
        int[] emptied = announced(a.labelRecycler.getAdapter());
        tap(types, "确定");
        // Checked straight after the tap, before any wait, so the emptying must be announced
        // synchronously.
        assertEquals("the emptied list is announced at once", 1, emptied[1]);
        // The type chip now reads 美食, 洗剪吹 is gone, and the sort label and order are back to
        // unsorted, with 火锅 before 下午茶.
        waitFor("美食 unsorted", () -> shown(list).contains("美食|折扣|距离|排序|") && !shown(list).contains("洗剪吹")
                && shown(list).indexOf("双人火锅套餐") < shown(list).indexOf("双人下午茶"));
        // The type chip's text is now 美食, so tapping that text reopens the type popup.
        tap(list, "美食");
        tap(popup(), "烧烤");
        tap(popup(), "确定");
        waitFor("the 烧烤 deal alone", () -> shown(list).contains("美食|折扣|距离|排序|") && !shown(list).contains("洗剪吹"));
        assertTrue(shown(list).contains("招牌烤串拼盘"));
        // Reopened, the popup still lists 美食's sub-types: one is taken without tapping a main type.
        tap(list, "美食");
        // No main type is tapped this time; 火锅 must be selectable straight from the sub-types kept
        // in the popup.
        tap(popup(), "火锅");
        tap(popup(), "确定");
        waitFor("the 火锅 deal alone", () -> shown(list).contains("双人火锅套餐") && !shown(list).contains("招牌烤串拼盘"));
        tap(list, "折扣");
        // The 4折以下 discount combined with the 火锅 type leaves no deal to show.
        tap(popup(), "4折以下");
        waitFor("nothing left", () -> !shown(list).contains("双人火锅套餐"));
    }

    @Test
    public void loadMoreAppendsTheTagsNextPage() {
        LabelActivity a = label("2010");
        // getResultList holds 11 entries after page 1 and 13 after page 2, so load more appends 2.
        waitFor("page 1", () -> a.getResultList().size() == 11);
        int[] seen = announced(a.labelRecycler.getAdapter());
        assertTrue(a.labelSmart.autoLoadMore());
        waitFor("page 2", () -> a.getResultList().size() == 13);
        assertEquals("the appended rows are announced to the list", 2, seen[0]);
        assertEquals("暂无更多优惠信息", toast());
        tap(a.labelRecycler, "排序");
        tap(popup(), "最新发布");
        // A sort choice reloads page 1, so the list shrinks from 13 back to 11.
        waitFor("page 1 newest first", () -> a.getResultList().size() == 11 && shown(a.labelRecycler).contains("最新发布|"));
        assertEquals("one pinned header however often the list reloads", 1, a.labelRecycler.getItemDecorationCount());
    }

    @Test
    public void addLabelShowsFollowsStoresAndTagsAndFlipsFollows() throws Exception {
        String token = login("13900010002");
        // The tag is followed at the server before the screen opens, so the followed grid must
        // list it on first load.
        post("app/concernTag/save", "{\"tagId\":\"2001\"}", token);
        AddLabelActivity a = start(AddLabelActivity.class, intent(AddLabelActivity.class));
        waitFor("three grids", () -> grid(a, R.id.add_label_follow_recycler).contains("新店开业")
                && grid(a, R.id.add_label_store_recycler).contains("更多") && grid(a, R.id.add_label_label_recycler).contains("更多"));
        assertTrue(grid(a, R.id.add_label_follow_recycler).contains("新店开业|取消关注"));
        assertTrue(grid(a, R.id.add_label_store_recycler).contains("快修家电|关注|更多"));
        // The store grid shows ten stores before 更多, and 花语花店 lies past them.
        assertFalse("ten stores before more", grid(a, R.id.add_label_store_recycler).contains("花语花店"));
        assertTrue(grid(a, R.id.add_label_label_recycler).contains("新店开业|取消关注|限时特价|关注"));

        RecyclerView stores = a.findViewById(R.id.add_label_store_recycler);
        // The first store cell's follow button toggles that store.
        click(stores.getChildAt(0).findViewById(R.id.adapter_add_label_follow));
        waitFor("老城火锅 followed", () -> grid(a, R.id.add_label_follow_recycler).contains("老城火锅|取消关注"));
        assertEquals("关注成功", toast());
        // The followed store stays first in the store grid with its button flipped to 取消关注.
        assertTrue(grid(a, R.id.add_label_store_recycler).startsWith("老城火锅|取消关注"));

        // Unfollowed from the followed grid, with the toggles answered last: the store and tag grids show it.
        answerLate("concernBusiness/save", "concernTag/save");
        // Tapping a name in the followed grid unfollows it; the wait then needs the store grid
        // updated too, though its reply comes late.
        tap(a.findViewById(R.id.add_label_follow_recycler), "老城火锅");
        waitFor("老城火锅 unfollowed", () -> !grid(a, R.id.add_label_follow_recycler).contains("老城火锅")
                && grid(a, R.id.add_label_store_recycler).startsWith("老城火锅|关注"));
        tap(a.findViewById(R.id.add_label_follow_recycler), "新店开业");
        waitFor("新店开业 unfollowed", () -> !grid(a, R.id.add_label_follow_recycler).contains("新店开业")
                && grid(a, R.id.add_label_label_recycler).startsWith("新店开业|关注"));
    }

    @Test
    public void moreExpandsEachGridAndItsCellsStillFollow() {
        login("13900010003");
        AddLabelActivity a = start(AddLabelActivity.class, intent(AddLabelActivity.class));
        RecyclerView tags = a.findViewById(R.id.add_label_label_recycler);
        RecyclerView stores = a.findViewById(R.id.add_label_store_recycler);
        waitFor("the grids", () -> shown(tags).contains("更多") && shown(stores).contains("更多"));
        // Index 9 is the tenth tag cell; tapping its image follows the tag just as its button
        // does.
        click(tags.getChildAt(9).findViewById(R.id.adapter_add_label_img));
        waitFor("the tenth tag followed", () -> shown(tags).contains("学生价|取消关注|更多"));

        tap(tags, "更多");
        last(tags);
        assertTrue(shown(tags).endsWith("节日礼品|关注"));
        // After expanding and scrolling, the last child is the final tag, so its button follows
        // the tag behind 更多.
        click(tags.getChildAt(tags.getChildCount() - 1).findViewById(R.id.adapter_add_label_follow));
        waitFor("节日礼品 followed", () -> shown(tags).endsWith("节日礼品|取消关注"));

        tap(stores, "更多");
        last(stores);
        assertTrue(shown(stores).endsWith("洁家保洁|关注"));
        // The image of the final expanded store cell follows that store too.
        click(stores.getChildAt(stores.getChildCount() - 1).findViewById(R.id.adapter_add_label_img));
        waitFor("洁家保洁 followed", () -> shown(stores).endsWith("洁家保洁|取消关注"));
    }

    @Test
    public void backFinishesEachScreen() {
        LabelActivity label = label("2001");
        // The tag page's back view must finish the activity, as the follow manager's white back
        // does below.
        click(label.findViewById(R.id.label_back));
        assertTrue(label.isFinishing());
        AddLabelActivity add = start(AddLabelActivity.class, intent(AddLabelActivity.class));
        click(add.findViewById(R.id.base_white_back));
        assertTrue(add.isFinishing());
    }
}
