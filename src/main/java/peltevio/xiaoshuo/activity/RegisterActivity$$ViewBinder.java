/*
 * Assigns RegisterActivity's phone and code inputs, the get-code trigger and the register button
 * from views looked up by ID, and nulls the same four fields on unbind. Each lookup is required,
 * so the layout must contain all four IDs, and each view must cast to its field's type.
 */
package peltevio.xiaoshuo.activity;

import android.view.View;

import butterknife.ButterKnife;

import peltevio.xiaoshuo.R;

public class RegisterActivity$$ViewBinder<T extends peltevio.xiaoshuo.activity.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.code, "field 'code'");
    target.code = finder.castView(view, R.id.code, "field 'code'");
    view = finder.findRequiredView(source, R.id.getCode, "field 'getCode'");
    target.getCode = finder.castView(view, R.id.getCode, "field 'getCode'");
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btn_register'");
    target.btn_register = finder.castView(view, R.id.btn_register, "field 'btn_register'");
  }

  @Override public void unbind(T target) {
    target.phone = null;
    target.code = null;
    target.getCode = null;
    target.btn_register = null;
  }
}
