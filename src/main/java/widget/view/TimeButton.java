package widget.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

/**
 * 获取验证码的倒计时按钮: 点击后按秒倒计时, 结束后恢复原文字
 */
public class TimeButton extends Button implements View.OnClickListener {

    private String textBefore = "获取验证码";
    private int textBeforeColor;
    private int textAfterColor;
    private int length = 60;
    private CountDownTimer timer;
    private OnClickListener outerListener;

    public TimeButton(Context context) {
        this(context, null);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        textBeforeColor = getCurrentTextColor();
        textAfterColor = getCurrentTextColor();
        setText(textBefore);
        super.setOnClickListener(this);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        outerListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (outerListener != null) {
            outerListener.onClick(v);
        }
        start();
    }

    private void start() {
        setEnabled(false);
        setTextColor(textAfterColor);
        timer = new CountDownTimer(length * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                reset();
            }
        }.start();
    }

    private void reset() {
        setEnabled(true);
        setTextColor(textBeforeColor);
        setText(textBefore);
    }

    public void setTextBefore(String textBefore) {
        this.textBefore = textBefore;
        if (isEnabled()) {
            setText(textBefore);
        }
    }

    public void setTextBeforeColor(int color) {
        textBeforeColor = color;
        if (isEnabled()) {
            setTextColor(color);
        }
    }

    public void setTextAfterColor(int color) {
        textAfterColor = color;
    }

    /**
     * 倒计时的秒数
     */
    public void setLength(int seconds) {
        length = seconds;
    }

    /**
     * 取消倒计时
     */
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        reset();
    }
}
