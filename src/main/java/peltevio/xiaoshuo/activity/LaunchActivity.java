/*
 * Shows a full-screen splash for two seconds, then opens the main screen if the private "register"
 * preferences hold isRegister as true, and the registration screen otherwise. The registration
 * screen sets that flag once a number is accepted.
 */
package peltevio.xiaoshuo.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import peltevio.xiaoshuo.R;

public class LaunchActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        //启动页全屏显示
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Created on the main thread, so the delayed Runnable also runs there and may change the
        // window and start activities.
        Handler handler= new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                try {
                    if(getRegisterData().getBoolean("isRegister",false)){
                        Intent intent = new Intent(getApplicationContext(),MainActivity.class);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(getApplicationContext(),RegisterActivity.class);
                        startActivity(intent);
                    }
                    // Finishing after either start keeps Back from returning to the splash. An
                    // exception before this line leaves the splash open and only prints a trace.
                    finish();
                }catch (Exception e){

                    e.printStackTrace();
                }
            }
        },2000);

    }


    // 读取登陆数据
    private SharedPreferences getRegisterData() {
        return getSharedPreferences("register",
                MODE_PRIVATE);
    }
}
