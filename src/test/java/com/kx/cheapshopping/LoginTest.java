/*
 * Drives login and account flows under Robolectric against a test server that records the SMS
 * codes it sends. Tests check the avatar route (login screen without a token, profile screen with
 * one), phone and code checks on the login screen, the countdown, saving the login into the "kx"
 * preferences, and the register screen's field checks. Further tests cover behaviour offline and
 * the close and double-back exits. The countdown timer is cancelled by reflection before a test
 * ends, so it cannot tick into later tests.
 */
package com.kx.cheapshopping;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.kx.cheapshopping.ui.activity.home.HomeActivity;
import com.kx.cheapshopping.ui.activity.login.LoginActivity;
import com.kx.cheapshopping.ui.activity.login.RegisterActivity;
import com.kx.cheapshopping.ui.activity.mine.MineActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Login and account jobs: code by SMS, log in, register checks, the avatar route, leaving. */
public class LoginTest extends AppTest {
    /**
     * Phone for the full login test, passed both to the form and to server.lastCode.
     */
    private static final String PHONE = "13911110001";

    /**
     * The "kx" preferences, where a successful login stores token and phone and the home screen
     * later writes nickname and headurl.
     */
    private SharedPreferences kx() {
        return context().getSharedPreferences("kx", Context.MODE_PRIVATE);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The countdown's Timer would tick on for a minute, into the tests after this one. */
    private static void stopCountdown(LoginActivity a) throws Exception {
        // Reads LoginActivity's private field "timer" by reflection, since the activity offers no
        // way to stop it.
        java.lang.reflect.Field timer = LoginActivity.class.getDeclaredField("timer");
        timer.setAccessible(true);
        ((java.util.Timer) timer.get(a)).cancel();
    }

    private static void expectToast(String text) {
        // Polls until the latest toast equals text, for toasts shown only after a server reply.
        waitFor("toast " + text, () -> text.equals(toast()));
    }

    @Test
    public void avatarOpensLoginWithoutTokenAndMineWithOne() {
        // No login has run yet in this test, so no token is stored.
        HomeActivity home = start(HomeActivity.class, intent(HomeActivity.class));
        click(home, R.id.home_header_img);
        assertEquals(LoginActivity.class.getName(), started(home).getComponent().getClassName());

        // After login stores a token, a fresh HomeActivity must send the avatar tap to
        // MineActivity.
        login("13911110002");
        HomeActivity again = start(HomeActivity.class, intent(HomeActivity.class));
        click(again, R.id.home_header_img);
        assertEquals(MineActivity.class.getName(), started(again).getComponent().getClassName());
    }

    @Test
    public void getCodeChecksThePhoneThenSendsAndCountsDown() throws Exception {
        LoginActivity a = start(LoginActivity.class, intent(LoginActivity.class));
        click(a, R.id.login_verification_get);
        assertEquals("请输入手机号码", toast());
        // A 7-digit number fails the format check with its own message, unlike the empty field.
        type(a, R.id.login_phone, "1391111");
        click(a, R.id.login_verification_get);
        assertEquals("请输入正确的手机号码", toast());

        type(a, R.id.login_phone, "13911110003");
        click(a, R.id.login_verification_get);
        expectToast("验证码已发送");
        // The server recorded a code for this phone, so the request really went out.
        assertNotNull(server.lastCode("13911110003"));
        TextView get = a.findViewById(R.id.login_verification_get);
        // While counting down the button is disabled and its text ends in " s".
        waitFor("the countdown", () -> !get.isEnabled() && get.getText().toString().endsWith(" s"));
        stopCountdown(a);
    }

    @Test
    public void loginChecksRefusesAWrongCodeAndSavesTheLogin() throws Exception {
        LoginActivity a = start(LoginActivity.class, intent(LoginActivity.class));
        click(a, R.id.login_to);
        assertEquals("请输入手机号码", toast());
        // A 10-digit number starting with 2 is refused by the format check.
        type(a, R.id.login_phone, "2391111000");
        click(a, R.id.login_to);
        assertEquals("请输入正确的手机号码", toast());
        type(a, R.id.login_phone, PHONE);
        click(a, R.id.login_to);
        assertEquals("请输入验证码", toast());

        click(a, R.id.login_verification_get);
        expectToast("验证码已发送");
        String code = server.lastCode(PHONE);
        // Picks a code certain to differ from the real one: 111111 if the real one is 000000,
        // otherwise 000000.
        type(a, R.id.login_verification, code.equals("000000") ? "111111" : "000000");
        click(a, R.id.login_to);
        expectToast("验证码错误");
        // A refused code must leave no token in the preferences.
        assertFalse(kx().contains("token"));

        type(a, R.id.login_verification, code);
        Thread.sleep(1500); // a second tap within 1.5 s counts as the same tap: the rule reads the wall clock
        click(a, R.id.login_to);
        // Two taps at once; the final check of this test proves only one login started
        // HomeActivity.
        click(a, R.id.login_to);
        expectToast("登录成功");
        assertFalse(kx().getString("token", "").isEmpty());
        assertEquals(PHONE, kx().getString("phone", null));
        Intent home = started(a);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // After a successful login the screen finishes itself once HomeActivity is started.
        assertTrue(a.isFinishing());
        stopCountdown(a);

        // Starting HomeActivity with the login's intent loads the user profile into the
        // preferences.
        start(HomeActivity.class, home);
        waitFor("the user's profile", () -> kx().getString("nickname", "").equals("用户0001"));
        // The avatar URL points at the local test server.
        assertTrue(kx().getString("headurl", "").startsWith("http://127.0.0.1:"));
        assertNull("a double tap logs in once", started(a));
    }

    @Test
    public void registerChecksItsFieldsAndOnlyToasts() {
        LoginActivity login = start(LoginActivity.class, intent(LoginActivity.class));
        click(login, R.id.login_register);
        click(login, R.id.login_register);
        // The register screen is started from the intent the first tap queued.
        RegisterActivity a = start(RegisterActivity.class, started(login));
        // No second intent is queued, so the double tap opened one register screen.
        assertNull("a double tap opens one register screen", started(login));
        click(a, R.id.register_verification_get);
        assertEquals("请填写注册的手机号码", toast());
        click(a, R.id.register_to);
        assertEquals("请填写注册的手机号码", toast());
        type(a, R.id.register_phone, "139");
        click(a, R.id.register_to);
        assertEquals("请输入正确的手机号码", toast());
        type(a, R.id.register_phone, "13911110004");
        click(a, R.id.register_verification_get);
        // With a valid phone the get-code button only toasts its label and sends nothing.
        assertEquals("获取验证码", toast());
        click(a, R.id.register_to);
        assertEquals("请输入验证码", toast());
        type(a, R.id.register_verification, "123456");
        click(a, R.id.register_to);
        assertEquals("注册", toast());
        // No code reached the server for the register phone.
        assertNull(server.lastCode("13911110004"));
        click(a, R.id.register_close);
        assertTrue(a.isFinishing());
    }

    @Test
    public void offlineOpensTheNetworkSettingsAndSendsNothing() throws Exception {
        LoginActivity a = start(LoginActivity.class, intent(LoginActivity.class));
        // A null active network makes the app treat the device as offline.
        shadowOf((android.net.ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        type(a, R.id.login_phone, "13911110005");
        type(a, R.id.login_verification, "123456");
        for (int button : new int[]{R.id.login_verification_get, R.id.login_to}) {
            click(a, button);
            assertEquals("请您先开启网络", toast());
            // Each button tap also opens the wireless settings screen, read from the application's
            // started activities.
            assertEquals(android.provider.Settings.ACTION_WIRELESS_SETTINGS,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        }
        // After 1.2 s and an idle looper a countdown would have started; the button must still be
        // enabled.
        Thread.sleep(1200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("no countdown", a.findViewById(R.id.login_verification_get).isEnabled());
        assertNull(server.lastCode("13911110005"));
        // The last toast is still the offline one, so nothing later replaced it.
        assertEquals("请您先开启网络", toast());
        // started(a) returns null: the settings intents were already taken from the application
        // shadow above, and nothing else was started.
        assertNull(started(a));
    }

    @Test
    public void closeFinishesAndBackTwiceEndsTheApp() {
        LoginActivity a = start(LoginActivity.class, intent(LoginActivity.class));
        click(a, R.id.login_close);
        assertTrue(a.isFinishing());

        LoginActivity b = start(LoginActivity.class, intent(LoginActivity.class));
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back returns false, does not finish the screen, and asks for a second press.
        assertFalse(b.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次,退出应用", toast());
        assertFalse(b.isFinishing());
        // exitStatus captures the status of the second back press, which must be 0.
        assertEquals(0, exitStatus(() -> b.onKeyDown(KeyEvent.KEYCODE_BACK, back)));
        assertTrue(b.isFinishing());
    }
}
