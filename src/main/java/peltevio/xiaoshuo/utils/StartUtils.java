/*
 * Opens ContainerActivity with the given id as its EXTRA_ID extra. ContainerActivity maps
 * R.id.tv_left to MyArticleFragment and any other id to ArticleDetailsFragment.
 */
package peltevio.xiaoshuo.utils;

import android.app.Activity;
import android.content.Intent;

import peltevio.xiaoshuo.activity.ContainerActivity;

public class StartUtils {

    /**
     * 打开显示id对应界面的ContainerActivity
     */
    public static void startActivityById(Activity activity, int id) {
        Intent intent = new Intent(activity, ContainerActivity.class);
        intent.putExtra(ContainerActivity.EXTRA_ID, id);
        activity.startActivity(intent);
    }
}
