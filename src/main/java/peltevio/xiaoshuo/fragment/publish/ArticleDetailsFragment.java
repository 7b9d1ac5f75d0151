/*
 * Shows a stored article's title and content in two text views. getSuccessView inflates the
 * layout, binds the fields, and fills them from values kept in shared preferences under two fixed
 * keys. requestData returns the success state constant without loading anything, and clicks are
 * ignored.
 */
package peltevio.xiaoshuo.fragment.publish;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import peltevio.xiaoshuo.R;
import peltevio.xiaoshuo.fragment.BaseFragment;
import peltevio.xiaoshuo.utils.ConstantUtils;
import peltevio.xiaoshuo.utils.ShareUtils;

public class ArticleDetailsFragment extends BaseFragment {
    @Bind(R.id.article_title)
    TextView article_title;
    @Bind(R.id.article_content)
    TextView article_content;

    @Override
    public void onClick(View v) {
    }

    @Override
    protected View getSuccessView() {
        View view = View.inflate(getActivity(), R.layout.fragment_article_details, null);

        // Binding must come before initView, because initView writes to the bound fields, which
        // are null until this call fills them.
        ButterKnife.bind(this, view);
        initView();
        setListener();


        return view;
    }

    private void initView() {
        // A key that was never written yields the empty default, so the matching view shows blank
        // text.
        String title = ShareUtils.getString(ShareUtils.RED_ARTICLE_TITLE, "");
        String content = ShareUtils.getString(ShareUtils.RED_ARTICLE_CONENT, "");
        article_title.setText(title);
        article_content.setText(content);
    }

    private void setListener() {
    }

    @Override
    protected Object requestData() {
        return ConstantUtils.STATE_SUCCESSED;
    }
}
