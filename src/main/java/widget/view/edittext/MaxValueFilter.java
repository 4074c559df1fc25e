/*
 * Input filter that builds the text the edit would produce and rejects the edit unless it is
 * digits with an optional point and at most two decimals, not above maxValue.
 */
package widget.view.edittext;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 限制输入的数值不超过最大值, 最多两位小数
 */
public class MaxValueFilter implements InputFilter {

    private final double maxValue;

    public MaxValueFilter(double maxValue) {
        this.maxValue = maxValue;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        // For example "12.5" and ".5" pass, while "1.234" and "-1" fail; the empty replacement
        // cancels the edit.
        if (!result.matches("\\d*(\\.\\d{0,2})?")) {
            return "";
        }
        // A lone "." would make parseDouble throw, so it is let through as the start of a decimal.
        if (!result.equals(".") && Double.parseDouble(result) > maxValue) {
            return "";
        }
        return null;
    }
}
