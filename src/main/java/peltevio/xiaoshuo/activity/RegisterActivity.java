/*
 * Registers a user by phone number and verification code, then marks the device as registered and
 * opens the main screen. The get-code and register buttons call static VerificationCodeUtils
 * methods and set this activity as their listener. Results come back through onSuccess or
 * onFailure, with a type value that tells the two requests apart, and toasts from them are posted
 * to the main thread. A fixed test number skips both the code request and validation. onCreate
 * also starts the same version check as the main screen.
 */
package peltevio.xiaoshuo.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import peltevio.xiaoshuo.R;
import peltevio.xiaoshuo.update.UpdateActivity;
import peltevio.xiaoshuo.update.UpdateBean;
import peltevio.xiaoshuo.utils.CustomProgressDlg;
import peltevio.xiaoshuo.utils.StringUtil;
import peltevio.xiaoshuo.utils.TimerUtils;
import peltevio.xiaoshuo.utils.ToastUtil;
import peltevio.xiaoshuo.utils.VerificationCodeUtils;

public class RegisterActivity extends AppCompatActivity implements VerificationCodeUtils.CallBackListener {
    @Bind(R.id.phone)
    EditText phone;
    @Bind(R.id.code)
    EditText code;
    @Bind(R.id.getCode)
    TextView getCode;
    @Bind(R.id.btn_register)
    TextView btn_register;
    private CustomProgressDlg progressDlg;

    /**
     * The top-most activity in the parent chain, used as the context for the test toast, the
     * test-path intent and the progress dialog.
     */
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        activity=RegisterActivity.this;
        // Walks getParent until it returns null, so an embedded activity resolves to its outermost
        // parent. For an activity without a parent, the loop never runs and this activity is kept.
        while (activity.getParent() != null){
            activity = activity.getParent();
        }
        clientApi();
        initView();
    }

    private void initView(){
        getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The test number is matched before the format check, so it never triggers a code
                // request.
                if (phone.getText().toString().trim().equals("13000000000")) {
                    Toast.makeText(activity, "测试用户无需获取验证码", Toast.LENGTH_SHORT).show();
                } else if (!StringUtil.isMobileNO(phone.getText().toString().trim())) {
                    Toast.makeText(getBaseContext(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                } else if ("".equals(phone.getText().toString())) {
                    Toast.makeText(getBaseContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
                } else {
                    // 10 * 6000 evaluates to 60000, the value handed to the countdown shown on the
                    // get-code view.
                    TimerUtils.setTimerToTextView(getCode, 10 * 6000);
                    VerificationCodeUtils.getCode(getBaseContext(), phone.getText().toString().trim());
                    // The listener is set through a static setter after the request starts, and is
                    // set again on every press.
                    VerificationCodeUtils.setOnCallBackListener(RegisterActivity.this);
                }
            }
        });
        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                // 测试账号无需验证
                if (phone.getText().toString().trim().equals("13000000000")) {
                    //进入应用
                    Intent intent = new Intent(activity,MainActivity.class);
                    // For the test number, the app opens and the registered flag is saved without
                    // validation. Unlike the validated path, this screen is not finished.
                    startActivity(intent);
                    save();
                } else {
                    // A new dialog is created on each press. The callbacks dismiss it on a failed
                    // validation request and on codes 0 (validation), 1008, 1012 and 1013.
                    progressDlg = new CustomProgressDlg(activity,
                            R.style.DialogStyle, true);
                    progressDlg.show();
                    
                    VerificationCodeUtils.codeValid(phone.getText().toString().trim(),code.getText().toString().trim());
                    VerificationCodeUtils.setOnCallBackListener(RegisterActivity.this);
                }
            }
        });
    }

    @Override
    public void onFailure(IOException e, int type) {
        Log.d("nlf", "onFailure: 失败");
        // Only a validation request shows the dialog, so only that type cancels it here. Both
        // types then get the generic retry toast.
        if (type == VerificationCodeUtils.TYPE_VALID) {
            progressDlg.cancel();
        }
        showToast("请求失败，请稍后重试");
    }

    @Override
    public void onSuccess(Response response, int code, String message, int type) {
        // Code 0 means success for either request type. A sent code only shows a toast, while a
        // valid code opens the main screen, saves the flag and finishes. Codes 1008, 1012 and 1013
        // dismiss the dialog and show the server's message; other codes change nothing.
        if (code == 0 && type == VerificationCodeUtils.TYPE_GET) {
            showToast("验证码已发送");
        }
        if (code == 0 && type == VerificationCodeUtils.TYPE_VALID) {
            progressDlg.cancel();
            Intent intent = new Intent(this,MainActivity.class);
            startActivity(intent);
            // Writes isRegister, which LaunchActivity reads to skip this screen on later launches.
            save();
            //保存用户登录信息
            finish();
        }
        //1008错误码；
        if (code == 1008) {
            progressDlg.cancel();

            showToast(message);
        }
        if (code == 1012) {

            progressDlg.cancel();

            showToast(message);
        }
        if (code == 1013) {
            progressDlg.cancel();

            showToast(message);
        }
    }

    /**
     * Same version check as in MainActivity. It posts the package name, version name and manifest
     * channel ID, and opens the update screen only for code 1000 with channel status "2". Every
     * failure is caught and printed.
     */
    private void clientApi(){
        //创建新线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url=System.getProperty("xiaoshuo.updateUrl", "https://updates.example/checkAppVersion");
                String versionName = null;
                try {
                    versionName = String.valueOf(getApplicationContext().
                            getPackageManager().
                            getPackageInfo(getApplicationContext().getPackageName(), 0).
                            versionName);
                    PackageManager packageManager=getPackageManager();
                    ApplicationInfo appInfo=packageManager.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                    //获取到渠道信息；
                    String td_channel_id=appInfo.metaData.getString("TD_CHANNEL_ID");
                    assert td_channel_id != null;
                    OkHttpClient okHttpClient=new OkHttpClient();
                    RequestBody requestBody=new FormBody.Builder()
                            .add("app_name",getApplicationContext().getPackageName())
                            .add("app_version",versionName)
                            .add("app_channel",td_channel_id)
                            .build();
                    Request request=new Request.Builder().url(url).post(requestBody).build();
                    // Blocks this worker thread, not the UI, until the reply arrives.
                    Response response=okHttpClient.newCall(request).execute();
                    //返回Json串
                    String string=null;
                    if (response.body() != null) {
                        string = response.body().string();
                    }

                    //使用Gson反解析
                    Gson gson=new Gson();
                    UpdateBean checkAppVersion=gson.fromJson(string,UpdateBean.class);
                    //拿到code码；
                    int code=checkAppVersion.getCode();
                    String title=checkAppVersion.getData().getTitle();
                    String description=checkAppVersion.getData().getDescription();
                    String urlApk=checkAppVersion.getData().getApp_download_url();
                    String color=checkAppVersion.getData().getColor();
                    String img_bg_url=checkAppVersion.getData().getBackground_image();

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
    // 回调在网络线程，toast要在主线程显示
    private void showToast(final String text) {
        // runOnUiThread runs the toast at once when already on the main thread, and otherwise
        // queues it there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(getBaseContext(), text);
            }
        });
    }

    /**
     * Stores isRegister = true in the private "register" preferences. apply updates the in-memory
     * values at once and writes them to disk in the background.
     */
    private void save() {
        SharedPreferences sharePreferences = getSharedPreferences("register",
                MODE_PRIVATE);
        SharedPreferences.Editor editor = sharePreferences.edit();
        editor.putBoolean("isRegister", true);
        editor.apply();
    }
}
