/*
 * Binds help entries to recycler rows: each row shows an image set from the entry's getImgPath
 * value through setImageResource and a caption from its image name.
 */
package com.zalvevan.four.ui.adapter;

import android.content.Context;

import com.cjhcyihj.dnjcj.R;
import com.zalvevan.four.entitys.HelpInfo;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;

import java.util.List;

public class HelpAdapter extends BaseRecylerAdapter<HelpInfo> {

    public HelpAdapter(Context context, List<HelpInfo> list, int layout) {
        super(context, list, layout);
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        holder.setImageResource(R.id.iv_help_top, mDatas.get(position).getImgPath());
        holder.setText(R.id.tv_help_name, mDatas.get(position).getImgName());
    }
}
