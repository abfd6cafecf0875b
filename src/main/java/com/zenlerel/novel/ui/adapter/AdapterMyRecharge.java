/*
 * Lists recharge records, one row per BeanMyRecharge.DataBean, showing the check time, the
 * credited amount and a remark. Rows are DisHolder instances whose TextViews ButterKnife binds in
 * the holder's constructor. convert hands each row to bindRecharge, which writes the three fields
 * directly.
 */
package com.zenlerel.novel.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlerel.novel.R;
import com.zenlerel.novel.bean.BeanMyRecharge;
import com.zenlerel.novel.util.DateUtil;

import java.util.List;

public class AdapterMyRecharge extends BaseQuickAdapter<BeanMyRecharge.DataBean, AdapterMyRecharge.DisHolder> {

    public AdapterMyRecharge(int layoutResId, List<BeanMyRecharge.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(DisHolder helper, BeanMyRecharge.DataBean item) {
        // Rows must be DisHolder instances, otherwise ClassCastException is thrown.
        bindRecharge(helper, item);

    }

    /**
     * Unlike AdapterMyConsume, the amount goes into tv_recharge_num as getTotal_money plus a unit
     * suffix with no sign, so 100 shows as "100" followed by the suffix; the remark goes into
     * tv_recharge_status.
     */
    protected void bindRecharge(DisHolder holder, BeanMyRecharge.DataBean bean) {
        holder.tvRechargeTime.setText(DateUtil.formatDate(bean.getCheck_time()));
        holder.tvRechargeNum.setText(bean.getTotal_money() + "点");
        holder.tvRechargeStatus.setText(bean.getRemark());
    }

    /**
     * The holder's TextView fields are set by ButterKnife.bind in the constructor, before the
     * adapter passes the holder to convert.
     */
    public static class DisHolder extends BaseViewHolder {
        @BindView(R.id.tv_recharge_time)
        TextView tvRechargeTime;
        @BindView(R.id.tv_recharge_num)
        TextView tvRechargeNum;
        @BindView(R.id.tv_recharge_status)
        TextView tvRechargeStatus;

        public DisHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
