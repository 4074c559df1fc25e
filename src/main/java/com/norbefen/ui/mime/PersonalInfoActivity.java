/*
 * Lets the signed-in user edit their nickname, gender, birthday and header picture, and shows the
 * phone number masked. initData2 sets up the image picker and cropper, then loads the stored user
 * into the fields. If no user is stored it opens the login page and binds nothing. Edits switch
 * the save button on or off; saving posts the three values and writes them back to the cached
 * user. A header tap opens a picker whose result returns in onActivityResult, where large images
 * are compressed before upload.
 */
package com.norbefen.ui.mime;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.config.BoxingCropOption;
import com.bilibili.boxing.utils.BoxingFileHelper;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.github.mzule.activityrouter.annotation.Router;
import com.orhanobut.logger.Logger;
import com.norbefen.R;
import com.norbefen.api.BaseBean;
import com.norbefen.api.BeanObserver;
import com.norbefen.base.BaseActivity;
import com.norbefen.model.result.LoginResultModel;
import com.norbefen.model.result.UploadImgModel;
import com.norbefen.prestener.BoxingUCropProcessor;
import com.norbefen.prestener.GlideImageLoader;

import imageloader.ImageLoader;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

import utils.FileUtils;
import utils.KeyBoardUtils;
import utils.RandomUtils;
import utils.StringUtils;

import widget.view.edittext.MultiEditText;
import widget.view.roundedimageview.RoundedImageView;

/**
 * Registered under three routes; SettingActivity opens this page through "user/profile".
 */
@Router({"perinfo", "perinfo/:aa/:bb", "user/profile"})
public class PersonalInfoActivity extends BaseActivity {

    @BindView(R.id.met_nick_name)
    MultiEditText mMetNickName;
    @BindView(R.id.met_gender)
    MultiEditText mMetGender;
    @BindView(R.id.met_birthday)
    MultiEditText mMetBirthday;
    @BindView(R.id.met_cell_phone)
    MultiEditText mMetCellPhone;
    @BindView(R.id.iv_header)
    RoundedImageView mIvHeader;
    @BindView(R.id.bt_save_info)
    Button mBtSaveInfo;

    // Cached user record loaded in initUserInfo; the upload and save callbacks change it and store
    // it again through updateUserData.
    private LoginResultModel.LoginResult userData;
    private com.bigkoo.pickerview.OptionsPickerView<String> genderPicker;
    private TimePickerView birthdayPicker;
    // True only when the stored user had no birthday; once a birthday exists, tapping the field
    // shows a message instead of the picker.
    private boolean birthdayEditable;


    // Preloads the picker with the field's yyyy-MM-dd text. If that text doesn't parse, for
    // example while the field is still empty, the exception is printed and the picker opens at its
    // default time.
    private void onBirthdayClick(View v) {
        KeyBoardUtils.closeKeyboard(activityInstance, mMetNickName.getInputEditText());
        if (birthdayEditable) {
            try {
                birthdayPicker.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(mMetBirthday.getInputText()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            birthdayPicker.show();
        } else {
            showMessageDialog(getString(R.string.has_set_birthday_can_not_set_again));
        }
    }

    // Must run only once userData is non-null. The gender and nickname handlers capture it, and
    // the pickers they show are created here by initPickers.
    private void bindFieldListeners(final LoginResultModel.LoginResult userData) {
        initPickers();
        mMetGender.setOnEditTextClickListener(v -> onGenderClick(userData, v));
        mMetBirthday.setOnEditTextClickListener(this::onBirthdayClick);
        mMetNickName.setOnTextChangeListener(text -> {
            onNickNameChanged(userData, text);
        });
    }

    private void onGenderClick(final LoginResultModel.LoginResult userData, View v) {
        KeyBoardUtils.closeKeyboard(activityInstance, mMetNickName.getInputEditText());
        // Maps the displayed gender text back to an index so the picker opens on the current
        // choice.
        int indexGender = userData.getGenderIndex(mMetGender.getInputText());
        genderPicker.setSelectOptions(indexGender);
        genderPicker.show();
    }

    // Save is enabled only for a non-empty nickname that differs from userData.UserName. Clearing
    // the field, or typing the original name back, disables it again.
    private void onNickNameChanged(final LoginResultModel.LoginResult userData, String text) {
        if (!TextUtils.isEmpty(text) && !text.equals(userData.UserName)) {
            mBtSaveInfo.setEnabled(true);
        } else {
            mBtSaveInfo.setEnabled(false);
        }
    }

    private static void logError(Throwable e) throws Exception {
        e.printStackTrace();

    }

    // Used as the error fallback. It reports the failure and ends the stream with no item, so
    // uploadCompressedHeader never runs after a compression error.
    private ObservableSource<File> onUploadErrorResume(Throwable e) throws Exception {
        onHeaderUploadFailed();
        return Observable.empty();
    }

    // Receives the compressed file on the main thread and uploads it by its path.
    private void uploadCompressedHeader(File file) throws Exception {
        Logger.d("压缩图片成功~" + file.toString() + " 大小:" + file.length());
        uploadHeader(file.toString());
    }

    // The three gender options are listed in a fixed order. The picker is non-cyclic, so scrolling
    // stops at the first and last entry.
    private void initPickers() {
        //性别选择器选项的 初始化设置
        genderPicker = new com.bigkoo.pickerview.OptionsPickerView<>(this);
        genderPicker.setTitle(this.getString(R.string.choice_sex));
        ArrayList<String> options2Items = new ArrayList<>();
        options2Items.add("保密");
        options2Items.add("男");
        options2Items.add("女");
        genderPicker.setPicker(options2Items);
        genderPicker.setCyclic(false);
        genderPicker.setOnoptionsSelectListener((options1) -> {
            onGenderSelected(options1);
        });
        /*生日*/
        //时间选择器
        birthdayPicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        birthdayPicker.setTitle(this.getString(R.string.choice_birthday));
        birthdayPicker.setOnTimeSelectListener(date -> {
            onBirthdaySelected(date);
        });
    }

    // Compares the picked date with the field before overwriting it, so choosing the same date
    // leaves save disabled.
    private void onBirthdaySelected(String birthday) {
        if (!birthday.equals(mMetBirthday.getInputText())) {
            //生日变更了
            mBtSaveInfo.setEnabled(true);
        } else {
            mBtSaveInfo.setEnabled(false);
        }
        mMetBirthday.setInputText(birthday);
    }

    // Same pattern as onBirthdaySelected: save is enabled only when the selection differs from the
    // text currently shown, and then the field is updated.
    private void onGenderSelected(Object options1) {
        if (!options1.equals(mMetGender.getInputText())) {
            //性别变更了
            mBtSaveInfo.setEnabled(true);
        } else {
            mBtSaveInfo.setEnabled(false);
        }
        mMetGender.setInputText((String) options1);
    }

    // Registers Glide as Boxing's media loader and the UCrop processor as its cropper. initData2
    // calls this first, so both are in place before a header tap starts Boxing.
    private void initBoxing() {
        GlideImageLoader glideImageLoader = new GlideImageLoader();
        com.bilibili.boxing.BoxingMediaLoader.getInstance()
                .init(glideImageLoader);
        com.bilibili.boxing.BoxingCrop.getInstance()
                .init(new BoxingUCropProcessor());
    }

    // Shows the local file in the header at once, then uploads it as image/jpeg. On success the
    // full image URL becomes userData.picture and is persisted. An exception while reading the
    // response, or a failed request, goes to onHeaderUploadFailed.
    private void uploadHeader(String fileName) {
        ImageLoader.getInstance().loadImage(activityInstance, mIvHeader, fileName);
        File file = new File(fileName);
        MediaType mediaType = MediaType.parse("image/jpeg");
        RequestBody fileBody = RequestBody.create(mediaType, file);
        request(apiService.uploadHeaderImg(fileBody), new BeanObserver<UploadImgModel>() {
            @Override
            public void onSuccess(String requestTag, UploadImgModel t) {
                Logger.d("上传成功:" + t);
                try {
                    UploadImgModel.UploadImg uploadImage = t.data;
                    userData.picture = uploadImage.getFullImgUrl();
                    getApp().updateUserData(userData);
                    showToast(getString(R.string.header_set_success));
                    showLoading(false);
                } catch (Exception e) {
                    Logger.d("上传图片出错~");
                    onHeaderUploadFailed();
                }
            }

            @Override
            public void onFailure(String requestTag, String message, String body) {
                Logger.d("上传失败结果:" + message);
                onHeaderUploadFailed();
            }
        });
    }

    // Hides the loading indicator shown in onActivityResult and loads an empty path into the
    // header, replacing the local preview that uploadHeader set.
    private void onHeaderUploadFailed() {
        showToast(getString(R.string.header_upload_fail));
        showLoading(false);
        ImageLoader.getInstance().loadImage(this, mIvHeader, "");
    }

    // Returns before binding listeners when no user is stored, so the pickers stay null and the
    // fields keep their layout defaults.
    private void initUserInfo() {
        userData = getApp().getUserData(false);
        if (userData == null) {
            //重定向到登录页面
            openPage("login");
            return;
        }
        bindFieldListeners(userData);
        // A value that isn't a mobile number is shown as an empty string; a valid one goes through
        // the masking helper.
        String mobilePhoneEncryption = StringUtils.isMobilePhoneNum(userData.CellPhone) ?
                StringUtils.getEncryptionPhoneName(userData.CellPhone) : "";
        mMetCellPhone.setInputText(mobilePhoneEncryption);
        mMetCellPhone.setOnEditTextClickListener(null);
        mMetNickName.setInputText(userData.getUserName(false));
        //设置光标选中
        mMetNickName.getInputEditText().setSelection(mMetNickName.getInputEditText().length());
        ImageLoader.getInstance().loadImage(activityInstance, mIvHeader, userData.picture);
        mMetGender.setInputText(userData.getGenderDisplay(userData.Gender));
        // A stored birthday is shown and locks the field. An empty one leaves the field blank and
        // lets the picker set it.
        if (!TextUtils.isEmpty(userData.Birthday)) {
            birthdayEditable = false;
            mMetBirthday.setInputText(userData.Birthday);
        } else {
            birthdayEditable = true;
        }
    }

    // Nicknames shorter than the configured minimum length are rejected before any request. Gender
    // is sent as the index derived from the displayed text, and the birthday as the raw field
    // text. On success the values are copied into userData, with the nickname going to realName;
    // the user is saved and the page closes. On failure the server message is shown and the page
    // stays open.
    private void saveUserInfo() {
        //check 字符长度
        if (mMetNickName.getInputCharLength() < getResources().getInteger(R.integer.UserName_char_short_length)) {
            showMessageDialog(getString(R.string.personal_info_verify_condition));
            return;
        }
        final HashMap<String, String> params = new HashMap<>();
        params.put("nickName", mMetNickName.getInputText());
        params.put("gender", String.valueOf(userData.getGenderIndex(mMetGender.getInputText())));
        params.put("birthday", mMetBirthday.getInputText());
        request(apiService.updateUserInfo(params), new BeanObserver<BaseBean>() {
            @Override
            public void onSuccess(String requestTag, BaseBean t) {
                userData.realName = mMetNickName.getInputText();
                userData.Gender = userData.getGenderIndex(mMetGender.getInputText());
                userData.Birthday = mMetBirthday.getInputText();
                getApp().updateUserData(userData);
                finish();
            }

            @Override
            public void onFailure(String requestTag, String message, String code) {
                showMessageDialog(message);
            }
        });
    }

    // The layout must be set before initUserInfo touches the bound views, and Boxing must be set
    // up before any header tap can start it.
    @Override
    protected void initData2(Bundle savedInstanceState) {
        setContentView(R.layout.activity_person_info);
        initBoxing();
        setToolbarTitleWithBack(getString(R.string.personal_info));
        initUserInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled pick leaves the header unchanged and shows no
        // loading.
        if (Activity.RESULT_OK == resultCode) {
            ArrayList<String> resultPaths = Boxing.getResultPaths(data);
            Logger.d("返回的图片:" + resultPaths);
            showLoading(true);
            // Uses the first returned path, and skips the upload when the header view is gone or
            // the result list is null.
            if (mIvHeader != null && resultPaths != null && !TextUtils.isEmpty(resultPaths.get(0))) {
                File file = new File(resultPaths.get(0));
                // Files at or above the upload_image_limited_size resource are compressed with
                // Luban first; smaller ones are uploaded as picked.
                if (file.length() >= getResources().getInteger(R.integer.upload_image_limited_size)) {
                    Logger.d("图片尺寸大于设定的尺寸,进行压缩处理~");
                    // 启动鲁班压缩剪切
                    String fileName = SystemClock.currentThreadTimeMillis() + RandomUtils.generateString(10);
                    // Compression runs on the io scheduler and its result arrives on the main
                    // thread. Errors are printed, then replaced by the empty fallback from
                    // onUploadErrorResume.
                    Luban.get(this.activityInstance.getApplicationContext())
                            .load(file)//传人要压缩的图片
                            .putGear(Luban.THIRD_GEAR)
                            .setFilename(fileName)
                            .launch()
                            .asObservable()
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .doOnError(PersonalInfoActivity::logError)
                            .onErrorResumeNext(this::onUploadErrorResume)
                            .subscribe(this::uploadCompressedHeader);  //设置图片
                } else {
                    Logger.d("图片尺寸过小不压缩,直接设置图片");
                    uploadHeader(file.toString());
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Empties Luban's photo cache directory before the activity is torn down.
        File cacheFile = Luban.getPhotoCacheDir(activityInstance);
        Logger.d("删除图片上传缓存中的文件" + cacheFile);
        FileUtils.deleteAllFiles(cacheFile);
        super.onDestroy();
    }

    @OnClick({R.id.bt_save_info, R.id.iv_header})
    public void onClick(View v) {
        // A header tap shows a toast and stops when Boxing has no cache directory. Otherwise it
        // builds a file URI there, named by the current time in milliseconds plus .jpg, as the
        // crop output. It then starts the single-image picker, with camera, under request code
        // 1024; the result returns to onActivityResult.
        switch (v.getId()) {
            case R.id.iv_header:
                //check sdCard
                final String path = BoxingFileHelper.getCacheDir(PersonalInfoActivity.this);
                if (TextUtils.isEmpty(path)) {
                    Toast.makeText(getApplicationContext(), R.string.storage_deny, Toast.LENGTH_SHORT).show();
                    return;
                }
                final Uri uri = new Uri.Builder().scheme("file")
                        .appendPath(path)
                        .appendPath(String.format(Locale.US, "%s.jpg", System.currentTimeMillis()))
                        .build();
                Boxing.of(new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).needCamera().withCropOption(new BoxingCropOption(uri)))
                        .withIntent(this, BoxingActivity.class)
                        .start(PersonalInfoActivity.this, 1024);
                break;
            case R.id.bt_save_info:
                saveUserInfo();
                break;
        }
    }
}
