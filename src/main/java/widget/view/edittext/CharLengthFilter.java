package widget.view.edittext;

import android.text.InputFilter;
import android.text.Spanned;

import utils.StringUtils;

/**
 * 限制字符长度, 中文算两个字符
 */
public class CharLengthFilter implements InputFilter {
    private final int maxChars;

    public CharLengthFilter(int maxChars) {
        this.maxChars = maxChars;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int kept = StringUtils.getChineseLength(dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length()));
        for (int i = start; i < end; i++) {
            int len = StringUtils.getChineseLength(String.valueOf(source.charAt(i)));
            if (kept + len > maxChars) {
                return source.subSequence(start, i);
            }
            kept += len;
        }
        return null;
    }
}
