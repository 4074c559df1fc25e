package com.norbefen.ui.other;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norbefen.R;
import com.norbefen.api.ApiClient;
import com.norbefen.base.BaseActivity;
import com.norbefen.model.post.LoginPostModel;
import com.norbefen.model.result.LoginResultModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import utils.UserInfoUtils;

/**
 * Test screen whose single button sends a login request, with a fixed phone number and a
 * URL-encoded fixed password, through the shared API service. The request runs on the IO scheduler
 * and the result is delivered on the main thread. A reply is printed in the text view, and its
 * phone and password fields go to UserInfoUtils.setTokenInfo. Errors are silently dropped.
 */
public class TestActivity extends BaseActivity {

    @BindView(R.id.tv_info)
    TextView mTvInfo;
    @BindView(R.id.bt_retrofit)
    Button mBtRetrofit;


    @Override
    protected void initData2(Bundle savedInstanceState) {
        setContentView(R.layout.activity_test);
    }


    @OnClick(R.id.bt_retrofit)
    public void onViewClicked() {
        // The raw value serves as the fallback if encoding throws; the catch exists only because
        // the method signature requires it.
        String encode="111111";
        try{
            // Digits are unchanged by URL encoding, so here the result equals the input.
            encode = URLEncoder.encode("111111", "UTF-8");
        }catch (UnsupportedEncodingException exception){
            exception.printStackTrace();
        }

        ApiClient.getInstance().getApiService()
                .login(new LoginPostModel("15111111111",encode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginResultModel>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(LoginResultModel loginResultModel) {

                        handleLoginResult(loginResultModel);

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void handleLoginResult(LoginResultModel resultModel) {
        mTvInfo.setText(resultModel.toString());
        // Expects resultModel.data to be filled; a reply without it fails here.
        UserInfoUtils.setTokenInfo(resultModel.data.CellPhone,resultModel.data.PassWord);
    }


}
