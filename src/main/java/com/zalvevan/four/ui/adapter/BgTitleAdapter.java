/*
 * Binds a list of icon-and-title entries to recycler rows, setting each row's icon from the
 * entry's resource id and its label from the entry's name.
 */
package com.zalvevan.four.ui.adapter;

import android.content.Context;

import com.cjhcyihj.dnjcj.R;
import com.zalvevan.four.entitys.IconTitleEntity;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;

import java.util.List;

public class BgTitleAdapter extends BaseRecylerAdapter<IconTitleEntity> {

    public BgTitleAdapter(Context context, List<IconTitleEntity> list, int layout) {
        super(context, list, layout);
    }
    @Override
    public void convert(MyRecylerViewHolder holder, final int position) {
        // Each call reads only the entry at the bound position; the adapter keeps no selection or
        // other state.
        holder.setImageResource(R.id.iv_icon, mDatas.get(position).getResId());
        holder.setText(R.id.tv_name, mDatas.get(position).getName());

    }
}
