/*
 * Scales a background view down to 90% when a dialog's window attaches and back to full size when
 * it detaches. It relies on the decor view's attach state rather than show and dismiss listeners,
 * so those stay free for the caller.
 */
package utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.view.View;

/**
 * 属性动画工具
 */
public class MyObjectAnimatorUtils {

    /**
     * 底部弹框显示时缩小背后的页面, 消失时恢复 (不占用弹框自己的显示/消失监听)
     */
    public static void bindDialogBackgroundScaleAnimator(Dialog dialog, final View background) {
        // Each call adds another listener, so binding the same dialog twice runs the scaling
        // twice.
        dialog.getWindow().getDecorView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                scale(background, 0.9f);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                scale(background, 1f);
            }
        });
    }

    private static void scale(View view, float to) {
        AnimatorSet set = new AnimatorSet();
        // Animates from the current scale to the target, so a reversal midway continues from where
        // it is; each run lasts 200 ms.
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", to), ObjectAnimator.ofFloat(view, "scaleY", to));
        set.setDuration(200);
        set.start();
    }
}
