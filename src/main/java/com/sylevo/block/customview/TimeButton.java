/*
 * Turns a button into a one-shot countdown: start saves the text, disables the button and runs a
 * CountDownTimer that rewrites the text every second and restores it on finish. The timer field
 * doubles as the running flag, so start does nothing while a count runs, and detaching the view
 * cancels the count.
 */
package com.sylevo.block.customview;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * A button that, once started, stays disabled and counts the seconds down for the set length,
 * then shows its own text again and is enabled.
 */
public class TimeButton extends AppCompatButton {
    /**
     * Countdown length in milliseconds; it is read only when start runs.
     */
    private long lenght = 60 * 1000;
    private CharSequence textBefore;
    private CountDownTimer timer;

    public TimeButton(Context context) {
        super(context);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLenght(long lenght) {
        this.lenght = lenght;
    }

    public void start() {
        if (timer != null) {
            return;
        }
        textBefore = getText();
        setEnabled(false);
        timer = new CountDownTimer(lenght, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, so 59001 ms left shows 60 and 1 ms left shows 1.
                setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                timer = null;
                setText(textBefore);
                setEnabled(true);
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
