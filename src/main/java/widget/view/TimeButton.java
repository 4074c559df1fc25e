package widget.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.View;

/**
 * 获取验证码的倒计时按钮: 点击后禁用并倒数秒数, 结束后恢复
 */
public class TimeButton extends AppCompatButton {
    private String textBefore = "获取验证码";
    private int beforeColor;
    private int afterColor;
    private int length = 60;
    private CountDownTimer timer;
    private OnClickListener clickListener;

    public TimeButton(Context context) {
        this(context, null);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(textBefore);
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                start();
            }
        });
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        clickListener = listener;
    }

    private void start() {
        setEnabled(false);
        setTextColor(afterColor);
        timer = new CountDownTimer(length * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                reset();
            }
        }.start();
    }

    private void reset() {
        setEnabled(true);
        setText(textBefore);
        setTextColor(beforeColor);
    }

    public void setTextBefore(String text) {
        textBefore = text;
        if (isEnabled()) {
            setText(text);
        }
    }

    public void setTextBeforeColor(int color) {
        beforeColor = color;
        if (isEnabled()) {
            setTextColor(color);
        }
    }

    public void setTextAfterColor(int color) {
        afterColor = color;
    }

    /**
     * 倒计时秒数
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
    }
}
