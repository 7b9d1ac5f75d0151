/*
 * Builds a fragment's view in two steps. requestData runs first, and unless it returns
 * ConstantUtils.STATE_FAILED, getSuccessView supplies the view. Both a failed load and an
 * exception from getSuccessView give a centred 加载失败 text instead.
 */
package peltevio.xiaoshuo.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import peltevio.xiaoshuo.utils.ConstantUtils;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestData runs each time the view is created, on the thread that creates views, before
        // any view exists.
        if (requestData() != ConstantUtils.STATE_FAILED) {
            try {
                return getSuccessView();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        TextView failed = new TextView(getActivity());
        failed.setGravity(Gravity.CENTER);
        failed.setText("加载失败");
        return failed;
    }

    /**
     * 数据加载成功时的界面
     */
    protected abstract View getSuccessView() throws Exception;

    /**
     * 加载数据，返回ConstantUtils.STATE_FAILED表示失败
     */
    protected abstract Object requestData();
}
