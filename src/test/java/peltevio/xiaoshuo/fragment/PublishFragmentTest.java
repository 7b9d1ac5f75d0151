/*
 * A single Robolectric test drives the publish page of the main screen. It first checks the
 * empty-title and empty-content toasts, and that neither case starts a screen or stores anything
 * under MY_ARTICLE_LIST. It then saves one article with the left button and publishes another with
 * the right one. It checks the rows and state labels of the list screen that publishing starts,
 * and opens the second row's details. Finally it checks that page 2 of the main screen lists both
 * articles after a pause and resume.
 */
package peltevio.xiaoshuo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import peltevio.xiaoshuo.R;
import peltevio.xiaoshuo.TestStub;
import peltevio.xiaoshuo.activity.MainActivity;
import peltevio.xiaoshuo.utils.ShareUtils;

@RunWith(RobolectricTestRunner.class)
public class PublishFragmentTest {

    @Test
    public void saveAndPublishListTheArticles() throws Exception {
        TestStub.start();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.bottom_publish).performClick();
        View page = TestStub.page(activity, 1).getView();

        // With both fields empty, the left button asks for the title first.
        page.findViewById(R.id.tv_left_p).performClick();
        assertEquals("请填写文章标题", ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(R.id.article_title)).setText("初见");
        // With a title but no content, the right button asks for the content; the checks after it
        // show no screen started and the stored list still empty, since the default "" comes back.
        page.findViewById(R.id.tv_right_p).performClick();
        assertEquals("请填写文章内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("", ShareUtils.getString(ShareUtils.MY_ARTICLE_LIST, ""));

        ((EditText) page.findViewById(R.id.article_content)).setText("那年春天。");
        page.findViewById(R.id.tv_left_p).performClick();
        // The save started a screen; taking its intent here leaves the publish click's intent as
        // the next one read.
        shadowOf(activity).getNextStartedActivity();
        ((EditText) page.findViewById(R.id.article_title)).setText("重逢");
        ((EditText) page.findViewById(R.id.article_content)).setText("又是春天。");
        page.findViewById(R.id.tv_right_p).performClick();

        Activity list = JxFragmentTest.open(shadowOf(activity).getNextStartedActivity());
        // The list screen's ListView is expected to be the first child of its content view.
        ListView listView = (ListView) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, listView.getCount());
        checkRow(listView, 0, "初见", "已保存");
        // Row order follows save order: the saved article first, the published one second, each
        // with its own state label.
        checkRow(listView, 1, "重逢", "已发布");

        // Position 1 with id 1 selects the second row, "重逢", without a row view.
        listView.performItemClick(null, 1, 1);
        Activity details = JxFragmentTest.open(shadowOf(list).getNextStartedActivity());
        assertEquals("重逢", JxFragmentTest.text(details, R.id.article_title));
        assertEquals("又是春天。", JxFragmentTest.text(details, R.id.article_content));

        // the main screen's list page reads the articles again when it comes back into view
        controller.pause().resume();
        // The view of page 2 is itself the ListView.
        ListView mine = (ListView) TestStub.page(activity, 2).getView();
        assertEquals(2, mine.getCount());
    }

    private static void checkRow(ListView listView, int position, String title, String state) {
        // A null convertView makes the adapter inflate a fresh row, so the row can be checked
        // without a layout pass.
        View row = listView.getAdapter().getView(position, null, listView);
        assertEquals(title, ((TextView) row.findViewById(R.id.item_title)).getText().toString());
        assertEquals(state, ((TextView) row.findViewById(R.id.item_state)).getText().toString());
    }
}
