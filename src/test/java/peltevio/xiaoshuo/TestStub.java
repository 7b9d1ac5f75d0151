package peltevio.xiaoshuo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import java.util.function.BooleanSupplier;

import stubs.StubServer;

/**
 * One stub server for the tests of a sandbox (VerificationCodeUtils reads its address once), with the
 * app's address settings pointed at it.
 */
public class TestStub {
    private static StubServer server;

    public static StubServer start() throws Exception {
        if (server == null) {
            server = new StubServer(0, BuildConfig.VERSION_NAME);
        }
        System.setProperty("xiaoshuo.codeServer", server.getAddress());
        System.setProperty("xiaoshuo.updateUrl", server.getAddress() + "/checkAppVersion");
        System.setProperty("xiaoshuo.updateBg", server.getAddress() + "/files/update_bg.png");
        return server;
    }

    /** The fragment that MainActivity's pager shows as the given page. */
    public static Fragment page(FragmentActivity activity, int position) {
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
    }

    /** Runs the main looper until the app's background work makes the condition true. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        assertTrue("timed out", within(10000, condition));
    }

    /** Whether the condition, checked once per pass of the main looper, becomes true within the time. */
    public static boolean within(long millis, BooleanSupplier condition) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 20) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
