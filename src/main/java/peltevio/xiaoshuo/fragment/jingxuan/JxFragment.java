/*
 * Shows two panels of eight article tiles, each tile picked at random from a list parsed from a
 * raw resource. getSuccessView inflates the layout, binds the views, loads both lists, fills the
 * tiles and registers this fragment as the click listener, in that order. Each panel keeps a list
 * of eight distinct positions into its article list. The image, title and click handling for slot
 * k all read position k - 1, so the tile shown and the article chosen on a click agree. The
 * refresh buttons redraw one panel with new picks. A tap on an image stores that article's title
 * and content through ShareUtils, then calls StartUtils with a layout id.
 */
package peltevio.xiaoshuo.fragment.jingxuan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import peltevio.xiaoshuo.R;
import peltevio.xiaoshuo.bean.ArticleService;
import peltevio.xiaoshuo.fragment.BaseFragment;
import peltevio.xiaoshuo.utils.CommonUtils;
import peltevio.xiaoshuo.utils.ConstantUtils;
import peltevio.xiaoshuo.utils.ShareUtils;
import peltevio.xiaoshuo.utils.StartUtils;

/**
 * 精选
 */
public class JxFragment extends BaseFragment {

    /**
     * Filled by JxFragment$$ViewBinder during ButterKnife.bind. The fields are package-private
     * because that binder assigns them directly.
     */
    @Bind(R.id.wxs_refresh)
    TextView wxsRefresh;
    @Bind(R.id.wxs_img_1)
    ImageView wxsImg1;
    @Bind(R.id.wxs_img_2)
    ImageView wxsImg2;
    @Bind(R.id.wxs_img_3)
    ImageView wxsImg3;
    @Bind(R.id.wxs_img_4)
    ImageView wxsImg4;
    @Bind(R.id.wxs_img_5)
    ImageView wxsImg5;
    @Bind(R.id.wxs_img_6)
    ImageView wxsImg6;
    @Bind(R.id.wxs_img_7)
    ImageView wxsImg7;
    @Bind(R.id.wxs_img_8)
    ImageView wxsImg8;
    @Bind(R.id.wxs_title_1)
    TextView wxsTitle1;
    @Bind(R.id.wxs_title_2)
    TextView wxsTitle2;
    @Bind(R.id.wxs_title_3)
    TextView wxsTitle3;
    @Bind(R.id.wxs_title_4)
    TextView wxsTitle4;
    @Bind(R.id.wxs_title_5)
    TextView wxsTitle5;
    @Bind(R.id.wxs_title_6)
    TextView wxsTitle6;
    @Bind(R.id.wxs_title_7)
    TextView wxsTitle7;
    @Bind(R.id.wxs_title_8)
    TextView wxsTitle8;
    /**
     * The id is jxzc_refresh while the field is named jpzcRefresh. onClick matches on the id, so
     * that spelling is the one to use there.
     */
    @Bind(R.id.jxzc_refresh)
    TextView jpzcRefresh;
    @Bind(R.id.jpzc_img_1)
    ImageView jpzcImg1;
    @Bind(R.id.jpzc_img_2)
    ImageView jpzcImg2;
    @Bind(R.id.jpzc_img_3)
    ImageView jpzcImg3;
    @Bind(R.id.jpzc_img_4)
    ImageView jpzcImg4;
    @Bind(R.id.jpzc_img_5)
    ImageView jpzcImg5;
    @Bind(R.id.jpzc_img_6)
    ImageView jpzcImg6;
    @Bind(R.id.jpzc_img_7)
    ImageView jpzcImg7;
    @Bind(R.id.jpzc_img_8)
    ImageView jpzcImg8;
    @Bind(R.id.jpzc_title_1)
    TextView jpzcTitle1;
    @Bind(R.id.jpzc_title_2)
    TextView jpzcTitle2;
    @Bind(R.id.jpzc_title_3)
    TextView jpzcTitle3;
    @Bind(R.id.jpzc_title_4)
    TextView jpzcTitle4;
    @Bind(R.id.jpzc_title_5)
    TextView jpzcTitle5;
    @Bind(R.id.jpzc_title_6)
    TextView jpzcTitle6;
    @Bind(R.id.jpzc_title_7)
    TextView jpzcTitle7;
    @Bind(R.id.jpzc_title_8)
    TextView jpzcTitle8;

    // 微小说文章list
    private List<ArticleService.ArticleBean> wxsList = new ArrayList<>();
    // 精品中槽文章list
    private List<ArticleService.ArticleBean> jxList = new ArrayList<>();
    // 用于存放微小说八个文章在其list中的位置
    private List<Integer> wxsListIndexs;
    // 用于存放精彩中槽八个文章在其list中的位置
    private List<Integer> jxListIndexs;


    /**
     * Order matters here. bind must run before initData, because initWxsView and initJXView write
     * to the bound fields. initData must run before listeners are set, because onClick reads the
     * index lists it creates. An exception from reading or parsing the raw resources propagates
     * out of this method.
     */
    @Override
    protected View getSuccessView() throws Exception {
        // With a null parent, inflate returns the root of the layout itself, and that root is what
        // this method returns.
        View view = View.inflate(getActivity(), R.layout.fragment_jingxuan, null);

        ButterKnife.bind(this, view);

        initData();
        setListener();

        return view;
    }


    /**
     * 初始化微小说界面
     */
    private void initWxsView() {
        // A new list is made on every call, so a refresh replaces the earlier picks instead of
        // adding to them.
        wxsListIndexs = new ArrayList<>();
        // i counts accepted picks. When a drawn index is already taken, i-- cancels the loop's
        // increment so that pass is retried. Example with 20 articles: draws 5, 12, 5 leave [5,
        // 12] after three passes. The loop ends only once eight distinct positions are held, so it
        // relies on the list holding at least eight articles.
        for (int i = 1; i <= 8; i++) {
            // The bounds passed are 0 and size - 1, the first and last valid positions in wxsList.
            int temp = CommonUtils.getRandomNum(0, wxsList.size() - 1);
            if (!wxsListIndexs.contains(temp)) {
                wxsListIndexs.add(temp);
            } else {
                i--;
            }
        }

        // Image k and title k both read wxsListIndexs.get(k - 1), the same position onClick uses
        // for wxsImgK. The cover, the title and the article chosen on a click therefore belong
        // together.
        wxsImg1.setImageResource(wxsList.get(wxsListIndexs.get(0)).getCover());
        wxsImg2.setImageResource(wxsList.get(wxsListIndexs.get(1)).getCover());
        wxsImg3.setImageResource(wxsList.get(wxsListIndexs.get(2)).getCover());
        wxsImg4.setImageResource(wxsList.get(wxsListIndexs.get(3)).getCover());
        wxsImg5.setImageResource(wxsList.get(wxsListIndexs.get(4)).getCover());
        wxsImg6.setImageResource(wxsList.get(wxsListIndexs.get(5)).getCover());
        wxsImg7.setImageResource(wxsList.get(wxsListIndexs.get(6)).getCover());
        wxsImg8.setImageResource(wxsList.get(wxsListIndexs.get(7)).getCover());
        wxsTitle1.setText(wxsList.get(wxsListIndexs.get(0)).getTitle());
        wxsTitle2.setText(wxsList.get(wxsListIndexs.get(1)).getTitle());
        wxsTitle3.setText(wxsList.get(wxsListIndexs.get(2)).getTitle());
        wxsTitle4.setText(wxsList.get(wxsListIndexs.get(3)).getTitle());
        wxsTitle5.setText(wxsList.get(wxsListIndexs.get(4)).getTitle());
        wxsTitle6.setText(wxsList.get(wxsListIndexs.get(5)).getTitle());
        wxsTitle7.setText(wxsList.get(wxsListIndexs.get(6)).getTitle());
        wxsTitle8.setText(wxsList.get(wxsListIndexs.get(7)).getTitle());
    }

    /**
     * 初始化精彩中槽界面
     */
    private void initJXView() {
        // Same draw as initWxsView, applied to jxList and stored in jxListIndexs, which onClick
        // reads for the jpzc images.
        jxListIndexs = new ArrayList<>();
        for (int i = 1; i <= 8; i++) {
            int temp = CommonUtils.getRandomNum(0, jxList.size() - 1);
            if (!jxListIndexs.contains(temp)) {
                jxListIndexs.add(temp);
            } else {
                i--;
            }
        }

        // Slots 1 to 8 read positions 0 to 7 of jxListIndexs, matching the jpzc cases in onClick.
        jpzcImg1.setImageResource(jxList.get(jxListIndexs.get(0)).getCover());
        jpzcImg2.setImageResource(jxList.get(jxListIndexs.get(1)).getCover());
        jpzcImg3.setImageResource(jxList.get(jxListIndexs.get(2)).getCover());
        jpzcImg4.setImageResource(jxList.get(jxListIndexs.get(3)).getCover());
        jpzcImg5.setImageResource(jxList.get(jxListIndexs.get(4)).getCover());
        jpzcImg6.setImageResource(jxList.get(jxListIndexs.get(5)).getCover());
        jpzcImg7.setImageResource(jxList.get(jxListIndexs.get(6)).getCover());
        jpzcImg8.setImageResource(jxList.get(jxListIndexs.get(7)).getCover());
        jpzcTitle1.setText(jxList.get(jxListIndexs.get(0)).getTitle());
        jpzcTitle2.setText(jxList.get(jxListIndexs.get(1)).getTitle());
        jpzcTitle3.setText(jxList.get(jxListIndexs.get(2)).getTitle());
        jpzcTitle4.setText(jxList.get(jxListIndexs.get(3)).getTitle());
        jpzcTitle5.setText(jxList.get(jxListIndexs.get(4)).getTitle());
        jpzcTitle6.setText(jxList.get(jxListIndexs.get(5)).getTitle());
        jpzcTitle7.setText(jxList.get(jxListIndexs.get(6)).getTitle());
        jpzcTitle8.setText(jxList.get(jxListIndexs.get(7)).getTitle());
    }

    /**
     * 设置文章list数据源
     */
    private void initData() throws Exception {

        // Each list is parsed from its own raw resource by ArticleService.getArticleList and
        // replaces the empty list the field held before.
        InputStream wxsInStream = getResources().openRawResource(R.raw.weiarticle);
        wxsList = ArticleService.getArticleList(wxsInStream, getContext());

        InputStream jxInStream = getResources().openRawResource(R.raw.jxarticle);
        jxList = ArticleService.getArticleList(jxInStream, getContext());

        // The panels are filled only after both lists are loaded, because each random draw is
        // bounded by the size of its list.
        initWxsView();
        initJXView();
    }

    /**
     * 设置监听
     */
    private void setListener() {
        // Eighteen views get this fragment as listener: the two refresh buttons and the sixteen
        // images. The title views are not given a listener here.
        wxsRefresh.setOnClickListener(this);
        wxsImg1.setOnClickListener(this);
        wxsImg2.setOnClickListener(this);
        wxsImg3.setOnClickListener(this);
        wxsImg4.setOnClickListener(this);
        wxsImg5.setOnClickListener(this);
        wxsImg6.setOnClickListener(this);
        wxsImg7.setOnClickListener(this);
        wxsImg8.setOnClickListener(this);

        jpzcRefresh.setOnClickListener(this);
        jpzcImg1.setOnClickListener(this);
        jpzcImg2.setOnClickListener(this);
        jpzcImg3.setOnClickListener(this);
        jpzcImg4.setOnClickListener(this);
        jpzcImg5.setOnClickListener(this);
        jpzcImg6.setOnClickListener(this);
        jpzcImg7.setOnClickListener(this);
        jpzcImg8.setOnClickListener(this);
    }

    /**
     * Returns the success constant without doing any work, since both lists are read from raw
     * resources inside getSuccessView.
     */
    @Override
    protected Object requestData() {
        return ConstantUtils.STATE_SUCCESSED;
    }

    @Override
    public void onClick(View v) {
        // The refresh ids are matched first. Every other id falls to the default branch, which
        // resolves the tapped image to its article through that panel's index list.
        switch (v.getId()) {
            // 刷新按钮
            case R.id.wxs_refresh:
                // 刷新微小说界面
                initWxsView();
                break;
            // jxzc_refresh is the id bound to jpzcRefresh. It redraws only the jpzc panel and
            // leaves the wxs picks unchanged.
            case R.id.jxzc_refresh:
                // 刷新精品中槽界面
                initJXView();
                break;
            default:
                // 图片的处理
                ArticleService.ArticleBean article = null;
                // Each image case reads the position currently stored for its slot, so after a
                // refresh the same image yields the newly drawn article.
                switch (v.getId()) {
                    case R.id.wxs_img_1:
                        article = wxsList.get(wxsListIndexs.get(0));
                        break;
                    case R.id.wxs_img_2:
                        article = wxsList.get(wxsListIndexs.get(1));
                        break;
                    case R.id.wxs_img_3:
                        article = wxsList.get(wxsListIndexs.get(2));
                        break;
                    case R.id.wxs_img_4:
                        article = wxsList.get(wxsListIndexs.get(3));
                        break;
                    case R.id.wxs_img_5:
                        article = wxsList.get(wxsListIndexs.get(4));
                        break;
                    case R.id.wxs_img_6:
                        article = wxsList.get(wxsListIndexs.get(5));
                        break;
                    case R.id.wxs_img_7:
                        article = wxsList.get(wxsListIndexs.get(6));
                        break;
                    case R.id.wxs_img_8:
                        article = wxsList.get(wxsListIndexs.get(7));
                        break;

                    case R.id.jpzc_img_1:
                        article = jxList.get(jxListIndexs.get(0));
                        break;
                    case R.id.jpzc_img_2:
                        article = jxList.get(jxListIndexs.get(1));
                        break;
                    case R.id.jpzc_img_3:
                        article = jxList.get(jxListIndexs.get(2));
                        break;
                    case R.id.jpzc_img_4:
                        article = jxList.get(jxListIndexs.get(3));
                        break;
                    case R.id.jpzc_img_5:
                        article = jxList.get(jxListIndexs.get(4));
                        break;
                    case R.id.jpzc_img_6:
                        article = jxList.get(jxListIndexs.get(5));
                        break;
                    case R.id.jpzc_img_7:
                        article = jxList.get(jxListIndexs.get(6));
                        break;
                    case R.id.jpzc_img_8:
                        article = jxList.get(jxListIndexs.get(7));
                        break;
                }

                // Title and content are written through ShareUtils under the RED_ARTICLE keys
                // before StartUtils is called with R.layout.publish_list_item, so both values are
                // stored before the next screen is requested.
                ShareUtils.putString(ShareUtils.RED_ARTICLE_TITLE, article.getTitle());
                ShareUtils.putString(
                        ShareUtils.RED_ARTICLE_CONENT, article.getContent());
                // 点击图片, 跳到相应布局界面
                StartUtils.startActivityById(getActivity(), R.layout.publish_list_item);

                break;
        }
    }
}
