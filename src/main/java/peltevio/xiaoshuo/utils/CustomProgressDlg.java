/*
 * A dialog whose whole content is a spinning ProgressBar; the caller chooses the theme and whether
 * back cancels it.
 */
package peltevio.xiaoshuo.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * 加载中的转圈对话框
 */
public class CustomProgressDlg extends Dialog {

    public CustomProgressDlg(Context context, int theme, boolean cancelable) {
        super(context, theme);
        setContentView(new ProgressBar(context));
        setCancelable(cancelable);
    }
}
