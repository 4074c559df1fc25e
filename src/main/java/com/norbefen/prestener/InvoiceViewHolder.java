/*
 * Shows one invoice-content option with a checkbox. The box is ticked only when the option's text
 * equals the selection string handed in when the holder was built.
 */
package com.norbefen.prestener;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.norbefen.R;
import com.norbefen.model.other.InvoiceContent;

public class InvoiceViewHolder extends BaseViewHolder<InvoiceContent> {
    TextView titleText;
    CheckBox checkBox;
    /**
     * Fixed for the holder's lifetime. A change of selection needs new holders or a fresh value
     * passed at creation.
     */
    private String selectedInvoiceContent;

    public InvoiceViewHolder(ViewGroup parent, String selectedOne) {
        super(parent, R.layout.item_invoice);
        titleText = $(R.id.tv_invoice_title);
        checkBox = $(R.id.cb_invoice_check);
        selectedInvoiceContent = selectedOne;
    }

    @Override
    public void setData(InvoiceContent data, int position) {
        // An empty or null selection leaves every row unchecked. Otherwise the match is an exact,
        // case-sensitive string comparison against invoiceContent. The else branch clears a tick
        // that a recycled holder may still carry.
        if (!(TextUtils.isEmpty(selectedInvoiceContent)) && selectedInvoiceContent.equals(data.invoiceContent)) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        titleText.setText(data.invoiceContent);
    }
}
