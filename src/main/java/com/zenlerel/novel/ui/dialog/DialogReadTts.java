/*
 * Bottom-anchored panel for text-to-speech reading settings. initData loads the stored speed and
 * voice from ReadSettings into a 0–9 seek bar and a row of four voice labels. User changes are
 * passed to the TtsCallback rather than saved here. Voice choices travel as the string codes "0",
 * "1", "3" and "4". The selected label is drawn in red and the rest in text_black.
 */
package com.zenlerel.novel.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlerel.novel.R;
import com.zenlerel.novel.base.BaseDialog;
import com.zenlerel.novel.util.ReadSettings;

//朗读设置页面
public class DialogReadTts extends BaseDialog {
    @BindView(R.id.tv_sound_female)
    TextView mTvFemale;
    @BindView(R.id.tv_sound_male)
    TextView mTvMale;
    @BindView(R.id.tv_sound_ancle)
    TextView mTvAncle;
    @BindView(R.id.tv_sound_child)
    TextView mTvChild;
    @BindView(R.id.al_tts_close_read)
    View alClose;
    @BindView(R.id.seekbar_read_speed)
    SeekBar mSbReadSpeed;

    /**
     * Used only to resolve the color resources for the labels.
     */
    private Context context;
    /**
     * May be null: each notification checks for it, and the labels still repaint when it is
     * absent.
     */
    private TtsCallback callback;
    /**
     * Voice code last read from ReadSettings by applySoundType; clicks report a new code through
     * the callback without updating this field.
     */
    private String soundType = "0";

    public DialogReadTts(Context context, TtsCallback callback) {
        super(context);
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_read_tts;
    }

    @Override
    protected void initData() {
        //设置进度
        mSbReadSpeed.setProgress(ReadSettings.getInstance().getReadTtsSoundSpeed());
        // The stored speed is applied before the range shrinks to 0–9, so a stored value above 9
        // is clamped to 9 by setMax.
        mSbReadSpeed.setMax(9);
        //选择主播
        applySoundType();
        // Speed is reported only when the user releases the thumb, so one callback carries the
        // final value instead of one per step.
        mSbReadSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (callback != null) {
                    callback.changeSoundSpeed(seekBar.getProgress());
                }
            }
        });

        // Makes the dialog span the screen width, size its height to its content and sit at the
        // bottom edge.
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }

    /**
     * Maps a stored code to its label. For example "3" highlights mTvAncle, while "2" or any
     * unknown code falls back to the female label, the same as "0".
     */
    private void applySoundType() {
        soundType = ReadSettings.getInstance().getReadTtsSoundType();
        switch (soundType) {
            case "0":
                highlightFemale();
                break;
            case "1":
                highlightMale();
                break;
            case "3":
                highlightAncle();
                break;
            case "4":
                highlightChild();
                break;
            default:
                highlightFemale();
                break;
        }
    }

    /**
     * Each highlight method sets all four labels, so exactly one is red afterwards whatever the
     * previous state was.
     */
    private void highlightChild() {
        mTvFemale.setTextColor(context.getResources().getColor(R.color.text_black));
        mTvMale.setTextColor(context.getResources().getColor(R.color.text_black));
        mTvChild.setTextColor(context.getResources().getColor(R.color.red));
        mTvAncle.setTextColor(context.getResources().getColor(R.color.text_black));
    }

    private void highlightAncle() {
        mTvFemale.setTextColor(context.getResources().getColor(R.color.text_black));
        mTvMale.setTextColor(context.getResources().getColor(R.color.text_black));
        mTvChild.setTextColor(context.getResources().getColor(R.color.text_black));
        mTvAncle.setTextColor(context.getResources().getColor(R.color.red));
    }

    private void highlightFemale() {
        mTvFemale.setTextColor(context.getResources().getColor(R.color.red));
        mTvMale.setTextColor(context.getResources().getColor(R.color.text_black));
        mTvChild.setTextColor(context.getResources().getColor(R.color.text_black));
        mTvAncle.setTextColor(context.getResources().getColor(R.color.text_black));
    }

    private void highlightMale() {
        mTvFemale.setTextColor(context.getResources().getColor(R.color.text_black));
        mTvMale.setTextColor(context.getResources().getColor(R.color.red));
        mTvChild.setTextColor(context.getResources().getColor(R.color.text_black));
        mTvAncle.setTextColor(context.getResources().getColor(R.color.text_black));
    }

    @OnClick({R.id.tv_sound_female, R.id.tv_sound_male, R.id.tv_sound_ancle, R.id.tv_sound_child, R.id.al_tts_close_read})
    public void onClick(View view) {
        // Each voice label sends its code before repainting. The codes match the ones
        // applySoundType reads back, so stored settings and labels use one scheme.
        switch (view.getId()) {
            case R.id.tv_sound_female:
                if (callback != null) {
                    callback.changeSoundType("0");
                }
                highlightFemale();
                break;
            case R.id.tv_sound_male:
                if (callback != null) {
                    callback.changeSoundType("1");
                }
                highlightMale();
                break;
            case R.id.tv_sound_ancle:
                if (callback != null) {
                    callback.changeSoundType("3");
                }
                highlightAncle();
                break;
            case R.id.tv_sound_child:
                if (callback != null) {
                    callback.changeSoundType("4");
                }
                highlightChild();
                break;
            // Close only notifies the callback; the dialog is not dismissed here.
            case R.id.al_tts_close_read:
                if (callback != null) {
                    callback.close();
                }
                break;
        }
    }

    /**
     * Implemented by the dialog's owner. changeSoundSpeed receives the seek bar progress (0–9),
     * and changeSoundType receives one of the voice codes.
     */
    public interface TtsCallback {
        void changeSoundSpeed(int speed);
        void changeSoundType(String type);
        void close();
    }
}
