package com.fendalin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendalin.R;
import com.fendalin.bean.PhoneCpuScanBean;

import java.util.List;

/** The cooling scan's steps, each with a mark once complete. */
public class WKPhohoCpuAdapter extends BaseQuickAdapter<PhoneCpuScanBean, BaseViewHolder> {

    public WKPhohoCpuAdapter(int layoutResId, List<PhoneCpuScanBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PhoneCpuScanBean item) {
        holder.setText(R.id.tv_cpu_name, item.getName());
        holder.setGone(R.id.iv_cpu_complete, !item.isComplate());
    }
}
