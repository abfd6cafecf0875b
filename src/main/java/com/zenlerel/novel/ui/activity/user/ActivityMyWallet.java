/*
 * Shows the user's balance, stored in shared preferences under USER_MONEY, on a wallet screen. Its
 * clickable views go back, open the bill records on their second page, or open recharge.
 */
package com.zenlerel.novel.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.zenlerel.novel.R;
import com.zenlerel.novel.base.BaseActivity;
import com.zenlerel.novel.util.AppConstants;
import com.zenlerel.novel.util.IntentNavigator;
import com.zenlerel.novel.util.SharedPrefUtils;

public class ActivityMyWallet extends BaseActivity {

    @BindView(R.id.tv_top_text)
    TextView tvTopText;
    @BindView(R.id.tv_my_money)
    TextView tvMyMoney;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void initViews() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
        tvTopText.setText(getResources().getString(R.string.my_wallet));
        // The balance is read as a String with "0" as the default when no value is stored. The
        // cast needs the stored value to be a String, or it throws ClassCastException.
        tvMyMoney.setText((String) SharedPrefUtils.get(AppConstants.USER_MONEY, "0"));

    }

    @OnClick({R.id.tv_my_record, R.id.iv_back, R.id.tv_recharge})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_my_record:
                // Passes position 1, which is FragmentMyConsume's index in ActivityMyBill's
                // fragment list.
                IntentNavigator.gotoActivityWithPos(this, ActivityMyBill.class, 1);
                break;
            case R.id.tv_recharge:
                // Opens ActivityRecharge without a position.
                IntentNavigator.gotoActivity(this, ActivityRecharge.class);
                break;
            default:
                break;
        }
    }
}
