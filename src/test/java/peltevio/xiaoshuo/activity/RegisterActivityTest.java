/*
 * Robolectric tests of the launch and registration flow against the stub code server. They cover
 * LaunchActivity's two-second handoff, refusal of a malformed number, and the code request with
 * its countdown. They also cover a wrong then a right code, and a test number that bypasses the
 * server. Registration is read from the isRegister flag in the register preferences. The stub's
 * codeFor shows whether a number was sent a code and whether the code was used up.
 */
package peltevio.xiaoshuo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import peltevio.xiaoshuo.R;
import peltevio.xiaoshuo.TestStub;
import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private StubServer stub;
    private RegisterActivity activity;

    @Before
    public void setUp() throws Exception {
        stub = TestStub.start();
        activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    @Test
    public void launchOpensRegisterOnFreshInstallAndMainOnceRegistered() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Nothing has started at 1900 ms and the register screen opens by 2000 ms, which pins the
        // delay at two seconds.
        shadowOf(Looper.getMainLooper()).idleFor(1900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(launch).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        assertEquals(RegisterActivity.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launch.isFinishing());

        // With the install marked as registered, a fresh LaunchActivity goes to MainActivity
        // instead.
        launch.getSharedPreferences("register", Context.MODE_PRIVATE).edit().putBoolean("isRegister", true).apply();
        launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void badNumberIsRefusedWithoutRequest() {
        // Ten digits starting with 2, so the number is not 11 digits starting with 1.
        type(R.id.phone, "2380013800");
        activity.findViewById(R.id.getCode).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // An unchanged label and no code on the stub show that no countdown started and no request
        // was sent.
        assertEquals("获取验证码", ((TextView) activity.findViewById(R.id.getCode)).getText().toString());
        assertNull(stub.codeFor("2380013800"));
    }

    @Test
    public void codeFromServerRegisters() throws Exception {
        type(R.id.phone, "13800138000");
        TextView getCode = activity.findViewById(R.id.getCode);
        getCode.performClick();
        // After one idle the button is already unclickable while the request is still in flight.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("counting down", getCode.isClickable());
        TestStub.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(stub.codeFor("13800138000"));
        // Sixty seconds of looper time end the countdown and make the button clickable again.
        shadowOf(Looper.getMainLooper()).idleFor(60, TimeUnit.SECONDS);
        assertTrue("countdown over", getCode.isClickable());
        // Reset so the wait below sees the second send's toast and not the first one.
        ShadowToast.reset();
        getCode.performClick();
        TestStub.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));

        // Picks a code that is sure to differ from the issued one.
        type(R.id.code, "000000".equals(stub.codeFor("13800138000")) ? "111111" : "000000");
        activity.findViewById(R.id.btn_register).performClick();
        TestStub.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The progress dialog must close after a failed check, and the user must not be
        // registered.
        TestStub.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(isRegistered());

        type(R.id.code, stub.codeFor("13800138000"));
        activity.findViewById(R.id.btn_register).performClick();
        TestStub.waitFor(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(isRegistered());
        // A successful registration uses up the code on the stub.
        assertNull("the code is used up", stub.codeFor("13800138000"));
    }

    @Test
    public void testNumberEntersWithoutRequest() {
        // This number is accepted without a request: a toast says no code is needed, registering
        // goes straight to MainActivity, and the stub never issues a code.
        type(R.id.phone, "13000000000");
        activity.findViewById(R.id.getCode).performClick();
        assertEquals("测试用户无需获取验证码", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.btn_register).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(isRegistered());
        assertNull(stub.codeFor("13000000000"));
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Reads the same flag that LaunchActivity checks to choose between the register and main
     * screens.
     */
    private boolean isRegistered() {
        return activity.getSharedPreferences("register", Context.MODE_PRIVATE).getBoolean("isRegister", false);
    }
}
