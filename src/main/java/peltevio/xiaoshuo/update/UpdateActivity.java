/*
 * Shows an update prompt and starts an APK download. jump packs the title, description, APK URL,
 * color and background image URL into intent extras. onCreate reads them back, applies the text,
 * the color and the background, and wires a click area that opens a non-cancelable progress dialog
 * and passes the URL and the dialog to UpdateManager. A permission check runs on every resume.
 * Back presses are swallowed, and onDestroy dismisses any dialog still showing.
 */
package peltevio.xiaoshuo.update;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import peltevio.xiaoshuo.R;
import peltevio.xiaoshuo.application.SYApplication;

public class UpdateActivity extends AppCompatActivity {
    /**
     * Null until the update area is clicked; it is also read by onDestroy, so it lives in a field
     * rather than a local.
     */
    private ProgressDialog pd;

    /**
     * @param context        上下文
     * @param title          标题
     * @param description    描述
     * @param urlApk         apk下载地址
     * @param color          主色调，如 #FFFFFF
     * @param img_bg_url     背景图地址，png 或 gif
     */
    public static void jump(Context context, String title, String description, String urlApk, String color, String img_bg_url) {
        Intent intent = new Intent(context, UpdateActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("description", description);
        intent.putExtra("urlApk", urlApk);
        intent.putExtra("color", color);
        intent.putExtra("img_bg_url", img_bg_url);
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not
        // an Activity, such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the check repeats after the user returns
        // from elsewhere.
        PermissionManager.getInstance().checkPermission(this,11222);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_activity);
        String title = getIntent().getStringExtra("title");
        String description = getIntent().getStringExtra("description");
        final String urlApk = getIntent().getStringExtra("urlApk");
        String color = getIntent().getStringExtra("color");
        String img_bg_url = getIntent().getStringExtra("img_bg_url");

        TextView up_title = findViewById(R.id.title);
        TextView content = findViewById(R.id.description);

        TextView btn = findViewById(R.id.btn);
        up_title.setText(title);
        content.setText(description);


        ImageView imageView = findViewById(R.id.bg);

        // Custom styling applies only when both extras are present; with just one of them, both
        // are ignored and the default background is used. The color must be something
        // Color.parseColor accepts, such as "#FFFFFF", or it throws IllegalArgumentException.
        if ( color!= null && img_bg_url != null) {
            up_title.setTextColor(Color.parseColor(color));
            btn.setTextColor(Color.parseColor(color));
            content.setTextColor(Color.parseColor(color));


            // The match is a plain substring test anywhere in the URL, so ".../bg.gif" loads as an
            // animated GIF and anything else loads as a still image.
            if (img_bg_url.contains("gif")) {
                Glide.with(this).load(Uri.parse(img_bg_url)).asGif().into(imageView);
            } else {
                Glide.with(this).load(Uri.parse(img_bg_url)).into(imageView);
            }
        } else {
            // The fallback URL comes from the xiaoshuo.updateBg system property when set,
            // otherwise from the literal default, and it is always loaded as a GIF.
            Glide.with(this).load(System.getProperty("xiaoshuo.updateBg", "http://cdn.example/pack/upload/update_bg.gif")).asGif().into(imageView);
        }


        LinearLayout linearLayout = findViewById(R.id.click_update);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Handler() binds to the main looper here, since onClick runs on the UI thread, so
                // the dialog is built after the click callback returns.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        pd = new ProgressDialog(UpdateActivity.this);
                        pd.setTitle("更新");
                        pd.setMessage("更新中。。。");
                        pd.setIndeterminate(true);
                        pd.setCancelable(false);
                        pd.show();
                        // The manager gets the application context, while the dialog it receives
                        // belongs to this activity.
                        UpdateManager mUpdateManager = new UpdateManager(SYApplication.getContext());
                        mUpdateManager.startDownload(urlApk, pd);
                    }
                });

            }

        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still showing avoids a leaked window when the activity is
        // destroyed mid-download.
        if (pd != null) {
            pd.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // Back press is ignored on this screen
    }
}
