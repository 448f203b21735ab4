/*
 * Shows icon-and-title rows with one highlighted row: convert gives the row at selectIndex a
 * yellow outline and every other row a grey one, and setSe moves the highlight.
 */
package com.zalvevan.four.ui.adapter;

import android.content.Context;

import com.cjhcyihj.dnjcj.R;
import com.zalvevan.four.entitys.IconTitleEntity;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;

import java.util.List;

public class IconTitleAdapter extends BaseRecylerAdapter<IconTitleEntity> {
    /**
     * Starts at 0, so the first row is highlighted before any call to setSe; the value is not
     * checked against the list size.
     */
    private int selectIndex = 0;
    public IconTitleAdapter(Context context, List<IconTitleEntity> list, int layout) {
        super(context, list, layout);
    }
    @Override
    public void convert(MyRecylerViewHolder holder, final int position) {
        holder.setImageResource(R.id.iv_icon, mDatas.get(position).getResId());
        holder.setText(R.id.tv_name, mDatas.get(position).getName());
        if(selectIndex==position){
            holder.getView(R.id.con_layout).setBackgroundResource(R.drawable.shape_bg_line_yellow);
        }else{
            holder.getView(R.id.con_layout).setBackgroundResource(R.drawable.shape_bg_line_grey);
        }
    }

    public int getSe() {
        return selectIndex;
    }

    public void setSe(int selectIndex) {
        this.selectIndex = selectIndex;
        // Rebinds every row so the old row turns grey and the new one yellow.
        notifyDataSetChanged();
    }
}
