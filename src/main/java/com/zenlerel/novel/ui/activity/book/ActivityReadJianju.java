/*
 * Lets the reader pick one of five line-spacing values (3, 6, 9, 12 or 15), each tied to a radio
 * button. initData reads the saved value from ReadSettings and checks the matching button. A tap
 * saves the new value at once and asks the preview view to redraw.
 */
package com.zenlerel.novel.ui.activity.book;

import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlerel.novel.R;
import com.zenlerel.novel.base.BaseActivityWithTitle;
import com.zenlerel.novel.util.ReadSettings;
import com.zenlerel.novel.widght.TextDraw;

public class ActivityReadJianju extends BaseActivityWithTitle {
    ReadSettings settings;
    @BindView(R.id.rb_text_max)
    RadioButton rbTextMax;
    @BindView(R.id.rb_text_bigger)
    RadioButton rbTextBigger;
    @BindView(R.id.rb_text_middle)
    RadioButton rbTextMiddle;
    @BindView(R.id.rb_text_less)
    RadioButton rbTextLess;
    @BindView(R.id.rb_text_least)
    RadioButton rbTextLeast;
    @BindView(R.id.tv_jianju_default)
    TextDraw mPageView;
    /**
     * Starts at 9 but is replaced by the saved value in initData before it is used.
     */
    private int lineSpacing = 9;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_read_jianju;
    }

    @Override
    protected int getLoadingLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {
        setToolbarTitle("行间距");
        settings = ReadSettings.getInstance();
        lineSpacing = settings.getJianJu();
        // A saved value other than the five listed matches no case and leaves every button
        // unchecked.
        switch (lineSpacing){
            case 3:
                rbTextLeast.setChecked(true);
                break;
            case 6:
                rbTextLess.setChecked(true);
                break;
            case 9:
                rbTextMiddle.setChecked(true);
                break;
            case 12:
                rbTextBigger.setChecked(true);
                break;
            case 15:
                rbTextMax.setChecked(true);
                break;

        }
    }

    @Override
    protected void initContent(View apiErrorView) {

    }

    @OnClick({R.id.rb_text_max, R.id.rb_text_bigger, R.id.rb_text_middle, R.id.rb_text_less, R.id.rb_text_least})
    public void onClick(View view) {
        // The value saved for each button must equal the case that checks it in initData.
        // Otherwise the choice does not show as checked when the page reopens.
        switch (view.getId()) {
            case R.id.rb_text_max:
                settings.setJianJu(15);
                showJianju(15);
                break;
            case R.id.rb_text_bigger:
                settings.setJianJu(12);
                showJianju(12);
                break;
            case R.id.rb_text_middle:
                settings.setJianJu(9);
                showJianju(9);
                break;
            case R.id.rb_text_less:
                settings.setJianJu(6);
                showJianju(6);
                break;
            case R.id.rb_text_least:
                settings.setJianJu(3);
                showJianju(3);
                break;
        }
    }

    /**
     * postInvalidate schedules a redraw of the preview view. It is called after setJianJu, so the
     * redraw is requested once the new value is saved.
     */
    public void showJianju(int lineSpacing) {
        mPageView.postInvalidate();
    }
}
