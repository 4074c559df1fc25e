package widget.view.edittext;

import android.text.InputFilter;
import android.text.Spanned;

import utils.StringUtils;

/**
 * 限制输入的字符长度(中文算两个字符)
 */
public class CharLengthFilter implements InputFilter {

    private final int maxChars;

    public CharLengthFilter(int maxChars) {
        this.maxChars = maxChars;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String kept = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length());
        int room = maxChars - StringUtils.getChineseLength(kept);
        int i = start;
        while (i < end && room - StringUtils.getChineseLength(String.valueOf(source.charAt(i))) >= 0) {
            room -= StringUtils.getChineseLength(String.valueOf(source.charAt(i)));
            i++;
        }
        return i == end ? null : source.subSequence(start, i);
    }
}
