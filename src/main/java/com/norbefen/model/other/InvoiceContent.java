/*
 * Pairs one invoice detail label with whether it is currently ticked; both are set at
 * construction.
 */
package com.norbefen.model.other;

/**
 * 增值票的发票明细类型
 */
public class InvoiceContent {
    public String invoiceContent;
    public boolean isCheck;

    public InvoiceContent(String invoiceContent, boolean isCheck) {
        this.invoiceContent = invoiceContent;
        this.isCheck = isCheck;
    }

}
