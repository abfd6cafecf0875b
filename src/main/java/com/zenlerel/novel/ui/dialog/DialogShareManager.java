/*
 * A dialog fragment shown at the bottom of the screen, with four sharing platforms and a cancel
 * button. onCreateView copies the title, text, link and image URL from the fragment arguments. A
 * click resolves the platform name through ShareSDK, and shareToPlatform builds a OnekeyShare
 * request for that single platform from those fields. For Weibo it changes the content, and it
 * reports the outcome in a toast. Cancel dismisses the fragment.
 */
package com.zenlerel.novel.ui.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.zenlerel.novel.R;
import com.zenlerel.novel.util.ToastHelper;

import java.util.HashMap;

/**
 * @desc (分享页)
 */
public class DialogShareManager extends AppCompatDialogFragment {

    /**
     * Read once from the arguments. Each stays null if no arguments, or not that key, were
     * supplied.
     */
    private String imageUrl;
    private String shareTitle;
    private String shareUrl;
    private String shareContent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Callers pass the share data under these four keys. A missing key leaves its field null.
        Bundle args = getArguments();
        if (args != null) {
            imageUrl = args.getString("share_img_url");
            shareTitle = args.getString("share_title");
            shareUrl = args.getString("share_url");
            shareContent = args.getString("share_content");
        }
        // A window feature must be requested before content is attached to the dialog, which is
        // why the title bar is removed here.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_share_manager, container, false);
        // Binding here wires the click handlers through DialogShareManager_ViewBinding.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        // Applied in onStart, once the dialog window exists: a white background, bottom gravity,
        // full width, and height wrapped to the content.
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(getActivity().getResources().getColor(R.color.white)));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @OnClick({R.id.tv_ssk_cancel, R.id.tv_ssk_wechat, R.id.tv_ssk_wechat_moment, R.id.tv_ssk_qq, R.id.tv_ssk_sina})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ssk_wechat:
                shareToPlatform(ShareSDK.getPlatform(Wechat.NAME).getName());
                break;
            case R.id.tv_ssk_wechat_moment:
                shareToPlatform(ShareSDK.getPlatform(WechatMoments.NAME).getName());
                break;
            case R.id.tv_ssk_qq:
                shareToPlatform(ShareSDK.getPlatform(QQ.NAME).getName());
                break;
            case R.id.tv_ssk_sina:
                shareToPlatform(ShareSDK.getPlatform(SinaWeibo.NAME).getName());
                break;
            case R.id.tv_ssk_cancel:
                dismiss();
                break;
        }
    }

    private void shareToPlatform(String platform) {
        OnekeyShare oks = new OnekeyShare();
        //指定分享的平台，如果为空，还是会调用九宫格的平台列表界面
        oks.setPlatform(platform);
        oks.disableSSOWhenAuthorize();
        //分享标题
        oks.setTitle(shareTitle);
        //分享内容
        oks.setText(shareContent);
        //分享链接
        oks.setTitleUrl(shareUrl);
        //分享图片地址
        oks.setImageUrl(imageUrl);
        // The site name comes from the app name string. The site URL and the link both reuse
        // shareUrl.
        oks.setSite(getResources().getString(R.string.app_name));
        oks.setSiteUrl(shareUrl);
        oks.setUrl(shareUrl);
        //回调分享接口
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams shareParams) {
                if ("SinaWeibo".equals(platform.getName())) {  //判断是否为新浪微博
                    shareParams.setUrl(null);
                    shareParams.setText(shareContent + shareUrl);  //设置新浪微博的分享内容和链接
                }
            }
        });
        // Each outcome, success, error or cancel, is shown as a short toast using a string
        // resource.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                ToastHelper.showShort(getResources().getString(R.string.share_success));
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                ToastHelper.showShort(getResources().getString(R.string.share_error));
            }

            @Override
            public void onCancel(Platform platform, int action) {
                ToastHelper.showShort(getResources().getString(R.string.share_cancel));
            }
        });
        // Opens the share UI on the host activity.
        oks.show(getActivity());
    }
}
