/*
 * Lets the reader choose the reading typeface from three fonts bundled in assets, or from a fourth
 * row that stores an empty path. initData loads each bundled font once to preview it in its row's
 * label, and it shows the check box of the row whose path matches the one saved in ReadSettings. A
 * tap on a row shows only that row's check box and saves the row's path to ReadSettings at once,
 * with no confirm step.
 */
package com.zenlerel.novel.ui.activity.book;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlerel.novel.R;
import com.zenlerel.novel.base.BaseActivityWithTitle;
import com.zenlerel.novel.util.ReadSettings;

public class ActivityReadFonts extends BaseActivityWithTitle {
    /**
     * Shared settings singleton. The saved path is read from it on open and written to it on each
     * row tap.
     */
    ReadSettings settings;
    Typeface hanyiJianTypeface;
    Typeface hanyiTypeface;
    Typeface huakangTypeface;
    private String currentTypefacePath;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.cb1)
    CheckBox cb1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.cb2)
    CheckBox cb2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.cb3)
    CheckBox cb3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.cb4)
    CheckBox cb4;
    @BindView(R.id.al1)
    View al1;
    @BindView(R.id.al2)
    View al2;
    @BindView(R.id.al3)
    View al3;
    @BindView(R.id.al4)
    View al4;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_read_fonts;
    }

    @Override
    protected int getLoadingLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {
      setToolbarTitle("选择字体");
        settings = ReadSettings.getInstance();
        hanyiJianTypeface = Typeface.createFromAsset(getAssets(),"font/hanyijian.TTF");
        tv1.setTypeface(hanyiJianTypeface);
        hanyiTypeface = Typeface.createFromAsset(getAssets(),"font/hanyi.TTF");
        tv2.setTypeface(hanyiTypeface);
        huakangTypeface = Typeface.createFromAsset(getAssets(),"font/huakang.TTF");
        tv3.setTypeface(huakangTypeface);
        // Read once on open; later taps update ReadSettings but not this field.
        currentTypefacePath = settings.getTypeFaceString();
        // These path literals must match the asset paths above and the ones saved in onClick
        // character for character, case included. Otherwise a saved choice shows no check when the
        // page reopens. A stored path that matches none of the four leaves every check box as the
        // layout set it.
        if (TextUtils.equals(currentTypefacePath,"font/hanyijian.TTF")){
            cb1.setVisibility(View.VISIBLE);
        }else if (TextUtils.equals(currentTypefacePath,"font/hanyi.TTF")){
            cb2.setVisibility(View.VISIBLE);
        }else if (TextUtils.equals(currentTypefacePath,"font/huakang.TTF")){
            cb3.setVisibility(View.VISIBLE);
        }else if (TextUtils.equals(currentTypefacePath,"")){
            cb4.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Left empty because everything this page shows is set up in initData.
     */
    @Override
    protected void initContent(View apiErrorView) {

    }

    @OnClick({R.id.al1, R.id.al2, R.id.al3, R.id.al4})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.al1:
                cb1.setVisibility(View.VISIBLE);
                cb2.setVisibility(View.GONE);
                cb3.setVisibility(View.GONE);
                cb4.setVisibility(View.GONE);
                settings.setTypeFace("font/hanyijian.TTF");
                break;
            case R.id.al2:
                cb1.setVisibility(View.GONE);
                cb2.setVisibility(View.VISIBLE);
                cb3.setVisibility(View.GONE);
                cb4.setVisibility(View.GONE);
                settings.setTypeFace("font/hanyi.TTF");
                break;
            case R.id.al3:
                cb1.setVisibility(View.GONE);
                cb2.setVisibility(View.GONE);
                cb3.setVisibility(View.VISIBLE);
                cb4.setVisibility(View.GONE);
                settings.setTypeFace("font/huakang.TTF");
                break;
            case R.id.al4:
                cb1.setVisibility(View.GONE);
                cb2.setVisibility(View.GONE);
                cb3.setVisibility(View.GONE);
                cb4.setVisibility(View.VISIBLE);
                settings.setTypeFace("");
                break;
        }
    }
}
