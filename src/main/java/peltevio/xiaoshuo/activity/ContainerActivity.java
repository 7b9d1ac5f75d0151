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
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, getFragment(getIntent().getIntExtra(EXTRA_ID, 0)))
                    .commit();
        }
    }

    private Fragment getFragment(int id) {
        switch (id) {
            case R.layout.publish_list_item:
                return new ArticleDetailsFragment();
            case R.id.tv_left:
                return new MyArticleFragment();
            default:
                throw new IllegalArgumentException("no screen for id " + id);
        }
    }
}
