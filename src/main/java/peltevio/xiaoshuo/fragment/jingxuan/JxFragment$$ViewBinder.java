/*
 * Connects the views of an inflated layout to the view fields of a JxFragment, with bind filling
 * them and unbind clearing them. bind looks up each id under the given source through the
 * ButterKnife Finder and casts the result to the field's declared type. unbind sets the same
 * fields back to null. Both methods cover the same 34 fields, so a field added to JxFragment with
 * an @Bind annotation needs a line in each. Callers must run bind before any code reads the
 * fields, and the fields hold null after unbind.
 */
package peltevio.xiaoshuo.fragment.jingxuan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import peltevio.xiaoshuo.R;

/**
 * The generic bound lets this binder fill JxFragment or a subclass of it, since only fields
 * declared on JxFragment are touched.
 */
public class JxFragment$$ViewBinder<T extends JxFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView fails when the id is missing under source, naming
   * the field through the quoted description. castView fails when the found view is not of the
   * field's type. A layout that lacks or retypes any of these ids therefore stops binding at that
   * field instead of leaving it null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each pair of lines overwrites it before the cast reads
    // it.
    View view;
    // wxsRefresh is declared as a TextView, so the wxs_refresh id in the layout must name a
    // TextView or a subclass of it.
    view = finder.findRequiredView(source, R.id.wxs_refresh, "field 'wxsRefresh'");
    target.wxsRefresh = finder.castView(view, R.id.wxs_refresh, "field 'wxsRefresh'");
    // The eight wxs_img ids fill ImageView fields numbered 1 to 8. JxFragment pairs slot N with
    // position N - 1 of its wxs index list.
    view = finder.findRequiredView(source, R.id.wxs_img_1, "field 'wxsImg1'");
    target.wxsImg1 = finder.castView(view, R.id.wxs_img_1, "field 'wxsImg1'");
    view = finder.findRequiredView(source, R.id.wxs_img_2, "field 'wxsImg2'");
    target.wxsImg2 = finder.castView(view, R.id.wxs_img_2, "field 'wxsImg2'");
    view = finder.findRequiredView(source, R.id.wxs_img_3, "field 'wxsImg3'");
    target.wxsImg3 = finder.castView(view, R.id.wxs_img_3, "field 'wxsImg3'");
    view = finder.findRequiredView(source, R.id.wxs_img_4, "field 'wxsImg4'");
    target.wxsImg4 = finder.castView(view, R.id.wxs_img_4, "field 'wxsImg4'");
    view = finder.findRequiredView(source, R.id.wxs_img_5, "field 'wxsImg5'");
    target.wxsImg5 = finder.castView(view, R.id.wxs_img_5, "field 'wxsImg5'");
    view = finder.findRequiredView(source, R.id.wxs_img_6, "field 'wxsImg6'");
    target.wxsImg6 = finder.castView(view, R.id.wxs_img_6, "field 'wxsImg6'");
    view = finder.findRequiredView(source, R.id.wxs_img_7, "field 'wxsImg7'");
    target.wxsImg7 = finder.castView(view, R.id.wxs_img_7, "field 'wxsImg7'");
    view = finder.findRequiredView(source, R.id.wxs_img_8, "field 'wxsImg8'");
    target.wxsImg8 = finder.castView(view, R.id.wxs_img_8, "field 'wxsImg8'");
    // Title ids use the same numbering, so wxsTitleN and wxsImgN show the same article.
    view = finder.findRequiredView(source, R.id.wxs_title_1, "field 'wxsTitle1'");
    target.wxsTitle1 = finder.castView(view, R.id.wxs_title_1, "field 'wxsTitle1'");
    view = finder.findRequiredView(source, R.id.wxs_title_2, "field 'wxsTitle2'");
    target.wxsTitle2 = finder.castView(view, R.id.wxs_title_2, "field 'wxsTitle2'");
    view = finder.findRequiredView(source, R.id.wxs_title_3, "field 'wxsTitle3'");
    target.wxsTitle3 = finder.castView(view, R.id.wxs_title_3, "field 'wxsTitle3'");
    view = finder.findRequiredView(source, R.id.wxs_title_4, "field 'wxsTitle4'");
    target.wxsTitle4 = finder.castView(view, R.id.wxs_title_4, "field 'wxsTitle4'");
    view = finder.findRequiredView(source, R.id.wxs_title_5, "field 'wxsTitle5'");
    target.wxsTitle5 = finder.castView(view, R.id.wxs_title_5, "field 'wxsTitle5'");
    view = finder.findRequiredView(source, R.id.wxs_title_6, "field 'wxsTitle6'");
    target.wxsTitle6 = finder.castView(view, R.id.wxs_title_6, "field 'wxsTitle6'");
    view = finder.findRequiredView(source, R.id.wxs_title_7, "field 'wxsTitle7'");
    target.wxsTitle7 = finder.castView(view, R.id.wxs_title_7, "field 'wxsTitle7'");
    view = finder.findRequiredView(source, R.id.wxs_title_8, "field 'wxsTitle8'");
    target.wxsTitle8 = finder.castView(view, R.id.wxs_title_8, "field 'wxsTitle8'");
    // The id here is jxzc_refresh while the field is jpzcRefresh. The description string names the
    // field, so an error from this lookup reports jpzcRefresh.
    view = finder.findRequiredView(source, R.id.jxzc_refresh, "field 'jpzcRefresh'");
    target.jpzcRefresh = finder.castView(view, R.id.jxzc_refresh, "field 'jpzcRefresh'");
    // The jpzc block repeats the wxs pattern: one refresh TextView, then eight ImageView fields
    // and eight TextView fields numbered 1 to 8.
    view = finder.findRequiredView(source, R.id.jpzc_img_1, "field 'jpzcImg1'");
    target.jpzcImg1 = finder.castView(view, R.id.jpzc_img_1, "field 'jpzcImg1'");
    view = finder.findRequiredView(source, R.id.jpzc_img_2, "field 'jpzcImg2'");
    target.jpzcImg2 = finder.castView(view, R.id.jpzc_img_2, "field 'jpzcImg2'");
    view = finder.findRequiredView(source, R.id.jpzc_img_3, "field 'jpzcImg3'");
    target.jpzcImg3 = finder.castView(view, R.id.jpzc_img_3, "field 'jpzcImg3'");
    view = finder.findRequiredView(source, R.id.jpzc_img_4, "field 'jpzcImg4'");
    target.jpzcImg4 = finder.castView(view, R.id.jpzc_img_4, "field 'jpzcImg4'");
    view = finder.findRequiredView(source, R.id.jpzc_img_5, "field 'jpzcImg5'");
    target.jpzcImg5 = finder.castView(view, R.id.jpzc_img_5, "field 'jpzcImg5'");
    view = finder.findRequiredView(source, R.id.jpzc_img_6, "field 'jpzcImg6'");
    target.jpzcImg6 = finder.castView(view, R.id.jpzc_img_6, "field 'jpzcImg6'");
    view = finder.findRequiredView(source, R.id.jpzc_img_7, "field 'jpzcImg7'");
    target.jpzcImg7 = finder.castView(view, R.id.jpzc_img_7, "field 'jpzcImg7'");
    view = finder.findRequiredView(source, R.id.jpzc_img_8, "field 'jpzcImg8'");
    target.jpzcImg8 = finder.castView(view, R.id.jpzc_img_8, "field 'jpzcImg8'");
    view = finder.findRequiredView(source, R.id.jpzc_title_1, "field 'jpzcTitle1'");
    target.jpzcTitle1 = finder.castView(view, R.id.jpzc_title_1, "field 'jpzcTitle1'");
    view = finder.findRequiredView(source, R.id.jpzc_title_2, "field 'jpzcTitle2'");
    target.jpzcTitle2 = finder.castView(view, R.id.jpzc_title_2, "field 'jpzcTitle2'");
    view = finder.findRequiredView(source, R.id.jpzc_title_3, "field 'jpzcTitle3'");
    target.jpzcTitle3 = finder.castView(view, R.id.jpzc_title_3, "field 'jpzcTitle3'");
    view = finder.findRequiredView(source, R.id.jpzc_title_4, "field 'jpzcTitle4'");
    target.jpzcTitle4 = finder.castView(view, R.id.jpzc_title_4, "field 'jpzcTitle4'");
    view = finder.findRequiredView(source, R.id.jpzc_title_5, "field 'jpzcTitle5'");
    target.jpzcTitle5 = finder.castView(view, R.id.jpzc_title_5, "field 'jpzcTitle5'");
    view = finder.findRequiredView(source, R.id.jpzc_title_6, "field 'jpzcTitle6'");
    target.jpzcTitle6 = finder.castView(view, R.id.jpzc_title_6, "field 'jpzcTitle6'");
    view = finder.findRequiredView(source, R.id.jpzc_title_7, "field 'jpzcTitle7'");
    target.jpzcTitle7 = finder.castView(view, R.id.jpzc_title_7, "field 'jpzcTitle7'");
    view = finder.findRequiredView(source, R.id.jpzc_title_8, "field 'jpzcTitle8'");
    target.jpzcTitle8 = finder.castView(view, R.id.jpzc_title_8, "field 'jpzcTitle8'");
  }

  /**
   * Clears every field bind set, in the same order, so the fragment stops holding references to
   * the views of the layout. After this, any JxFragment code that reads these fields, such as
   * onClick or the init methods, would meet null.
   */
  @Override
  public void unbind(T target) {
    target.wxsRefresh = null;
    target.wxsImg1 = null;
    target.wxsImg2 = null;
    target.wxsImg3 = null;
    target.wxsImg4 = null;
    target.wxsImg5 = null;
    target.wxsImg6 = null;
    target.wxsImg7 = null;
    target.wxsImg8 = null;
    target.wxsTitle1 = null;
    target.wxsTitle2 = null;
    target.wxsTitle3 = null;
    target.wxsTitle4 = null;
    target.wxsTitle5 = null;
    target.wxsTitle6 = null;
    target.wxsTitle7 = null;
    target.wxsTitle8 = null;
    // jpzcRefresh is cleared like the others even though its id is spelled differently from the
    // field.
    target.jpzcRefresh = null;
    target.jpzcImg1 = null;
    target.jpzcImg2 = null;
    target.jpzcImg3 = null;
    target.jpzcImg4 = null;
    target.jpzcImg5 = null;
    target.jpzcImg6 = null;
    target.jpzcImg7 = null;
    target.jpzcImg8 = null;
    target.jpzcTitle1 = null;
    target.jpzcTitle2 = null;
    target.jpzcTitle3 = null;
    target.jpzcTitle4 = null;
    target.jpzcTitle5 = null;
    target.jpzcTitle6 = null;
    target.jpzcTitle7 = null;
    target.jpzcTitle8 = null;
  }
}
