/*
 * Parses an XML stream of articles into ArticleBean objects with a pull parser. Each cover name is
 * resolved to a drawable resource id through the given Context. ArticleBean is also the record
 * that MyArticleFragment reads back from preferences as JSON.
 */
package peltevio.xiaoshuo.bean;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 从raw下的xml读文章：&lt;article&gt;&lt;title/&gt;&lt;cover/&gt;&lt;content/&gt;&lt;/article&gt;，cover是drawable的名字
 */
public class ArticleService {

    public static List<ArticleBean> getArticleList(InputStream inStream, Context context) throws Exception {
        List<ArticleBean> articles = new ArrayList<>();
        // Holds the article being filled between its start and end tags. The title, cover and
        // content tags are expected inside an article tag, because they write into this object.
        ArticleBean article = null;
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(inStream, "UTF-8");
        // Walks the events until END_DOCUMENT; tags other than the four named below are ignored.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                switch (parser.getName()) {
                    case "article":
                        article = new ArticleBean();
                        break;
                    case "title":
                        article.setTitle(parser.nextText().trim());
                        break;
                    case "cover":
                        // getIdentifier returns 0 when no drawable has that name, so such an
                        // article gets cover 0.
                        article.setCover(context.getResources().getIdentifier(parser.nextText().trim(),
                                "drawable", context.getPackageName()));
                        break;
                    case "content":
                        article.setContent(parser.nextText().trim());
                        break;
                }
            } else if (event == XmlPullParser.END_TAG && "article".equals(parser.getName())) {
                // An article is added only when its end tag is reached, so an unclosed last
                // article is not returned.
                articles.add(article);
            }
        }
        // The caller's stream is closed only after a full parse; an exception leaves the method
        // before this line.
        inStream.close();
        return articles;
    }

    public static class ArticleBean {
        private String title;
        private String content;
        private int cover;
        /**
         * True shows as saved and false as published in MyArticleFragment's state label.
         */
        private boolean save;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getCover() {
            return cover;
        }

        public void setCover(int cover) {
            this.cover = cover;
        }

        public boolean isSave() {
            return save;
        }

        public void setSave(boolean save) {
            this.save = save;
        }
    }
}
