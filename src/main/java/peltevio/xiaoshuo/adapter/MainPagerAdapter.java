/*
 * Supplies the main pager's pages by position: 1 is PublishFragment, 2 is MyArticleFragment, and
 * every other position is JxFragment.
 */
package peltevio.xiaoshuo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import peltevio.xiaoshuo.fragment.jingxuan.JxFragment;
import peltevio.xiaoshuo.fragment.publish.MyArticleFragment;
import peltevio.xiaoshuo.fragment.publish.PublishFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1:
                return new PublishFragment();
            case 2:
                return new MyArticleFragment();
            default:
                return new JxFragment();
        }
    }

    @Override
    public int getCount() {
        // Four pages make positions 0 to 3, so both 0 and 3 fall to the default branch and yield a
        // JxFragment.
        return 4;
    }
}
