/*
 * Robolectric tests of MainActivity's bottom tabs and of BaseFragment's failure view. setUp points
 * the app at the stub server through TestStub.start, builds the activity and drains the main
 * looper. Each tab click is checked three ways: the pager position, the fragment at that position,
 * and whether the action bar with its 爱情小说 title shows.
 */
package peltevio.xiaoshuo.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import peltevio.xiaoshuo.R;
import peltevio.xiaoshuo.TestStub;
import peltevio.xiaoshuo.fragment.BaseFragment;
import peltevio.xiaoshuo.fragment.jingxuan.JxFragment;
import peltevio.xiaoshuo.fragment.publish.MyArticleFragment;
import peltevio.xiaoshuo.fragment.publish.PublishFragment;
import peltevio.xiaoshuo.utils.ConstantUtils;
import peltevio.xiaoshuo.widgets.NoScrollViewPager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestStub.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachTabShowsItsPageAndBar() {
        // The publish page is the only one whose action bar is expected to be GONE.
        checkTab(R.id.bottom_publish, 1, PublishFragment.class, View.GONE);
        checkTab(R.id.bottom_discover, 2, MyArticleFragment.class, View.VISIBLE);
        // Position 3 falls to MainPagerAdapter's default branch, hence JxFragment again.
        checkTab(R.id.bottom_jx, 3, JxFragment.class, View.VISIBLE);
        // Home is checked last, so the pager has left position 0 and this click must move it back.
        checkTab(R.id.bottom_home, 0, JxFragment.class, View.VISIBLE);
    }

    private void checkTab(int tab, int page, Class<?> fragment, int bar) {
        activity.findViewById(tab).performClick();
        NoScrollViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(page, pager.getCurrentItem());
        // TestStub.page finds the fragment by the tag FragmentPagerAdapter gives it, so the page
        // must already have been created.
        assertEquals(fragment, TestStub.page(activity, page).getClass());
        assertEquals(bar, activity.findViewById(R.id.rl_actionbar).getVisibility());
        if (bar == View.VISIBLE) {
            assertEquals("爱情小说", ((TextView) activity.findViewById(R.id.home_title)).getText().toString());
        }
    }

    @Test
    public void failedPageShowsFailureView() {
        // throwing keeps the default non-null data, so requestData passes and getSuccessView
        // throws. failedData returns STATE_FAILED, so getSuccessView is never reached.
        Failing throwing = new Failing();
        Failing failedData = new Failing();
        failedData.data = ConstantUtils.STATE_FAILED;
        // rl_actionbar only gives the fragments a container; commitNow makes their views exist
        // before the asserts run.
        activity.getSupportFragmentManager().beginTransaction()
                .add(R.id.rl_actionbar, throwing).add(R.id.rl_actionbar, failedData).commitNow();
        assertEquals("加载失败", ((TextView) throwing.getView()).getText().toString());
        assertEquals("加载失败", ((TextView) failedData.getView()).getText().toString());
    }

    /** Fails in getSuccessView, or with STATE_FAILED in requestData when data is set to it. */
    public static class Failing extends BaseFragment {
        /**
         * Any non-null value makes getSuccessView throw, so as written this fragment never shows a
         * success view.
         */
        Object data = ConstantUtils.STATE_SUCCESSED;

        @Override
        protected View getSuccessView() throws Exception {
            if (data != null) {
                throw new Exception("no data");
            }
            return new View(getActivity());
        }

        @Override
        protected Object requestData() {
            return data;
        }

        @Override
        public void onClick(View v) {
        }
    }
}
