/*
 * Downloads an installer package from a URL on a new thread into the app's external files
 * directory as update.apk. It then starts the system installer through a FileProvider URI. The
 * progress dialog passed in is dismissed in the finally block whatever the outcome. Any failure is
 * logged and reported by a toast posted to the main thread.
 */
package peltevio.xiaoshuo.update;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import peltevio.xiaoshuo.utils.ToastUtil;

/**
 * 下载新版本的安装包并交给系统安装，结束后关闭进度框
 */
public class UpdateManager {
    private final Context context;

    public UpdateManager(Context context) {
        this.context = context;
    }

    public void startDownload(final String url, final Dialog progress) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The file name is fixed, so each download overwrites the previous file.
                File apk = new File(context.getExternalFilesDir(null), "update.apk");
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                    // A non-2xx status becomes an exception so that it takes the same failure path
                    // as network errors.
                    if (!response.isSuccessful()) {
                        throw new Exception("HTTP " + response.code());
                    }
                    // Both streams are closed before install runs, so the file is complete when it
                    // is handed over.
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(apk)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                    install(apk);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A toast needs a Looper thread, so the message is posted to the main looper
                    // instead of shown from this worker.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(context, "下载失败，请稍后重试");
                        }
                    });
                } finally {
                    progress.dismiss();
                }
            }
        }).start();
    }

    private void install(File apk) {
        // The authority is the package name plus .fileprovider, and it must match the provider
        // declared for the app.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed because context need not be an activity; the read grant lets the
        // installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
