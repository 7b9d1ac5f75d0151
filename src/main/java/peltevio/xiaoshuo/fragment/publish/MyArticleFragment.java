/*
 * Lists the articles stored as JSON under ShareUtils.MY_ARTICLE_LIST, each row showing its title
 * and whether it was saved or published. The list is refilled in onResume. Tapping a row stores
 * that article's title and content as the article being read. It then opens ContainerActivity with
 * R.layout.publish_list_item, which shows ArticleDetailsFragment.
 */
package peltevio.xiaoshuo.fragment.publish;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import peltevio.xiaoshuo.R;
import peltevio.xiaoshuo.bean.ArticleService;
import peltevio.xiaoshuo.fragment.BaseFragment;
import peltevio.xiaoshuo.utils.ConstantUtils;
import peltevio.xiaoshuo.utils.ShareUtils;
import peltevio.xiaoshuo.utils.StartUtils;

/**
 * 我的文章：PublishFragment保存和发布的文章
 */
public class MyArticleFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * Created in getSuccessView; onResume and onItemClick depend on that having run first.
     */
    private ArrayAdapter<ArticleService.ArticleBean> adapter;

    @Override
    public void onClick(View v) {
    }

    @Override
    protected View getSuccessView() {
        ListView listView = new ListView(getActivity());
        adapter = new ArrayAdapter<ArticleService.ArticleBean>(getActivity(), R.layout.publish_list_item) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled row when one is given and inflates the layout only for new
                // rows.
                View view = convertView != null ? convertView : View.inflate(getContext(), R.layout.publish_list_item, null);
                ArticleService.ArticleBean article = getItem(position);
                ((TextView) view.findViewById(R.id.item_title)).setText(article.getTitle());
                ((TextView) view.findViewById(R.id.item_state)).setText(article.isSave() ? "已保存" : "已发布");
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 回到界面时重新读取，保存或发布后列表不会过时
        List<ArticleService.ArticleBean> myArticles = new Gson().fromJson(ShareUtils.getString(ShareUtils.MY_ARTICLE_LIST, ""),
                new TypeToken<List<ArticleService.ArticleBean>>() {
                }.getType());
        // Clearing first keeps rows from being added again on each resume.
        adapter.clear();
        // Gson returns null for the empty default string, so an empty store just leaves the list
        // empty.
        if (myArticles != null) {
            adapter.addAll(myArticles);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ArticleService.ArticleBean article = adapter.getItem(position);
        ShareUtils.putString(ShareUtils.RED_ARTICLE_TITLE, article.getTitle());
        ShareUtils.putString(ShareUtils.RED_ARTICLE_CONENT, article.getContent());
        // The layout id serves as the key: ContainerActivity opens ArticleDetailsFragment for any
        // id other than R.id.tv_left.
        StartUtils.startActivityById(getActivity(), R.layout.publish_list_item);
    }

    @Override
    protected Object requestData() {
        // Nothing is loaded up front; the rows arrive in onResume.
        return ConstantUtils.STATE_SUCCESSED;
    }
}
