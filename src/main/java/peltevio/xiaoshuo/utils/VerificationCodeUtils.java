/*
 * Posts verification-code requests to a configurable server: getCode sends a signed form with
 * phone, timestamp and device details, and codeValid sends phone and code. Each call starts a new
 * thread that builds its own OkHttpClient and enqueues the request. Results go to the single
 * static listener, tagged TYPE_GET or TYPE_VALID. The listener is used without a null check, so
 * setOnCallBackListener must come before either call.
 */
package peltevio.xiaoshuo.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class VerificationCodeUtils {
    /**
     * The base URL comes from the system property xiaoshuo.codeServer, or the default when it is
     * unset. Paths starting with "/" are appended to it directly.
     */
    private static String baseServerAddress = System.getProperty("xiaoshuo.codeServer", "http://codeserver.example");
    /**
     * Callbacks read this field when they fire, so replacing the listener redirects replies to
     * calls that are still pending.
     */
    private static CallBackListener listener;
    public static int TYPE_VALID = 1;
    public static int TYPE_GET = 0;

    public static void getCode(final Context context, final String phone){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This one timestamp is sent as the time field and also fed into the sign, so the
                // server can check both against each other.
                long time = System.currentTimeMillis();
                OkHttpClient client = new OkHttpClient();
                // randStr and udid both carry the device identifier. The sign is the upper-cased
                // MD5.getMessageDigest output over the getSign string built from phone, identifier
                // and time.
                RequestBody requestBody = new FormBody.Builder()
                        // 手机号码
                        .add("phone",phone)
                        // 时间戳
                        .add("time",time + "")
                        // 设备唯一标识
                        .add("randStr", SystemUtils.getUDID(context))
                        .add("sign",MD5.getMessageDigest(MD5.getSign(phone,SystemUtils.getUDID(context),time,86).getBytes()).toUpperCase())
                        // 设备udid
                        .add("udid", SystemUtils.getUDID(context))
                        // 手机os
                        .add("os","1")
                        // 手机型号
                        .add("device", SystemUtils.getDevice())
                        // 手机mac
                        .add("mac", SystemUtils.getMacAddress(context))
                        .add("channel", SystemUtils.getAppMetaData(context))
                        .add("appVersion", SystemUtils.getAppVersion(context))
                        .build();
                Request request = new Request.Builder().url(baseServerAddress + "/code/get").post(requestBody).build();
                Call call = client.newCall(request);
                // enqueue returns at once, so this thread ends after queuing, and replies arrive
                // on OkHttp's callback thread rather than the UI thread.
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        listener.onFailure(e,TYPE_GET);
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) {
                        // HTTP status is not checked, so error responses still reach onSuccess.
                        // Body-read or parse problems, such as an empty body that Gson maps to
                        // null, are wrapped as an IOException and sent to onFailure.
                        try {
                            Gson gson = new Gson();
                            String str = response.body().string();
                            VerificationCodeParam param = gson.fromJson(str,VerificationCodeParam.class);
                            listener.onSuccess(response,param.getCode(),param.getMessage(),TYPE_GET);
                        } catch (Exception e){
                            e.printStackTrace();
                            listener.onFailure(new IOException(e), TYPE_GET);
                        }

                    }
                });
            }
        }).start();
    }

    /**
     * Same flow as getCode, but the form holds only phone and code, with no signature, and results
     * are tagged TYPE_VALID.
     */
    public static void codeValid(final String phone, final String code){
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpClient client = new OkHttpClient();
                RequestBody requestBody = new FormBody.Builder()
                        .add("phone",phone)
                        .add("code",code)
                        .build();
                Request request = new Request.Builder().url(baseServerAddress + "/code/valid").post(requestBody).build();
                Call call = client.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        listener.onFailure(e, TYPE_VALID);
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) {
                        try {
                            Gson gson = new Gson();
                            String str = response.body().string();
                            VerificationCodeParam param = gson.fromJson(str,VerificationCodeParam.class);
                            listener.onSuccess(response,param.getCode(),param.getMessage(), TYPE_VALID);
                        } catch (Exception e){
                            e.printStackTrace();
                            listener.onFailure(new IOException(e), TYPE_VALID);
                        }

                    }
                });
            }
        }).start();
    }

    /**
     * Methods run off the main thread. code and msg come from the parsed VerificationCodeParam.
     */
    public interface CallBackListener{
        // 当回调失败时
        void onFailure(IOException e,int type);

        // 当回调成功时
        void onSuccess(Response response, int code, String msg, int type);
    }

    public static void setOnCallBackListener(CallBackListener listener1){
        listener = listener1;
    }

}
