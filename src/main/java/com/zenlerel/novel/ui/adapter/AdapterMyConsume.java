/*
 * Lists consumption records, one row per BeanMyConsume.DataBean, each showing a formatted check
 * time, a remark and the amount spent. The base adapter creates DisHolder rows, whose TextView
 * fields ButterKnife fills in the holder's constructor. It then calls convert for each position,
 * which delegates to bindConsume.
 */
package com.zenlerel.novel.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlerel.novel.R;
import com.zenlerel.novel.bean.BeanMyConsume;
import com.zenlerel.novel.util.DateUtil;

import java.util.List;

public class AdapterMyConsume extends BaseQuickAdapter<BeanMyConsume.DataBean, AdapterMyConsume.DisHolder> {

    public AdapterMyConsume(int layoutResId, List<BeanMyConsume.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(DisHolder helper, BeanMyConsume.DataBean item) {
        // Rows must be DisHolder instances, otherwise ClassCastException is thrown.
        bindConsume(helper, item);

    }
    /**
     * Fills the three holder fields directly. The remark goes into tv_recharge_num, and the amount
     * goes into tv_recharge_status as a minus sign, the raw getMoney value and a fixed unit
     * suffix, so a money of 5 renders as "-5" followed by the suffix.
     */
    protected void bindConsume(DisHolder holder, BeanMyConsume.DataBean bean) {
        holder.tvRechargeTime.setText(DateUtil.formatDate(bean.getChecktime()));
        holder.tvRechargeNum.setText(bean.getRemark());
        holder.tvRechargeStatus.setText("-" + bean.getMoney() + "点");
    }
    /**
     * The three fields are bound by ButterKnife.bind in the constructor, so they are already set
     * by the time convert receives the holder.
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
