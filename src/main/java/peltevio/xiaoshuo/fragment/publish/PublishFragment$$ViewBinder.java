/*
 * Binds PublishFragment's two text inputs and its two clickable text views to the views found by
 * id in the given source, and clears all four fields on unbind.
 */
package peltevio.xiaoshuo.fragment.publish;

import android.view.View;

import butterknife.ButterKnife;

import peltevio.xiaoshuo.R;

public class PublishFragment$$ViewBinder<T extends PublishFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.article_title, "field 'article_title'");
        target.article_title = finder.castView(view, R.id.article_title, "field 'article_title'");
        view = finder.findRequiredView(source, R.id.article_content, "field 'article_content'");
        target.article_content = finder.castView(view, R.id.article_content, "field 'article_content'");
        // The field names differ from their ids: tv_right is looked up with tv_right_p and tv_left
        // with tv_left_p.
        view = finder.findRequiredView(source, R.id.tv_right_p, "field 'tv_right'");
        target.tv_right = finder.castView(view, R.id.tv_right_p, "field 'tv_right'");
        view = finder.findRequiredView(source, R.id.tv_left_p, "field 'tv_left'");
        target.tv_left = finder.castView(view, R.id.tv_left_p, "field 'tv_left'");

    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field releases the views of a layout that is no longer shown.
        target.article_title = null;
        target.article_content = null;
        target.tv_right = null;
        target.tv_left = null;
    }
}
