/*
 * Exercises MainActivity after signIn has put a session cookie into ProjectApp. It covers the user
 * header, the goods-type chips, the paged pull-to-refresh grid, the two sort labels and the scroll
 * page label. Setup builds the activity through a kept controller and waits until the first page
 * of six goods is in the grid, since ShopServer pages by six. Most checks click a view, then poll
 * until the grid's first goods match the expected ones. The list only changes after the server's
 * answer is handled on the main looper.
 */
package com.renletix.xxjfsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.renletix.xxjfsc.model.ShopGoods;
import com.renletix.xxjfsc.ui.exchange.ALLExchangeListActivity;
import com.renletix.xxjfsc.ui.exchange.ExchangeActivity;
import com.renletix.xxjfsc.ui.point.UserPointActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MainActivityTest extends ShopTestBase {
    /**
     * Kept so that the lifecycle test can pause, stop, restart and resume the same activity
     * instance.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private PullToRefreshGridView ptr;
    private GridView grid;

    @Before
    public void openShop() throws Exception {
        signIn("zhangsan", "123456");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        ptr = main.findViewById(R.id.gridView);
        grid = ptr.getRefreshableView();
        waitUntil(() -> grid.getAdapter().getCount() == 6);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private String goodsName(int position) {
        return ((ShopGoods) grid.getAdapter().getItem(position)).getCommodityName();
    }

    /** Clicks and waits until the grid starts with the given two goods. */
    private void clickAndWait(View v, String firstTwo) {
        v.performClick();
        // Matching the first two names, not a count, tells apart orders that contain the same
        // goods. getCount() > 1 keeps goodsName(1) in range while the list is shorter.
        waitUntil(() -> grid.getAdapter().getCount() > 1 && (goodsName(0) + "," + goodsName(1)).equals(firstTwo));
    }

    @Test
    public void showsUserTypesAndFirstPageAndOpensTheOtherScreens() {
        assertEquals("张三", text(R.id.tvName));
        assertEquals("银牌会员", text(R.id.tvLevel));
        assertEquals("可用积分: 800分", text(R.id.tvAvailablePoint));
        assertEquals("v1.0", text(R.id.tvVersion));
        assertEquals(3, ((LinearLayout) main.findViewById(R.id.hsvContainer)).getChildCount());
        assertEquals("签字笔", goodsName(0));

        main.findViewById(R.id.llUser).performClick();
        next(main, UserPointActivity.class);
        main.findViewById(R.id.btnAllStu).performClick();
        next(main, ALLExchangeListActivity.class);
        // getView builds row 0 anew. Its exchange button starts ExchangeActivity with that row's
        // ShopGoods as the "bundle" extra, and that goods' id 2 is checked below.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.btnExchange).performClick();
        ExchangeActivity exchange = next(main, ExchangeActivity.class);
        assertEquals(2, ((ShopGoods) exchange.getIntent().getSerializableExtra("bundle")).getId());
    }

    @Test
    public void sortLabelsFlipBetweenDescAndAscAndResetEachOther() {
        TextView hot = main.findViewById(R.id.tvSortHot);
        TextView point = main.findViewById(R.id.tvSortPoint);
        // The expected first two goods are what ShopServer returns for the order chosen. The label
        // texts show that each click flips the clicked label between its desc and asc strings.
        clickAndWait(hot, "食用油,保温杯");
        assertEquals(main.getString(R.string.sort_hot_asc), hot.getText().toString());

        clickAndWait(point, "保温杯,食用油");
        assertEquals(main.getString(R.string.sort_point_desc), point.getText().toString());
        // Choosing the point order puts the hot label back to its desc text and moves the selected
        // state to the point label.
        assertEquals(main.getString(R.string.sort_hot_desc), hot.getText().toString());
        assertTrue(point.isSelected());
        assertFalse(hot.isSelected());
        clickAndWait(point, "签字笔,笔记本");
        assertEquals(main.getString(R.string.sort_point_asc), point.getText().toString());

        clickAndWait(hot, "签字笔,饼干");
        assertEquals(main.getString(R.string.sort_hot_desc), hot.getText().toString());
        assertEquals(main.getString(R.string.sort_point_desc), point.getText().toString());
        assertTrue(hot.isSelected());
        assertFalse(point.isSelected());
    }

    @Test
    public void typeChipsSelectSwitchAndDeselect() {
        LinearLayout chips = main.findViewById(R.id.hsvContainer);
        // The third chip's type selects a subset of three goods, so the grid shrinks from six to
        // three. The same chip is then checked as selected.
        clickAndWait(chips.getChildAt(2), "饼干,大米");
        assertEquals(3, grid.getAdapter().getCount());
        assertTrue(chips.getChildAt(2).isSelected());

        Object firstBefore = grid.getAdapter().getItem(0);
        // A stop and restart cycle reloads the goods. Waiting for a different object at position 0
        // (compared by identity) proves that the reload came in. The same first two names and the
        // still-selected chip then show that the chosen type outlived it.
        controller.pause().stop().restart().start().resume();
        waitUntil(() -> grid.getAdapter().getItem(0) != firstBefore);
        assertEquals("饼干,大米", goodsName(0) + "," + goodsName(1));
        assertTrue(chips.getChildAt(2).isSelected());

        clickAndWait(chips.getChildAt(0), "签字笔,笔记本");
        assertEquals(2, grid.getAdapter().getCount());
        assertTrue(chips.getChildAt(0).isSelected());
        assertFalse(chips.getChildAt(2).isSelected());

        // Clicking the chip that is already selected deselects it, and the unfiltered first page
        // of six comes back.
        chips.getChildAt(0).performClick();
        waitUntil(() -> grid.getAdapter().getCount() == 6);
        assertFalse(chips.getChildAt(0).isSelected());
    }

    @Test
    public void pullLoadsTheNextPageUntilTheEnd() throws Exception {
        // pull calls the grid's refresh listener directly. ShopServer pages by six, so the second
        // page brings the count to 8. A third pull finds no more pages and only toasts, leaving 8
        // rows.
        pull(ptr);
        waitUntil(() -> grid.getAdapter().getCount() == 8);
        pull(ptr);
        waitUntil(() -> "数据加载完毕".equals(toast()));
        assertEquals(8, grid.getAdapter().getCount());
        // At the end of the data the grid stays visible and the empty placeholder stays hidden.
        assertEquals(View.VISIBLE, ptr.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.llEmpty).getVisibility());
    }

    @Test
    public void pageLabelRoundsUpBySixAndIsCappedAtThePageCount() {
        TextView label = main.findViewById(R.id.page_tv);
        // The scroll callbacks are called with chosen positions, so no real scrolling is needed. A
        // touch scroll shows the label.
        main.onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        assertEquals(View.VISIBLE, label.getVisibility());
        // The label reads ceil((first + visible) / 6) over the server's page count of 2, capped at
        // 2. For 0 + 6 that is 1/2, and for 0 + 7 it is 2/2. For 10 + 6 the page would be 3, so it
        // is capped to 2/2; the totalItemCount of 20 does not raise the count.
        main.onScroll(grid, 0, 6, 8);
        assertEquals("1/2", label.getText().toString());
        main.onScroll(grid, 0, 7, 8);
        assertEquals("2/2", label.getText().toString());
        main.onScroll(grid, 10, 6, 20);
        assertEquals("2/2", label.getText().toString());
        main.onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(View.GONE, label.getVisibility());
    }

    @Test
    public void imagesLoadFromTheServerAndGoodsWithoutOneShowThePlaceholder() throws Exception {
        ImageView photo = main.findViewById(R.id.imgPhoto);
        // The header photo counts as loaded once a BitmapDrawable is set, which needs the image
        // bytes fetched from the server.
        waitUntil(() -> photo.getDrawable() instanceof BitmapDrawable);
        pull(ptr);
        waitUntil(() -> grid.getAdapter().getCount() == 8);
        // 保温杯 is the seventh goods, so it only arrives with page two. Its row shows the no_image
        // resource.
        assertEquals("保温杯", goodsName(6));
        ImageView goodsImage = grid.getAdapter().getView(6, null, grid).findViewById(R.id.imgPhoto);
        assertEquals(R.drawable.no_image, shadowOf(goodsImage.getDrawable()).getCreatedFromResId());
    }
}
