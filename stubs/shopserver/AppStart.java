/*
 * Starts the app as its host would, here under Robolectric: the stub shop server on this machine,
 * its address saved as the outer network's setting, then SplashActivity and the screens it opens,
 * until the app rests. Prints the screen reached, its activity and visible texts. Optional
 * -DuserName=... -Dpassword=... are saved first, as a signed-in user's would be.
 */
package shopserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renletix.xxjfsc.SplashActivity;
import com.renletix.xxjfsc.uitls.PreferenceManager;
import com.renletix.xxjfsc.uitls.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        ShopServer server = new ShopServer();
        PreferenceManager.save("outerUrl", server.getUrl());
        if (System.getProperty("userName") != null) {
            PreferenceUtil.setUserName(System.getProperty("userName"));
            PreferenceUtil.setPassword(System.getProperty("password", ""));
        }
        Activity screen = Robolectric.setupActivity(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        for (int rest = 0; rest < 100; rest++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(cls, next).setup().get();
                rest = 0;
            }
            Thread.sleep(20);
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(screen.getWindow().getDecorView(), texts);
        System.out.println("Screen reached: " + screen.getClass().getSimpleName() + "\n" + texts);
        server.stop();
    }

    private static void collectTexts(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
