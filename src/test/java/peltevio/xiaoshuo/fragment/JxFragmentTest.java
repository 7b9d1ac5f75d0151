/*
 * Robolectric tests for the selected-articles page of the main screen, reached by clicking the
 * bottom bar button. They check that each of two sections shows eight distinct titles whose covers
 * match the articles of a raw XML file, and that its refresh button changes the titles. They also
 * check that tapping a cover opens a container screen holding that article's title and body, and
 * that ArticleService parses a small XML in order but throws on malformed input. setUp builds a
 * fresh main activity for each test and keeps the page's view, which every lookup here goes
 * through. The package-level helpers open and text are also used by PublishFragmentTest.
 */
package peltevio.xiaoshuo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import peltevio.xiaoshuo.R;
import peltevio.xiaoshuo.TestStub;
import peltevio.xiaoshuo.activity.ContainerActivity;
import peltevio.xiaoshuo.activity.MainActivity;
import peltevio.xiaoshuo.bean.ArticleService;
import peltevio.xiaoshuo.bean.ArticleService.ArticleBean;

@RunWith(RobolectricTestRunner.class)
public class JxFragmentTest {
    /**
     * The Robolectric application context, used both to open raw resources and to turn view names
     * into ids.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private MainActivity activity;
    private View page;

    @Before
    public void setUp() throws Exception {
        // Called before the activity is built, so whatever it prepares is in place when
        // MainActivity is created.
        TestStub.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper runs the tasks posted during setup, so the bottom bar is ready
        // before it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.bottom_jx).performClick();
        // The view of page 3 as returned by TestStub; titles, checkSection and the cover test all
        // search inside it.
        page = TestStub.page(activity, 3).getView();
    }

    @Test
    public void sectionsShowEightDistinctArticlesAndRefresh() throws Exception {
        checkSection("wxs", R.raw.weiarticle, R.id.wxs_refresh);
        checkSection("jpzc", R.raw.jxarticle, R.id.jxzc_refresh);
    }

    /**
     * prefix selects the slot ids: for "wxs" and k = 3 they are "wxs_title_3" and "wxs_img_3". raw
     * is the XML the section draws from, and refresh is the id of its button.
     */
    private void checkSection(String prefix, int raw, int refresh) throws Exception {
        // The whole raw file is parsed so that each title shown can be mapped back to its bean.
        List<ArticleBean> articles = ArticleService.getArticleList(context.getResources().openRawResource(raw), context);
        List<String> shown = titles(prefix);
        // The set keeps only distinct titles, so a repeated title would make its size less than 8.
        assertEquals(8, new HashSet<>(shown).size());
        for (int k = 1; k <= 8; k++) {
            // find throws AssertionError for a title that is not in the file, so this also proves
            // each shown title comes from that file.
            ArticleBean article = find(articles, shown.get(k - 1));
            ImageView cover = page.findViewById(id(prefix + "_img_" + k));
            // The resource id Robolectric recorded for the cover drawable must equal the bean's
            // cover, so slot k shows the cover of the article titled in slot k.
            assertEquals(article.getCover(), shadowOf(cover.getDrawable()).getCreatedFromResId());
        }
        // Clicks refresh until the ordered list of titles differs from the first one, so a pure
        // reordering also counts as a change. i counts the clicks: if the list is still unchanged
        // when i reaches 5, the assertion fails instead of looping forever.
        for (int i = 0; titles(prefix).equals(shown); i++) {
            assertTrue("refresh draws again", i < 5);
            page.findViewById(refresh).performClick();
        }
        // The eight titles drawn after the change must still be distinct.
        assertEquals(8, new HashSet<>(titles(prefix)).size());
    }

    @Test
    public void coverOpensItsArticle() throws Exception {
        List<ArticleBean> articles = ArticleService.getArticleList(context.getResources().openRawResource(R.raw.jxarticle), context);
        // Index 4 is the fifth title, which matches jpzc_img_5 clicked next.
        ArticleBean article = find(articles, titles("jpzc").get(4));
        page.findViewById(R.id.jpzc_img_5).performClick();

        // getNextStartedActivity gives the intent the click started, and open builds the container
        // screen from it.
        Activity details = open(shadowOf(activity).getNextStartedActivity());
        assertEquals(article.getTitle(), text(details, R.id.article_title));
        assertEquals(article.getContent(), text(details, R.id.article_content));
    }

    @Test
    public void articleServiceReadsInOrderAndRefusesBrokenFile() throws Exception {
        // Each cover text is a drawable name; the assertions below expect getCover to return the
        // matching R.drawable id.
        String xml = "<articles><article><title>甲</title><cover>cover_w2</cover><content>一。</content></article>"
                + "<article><title>乙</title><cover>cover_j1</cover><content>二。</content></article></articles>";
        List<ArticleBean> articles = ArticleService.getArticleList(stream(xml), context);
        assertEquals(2, articles.size());
        assertEquals("甲", articles.get(0).getTitle());
        assertEquals("一。", articles.get(0).getContent());
        assertEquals(R.drawable.cover_w2, articles.get(0).getCover());
        assertEquals("乙", articles.get(1).getTitle());
        assertEquals(R.drawable.cover_j1, articles.get(1).getCover());
        try {
            // The article element is never closed, so the XML is malformed. fail throws
            // AssertionError, which catch (Exception) does not take, so a parse that returns
            // normally still fails the test.
            ArticleService.getArticleList(stream("<articles><article><title>甲</title></articles>"), context);
            fail("a broken file is refused");
        } catch (Exception expected) {
        }
    }

    /**
     * Asserts that the intent targets ContainerActivity, runs it through setup, and idles the main
     * looper so that its posted work is done before its views are read.
     */
    static Activity open(Intent intent) {
        assertEquals(ContainerActivity.class.getName(), intent.getComponent().getClassName());
        Activity opened = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return opened;
    }

    /**
     * The id must name a TextView in the given activity, or the cast fails.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Index k - 1 of the result holds slot k, for slots 1 to 8.
     */
    private List<String> titles(String prefix) {
        List<String> titles = new ArrayList<>();
        for (int k = 1; k <= 8; k++) {
            titles.add(((TextView) page.findViewById(id(prefix + "_title_" + k))).getText().toString());
        }
        return titles;
    }

    /**
     * getIdentifier returns 0 when no id resource has this name.
     */
    private int id(String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    /**
     * Returns the first bean whose title matches exactly; a later duplicate title is never
     * reached.
     */
    private static ArticleBean find(List<ArticleBean> articles, String title) {
        for (ArticleBean article : articles) {
            if (article.getTitle().equals(title)) {
                return article;
            }
        }
        throw new AssertionError("not in the raw file: " + title);
    }

    /**
     * Encodes as UTF-8, so the Chinese text in the test XML is parsed as written.
     */
    private static ByteArrayInputStream stream(String xml) {
        return new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8));
    }
}
