package widget.view.edittext;

import android.text.InputFilter;
import android.text.Spanned;

import utils.StringUtils;

/**
 * 过滤特殊字符和表情
 */
public class SpecifyCharFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder out = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (!Character.isSurrogate(c) && !StringUtils.validateInputHasSpecialCharacter(String.valueOf(c))) {
                out.append(c);
            }
        }
        return out.length() == end - start ? null : out;
    }
}
