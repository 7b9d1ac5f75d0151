/*
 * Lets the user write an article and store it locally. Both bound text views register this
 * fragment as their click listener, so both route to onClick. onClick checks the inputs, builds an
 * article bean whose save flag depends on which view was clicked, appends it to a JSON list held
 * in shared preferences, and then starts another screen. requestData reports success right away,
 * and no network is used.
 */
package peltevio.xiaoshuo.fragment.publish;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import peltevio.xiaoshuo.R;
import peltevio.xiaoshuo.bean.ArticleService;
import peltevio.xiaoshuo.fragment.BaseFragment;
import peltevio.xiaoshuo.utils.ConstantUtils;
import peltevio.xiaoshuo.utils.ShareUtils;
import peltevio.xiaoshuo.utils.StartUtils;
import peltevio.xiaoshuo.utils.ToastUtil;

public class PublishFragment extends BaseFragment {
    @Bind(R.id.article_title)
    EditText article_title;
    @Bind(R.id.article_content)
    EditText article_content;
    @Bind(R.id.tv_right_p)
    TextView tv_right;
    @Bind(R.id.tv_left_p)
    TextView tv_left;

    @Override
    public void onClick(View v) {
        // The empty checks run before the clicked id is examined, so either button stops with a
        // toast while the title or content is blank; the title is checked first.
        if (TextUtils.isEmpty(article_title.getText())) {
            ToastUtil.show(getActivity(), "请填写文章标题");
            return;
        } else if (TextUtils.isEmpty(article_content.getText())) {
            ToastUtil.show(getActivity(), "请填写文章内容");
            return;
        }
        ArticleService.ArticleBean article = new ArticleService.ArticleBean();
        article.setTitle(article_title.getText().toString());
        article.setContent(article_content.getText().toString());
        // The left view sets save to true and the right view sets it to false; any other id leaves
        // the bean's default.
        switch (v.getId()) {
            case R.id.tv_left_p:
                article.setSave(true);
                break;
            case R.id.tv_right_p:
                article.setSave(false);
                break;
        }
        //存储数据到SharePlease
        Gson gson = new Gson();
        // Gson returns null for the empty default used when nothing has been stored yet, which is
        // why null becomes a new list below.
        List<ArticleService.ArticleBean> myArticles = gson.fromJson(ShareUtils.getString(ShareUtils.MY_ARTICLE_LIST, ""), new TypeToken<List<ArticleService.ArticleBean>>() {
        }.getType());
        if (myArticles == null) {
            myArticles = new ArrayList<>();
        }
        // Each publish appends, even an identical article, and the whole list is serialized and
        // written back, so stored size grows with every click.
        myArticles.add(article);
        String myArticleJson = gson.toJson(myArticles);
        ShareUtils.putString(ShareUtils.MY_ARTICLE_LIST, myArticleJson);
        // Navigation happens only after the preference write, and it uses the id R.id.tv_left.
        StartUtils.startActivityById(getActivity(), R.id.tv_left);
    }

    @Override
    protected View getSuccessView() {
        View view = View.inflate(getActivity(), R.layout.fragment_publish, null);

        ButterKnife.bind(this, view);
        initView();


        return view;
    }

    private void initView() {
        // Using the fragment as the shared listener sends both clicks through the same validation
        // in onClick.
        tv_right.setOnClickListener(this);
        tv_left.setOnClickListener(this);
    }

    @Override
    protected Object requestData() {
        return ConstantUtils.STATE_SUCCESSED;
    }
}
