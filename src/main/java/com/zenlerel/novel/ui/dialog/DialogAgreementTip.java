/*
 * Shows a consent dialog whose body text contains two clickable, red-coloured links to the usage
 * agreement and the privacy policy. Each link opens its web page through IntentNavigator. The
 * confirm and cancel buttons report back to an AgreementCallback. The dialog's own views are
 * injected before initData builds the text, and onClick is driven by the binding class's click
 * listeners.
 */
package com.zenlerel.novel.ui.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlerel.novel.R;
import com.zenlerel.novel.base.BaseDialog;
import com.zenlerel.novel.util.IntentNavigator;

/**
 * Description 协议提示框
 */

public class DialogAgreementTip extends BaseDialog {

    @BindView(R.id.tv_title_hint)
    TextView tvTitleHint;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_exit_cancle)
    TextView tvCancel;
    @BindView(R.id.tv_exit_sure)
    TextView tvSure;

    /**
     * Used for resource lookups when colouring the links and as the launch context for the web
     * pages.
     */
    private Context context;
    private AgreementCallback listener;

    /**
     * Each span is rebuilt on every initData call, and the surrounding spaces are included in the
     * clickable range.
     */
    private SpannableString agreementSpan;
    private SpannableString privacySpan;

    public DialogAgreementTip(Context context, AgreementCallback listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_agreement;
    }

    @Override
    protected void initData() {
        setupAgreementText();
    }

    private void setupAgreementText() {
        agreementSpan = new SpannableString(" <<使用协议>> ");
        privacySpan = new SpannableString(" <<隐私策略>> ");
        // The span covers the whole string, 0 to length, so tapping the padding spaces also opens
        // the page.
        agreementSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openWebPage("http://app.novel.example//view/agreement.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Calling super first keeps the default link styling, such as the underline, and
                // the colour set next replaces only the link colour.
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.color_red_text));
            }
        }, 0, agreementSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        privacySpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openWebPage("http://app.novel.example/view/yinsi.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.color_red_text));
            }
        }, 0, privacySpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // setText clears any earlier content, so repeated setup does not duplicate text. The
        // appends then build the order: intro, agreement link, "和", privacy link, closing
        // sentence.
        tvContent.setText("欢迎您使用示例小说app，为了更好的保护您的隐私和个人信息安全，根据国家相关法律规定和标准更新了");
        tvContent.append(agreementSpan);
        tvContent.append("和");
        tvContent.append(privacySpan);
        tvContent.append(",请您在使用前详细阅读并了解相关内容。");
        // Without LinkMovementMethod the TextView does not route touches to ClickableSpans, and
        // both links would be inert.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void openWebPage(String url) {
        IntentNavigator.gotoWeb(context, url);
    }

    /**
     * Neither branch dismisses the dialog, so the callback must close it. With a null listener,
     * both buttons do nothing.
     */
    @OnClick({R.id.tv_exit_sure, R.id.tv_exit_cancle})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_exit_cancle) {
            if (listener != null) {
                listener.cancel();
            }
        } else if (view.getId() == R.id.tv_exit_sure) {
            if (listener != null) {
                listener.sure();
            }
        }
    }

    public interface AgreementCallback {
        public void sure();
        public void cancel();
    }

}
