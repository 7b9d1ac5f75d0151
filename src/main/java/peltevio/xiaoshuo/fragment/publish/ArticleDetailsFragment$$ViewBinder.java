/*
 * Binds ArticleDetailsFragment's two TextView fields to the views with matching ids found in the
 * given source, and clears both fields again on unbind.
 */
package peltevio.xiaoshuo.fragment.publish;

import android.view.View;

import butterknife.ButterKnife;

import peltevio.xiaoshuo.R;

public class ArticleDetailsFragment$$ViewBinder<T extends ArticleDetailsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an exception naming the quoted field if the layout has no
        // view with this id, so the fields are never left null after bind.
        view = finder.findRequiredView(source, R.id.article_title, "field 'article_title'");
        target.article_title = finder.castView(view, R.id.article_title, "field 'article_title'");
        view = finder.findRequiredView(source, R.id.article_content, "field 'article_content'");
        target.article_content = finder.castView(view, R.id.article_content, "field 'article_content'");

    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the fragment's references to views of a layout that is no
        // longer in use.
        target.article_title = null;
        target.article_content = null;
    }
}
