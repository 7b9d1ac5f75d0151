/*
 * Tests the update flow against a StubServer bound to loopback. check starts the main screen with
 * the xiaoshuo.updateUrl property pointing at the stub, and returns the UpdateActivity intent if
 * one is started in time, otherwise null. The tests cover no update screen for latest version
 * 3.1.2, and the intent extras for 3.2.0. They also cover the update screen's title, color and
 * Glide-loaded background, the progress dialog, and the install intent whose file must equal
 * stubs/xiaoshuo.apk byte for byte. The last two cases are that a back press does not finish the
 * screen and that a missing download shows a failure toast. tearDown stops whichever server is
 * left in stub.
 */
package peltevio.xiaoshuo.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import peltevio.xiaoshuo.R;
import peltevio.xiaoshuo.TestStub;
import peltevio.xiaoshuo.activity.MainActivity;
import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateActivityTest {
    /**
     * Holds the most recently created server; tearDown stops only this one.
     */
    private StubServer stub;

    @After
    public void tearDown() {
        stub.stop();
    }

    @Test
    public void updateCheckOpensUpdateScreenForNewerVersionOnly() throws Exception {
        // No screen with 3.1.2 as latest, but one with 3.2.0, so under the stub's comparison the
        // version the app sends is at least 3.1.2 and below 3.2.0.
        assertNull(check("3.1.2"));
        // The first server is stopped here because check replaces the field, and tearDown would
        // then stop only the second server.
        stub.stop();
        Intent intent = check("3.2.0");
        // These extras carry the title, description and color fields that the stub sends for
        // 3.2.0.
        assertEquals("发现新版本 3.2.0", intent.getStringExtra("title"));
        assertEquals("爱情小说 3.2.0 已发布，快来更新吧。", intent.getStringExtra("description"));
        assertEquals("#FFFFFF", intent.getStringExtra("color"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void updateScreenShowsImageAndInstallsDownload() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UpdateActivity activity = Robolectric.buildActivity(UpdateActivity.class, check("3.2.0")).setup().get();
        // Reading the permission request here takes it out of the started-activity queue, so the
        // later wait can see the install intent.
        assertEquals("storage permission asked on resume", PackageManager.ACTION_REQUEST_PERMISSIONS,
                shadowOf(app).getNextStartedActivity().getAction());
        TextView title = activity.findViewById(R.id.title);
        assertEquals("发现新版本 3.2.0", title.getText().toString());
        assertEquals(Color.WHITE, title.getCurrentTextColor());
        ImageView bg = activity.findViewById(R.id.bg);
        // Glide loads the background over HTTP asynchronously, so the drawable is polled for
        // rather than read at once.
        TestStub.waitFor(() -> bg.getDrawable() != null);
        int pixel = ((GlideBitmapDrawable) bg.getDrawable()).getBitmap().getPixel(1, 1);
        // the stub's update_bg.png is #880E4F; Glide decodes it as RGB 565
        assertEquals(0x88, Color.red(pixel), 8);
        assertEquals(0x0E, Color.green(pixel), 8);
        assertEquals(0x4F, Color.blue(pixel), 8);

        activity.findViewById(R.id.click_update).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the download may already have closed it; shown at all is what counts
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        // A one-element array lets the lambda store the intent it polled, since a lambda can only
        // capture effectively final locals.
        Intent[] install = new Intent[1];
        TestStub.waitFor(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The URI uses the fileprovider authority; the next assertion checks the file update.apk
        // in the app's external files directory.
        assertEquals("content://peltevio.xiaoshuo.fileprovider/download/update.apk", install[0].getData().toString());
        // The path is relative to the working directory, so the test expects to run from the
        // project root.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/xiaoshuo.apk")),
                Files.readAllBytes(new File(app.getExternalFilesDir(null), "update.apk").toPath()));

        activity.onBackPressed();
        // A back press on the update screen leaves it open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void failedDownloadTellsTheUser() throws Exception {
        // Port 0 lets the system choose a free port, which getAddress then reports.
        stub = new StubServer(0, "3.2.0");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateActivity.class)
                .putExtra("urlApk", stub.getAddress() + "/files/missing.apk");
        UpdateActivity activity = Robolectric.buildActivity(UpdateActivity.class, intent).setup().get();
        activity.findViewById(R.id.click_update).performClick();
        TestStub.waitFor(() -> "下载失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Starts the main screen against an update server whose latest version is given; the screen it opens, if any. */
    private Intent check(String latest) throws Exception {
        TestStub.start();
        stub = new StubServer(0, latest);
        // The property is set before the main screen is built, so the screen is created while it
        // points at this stub.
        System.setProperty("xiaoshuo.updateUrl", stub.getAddress() + "/checkAppVersion");
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent[] started = new Intent[1];
        // If nothing is started within the 3000 limit, the check is treated as having opened no
        // screen.
        if (!TestStub.within(3000, () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)) {
            return null;
        }
        // Any screen that is started must be UpdateActivity.
        assertEquals(UpdateActivity.class.getName(), started[0].getComponent().getClassName());
        return started[0];
    }
}
