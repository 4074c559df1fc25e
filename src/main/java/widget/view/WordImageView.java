/*
 * An ImageView that draws its contentDescription in white, centred over the image. If the XML
 * gives no description, it is taken from a string resource with the same entry name as the src
 * drawable, and setBackgroundResource looks one up the same way; with no such string the
 * description stays as it was.
 */
package widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * 只靠图片表示的按钮: 占位图上写出按钮的字.
 * 字是控件的contentDescription, 没有时是与图片同名的字符串
 */
public class WordImageView extends ImageView {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final Paint wordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final float maxWordSize;

    public WordImageView(Context context) {
        this(context, null);
    }

    public WordImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wordPaint.setColor(Color.WHITE);
        wordPaint.setTextAlign(Paint.Align.CENTER);
        maxWordSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        // getAttributeResourceValue answers 0 when src is absent or not a resource reference, and
        // wordOf then returns null.
        if (attrs != null && getContentDescription() == null) {
            setWordOf(attrs.getAttributeResourceValue(ANDROID_NS, "src", 0));
        }
    }

    /**
     * 与图片同名的字符串
     *
     * @param context  context
     * @param imageRes 图片资源
     * @return 字, 没有时为null
     */
    public static String wordOf(Context context, int imageRes) {
        if (imageRes == 0) {
            return null;
        }
        // A drawable named btn_buy, for example, is matched with the string btn_buy in the app
        // package; getIdentifier answers 0 when there is none.
        int word = context.getResources().getIdentifier(context.getResources().getResourceEntryName(imageRes), "string", context.getPackageName());
        return word == 0 ? null : context.getString(word);
    }

    private void setWordOf(int imageRes) {
        String word = wordOf(getContext(), imageRes);
        if (word != null) {
            setContentDescription(word);
        }
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        setWordOf(resid);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence word = getContentDescription();
        if (TextUtils.isEmpty(word)) {
            return;
        }
        // Smallest of 16sp, half the height and 90% of the width split over the characters: a
        // 200x60 view with four characters gets min(16sp, 30, 45) pixels.
        wordPaint.setTextSize(Math.min(maxWordSize, Math.min(getHeight() * 0.5f, getWidth() * 0.9f / word.length())));
        // Ascent is negative, so the glyphs' middle, baseline plus (ascent+descent)/2, lands at
        // half the view's height.
        float baseline = (getHeight() - wordPaint.ascent() - wordPaint.descent()) / 2;
        canvas.drawText(word.toString(), getWidth() / 2f, baseline, wordPaint);
    }
}
