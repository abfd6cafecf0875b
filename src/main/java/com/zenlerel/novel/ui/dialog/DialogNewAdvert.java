/*
 * Shows a centered, full-width advert image whose tap routes the user by its link, plus a close
 * button. initData binds the views, loads imageUrl into the image and sizes the window. A tap
 * opens book details when the link carries a book id and a web page when it contains "http". Any
 * other link does nothing. The close image dismisses.
 */
package com.zenlerel.novel.ui.dialog;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlerel.novel.R;
import com.zenlerel.novel.base.BaseDialog;
import com.zenlerel.novel.util.GlideImageLoader;
import com.zenlerel.novel.util.IntentNavigator;

/**
 * 广告弹窗
 */
public class DialogNewAdvert extends BaseDialog {
    private Activity activity;
    /**
     * Routing depends on its content: a "bookId=" part wins over "http", and a link with neither
     * is ignored.
     */
    private String link;
    private String imageUrl;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.iv_cancle)
    ImageView ivCancle;

    public DialogNewAdvert(Activity activity, String link, String imageUrl) {
        super(activity);
        this.activity = activity;
        this.link = link;
        this.imageUrl = imageUrl;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_new_advert;
    }

    @Override
    protected void initData() {
        // Binding runs first because the image load on the next line needs ivImg to be set.
        ButterKnife.bind(this);
        GlideImageLoader.loadImg(activity, imageUrl, ivImg);
        setDialogWindow();
    }

    private void setDialogWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics d = activity.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        lp.width = d.widthPixels; // 宽度为屏幕宽度
        // Centered, unlike the bottom-anchored sheets, while still spanning the full screen width.
        lp.gravity = Gravity.CENTER; // 居中
        //把属性设置给窗体
        window.setAttributes(lp);
    }

    @OnClick({R.id.iv_img, R.id.iv_cancle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_img:
                // 链接中带书籍 id 时打开书籍详情，否则按网页打开
                if (link.contains("bookId=")) {
                    // The text after "bookId=" up to the next "&" becomes the book id, e.g.
                    // "...?bookId=42&from=ad" gives "42".
                    String[] parts = link.split("bookId=", 2);
                    IntentNavigator.gotoBookInfo(activity, parts[1].split("&")[0]);
                } else if (link.contains("http")) {
                    IntentNavigator.gotoWeb(activity, link);
                }
                break;
            case R.id.iv_cancle:
                dismiss();
                break;
        }
    }
}
