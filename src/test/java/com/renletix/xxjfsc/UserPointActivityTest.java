/*
 * Tests UserPointActivity after signIn: the point summary, the point-record list, the buttons that
 * open the level list, the exchange records and sign in, and the switch between the inner and
 * outer network. The network cases save the inner and outer addresses before clicking, because the
 * switch probes them. The records adapter is taken through ExchangeListActivityTest.adapter, and
 * setup waits until the user's three records are in it.
 */
package com.renletix.xxjfsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.renletix.xxjfsc.application.ProjectApp;
import com.renletix.xxjfsc.model.ShopNote;
import com.renletix.xxjfsc.ui.exchange.ExchangeListActivity;
import com.renletix.xxjfsc.ui.point.PointLevelActivity;
import com.renletix.xxjfsc.ui.point.UserPointActivity;
import com.renletix.xxjfsc.uitls.PreferenceManager;
import com.renletix.xxjfsc.uitls.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class UserPointActivityTest extends ShopTestBase {
    private UserPointActivity screen;
    private ListAdapter records;

    @Before
    public void openPoints() throws Exception {
        signIn("zhangsan", "123456");
        screen = launch(UserPointActivity.class);
        records = ExchangeListActivityTest.adapter(screen);
        waitUntil(() -> records.getCount() == 3);
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheSummaryAndPointRecordsAndOpensTheOtherScreens() {
        assertEquals("张三", text(R.id.tvName));
        assertEquals("银牌会员", text(R.id.tvLevel));
        assertEquals("1500分", text(R.id.tvPoint));
        assertEquals("800分", text(R.id.tvAvailablePoint));
        assertEquals("120分", text(R.id.tvMonthPoint));
        assertEquals("4次", text(R.id.tvExchange));
        // Three records fit in one page of six, so the page label reads 1/1.
        waitUntil(() -> "1/1".equals(text(R.id.page_tv)));
        // ShopServer lists notes newest first by id, so item 0 is the newest record. Row 1 is a
        // spend and shows its minus sign.
        assertEquals("优秀员工", ((ShopNote) records.getItem(0)).getRemark());
        View row = records.getView(1, null, null);
        assertEquals("-100分", ((TextView) row.findViewById(R.id.tvPoint)).getText().toString());

        screen.findViewById(R.id.btnLevelList).performClick();
        next(screen, PointLevelActivity.class);
        screen.findViewById(R.id.btnExchangeRecord).performClick();
        next(screen, ExchangeListActivity.class);
    }

    @Test
    public void logoutClosesTheOpenScreensAndOpensSignIn() {
        // Launching MainActivity first puts a second screen on ProjectApp's activity list. This
        // shows that logout finishes more than the screen it was clicked on.
        MainActivity main = launch(MainActivity.class);
        screen.findViewById(R.id.btnLogout).performClick();
        assertTrue(main.isFinishing());
        assertTrue(screen.isFinishing());
        next(screen, LoginActivity.class);
    }

    @Test
    public void switchingToAReachableNetworkKeepsTheChoice() {
        // With innerUrl on the live server, the probe's /account/checkNetwork call succeeds;
        // ShopServer answers that route without a session.
        PreferenceManager.save("innerUrl", server.getUrl());
        Switch network = screen.findViewById(R.id.switchNetwork);
        // Checked stands for the outer network, the only address ShopTestBase saved.
        assertTrue(network.isChecked());
        network.performClick();
        waitForDialogClosed("验证网络中……");
        assertFalse(ProjectApp.isUseOuterNetwork());
        assertEquals(1, PreferenceUtil.getNetworkFlag());
    }

    @Test
    public void aFailedProbeShowsThatNetworksErrorAndFlipsBackWithoutProbingAgain() throws Exception {
        // Both addresses refuse the connection, so the probe fails whichever network it tries.
        PreferenceManager.save("innerUrl", "http://127.0.0.1:1/");
        PreferenceManager.save("outerUrl", "http://127.0.0.1:1/");
        Switch network = screen.findViewById(R.id.switchNetwork);
        network.performClick();
        waitUntil(() -> screen.getString(R.string.network_error).equals(toast()));
        // The pause and the second idle give any second probe, started by the switch flipping
        // back, time to toast. A single toast count shows that none was started.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(ProjectApp.isUseOuterNetwork());
        assertTrue(network.isChecked());
    }

    @Test
    public void pointLevelsAreListed() {
        PointLevelActivity levels = launch(PointLevelActivity.class);
        ListAdapter adapter = ((ListView) levels.findViewById(R.id.listView)).getAdapter();
        // The server returns three levels, and row 1's name and points are formatted from that
        // level's data.
        waitUntil(() -> adapter.getCount() == 3);
        View row = adapter.getView(1, null, null);
        assertEquals("银牌会员", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        assertEquals("1000分", ((TextView) row.findViewById(R.id.tvPoint)).getText().toString());
    }
}
