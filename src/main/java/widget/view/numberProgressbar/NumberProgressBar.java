/*
 * Custom view drawing a thin bar whose length is the progress share of the width left after the
 * percent label, with the label drawn right after the bar's end.
 */
package widget.view.numberProgressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 水平进度条, 右侧显示百分比
 */
public class NumberProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgress(int progress) {
        // Clamped to 0..100, so 150 shows 100% and -5 shows 0%; invalidate schedules the redraw.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = progress + "%";
        float textWidth = paint.measureText(text);
        // Example: width 300, label 30 wide and progress 50 give (300-30)*50/100 = 135, so the bar
        // ends and the label starts at x=135.
        float barWidth = (getWidth() - textWidth) * progress / 100f;
        float centerY = getHeight() / 2f;
        paint.setColor(Color.parseColor("#e2177c"));
        canvas.drawRect(0, centerY - 2, barWidth, centerY + 2, paint);
        // Subtracting half of descent plus ascent centres the text vertically on the bar's middle
        // line.
        canvas.drawText(text, barWidth, centerY - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
