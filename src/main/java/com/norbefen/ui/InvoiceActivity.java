/*
 * Edits the invoice settings for an order and hands them back through the default EventBus.
 * initData2 fills the radio groups, text fields and content label from the InvoiceInfo passed as
 * the defaultData extra, then attaches listeners. refreshFields works out which inputs are visible
 * from the two radio groups, and showContentDialog replaces invoiceContent. onConfirm reads the
 * same views back, validates only the fields the chosen type needs, posts a FROM_INVOICE event and
 * finishes. The radio groups are the only record of type and title; no separate fields hold them.
 */
package com.norbefen.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.github.mzule.activityrouter.annotation.Router;
import com.norbefen.R;
import com.norbefen.base.BaseActivity;
import com.norbefen.dialog.DialogHelper;
import com.norbefen.model.other.EventInterface;
import com.norbefen.model.other.InvoiceContent;
import com.norbefen.model.other.InvoiceInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import widget.view.edittext.MultiEditText;

/**
 * 订单的发票信息: 类型、抬头、单位信息和发票内容, 结果通过EventBus事件5返回
 */
@Router("invoice")
public class InvoiceActivity extends BaseActivity {
    private static final String DEFAULT_CONTENT = "明细";

    private RadioGroup typeGroup;
    private RadioGroup titleGroup;
    /**
     * Shared by two cases: it shows and collects Company for a VAT invoice and CompanyCompany for
     * a normal invoice with a company title.
     */
    private MultiEditText companyEdit;
    /**
     * Shown only for the VAT type; refreshFields toggles it as one block.
     */
    private View vatLayout;
    private MultiEditText codeEdit;
    private MultiEditText regAddressEdit;
    private MultiEditText regPhoneEdit;
    private MultiEditText bankEdit;
    private MultiEditText bankAccountEdit;
    private TextView contentText;
    /**
     * 当前选择的发票内容
     */
    private String invoiceContent;

    @Override
    protected void initData2(Bundle savedInstanceState) {
        setContentView(R.layout.activity_invoice);
        setToolbarTitleWithBack(getString(R.string.invoice_title));
        typeGroup = (RadioGroup) findViewById(R.id.rg_invoice_type);
        titleGroup = (RadioGroup) findViewById(R.id.rg_invoice_title);
        companyEdit = (MultiEditText) findViewById(R.id.met_invoice_company);
        vatLayout = findViewById(R.id.ll_invoice_vat);
        codeEdit = (MultiEditText) findViewById(R.id.met_invoice_code);
        regAddressEdit = (MultiEditText) findViewById(R.id.met_invoice_reg_address);
        regPhoneEdit = (MultiEditText) findViewById(R.id.met_invoice_reg_phone);
        bankEdit = (MultiEditText) findViewById(R.id.met_invoice_bank);
        bankAccountEdit = (MultiEditText) findViewById(R.id.met_invoice_bank_account);
        contentText = (TextView) findViewById(R.id.tv_invoice_content);

        // A missing defaultData parcel becomes an empty InvoiceInfo, so the prefill below still
        // runs.
        InvoiceInfo info = getIntent().getExtras().getParcelable("defaultData");
        if (info == null) {
            info = new InvoiceInfo();
        }
        // Maps the stored type to a button: VAT and normal have their own buttons, and every other
        // value checks the none button.
        typeGroup.check(info.InType == InvoiceInfo.INVOICE_TYPE_ZENGZHI ? R.id.rb_invoice_vat
                : info.InType == InvoiceInfo.INVOICE_TYPE_PERSONAL ? R.id.rb_invoice_normal : R.id.rb_invoice_none);
        titleGroup.check(InvoiceInfo.INVOICE_TITLE_CONPANY.equals(info.InTitle) ? R.id.rb_invoice_company : R.id.rb_invoice_personal);
        // Picks the stored name that matches where onConfirm writes it back: Company for VAT,
        // CompanyCompany for the other types.
        companyEdit.setInputText(info.InType == InvoiceInfo.INVOICE_TYPE_ZENGZHI ? info.Company : info.CompanyCompany);
        codeEdit.setInputText(info.Code);
        regAddressEdit.setInputText(info.RegAddress);
        regPhoneEdit.setInputText(info.RegPhone);
        bankEdit.setInputText(info.Bank);
        bankAccountEdit.setInputText(info.BankAccount);
        // An empty or null InContent falls back to DEFAULT_CONTENT, so invoiceContent is never
        // empty after this line.
        invoiceContent = TextUtils.isEmpty(info.InContent) ? DEFAULT_CONTENT : info.InContent;
        contentText.setText(invoiceContent);

        // The listeners are attached only after the check() calls above, so prefilling does not
        // fire them; that is why refreshFields is called once by hand below to set the first
        // visibility.
        typeGroup.setOnCheckedChangeListener((group, checkedId) -> refreshFields());
        titleGroup.setOnCheckedChangeListener((group, checkedId) -> refreshFields());
        findViewById(R.id.ll_invoice_content).setOnClickListener(this::showContentDialog);
        findViewById(R.id.btn_invoice_confirm).setOnClickListener(this::onConfirm);
        refreshFields();
    }

    private int selectedType() {
        // No checked button (id -1) and the none button both map to INVOICE_TYPE_NOT.
        switch (typeGroup.getCheckedRadioButtonId()) {
            case R.id.rb_invoice_normal:
                return InvoiceInfo.INVOICE_TYPE_PERSONAL;
            case R.id.rb_invoice_vat:
                return InvoiceInfo.INVOICE_TYPE_ZENGZHI;
            default:
                return InvoiceInfo.INVOICE_TYPE_NOT;
        }
    }

    private boolean companyTitle() {
        return titleGroup.getCheckedRadioButtonId() == R.id.rb_invoice_company;
    }

    /**
     * 按发票类型和抬头显示需要填写的内容
     */
    private void refreshFields() {
        int type = selectedType();
        titleGroup.setVisibility(type == InvoiceInfo.INVOICE_TYPE_PERSONAL ? View.VISIBLE : View.GONE);
        // && binds tighter than ||, so VAT always needs the name and a normal invoice needs it
        // only with the company title. For example, normal with the personal title hides the name,
        // normal with the company title shows it, and none hides the title, the name and the VAT
        // block.
        boolean needCompany = type == InvoiceInfo.INVOICE_TYPE_ZENGZHI || type == InvoiceInfo.INVOICE_TYPE_PERSONAL && companyTitle();
        companyEdit.setVisibility(needCompany ? View.VISIBLE : View.GONE);
        vatLayout.setVisibility(type == InvoiceInfo.INVOICE_TYPE_ZENGZHI ? View.VISIBLE : View.GONE);
    }

    /**
     * 选择发票内容
     */
    private void showContentDialog(View view) {
        final List<InvoiceContent> contents = new ArrayList<>();
        // The list is rebuilt from the string array each time the dialog opens. The entry equal to
        // the current invoiceContent is marked, and no entry is marked if the current value is not
        // in the array.
        for (String content : getResources().getStringArray(R.array.invoice_contents)) {
            contents.add(new InvoiceContent(content, content.equals(invoiceContent)));
        }
        DialogHelper.getInstance().showInvoiceDialog(this, contents, invoiceContent, (parent, v, position, id) -> {
            // position indexes the list built above, so the picked text becomes the new
            // invoiceContent.
            invoiceContent = contents.get(position).invoiceContent;
            contentText.setText(invoiceContent);
        });
    }

    /**
     * 校验后返回发票信息
     */
    private void onConfirm(View view) {
        int type = selectedType();
        InvoiceInfo info = new InvoiceInfo();
        info.InType = type;
        // The title is read from titleGroup even while it is hidden, so VAT and none invoices
        // carry whichever title button was last checked.
        info.InTitle = companyTitle() ? InvoiceInfo.INVOICE_TITLE_CONPANY : InvoiceInfo.INVOICE_TITLE_PERSONAL;
        info.InContent = invoiceContent;
        // Validation mirrors refreshFields: only the visible inputs are checked and copied, and
        // the none type posts just the type, title and content.
        if (type == InvoiceInfo.INVOICE_TYPE_PERSONAL && companyTitle()) {
            if (!companyEdit.validateInput(this)) {
                return;
            }
            info.CompanyCompany = companyEdit.getInputText();
        } else if (type == InvoiceInfo.INVOICE_TYPE_ZENGZHI) {
            // The && chain stops at the first field whose validateInput returns false. The early
            // return leaves the activity open with nothing posted.
            if (!(companyEdit.validateInput(this) && codeEdit.validateInput(this) && regAddressEdit.validateInput(this)
                    && regPhoneEdit.validateInput(this) && bankEdit.validateInput(this) && bankAccountEdit.validateInput(this))) {
                return;
            }
            info.Company = companyEdit.getInputText();
            info.Code = codeEdit.getInputText();
            info.RegAddress = regAddressEdit.getInputText();
            info.RegPhone = regPhoneEdit.getInputText();
            info.Bank = bankEdit.getInputText();
            info.BankAccount = bankAccountEdit.getInputText();
        }
        // This event is the only way the result leaves the screen, and it is posted before
        // finish().
        EventBus.getDefault().post(new EventInterface(EventInterface.FROM_INVOICE, info));
        finish();
    }
}
