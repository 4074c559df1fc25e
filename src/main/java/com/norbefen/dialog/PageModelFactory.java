/*
 * Builds SimplePageModel descriptions for the account pages: login, register, set password, bind
 * phone and the three find-password steps. createPageModel maps a page-type number 1–7 to one
 * builder and throws IllegalStateException for any other value. Each builder fills the model from
 * string resources; two-field pages pass a phone row and a code row, and single-field pages pass
 * one row. Only type 6 reads the intent, to get the phone number shown in its prompt.
 */
package com.norbefen.dialog;

import android.content.Context;
import android.content.Intent;

import com.norbefen.R;
import com.norbefen.model.result.SimplePageModel;

import utils.StringUtils;

/**
 * 页面模型创建工厂
 */

public class PageModelFactory {

    /**
     * Created at class load, so getInstance normally returns this object directly.
     */
    private static volatile PageModelFactory instance = new PageModelFactory();

    private PageModelFactory() {
    }

    public static PageModelFactory getInstance() {

        if (instance == null) {
            synchronized (PageModelFactory.class) {
                if (instance == null) {
                    instance = new PageModelFactory();
                }
            }
        }
        return instance;
    }



    /**
     * Two-row form: the phone field goes with int 1 and the code field with int 4. The false/null
     * pair means no extra text line.
     */
    public SimplePageModel loginPageModel(Context context) {
        String title=context.getString(R.string.no_password_login);
        return new SimplePageModel(title, false, context.getString(R.string.what_you_phone_num),
               context.getString(R.string.input_phone_number), 1,
                context.getString(R.string.verification_code), context.getString(R.string.input_verification_code), 4, false, null,
                context.getString(R.string.login));
    }

    /**
     * The intent is used only for type 6, so callers may pass null for the other types; type 6
     * needs a "phone" extra. The numbers match the page types in RouteConstant's auth routes.
     */
    public SimplePageModel createPageModel(Context context, int type, Intent intent) {
        SimplePageModel pageModel;
        switch (type) {
            case 1:
                // Each case calls through getInstance(), which returns this same singleton, so the
                // result equals calling the builder directly.
                pageModel = PageModelFactory.getInstance().loginPageModel(context);
                break;
            case 2:
                pageModel = PageModelFactory.getInstance().registerPageModel(context);
                break;
            case 3:
                pageModel = PageModelFactory.getInstance().setPasswordPageModel(context);
                break;
            case 4:
                pageModel = PageModelFactory.getInstance().bindPhonePageModel(context);
                break;
            case 5:
                pageModel = PageModelFactory.getInstance().findPasswordAccountModel(context);
                break;
            case 6:
                String phone = intent.getStringExtra("phone");
                pageModel = PageModelFactory.getInstance().findPasswordVerifyModel(context,phone);
                break;
            case 7:
                pageModel = PageModelFactory.getInstance().findPasswordResetModel(context);
                break;
            default:
                // Any other type, including 0 or a negative value, stops page setup with an
                // exception instead of returning a null model.
                throw new IllegalStateException("参数异常");
        }
        return pageModel;
    }


    /**
     * Single-row form: the phone is passed through StringUtils.getEncryptionPhoneName before being
     * put into the prompt, and "\n" puts the input request on a second line.
     */
    public SimplePageModel findPasswordVerifyModel(Context context, String phone) {
        String topText = "已向绑定的手机" + StringUtils.getEncryptionPhoneName(phone) + "发送验证码,\n请输入:";
        return new SimplePageModel(context.getString(R.string.find_password), true,
                topText,
                context.getString(R.string.input_verification_code), 4, false, null, context.getString(R.string.next_setp));
    }

    /**
     * Same rows as login, but the true flag pairs with the agreement text, and the button reads as
     * a next step.
     */
    public SimplePageModel registerPageModel(Context context) {
        String title=context.getString(R.string.regist);
        return new SimplePageModel(title, false, context.getString(R.string.what_you_phone_num),
                context.getString(R.string.input_phone_number), 1,
                context.getString(R.string.verification_code), context.getString(R.string.input_verification_code), 4, true,
        context.getString(R.string.register_accept_proxy),
                context.getString(R.string.register_next_step));
    }

    /**
     * Uses the register title because it is page type 3, the step after registration. The single
     * password row goes with int 2.
     */
    public SimplePageModel setPasswordPageModel(Context context) {
        String title=context.getString(R.string.regist);
        return new SimplePageModel(title, true,
                context.getString(R.string.set_password),  context.getString(R.string.input_password), 2,
                false, null,
                context.getString(R.string.complete));
    }

    /**
     * Same two rows as register, with a bind note in place of the agreement text and a complete
     * button.
     */
    public SimplePageModel bindPhonePageModel(Context context) {
        String title=context.getString(R.string.bind_phone);
        return new SimplePageModel(title, false,
                context.getString(R.string.what_you_phone_num), context.getString(R.string.input_phone_number), 1, context.getString(R.string.verification_code),
            context.getString(R.string.input_verification_code), 4,
                true, context.getString(R.string.bind_phone_ps), context.getString(R.string.complete));
    }

    /**
     * Asks only for the account (a phone-number input, int 1); the button leads to requesting a
     * verification code.
     */
    public SimplePageModel findPasswordAccountModel(Context context) {
        String title=context.getString(R.string.find_password);
        return new SimplePageModel(title, true,
                context.getString(R.string.account), context.getString(R.string.input_phone_number), 1, false, null,
                context.getString(R.string.get_phone_verification_code));
    }

    /**
     * Last find-password step: a single password row (int 2), reached as page type 7.
     */
    public SimplePageModel findPasswordResetModel(Context context) {
       return   new SimplePageModel(context.getString(R.string.find_password), true,
                context.getString(R.string.verify_success_input_new),
                context.getString(R.string.input_password), 2, false, null, context.getString(R.string.complete));
    }
}
