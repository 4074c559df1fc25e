/*
 * Callback that receives the selected value as a plain Object.
 */
package com.bigkoo.pickerview.listener;

public interface OnSelectedListener {
    void onSelected(Object selected);
}
