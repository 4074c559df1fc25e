/*
 * Input filter that caps a field's length as measured by StringUtils.getChineseLength, counting
 * the text kept outside the replaced range plus as much of the new input as fits.
 */
package widget.view.edittext;

import android.text.InputFilter;
import android.text.Spanned;

import utils.StringUtils;

/**
 * 限制输入的字符长度, 中文算两个字符
 */
public class CharLengthFilter implements InputFilter {

    private final int maxChars;

    public CharLengthFilter(int maxChars) {
        this.maxChars = maxChars;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int kept = StringUtils.getChineseLength(dest.subSequence(0, dstart).toString())
                + StringUtils.getChineseLength(dest.subSequence(dend, dest.length()).toString());
        int i = start;
        // Grows the accepted prefix one char at a time while the total stays within maxChars; null
        // accepts the whole input, otherwise only that prefix, possibly empty, is inserted.
        while (i < end && kept + StringUtils.getChineseLength(source.subSequence(start, i + 1).toString()) <= maxChars) {
            i++;
        }
        return i == end ? null : source.subSequence(start, i);
    }
}
