/*
 * Robolectric tests of how UserCenterGo2Util.goBuiltInLink routes links. Started activities are
 * read from the application's shadow. The tests check that the part of a link before "/" arrives
 * as "sign" in the "extra" bundle, and that while logged out the Login screen opens first and the
 * target opens only after a login-success broadcast. They also check that the second argument
 * decides the target, that "mine/meitu" without an image only toasts, and that an http link opens
 * ACTION_VIEW.
 */
package com.zenbefen.android.factory.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.zenbefen.android.factory.login.LoginUtil;
import com.zenbefen.android.factory.usercenter.R;
import com.zenbefen.android.factory.variable.Variable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserCenterGo2UtilTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty token counts as logged out, and the field is static, so every test starts from
        // it.
        Variable.SETTING_USER_TOKEN = "";
    }

    @Test
    public void loggedInOpensTheScreenUnderTheLinksSign() {
        Variable.SETTING_USER_TOKEN = "token";
        // For "mine/jifen", "mine" is expected as the sign and the JiFenCenter screen as the
        // target.
        UserCenterGo2Util.goBuiltInLink(activity, "mine/jifen", "", null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.zenbefen.android.factory.JiFenCenter", started.getComponent().getClassName());
        assertEquals("mine", started.getBundleExtra("extra").getString("sign"));
    }

    @Test
    public void notLoggedInOpensTheScreenOnlyAfterLogin() {
        UserCenterGo2Util.goBuiltInLink(activity, "renwu", "", null);
        assertEquals("com.zenbefen.android.factory.Login", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Nothing but Login is started until login succeeds.
        assertNull(shadowOf(app).getNextStartedActivity());
        // The broadcast is limited to the app's package, and idling the main looper lets the
        // registered receiver run and start the pending screen.
        app.sendBroadcast(new Intent(LoginUtil.ACTION_LOGIN_SUCCESS).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.zenbefen.android.factory.MyMission", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theGivenLinkIsRoutedByItselfNotByTheDefault() {
        Variable.SETTING_USER_TOKEN = "token";
        // JiFenCenter opens here, so the second argument ("mine/jifen") decides the target, not
        // the first ("mine/search").
        UserCenterGo2Util.goBuiltInLink(activity, "mine/search", "mine/jifen", null);
        assertEquals("com.zenbefen.android.factory.JiFenCenter", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        UserCenterGo2Util.goBuiltInLink(activity, null, "https://127.0.0.1/page", null);
        assertEquals("https://127.0.0.1/page", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void meituWithoutAnImageToastsAndHttpOpensAView() {
        // With a null last argument there is no image, so only the no_ad toast shows and nothing
        // is started.
        UserCenterGo2Util.goBuiltInLink(activity, "mine/meitu", "", null);
        assertEquals(activity.getString(R.string.no_ad), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        // An empty first argument still routes by the http second argument, which opens a view
        // intent on that URL.
        UserCenterGo2Util.goBuiltInLink(activity, "", "https://127.0.0.1/page", null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://127.0.0.1/page", started.getDataString());
    }
}
