/*
 * Lets the user set a nickname and a password. initData reads the BeanLogin passed in the intent
 * and keeps its user id and token. A text watcher cuts the nickname to a weighted length of 16 as
 * it is typed. On save the inputs are checked in order and, once valid, sent with an MD5
 * signature; on success the updated BeanLogin goes back to the caller with result code 1.
 */
package com.zenlerel.novel.ui.activity.user;

import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlerel.novel.R;
import com.zenlerel.novel.base.BaseActivityWithTitle;
import com.zenlerel.novel.bean.BeanBase;
import com.zenlerel.novel.bean.BeanLogin;
import com.zenlerel.novel.http.RxUtilsWithoutAuth;
import com.zenlerel.novel.util.AppConstants;
import com.zenlerel.novel.util.Md5Utils;
import com.zenlerel.novel.util.ToastHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ActivitySetPassword extends BaseActivityWithTitle {
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_pass_number)
    EditText etPassNumber;
    @BindView(R.id.et_sure_number)
    EditText etSureNumber;
    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * Login data passed in by the caller. On success its username is updated and the whole object
     * is returned.
     */
    private BeanLogin loginBean;
    private Disposable disposable;
    private String userId;
    private String loginToken;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_set_userinfo;
    }

    @Override
    protected int getLoadingLayoutId() {
        return 0;
    }

    @Override
    protected void initContent(View content) {
    }

    @Override
    protected void initData() {
        setToolbarTitle(getResources().getString(R.string.set_password));
        // The launching intent must carry a BeanLogin with non-null data under
        // AppConstants.USER_INFO, because the next two lines read from it directly.
        loginBean = (BeanLogin) getIntent().getSerializableExtra(AppConstants.USER_INFO);
        userId = loginBean.getData().getUser_id();
        loginToken = loginBean.getData().getLogin_token();

        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including the one caused by limitNameLength's own setText,
                // which re-enters it with the already shortened text.
                limitNameLength();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Walks the trimmed name, counting characters from code 32 to 122 as 1 and all others as 2,
     * and stops once the total passes 16. For example, nine characters outside that range reach 18
     * at index 8, so the text is cut to the first eight, which weigh 16. The cut is taken from the
     * trimmed string, so leading and trailing spaces are dropped as well.
     */
    public void limitNameLength() {
        Editable editable = etUserName.getText();
        String name = editable.toString().trim();
        int len = 0;
        int selEndIndex = Selection.getSelectionEnd(editable);
        // characters outside ' '..'z' count double toward the 16 limit
        for (int i = 0; i < name.length() && len <= 16; i++) {
            char c = name.charAt(i);
            if (c < 32 || c > 122) {
                len += 2;
            } else {
                len++;
            }
            if (len > 16) {
                ToastHelper.showShort(getResources().getString(R.string.name_length_is_too_long));
                String cutName = name.substring(0, i);
                etUserName.setText(cutName);
                editable = etUserName.getText();

                // The caret cannot stay past the end of the shortened text, so it is clamped to
                // the new end.
                if (selEndIndex > editable.length()) {
                    selEndIndex = editable.length();
                }
            }
            // Runs on every pass, putting the saved caret position back onto the current text.
            Selection.setSelection(editable, selEndIndex);
        }
    }

    @OnClick(R.id.tv_save)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                submitNewPassword();
                break;
        }
    }

    /**
     * The checks run in this order and stop at the first failure, each with its own toast:
     * nickname present, password present, password 6 to 12 characters after trimming, confirmation
     * present, and confirmation equal to the password. Only when all pass is the request sent.
     */
    private void submitNewPassword() {
        if (TextUtils.isEmpty(etUserName.getText().toString().trim())) {
            ToastHelper.showShort(getResources().getString(R.string.nickname_is_empty));
        } else if (TextUtils.isEmpty(etPassNumber.getText().toString().trim())) {
            ToastHelper.showShort(getResources().getString(R.string.password_number_is_empty));
        } else if (etPassNumber.getText().toString().trim().length() < 6 || etPassNumber.getText().toString().trim().length() > 12) {
            ToastHelper.showShort(getResources().getString(R.string.password_length_is_error));
        } else if (TextUtils.isEmpty(etSureNumber.getText().toString().trim())) {
            ToastHelper.showShort(getResources().getString(R.string.re_password_number_is_empty));
        } else if (!TextUtils.equals(etSureNumber.getText().toString().trim(), etPassNumber.getText().toString().trim())) {
            ToastHelper.showShort(getResources().getString(R.string.password_different_repass));
        } else {
            if (disposable != null) {
                disposable.dispose();
            }
            // The sign is the MD5 of SIGN_KEY, the time, the user id and the login token, joined
            // in that order. The request also carries the trimmed nickname and password, the id,
            // the token and the time.
            disposable = RxUtilsWithoutAuth.getsInstance().createService().setNickName(Md5Utils.toMD5(AppConstants.SIGN_KEY + AppConstants.getTime()
                    + userId + loginToken), etUserName.getText().toString().trim(), etPassNumber.getText().toString().trim(),
                    userId, loginToken, AppConstants.getTime())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BeanBase>() {
                        @Override
                        public void accept(BeanBase bean) throws Exception {
                            // Only the nickname is copied into loginBean. The caller receives the
                            // bean through result code 1, and this screen closes.
                            loginBean.getData().setUsername(etUserName.getText().toString().trim());
                            Intent intent = new Intent();
                            intent.putExtra(AppConstants.USER_INFO, loginBean);
                            setResult(1, intent);
                            finish();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // On failure the screen stays open with the entered values, so the
                            // user can try again.
                            ToastHelper.showException(throwable);
                        }
                    });
            addDisposable(disposable);
        }
    }
}
