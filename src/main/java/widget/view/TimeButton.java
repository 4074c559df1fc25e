/*
 * A button that counts down in seconds after start(): it disables itself and shows the remaining
 * count plus a suffix in the after colour, while a Runnable posted to the view's own queue
 * decrements once a second until reset() restores the enabled idle text and colour. remaining
 * doubles as the state, 0 meaning idle, so the setters repaint only in that state. onDestroy drops
 * a pending tick when the host goes away.
 */
package widget.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 获取验证码的倒计时按钮: start()后不可点击并显示剩余秒数, 倒计时结束后恢复
 */
public class TimeButton extends Button {

    private String textBefore = "获取验证码";
    private String textAfter = "秒后重新获取";
    private int textBeforeColor = Color.parseColor("#e2177c");
    private int textAfterColor = Color.parseColor("#959595");
    private int length = 60;
    private int remaining;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // With length 60, start shows 60, the first tick shows 59, and the 60th tick reaches 0
            // and resets, so the label runs 60 down to 1.
            remaining--;
            if (remaining > 0) {
                setText(remaining + textAfter);
                postDelayed(this, 1000);
            } else {
                reset();
            }
        }
    };

    public TimeButton(Context context) {
        this(context, null);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Puts a fresh button in its idle state: enabled, showing the before text and colour.
        reset();
    }

    public void setTextBefore(String textBefore) {
        this.textBefore = textBefore;
        if (remaining == 0) {
            setText(textBefore);
        }
    }

    public void setTextAfter(String textAfter) {
        // Takes effect at the next displayed count; a running countdown keeps its current label
        // until the next tick.
        this.textAfter = textAfter;
    }

    public void setTextBeforeColor(int color) {
        textBeforeColor = color;
        if (remaining == 0) {
            setTextColor(color);
        }
    }

    public void setTextAfterColor(int color) {
        textAfterColor = color;
    }

    /**
     * 倒计时秒数
     */
    public void setLength(int seconds) {
        // Read only by start(), so a change applies to the next countdown, not one in progress.
        length = seconds;
    }

    /**
     * 开始倒计时
     */
    public void start() {
        // Drops any pending tick first, so a restart during a countdown does not leave two ticks
        // running each second.
        removeCallbacks(tick);
        remaining = length;
        setEnabled(false);
        setTextColor(textAfterColor);
        setText(remaining + textAfter);
        postDelayed(tick, 1000);
    }

    public void onDestroy() {
        removeCallbacks(tick);
    }

    private void reset() {
        remaining = 0;
        setEnabled(true);
        setTextColor(textBeforeColor);
        setText(textBefore);
    }
}
