/*
 * Hosts one fragment that fills the content area. The fragment is chosen by the int extra that
 * StartUtils.startActivityById stores under EXTRA_ID.
 */
package peltevio.xiaoshuo.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import peltevio.xiaoshuo.R;
import peltevio.xiaoshuo.fragment.publish.ArticleDetailsFragment;
import peltevio.xiaoshuo.fragment.publish.MyArticleFragment;

/**
 * 显示StartUtils.startActivityById给的id对应的fragment
 */
public class ContainerActivity extends BaseActivity {
    public static final String EXTRA_ID = "id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // itself, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, getFragment(getIntent().getIntExtra(EXTRA_ID, 0)))
                    .commit();
        }
    }

    /**
     * R.id.tv_left：我的文章；R.layout.publish_list_item：文章详情
     */
    private Fragment getFragment(int id) {
        // Any id other than R.id.tv_left opens ArticleDetailsFragment, including the default 0
        // when the extra is missing.
        return id == R.id.tv_left ? new MyArticleFragment() : new ArticleDetailsFragment();
    }
}
