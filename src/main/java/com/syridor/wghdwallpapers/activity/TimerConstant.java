package com.syridor.wghdwallpapers.activity;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * Counts down the time left of today's offers, until midnight, as HH:mm:ss. The label given to
 * starttimerforusercode shows it, and timertime holds it for other screens.
 */
public class TimerConstant {
    public static String timertime = "";

    public TimerConstant(Context context) {
    }

    public void starttimerforusercode(final TextView textView) {
        Calendar midnight = Calendar.getInstance();
        midnight.add(Calendar.DAY_OF_YEAR, 1);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        new CountDownTimer(midnight.getTimeInMillis() - System.currentTimeMillis(), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                timertime = String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
                textView.setText(timertime);
            }

            @Override
            public void onFinish() {
                starttimerforusercode(textView);
            }
        }.start();
    }
}
