package widget.view.edittext;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 只允许输入数字
 */
public class AllNumberFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder out = new StringBuilder();
        for (int i = start; i < end; i++) {
            if (Character.isDigit(source.charAt(i))) {
                out.append(source.charAt(i));
            }
        }
        return out.length() == end - start ? null : out;
    }
}
