/*
 * Input filter that drops the whole inserted text whenever
 * StringUtils.validateInputHasSpecialCharacter reports true for it, and otherwise accepts it
 * unchanged.
 */
package widget.view.edittext;

import android.text.InputFilter;
import android.text.Spanned;

import utils.StringUtils;

/**
 * 不允许输入特殊字符和表情
 */
public class SpecifyCharFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return StringUtils.validateInputHasSpecialCharacter(source.subSequence(start, end).toString()) ? "" : null;
    }
}
