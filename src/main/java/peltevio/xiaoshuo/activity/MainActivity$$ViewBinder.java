/*
 * Binds MainActivity's annotated view fields to views found by ID in the given source, and clears
 * them on unbind. bind looks up each of the eight IDs with findRequiredView, whose description
 * string names the field in error messages. It then casts each view to its field's declared type.
 * unbind nulls the same eight fields so the activity stops holding its views.
 */
package peltevio.xiaoshuo.activity;

import android.view.View;

import butterknife.ButterKnife;

import peltevio.xiaoshuo.R;

public class MainActivity$$ViewBinder<T extends peltevio.xiaoshuo.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView throws for an ID the layout lacks, so
    // the layout must contain all eight.
    View view;
    view = finder.findRequiredView(source, R.id.bottom_home, "field 'bottom_home'");
    target.bottom_home = finder.castView(view, R.id.bottom_home, "field 'bottom_home'");
    view = finder.findRequiredView(source, R.id.bottom_publish, "field 'bottom_publish'");
    target.bottom_publish = finder.castView(view, R.id.bottom_publish, "field 'bottom_publish'");
    view = finder.findRequiredView(source, R.id.bottom_discover, "field 'bottom_discover'");
    target.bottom_discover = finder.castView(view, R.id.bottom_discover, "field 'bottom_discover'");
    view = finder.findRequiredView(source, R.id.bottom_jx, "field 'bottom_jx'");
    target.bottom_jx = finder.castView(view, R.id.bottom_jx, "field 'bottom_jx'");
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radio_group, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.home_title, "field 'homeTitle'");
    target.homeTitle = finder.castView(view, R.id.home_title, "field 'homeTitle'");
    view = finder.findRequiredView(source, R.id.rl_actionbar, "field 'rl_actionbar'");
    target.rl_actionbar = finder.castView(view, R.id.rl_actionbar, "field 'rl_actionbar'");
  }

  /**
   * Clears exactly the fields assigned in bind, so a field added to one method needs a matching
   * line in the other.
   */
  @Override public void unbind(T target) {
    target.bottom_home = null;
    target.bottom_publish = null;
    target.bottom_discover = null;
    target.bottom_jx = null;
    target.radioGroup = null;
    target.viewpager = null;
    target.homeTitle = null;
    target.rl_actionbar = null;
  }
}
