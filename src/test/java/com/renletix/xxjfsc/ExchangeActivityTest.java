/*
 * Exercises the exchange screen against test data through ShopTestBase. Each test signs in a test
 * user, opens the screen for a goods id, checks the status line, labels and button, and may then
 * exchange. The checks cover a successful exchange that lowers the available points, the order in
 * which local refusals are chosen, and a refusal from the server that keeps the screen open.
 */
package com.renletix.xxjfsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renletix.xxjfsc.model.ShopGoods;
import com.renletix.xxjfsc.ui.exchange.ExchangeActivity;
import com.renletix.xxjfsc.ui.exchange.ExchangeListActivity;

import org.junit.Test;

public class ExchangeActivityTest extends ShopTestBase {

    /**
     * Only the id is set, so the screen must load the rest itself; the helper returns only after
     * the status text is no longer empty.
     */
    private ExchangeActivity open(int goodsId) {
        ShopGoods goods = new ShopGoods();
        goods.setId(goodsId);
        ExchangeActivity screen = launch(ExchangeActivity.class, new Intent().putExtra("bundle", goods));
        waitUntil(() -> state(screen).length() > 0);
        return screen;
    }

    private static String state(ExchangeActivity screen) {
        return ((TextView) screen.findViewById(R.id.tvState)).getText().toString();
    }

    @Test
    public void exchangesAnExchangeableItemAndOpensTheRecords() throws Exception {
        signIn("zhangsan", "123456");
        ExchangeActivity screen = open(1);
        assertEquals("可以兑换", state(screen));
        assertEquals("笔记本(1本)", ((TextView) screen.findViewById(R.id.tvName)).getText().toString());
        assertEquals("800分", ((TextView) screen.findViewById(R.id.tvAvailablePoint)).getText().toString());
        assertEquals("20", ((TextView) screen.findViewById(R.id.tvStock)).getText().toString());
        screen.findViewById(R.id.btnExchange).performClick();
        waitUntil(screen::isFinishing);
        next(screen, ExchangeListActivity.class);
        // Reopening item 1 after one exchange shows 700 instead of 800, a drop of 100 points.
        assertEquals("700分", ((TextView) open(1).findViewById(R.id.tvAvailablePoint)).getText().toString());
    }

    @Test
    public void refusalsComeInOrderStatePointsStockAndHideTheButton() throws Exception {
        signIn("lisi", "654321");
        // Item 6 fails both the shelf check and the points check for this user, yet the off-shelf
        // message wins, so state is checked before points.
        ExchangeActivity offShelfAndDear = open(6);
        assertEquals("商品已下架，无法兑换", state(offShelfAndDear));
        assertEquals(View.GONE, offShelfAndDear.findViewById(R.id.btnExchange).getVisibility());
        // Item 4 fails on points for this user but on stock for the first user, so points are
        // checked before stock.
        assertEquals("可用积分不足，无法兑换", state(open(4)));

        signIn("zhangsan", "123456");
        ExchangeActivity shortOfStock = open(4);
        assertEquals("库存不足，无法兑换", state(shortOfStock));
        assertEquals(View.GONE, shortOfStock.findViewById(R.id.btnExchange).getVisibility());
    }

    @Test
    public void aRefusedExchangeShowsTheServersMessageAndStays() throws Exception {
        signIn("zhangsan", "123456");
        // Both screens are opened before any exchange, so the oil screen allows the exchange when
        // it loads. Exchanging rice then leaves too few points, so the server refuses oil with its
        // own message while the button stays visible.
        ExchangeActivity rice = open(7);
        ExchangeActivity oil = open(8);
        rice.findViewById(R.id.btnExchange).performClick();
        waitUntil(rice::isFinishing);
        oil.findViewById(R.id.btnExchange).performClick();
        waitUntil(() -> "可用积分不足，无法兑换".equals(toast()));
        assertFalse(oil.isFinishing());
        assertTrue(oil.findViewById(R.id.btnExchange).isShown());
    }
}
