/*
 * Runs one shared countdown that writes the remaining seconds into a TextView once per second. The
 * view stays unclickable until the countdown ends, when it gets a retry label and becomes
 * clickable again.
 */
package peltevio.xiaoshuo.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimerUtils {

    private static CountDownTimer timer;


    public static void setTimerToTextView(final TextView textView, final long timeLength){
        // Only one countdown runs at a time, so starting a new one cancels any earlier one, even
        // on another view.
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(timeLength,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                SimpleDateFormat sdf_second = new SimpleDateFormat("ss", Locale.CHINA);
                // Formatting in GMT makes the millisecond count read as plain seconds. The "ss"
                // pattern wraps past 59, so 65000 ms shows "05".
                sdf_second.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                String res = sdf_second.format(new Date(millisUntilFinished));
                textView.setText(res + "s");
                textView.setClickable(false);
            }

            @Override
            public void onFinish() {
                textView.setText("重新获取验证码");
                textView.setClickable(true);
                cancel();
            }
        };
        timer.start();
    }

}
