/*
 * Lets the signed-in user edit their nickname, sex, address and introduction, and change their
 * avatar. initData fills the form from SharedPrefUtils values and gets the address tree either
 * from the shared AppConstants.ADDRESS_LIST or by a network load. Three dialogs send their choices
 * back through listener fields, which update the views and the address id and name fields. The
 * avatar is picked by camera or gallery through PictureSelector under request code 188, and
 * onActivityResult uploads the compressed file at once and stores the returned photo URL. The menu
 * tap sends the form to changeUserInfo and, only on success, writes the same values to
 * SharedPrefUtils and finishes.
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
import com.zenlerel.novel.bean.BeanAddressTotal;
import com.zenlerel.novel.bean.BeanChangeUserInfo;
import com.zenlerel.novel.bean.BeanUploadImg;
import com.zenlerel.novel.http.RxUtils;
import com.zenlerel.novel.ui.dialog.DialogChangePic;
import com.zenlerel.novel.ui.dialog.DialogChangeSex;
import com.zenlerel.novel.ui.dialog.DialogSelectAddress;
import com.zenlerel.novel.util.AppConstants;
import com.zenlerel.novel.util.BitmapUtils;
import com.zenlerel.novel.util.GlideEngineFactory;
import com.zenlerel.novel.util.GlideImageLoader;
import com.zenlerel.novel.util.SharedPrefUtils;
import com.zenlerel.novel.util.ToastHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ActivityEditUserInfo extends BaseActivityWithTitle {

    /**
     * Holds the pending avatar upload, so that a new upload can dispose the previous one before it
     * starts; it is also handed to addDisposable.
     */
    private Disposable uploadDisposable;

    @BindView(R.id.iv_user_pic)
    CircleImageView ivUserPic;
    @BindView(R.id.al_change_pic)
    View alChangePic;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.tv_user_sex)
    TextView tvUserSex;
    @BindView(R.id.tv_user_address)
    TextView tvUserAddress;
    @BindView(R.id.et_user_info)
    EditText etUserInfo;
    /**
     * A new dialog is created on every tap, and each listener dismisses the instance that was
     * stored last.
     */
    private DialogChangeSex changeSexDialog;
    private DialogChangePic changePicDialog;
    private DialogSelectAddress addressDialog;

    /**
     * Address tree shown by the address dialog; the dialog opens only when this list is non-empty.
     */
    private List<BeanAddressTotal.DataBean> addressList = new ArrayList<>();
    private Disposable saveDisposable;
    /**
     * Region ids sent to changeUserInfo; these defaults stay only when no stored id is found and
     * the user picks no address. The name fields are filled only by the address dialog.
     */
    private String provinceId = "111";
    private String provinceName = "";
    private String cityId = "1";
    private String cityName = "";
    private String districtId = "1110101";
    private String districtName = "";
    /**
     * Result of the last picker session; only its first item's compressed path is uploaded.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private int mediaType = PictureMimeType.ofImage();//图片
    private int themeStyle = R.style.picture_default_style;


    @Override
    protected int getLoadingLayoutId() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_edit_user_info;
    }


    @Override
    protected void initContent(View contentView) {

    }

    @Override
    protected void initData() {
        initTitleBar();
    }

    private void initTitleBar() {
        setToolbarTitle(getResources().getString(R.string.edit_info));
        setMenuText(getResources().getString(R.string.save_change));

        // A stored id replaces the default only when it is non-empty, so an empty stored value
        // keeps the default id.
        if (!TextUtils.isEmpty((String) SharedPrefUtils.get(AppConstants.USER_PROVINCE, "")))
            provinceId = (String) SharedPrefUtils.get(AppConstants.USER_PROVINCE, "");
        if (!TextUtils.isEmpty((String) SharedPrefUtils.get(AppConstants.USER_CITY, "")))
            cityId = (String) SharedPrefUtils.get(AppConstants.USER_CITY, "");
        if (!TextUtils.isEmpty((String) SharedPrefUtils.get(AppConstants.USER_DIST, "")))
            districtId = (String) SharedPrefUtils.get(AppConstants.USER_DIST, "");

        // Every edit of the nickname runs limitNameLength, which may call setText on this same
        // field and so fire this watcher again with the shortened text.
        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                limitNameLength();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // If another screen has already filled AppConstants.ADDRESS_LIST, that list is reused by
        // reference; otherwise loadAddressData fills both lists when the response arrives.
        if (AppConstants.ADDRESS_LIST.size() == 0) {
            loadAddressData();
        } else {
            addressList = AppConstants.ADDRESS_LIST;
        }
        // Runs after the watcher is attached, so a long stored nickname set here also passes
        // through limitNameLength.
        showUserInfo();
    }

    private void showUserInfo() {
        String sex = (String) SharedPrefUtils.get(AppConstants.USER_SEX, "");
        String photo = (String) SharedPrefUtils.get(AppConstants.USER_IMG, "");
        GlideImageLoader.loadCircleImg(this, photo, ivUserPic);
        etUserName.setText(AppConstants.getUserName());
        // Stored code M or F picks its label; any other value, including empty, shows the third
        // label, which getSexCode turns back into O.
        tvUserSex.setText(TextUtils.equals(sex, "M") ? "男" : (TextUtils.equals("F", sex) ? "女" : "保密"));
        tvUserAddress.setText((String) SharedPrefUtils.get(AppConstants.USER_ADDRESS, ""));
        etUserInfo.setText((String) SharedPrefUtils.get(AppConstants.USER_INTRODUCTION, ""));
    }

    /**
     * Caps the trimmed nickname at a weight of 16, where characters from 32 to 122 count 1 and all
     * others count 2. Example: ten ASCII letters weigh 10, then three CJK characters bring the
     * weight to 12, 14 and 16, and a fourth makes 18 > 16. The text is then cut just before that
     * fourth character, a toast is shown, and the cursor is clamped to the new length.
     */
    public void limitNameLength() {
        Editable editText = etUserName.getText();
        int len = 0;
        String name = editText.toString().trim();
        // Cursor position is read before any change, so it can be put back after setText resets
        // it.
        int selEndIndex = Selection.getSelectionEnd(editText);
        String cutName = name;
        // The loop stops once len passes 16, so the cut happens at most once per call.
        for (int i = 0; i < name.length() && len <= 16; i++) {
            char c = name.charAt(i);
            if (c < 32 || c > 122) {        //c < 32 为系统控制键
                len += 2;
            } else {
                len++;
            }
            if (len > 16) {
                ToastHelper.showShort(getResources().getString(R.string.name_length_is_too_long));
                cutName = name.substring(0, i);

                etUserName.setText(cutName);
                // setText replaces the Editable, so the new one is fetched before the cursor is
                // set on it.
                editText = etUserName.getText();

                // The old cursor may lie past the shortened text; clamping keeps setSelection
                // within bounds.
                if (selEndIndex > editText.length()) {
                    selEndIndex = editText.length();
                }
            }
            Selection.setSelection(editText, selEndIndex);
        }
    }

    /**
     * One handler serves the four bound views; the binding class routes each view's debounced
     * click here.
     */
    @OnClick({R.id.al_change_pic, R.id.tv_user_sex, R.id.tv_user_address, R.id.tv_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.al_change_pic:
                changePicDialog = new DialogChangePic(this, picListener);
                changePicDialog.show();
                break;
            case R.id.tv_user_sex:
                changeSexDialog = new DialogChangeSex(this, sexListener);
                changeSexDialog.show();
                break;
            case R.id.tv_user_address:
                // Until the address tree has loaded, this tap is ignored without any feedback.
                if (addressList.size() != 0) {
                    addressDialog = new DialogSelectAddress(this, addressListener, addressList);
                    addressDialog.show();
                }
                break;
            case R.id.tv_menu:
                // A blank or all-space nickname blocks the save with a toast; the other fields may
                // be empty.
                if (TextUtils.isEmpty(etUserName.getText().toString().trim()))
                    ToastHelper.showShort(getResources().getString(R.string.please_set_nickname_and_save));
                else
                    submitUserInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Receives the label chosen in the sex dialog; the label is turned back into a code only at
     * save time, by getSexCode.
     */
    private DialogChangeSex.SexSelectListener sexListener = new DialogChangeSex.SexSelectListener() {
        @Override
        public void setText(String sex) {
            tvUserSex.setText(sex);
            changeSexDialog.dismiss();
        }
    };

    /**
     * Stores the chosen ids for the request and the names for display; the address text is the
     * three names joined by single spaces.
     */
    private DialogSelectAddress.OnAddressSelectListener addressListener = new DialogSelectAddress.OnAddressSelectListener() {
        @Override
        public void setId(String provinceId, String cityId, String areaId, String provinceName,
                          String cityName, String districtName) {
            ActivityEditUserInfo.this.provinceId = provinceId;
            ActivityEditUserInfo.this.cityId = cityId;
            ActivityEditUserInfo.this.districtId = areaId;

            ActivityEditUserInfo.this.provinceName = provinceName;
            ActivityEditUserInfo.this.cityName = cityName;
            ActivityEditUserInfo.this.districtName = districtName;

            tvUserAddress.setText(ActivityEditUserInfo.this.provinceName + " " + ActivityEditUserInfo.this.cityName + " " + ActivityEditUserInfo.this.districtName);
            addressDialog.dismiss();
        }
    };

    /**
     * Requests the whole address tree with an empty argument on the io scheduler and handles the
     * result on the main thread. On success the list is published to AppConstants.ADDRESS_LIST for
     * later screens and appended to addressList; on failure only a toast is shown and the list
     * stays empty.
     */
    private void loadAddressData() {
        addDisposable(RxUtils.getsInstance().createService().getAddress("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BeanAddressTotal>() {
                    @Override
                    public void accept(BeanAddressTotal beanAddressTotal) throws Exception {
                        AppConstants.ADDRESS_LIST = beanAddressTotal.getData();
                        addressList.addAll(beanAddressTotal.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastHelper.showException(throwable);
                    }
                }));
    }

    /**
     * Called only after the server has accepted the change. The nickname and introduction are
     * trimmed as in the request, and the address is stored as its display text.
     */
    private void saveUserInfoLocally() {
        SharedPrefUtils.put(AppConstants.USER_NAME, etUserName.getText().toString().trim());
        SharedPrefUtils.put(AppConstants.USER_PROVINCE, provinceId);
        SharedPrefUtils.put(AppConstants.USER_CITY, cityId);
        SharedPrefUtils.put(AppConstants.USER_DIST, districtId);
        SharedPrefUtils.put(AppConstants.USER_ADDRESS, tvUserAddress.getText().toString().trim());
        SharedPrefUtils.put(AppConstants.USER_SEX, getSexCode());
        SharedPrefUtils.put(AppConstants.USER_INTRODUCTION, etUserInfo.getText().toString().trim());
        ToastHelper.showShort(getResources().getString(R.string.edit_user_info_success));
    }

    /**
     * Reverses the mapping in showUserInfo: the two known labels give M and F, and any other text
     * gives O.
     */
    private String getSexCode() {
        String sex = tvUserSex.getText().toString();
        if (TextUtils.equals("男", sex))
            return "M";
        else if (TextUtils.equals("女", sex))
            return "F";
        else
            return "O";
    }

    /**
     * Both choices open the picker first and then dismiss the dialog; the result arrives later in
     * onActivityResult.
     */
    private DialogChangePic.PhotoPickListener picListener = new DialogChangePic.PhotoPickListener() {
        @Override
        public void takePhoto() {
            openCamera();
            changePicDialog.dismiss();
        }

        @Override
        public void selectPhoto() {
            openGallery();
            changePicDialog.dismiss();
        }
    };

    /**
     * Camera capture cropped to a 1:1 ratio with compression enabled; the picker leaves files
     * under 100 KB uncompressed. Uses request code 188, the same as openGallery, so both results
     * go through one branch of onActivityResult.
     */
    private void openCamera() {
        PictureSelector.create(this)
                .openCamera(mediaType)
                .theme(themeStyle)
                .loadImageEngine(GlideEngineFactory.createGlideEngine())
                .imageSpanCount(3)
                .selectionMode(1)
                .isSingleDirectReturn(true)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(false)
                .enableCrop(true)
                .compress(true)
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(false)
                .openClickSound(false)
                .previewEggs(false)
                .cutOutQuality(80)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(188);
    }

    /**
     * Gallery pick with the same square crop and compression settings as openCamera, plus the zoom
     * animation and the synOrAsy flag.
     */
    private void openGallery() {
        PictureSelector.create(this)
                .openGallery(mediaType)
                .theme(themeStyle)
                .loadImageEngine(GlideEngineFactory.createGlideEngine())
                .imageSpanCount(3)
                .selectionMode(1)
                .isSingleDirectReturn(true)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(false)
                .isZoomAnim(true)
                .enableCrop(true)
                .compress(true)
                .synOrAsy(true)
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(false)
                .openClickSound(false)
                .cutOutQuality(80)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A pick that does not return RESULT_OK is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    // Only the first returned item is used, and it is its compressed path that
                    // gets uploaded.
                    uploadImage(selectedMedia.get(0).getCompressPath());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Size is compared in whole kilobytes by integer division, so a file of 103000 bytes gives 100
     * and is sent as is, while one of 103424 bytes gives 101 and is first passed through
     * BitmapUtils.compressImageTo100, whose returned path is uploaded.
     */
    private void uploadImage(String photoPath) {

        File file;

        if ((new File(photoPath)).length() / 1024 > 100) {
            file = new File(BitmapUtils.compressImageTo100(photoPath));
        } else {
            file = new File(photoPath);
        }

        // The image goes as the imgFile part under its own file name; the four auth values go as
        // separate text parts keyed by name.
        RequestBody photoBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        MultipartBody.Part photoPart = MultipartBody.Part.createFormData("imgFile", file.getName(), photoBody);

        RequestBody _access_token = RequestBody.create(MediaType.parse("multipart/form-data"), AppConstants.getMd5Key());
        RequestBody _user_id = RequestBody.create(MediaType.parse("multipart/form-data"), AppConstants.getUserId());
        RequestBody _token = RequestBody.create(MediaType.parse("multipart/form-data"), AppConstants.getUserKey());
        RequestBody _time = RequestBody.create(MediaType.parse("multipart/form-data"), AppConstants.getTime());

        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("_access_token", _access_token);
        map.put("_user_id", _user_id);
        map.put("_token", _token);
        map.put("_time", _time);

        // Disposing the previous upload means only the most recently picked image's response
        // updates the avatar.
        if (uploadDisposable != null)
            uploadDisposable.dispose();

        uploadDisposable = RxUtils.getsInstance()
                .createService()
                .uploads(map, photoPart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BeanUploadImg>() {
                    @Override
                    public void accept(BeanUploadImg beanUploadImg) throws Exception {
                        ToastHelper.showShort(getResources().getString(R.string.photo_img_upload_success));
                        GlideImageLoader.loadCircleImg(ActivityEditUserInfo.this, beanUploadImg.getPhoto(), ivUserPic);
                        SharedPrefUtils.put(AppConstants.USER_IMG, beanUploadImg.getPhoto());

                        // After a successful upload the picker's cached image files are cleared;
                        // on failure they are left in place.
                        PictureFileUtils.deleteCacheDirFile(ActivityEditUserInfo.this, PictureMimeType.ofImage());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastHelper.showException(throwable);
                    }
                });
        addDisposable(uploadDisposable);
    }

    private void submitUserInfo() {
        if (saveDisposable != null)
            saveDisposable.dispose();
        // Sends the trimmed nickname and introduction, the sex code and the three region ids. On
        // success it saves locally and closes; on error it shows a toast and stays open. Any
        // pending save is disposed before the new one starts.
        saveDisposable = RxUtils.getsInstance().createService()
                .changeUserInfo(etUserName.getText().toString().trim(),
                        getSexCode(),
                        provinceId,
                        cityId,
                        districtId,
                        etUserInfo.getText().toString().trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BeanChangeUserInfo>() {
                    @Override
                    public void accept(BeanChangeUserInfo beanChangeUserInfo) throws Exception {
                        saveUserInfoLocally();
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastHelper.showException(throwable);
                    }
                });
        addDisposable(saveDisposable);
    }
}
