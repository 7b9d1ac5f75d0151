/*
 * Hosts the tabbed home screen: a bottom radio group switches the pages of a pager, and a title
 * bar is hidden on the second tab. On creation it binds its views, starts a background version
 * check, and then wires the pager and tabs. The check posts the package name, version name and a
 * manifest channel ID. It parses the JSON reply with Gson and, when the code is 1000 and the
 * channel status is "2", opens the update screen with the returned title, text, download URL,
 * colour and background image.
 */
package peltevio.xiaoshuo.activity;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import peltevio.xiaoshuo.R;
import peltevio.xiaoshuo.adapter.MainPagerAdapter;
import peltevio.xiaoshuo.update.UpdateActivity;
import peltevio.xiaoshuo.update.UpdateBean;
import peltevio.xiaoshuo.widgets.NoScrollViewPager;

public class MainActivity extends BaseActivity  {
    /**
     * These fields are package-private and non-final because the generated binder assigns them
     * directly.
     */
    @Bind(R.id.bottom_home)
    RadioButton bottom_home;
    @Bind(R.id.bottom_publish)
    RadioButton bottom_publish;
    @Bind(R.id.bottom_discover)
    RadioButton bottom_discover;
    @Bind(R.id.bottom_jx)
    RadioButton bottom_jx;
    @Bind(R.id.radio_group)
    RadioGroup radioGroup;
    @Bind(R.id.viewpager)
    NoScrollViewPager viewpager;
    @Bind(R.id.home_title)
    TextView homeTitle;
    @Bind(R.id.rl_actionbar)
    RelativeLayout rl_actionbar;

    private MainPagerAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must precede initView, which dereferences the bound views. The version-check
        // thread reads none of them.
        ButterKnife.bind(this);
        clientApi();
        initView();
    }

    private void initView() {
        adapter = new MainPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        // A limit of 5 retains up to five pages on each side of the current one, which covers
        // every index the tabs select (0 to 3).
        viewpager.setOffscreenPageLimit(5);
        viewpager.setCurrentItem(0);
        homeTitle.setText("爱情小说");
        // Checking the home button makes the group match page 0. The listener is attached
        // afterwards, so this call does not fire it.
        bottom_home.setChecked(true);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each tab ID maps to a fixed page index, and false switches pages without a
                // scroll animation. Only the second tab hides the action bar; the other tabs show
                // it again and reset the title.
                switch (checkedId){
                    case R.id.bottom_home:
                        viewpager.setCurrentItem(0,false);
                        rl_actionbar.setVisibility(View.VISIBLE);
                        homeTitle.setText("爱情小说");
                        break;
                    case R.id.bottom_publish:
                        viewpager.setCurrentItem(1,false);
                        rl_actionbar.setVisibility(View.GONE);
                        break;
                    case R.id.bottom_discover:
                        viewpager.setCurrentItem(2,false);
                        rl_actionbar.setVisibility(View.VISIBLE);
                        homeTitle.setText("爱情小说");
                        break;
                    case R.id.bottom_jx:
                        viewpager.setCurrentItem(3,false);
                        rl_actionbar.setVisibility(View.VISIBLE);
                        homeTitle.setText("爱情小说");
                        break;
                }
            }
        });
    }


    private void clientApi(){
        //创建新线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The endpoint comes from a system property when one is set, and from the built-in
                // default otherwise.
                String url=System.getProperty("xiaoshuo.updateUrl", "https://updates.example/checkAppVersion");
                String versionName = null;

                try {
                    // All of this runs on the worker thread. Any failure, such as a missing
                    // metadata bundle or an unparseable reply, lands in the catch and only prints
                    // a trace, so the screen carries on normally.
                    versionName = String.valueOf(getApplicationContext().
                            getPackageManager().
                            getPackageInfo(getApplicationContext().getPackageName(), 0).
                            versionName);

                    PackageManager packageManager=getPackageManager();
                    ApplicationInfo appInfo=packageManager.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                    //获取到渠道信息；
                    String td_channel_id=appInfo.metaData.getString("TD_CHANNEL_ID");

                    // Java assertions run only when enabled, which Android runtimes do not do by
                    // default, so this line normally has no effect.
                    assert td_channel_id != null;

                    OkHttpClient okHttpClient=new OkHttpClient();
                    RequestBody requestBody=new FormBody.Builder()
                            .add("app_name",getApplicationContext().getPackageName())
                            .add("app_version",versionName)
                            .add("app_channel",td_channel_id)
                            .build();
                    Request request=new Request.Builder().url(url).post(requestBody).build();
                    // execute() blocks until the reply arrives, which is why the whole check runs
                    // off the main thread.
                    Response response=okHttpClient.newCall(request).execute();
                    //返回Json串
                    String string=null;
                    if (response.body() != null) {
                        string = response.body().string();
                    }

                    //使用Gson反解析
                    Gson gson=new Gson();
                    // Gson returns null for a null string, and the getCode call below then throws
                    // into the catch.
                    UpdateBean checkAppVersion=gson.fromJson(string,UpdateBean.class);
                    //拿到code码；
                    int code=checkAppVersion.getCode();
                    String title=checkAppVersion.getData().getTitle();
                    String description=checkAppVersion.getData().getDescription();
                    String urlApk=checkAppVersion.getData().getApp_download_url();
                    String color=checkAppVersion.getData().getColor();
                    String img_bg_url=checkAppVersion.getData().getBackground_image();

                    // Only code 1000 with channel status "2" opens the update screen. For example,
                    // code 1000 with status "1" returns without doing anything.
                    if (code==1000){
                        String s=checkAppVersion.getData().getApp_channel_status();

                        if (s.equals("2")){
                            //jump
                            UpdateActivity.jump(getBaseContext(),title,description,urlApk,color,img_bg_url);

                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

}
