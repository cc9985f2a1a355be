/*
 * Exercises the record lists: the signed-in user's list, its state tabs, the empty placeholder,
 * the list of every user's records, and the code screen reached from an approved record. Each test
 * signs in through ShopTestBase, launches a screen and reaches the adapter behind the
 * pull-to-refresh list, so rows can be checked directly. Rows come from getView with no recycled
 * view and no parent, and record states come from the adapter's items.
 */
package com.renletix.xxjfsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renletix.xxjfsc.model.ShopExchange;
import com.renletix.xxjfsc.ui.exchange.ALLExchangeListActivity;
import com.renletix.xxjfsc.ui.exchange.ExchangeCodeActivity;
import com.renletix.xxjfsc.ui.exchange.ExchangeListActivity;

import org.junit.Test;

public class ExchangeListActivityTest extends ShopTestBase {

    /** The screen's own adapter, inside the one that adds the pull-to-refresh footer. */
    static ListAdapter adapter(android.app.Activity screen) {
        // getRefreshableView yields the inner ListView; unwrapping the footer adapter keeps
        // getItem positions equal to record positions.
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.listView)).getRefreshableView();
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private static int state(ListAdapter adapter, int position) {
        return ((ShopExchange) adapter.getItem(position)).getState();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsMyRecordsAndOnlyAnApprovedOneShowsItsCode() throws Exception {
        signIn("zhangsan", "123456");
        ExchangeListActivity screen = launch(ExchangeListActivity.class);
        ListAdapter adapter = adapter(screen);
        // The first user has four records in the test data.
        waitUntil(() -> adapter.getCount() == 4);
        for (int i = 0; i < 4; i++) {
            // Passing no recycled view and no parent makes each call build a fresh row for the
            // checks.
            View row = adapter.getView(i, null, null);
            // Index 0 has no string because states run from 1 to 4; a record with state 3 expects
            // R.string.state_3.
            String expected = screen.getString(new int[]{0, R.string.state_1, R.string.state_2, R.string.state_3, R.string.state_4}[state(adapter, i)]);
            assertEquals(expected, text(row, R.id.tvState));
            // The code button must be visible for state 2 and hidden for every other state.
            assertEquals(state(adapter, i) == 2, row.findViewById(R.id.btnCode).getVisibility() == View.VISIBLE);
        }
        // With four records on one page, the page label reads 1/1.
        waitUntil(() -> "1/1".equals(((TextView) screen.findViewById(R.id.page_tv)).getText().toString()));
    }

    @Test
    public void stateTabsSelectSwitchAndDeselect() throws Exception {
        signIn("zhangsan", "123456");
        ExchangeListActivity screen = launch(ExchangeListActivity.class);
        ListAdapter adapter = adapter(screen);
        waitUntil(() -> adapter.getCount() == 4);
        View tab2 = screen.findViewById(R.id.tvState2);
        View tab3 = screen.findViewById(R.id.tvState3);
        tab2.performClick();
        // Tab 2 narrows the list to the single record with state 2 and marks itself selected.
        waitUntil(() -> adapter.getCount() == 1 && state(adapter, 0) == 2);
        assertTrue(tab2.isSelected());
        tab3.performClick();
        waitUntil(() -> adapter.getCount() == 1 && state(adapter, 0) == 3);
        assertTrue(tab3.isSelected());
        // Picking another tab clears the selection on the previous one.
        assertFalse(tab2.isSelected());
        // Clicking the selected tab again removes the filter, brings back all four records and
        // leaves no tab selected.
        tab3.performClick();
        waitUntil(() -> adapter.getCount() == 4);
        assertFalse(tab3.isSelected());
    }

    @Test
    public void aTabWithNoRecordsShowsTheEmptyPlaceholder() throws Exception {
        signIn("lisi", "654321");
        ExchangeListActivity screen = launch(ExchangeListActivity.class);
        ListAdapter adapter = adapter(screen);
        // The second user has one record and none with state 1.
        waitUntil(() -> adapter.getCount() == 1);
        screen.findViewById(R.id.tvState1).performClick();
        // An empty result shows a toast, leaves the adapter at zero rows, hides the list and shows
        // the llEmpty placeholder.
        waitUntil(() -> "暂无数据".equals(toast()));
        assertEquals(0, adapter.getCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llEmpty).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.listView).getVisibility());
    }

    @Test
    public void allRecordsNameTheirApplicantAndScrollingLabelsThePage() throws Exception {
        signIn("lisi", "654321");
        // This screen lists five records from more than one user, so the applicant name differs by
        // row.
        ALLExchangeListActivity screen = launch(ALLExchangeListActivity.class);
        ListAdapter adapter = adapter(screen);
        waitUntil(() -> adapter.getCount() == 5);
        assertEquals("张三", text(adapter.getView(0, null, null), R.id.tvApplyName));
        assertEquals("李四", text(adapter.getView(3, null, null), R.id.tvApplyName));
        TextView pageLabel = screen.findViewById(R.id.page_tv);
        // The page label reads 1/1 once the records are loaded.
        waitUntil(() -> "1/1".equals(pageLabel.getText().toString()));
    }

    @Test
    public void theCodeButtonShowsTheCodeAsTitleTextAndBarcode() throws Exception {
        signIn("zhangsan", "123456");
        ExchangeListActivity list = launch(ExchangeListActivity.class);
        ListAdapter adapter = adapter(list);
        // Tab 2 leaves only the record whose code button is visible.
        list.findViewById(R.id.tvState2).performClick();
        waitUntil(() -> adapter.getCount() == 1 && state(adapter, 0) == 2);
        adapter.getView(0, null, null).findViewById(R.id.btnCode).performClick();
        ExchangeCodeActivity screen = next(list, ExchangeCodeActivity.class);

        // The title joins the goods name and the unit in brackets, then adds a fixed suffix.
        assertEquals("大米(5kg) - 兑换码", screen.getActionBar().getTitle().toString());
        assertEquals("202611030004", ((TextView) screen.findViewById(R.id.tvCode)).getText().toString());
        // The barcode is read back from the ImageView's bitmap. Its ARGB pixels become a luminance
        // source, HybridBinarizer turns that into black and white, and MultiFormatReader decodes
        // it to the same text as tvCode.
        Bitmap code = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.imgCode)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)));
        assertEquals("202611030004", new MultiFormatReader().decode(image).getText());
    }
}
