package com.fendalin.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendalin.R;

import java.util.List;

/** The installed apps' icons that the cooling scan shows. */
public class WKAppListAdapter extends BaseQuickAdapter<Drawable, BaseViewHolder> {

    public WKAppListAdapter(Context context, int layoutResId, List<Drawable> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Drawable icon) {
        holder.setImageDrawable(R.id.iv_app, icon);
    }
}
