/*
 * Tests the personal-info screen against the backend. The first test uploads a picked avatar and
 * checks that the server serves the same bytes. It then rejects a one-character nickname and sets
 * a gender and a birthday through the picker dialogs. After saving, it logs in again to read the
 * server's copy, and it also reads the app's cached user. The second test feeds an oversized
 * picture that can't be compressed and expects the failure toast with the loading page hidden.
 */
package com.norbefen.ui.mime;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.view.BasePickerView;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.norbefen.R;
import com.norbefen.api.ApiClient;
import com.norbefen.base.BaseApplication;
import com.norbefen.model.post.LoginPostModel;
import com.norbefen.model.result.LoginResultModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PersonalInfoActivityTest extends AccountTest {

    /**
     * Every picker opens as a dialog, so the latest dialog is the picker opened by the last tap.
     */
    private static Dialog picker() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void avatarNicknameGenderAndBirthdayReachTheServer() throws Exception {
        login("test", "123456");
        final PersonalInfoActivity info = open("user/profile", PersonalInfoActivity.class);
        // The phone field shows the number masked, with the middle four digits hidden.
        assertEquals("138****8000", info.mMetCellPhone.getInputText());

        // Tapping the header starts the image chooser for a result. The chooser is built with that
        // intent, its result intent is taken, and the result is handed back to the profile screen
        // as the system would.
        tap(info.mIvHeader);
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        BoxingActivity boxing = Robolectric.buildActivity(BoxingActivity.class, pick.intent).setup().get();
        Intent picked = shadowOf(boxing).getResultIntent();
        shadowOf(info).receiveResult(pick.intent, shadowOf(boxing).getResultCode(), picked);
        // The upload is asynchronous, so the test waits until the cached user's picture URL points
        // at the local server's uploads path.
        await(() -> BaseApplication.sMyApplication.getUserData(true).picture.startsWith("http://localhost:8086/uploads/"));
        byte[] uploaded = read(new URL(BaseApplication.sMyApplication.getUserData(true).picture).openStream());
        // The uploaded file must match the picked file byte for byte.
        assertArrayEquals(Files.readAllBytes(new File(Boxing.getResultPaths(picked).get(0)).toPath()), uploaded);

        // A one-character nickname must be refused on save, with the verify-condition message
        // shown in a dialog.
        type(info.mMetNickName, "小");
        tap(info.mBtSaveInfo);
        assertEquals(info.getString(R.string.personal_info_verify_condition), dialogMessage());
        type(info.mMetNickName, "小明");

        tap(info.mMetGender.findViewById(R.id.view_click_panel));
        ListView genders = (ListView) picker().getWindow().getDecorView().findViewWithTag(OptionsPickerView.OPTIONS_TAG);
        genders.performItemClick(null, 2, 2);
        // DatePicker months are zero-based, so updateDate(1990, 4, 20) below means 20 May and is
        // stored as "1990-05-20".
        tap(info.mMetBirthday.findViewById(R.id.view_click_panel));
        ((DatePicker) picker().getWindow().getDecorView().findViewWithTag(TimePickerView.DATE_TAG)).updateDate(1990, 4, 20);
        tap(picker().getWindow().getDecorView().findViewWithTag(BasePickerView.CONFIRM_TAG));

        tap(info.mBtSaveInfo);
        // The screen finishes once the save succeeds, so waiting for that means the server has
        // answered.
        await(info::isFinishing);
        // A fresh login reads the profile as the server holds it, separate from the app's cached
        // user checked after it.
        LoginResultModel.LoginResult server = ApiClient.getInstance().getApiService()
                .loginByUserName(new LoginPostModel("test", "123456")).blockingFirst().data;
        assertEquals("小明", server.realName);
        assertEquals(2, server.Gender);
        assertEquals("1990-05-20", server.Birthday);
        assertEquals("小明", BaseApplication.sMyApplication.getUserData(true).realName);
        assertEquals("1990-05-20", BaseApplication.sMyApplication.getUserData(true).Birthday);
    }

    /** Native graphics: the legacy BitmapFactory of the tests makes a picture of any bytes. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLargePictureThatCannotBeCompressedIsReportedAsNotUploaded() throws Exception {
        login("test", "123456");
        PersonalInfoActivity info = open("user/profile", PersonalInfoActivity.class);
        tap(info.mIvHeader);
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        BoxingActivity boxing = Robolectric.buildActivity(BoxingActivity.class, pick.intent).setup().get();
        Intent picked = shadowOf(boxing).getResultIntent();
        // The picked file is overwritten with 600 KB of zero bytes, which real decoding can't
        // compress into an uploadable picture.
        Files.write(new File(Boxing.getResultPaths(picked).get(0)).toPath(), new byte[600 * 1024]);
        shadowOf(info).receiveResult(pick.intent, shadowOf(boxing).getResultCode(), picked);
        await(() -> info.getString(R.string.header_upload_fail).equals(ShadowToast.getTextOfLatestToast()));
        // After the failure, the loading overlay must be hidden again.
        assertEquals(View.GONE, info.findViewById(R.id.fl_loading_page).getVisibility());
    }
}
