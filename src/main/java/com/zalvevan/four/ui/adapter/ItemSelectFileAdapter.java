/*
 * Binds selectable file groups to rows: each row shows an on or off mark from the entry's select
 * flag, the entry's icon resource, its name, and a second line with its count and size.
 */
package com.zalvevan.four.ui.adapter;

import android.content.Context;
import android.view.View;

import com.cjhcyihj.dnjcj.R;
import com.zalvevan.four.entitys.SelectFileInfo;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;

import java.util.List;

public class ItemSelectFileAdapter extends BaseRecylerAdapter<SelectFileInfo> {
    private Context context;
    public ItemSelectFileAdapter(Context context, List<SelectFileInfo> list, int layout) {
        super(context, list, layout);
        this.context=context;
    }
    private ItemSelectFileAdapter.SelectListener select;

    @Override
    public void convert(MyRecylerViewHolder holder, final int position) {

        // The mark only mirrors isSelect; convert never changes the flag, and both branches set it
        // so a recycled row is redrawn.
        if(mDatas.get(position).isSelect()) {
            holder.setImageResource(R.id.iv_item_select_file,R.mipmap.iv_select_on);
        }else{
            holder.setImageResource(R.id.iv_item_select_file,R.mipmap.iv_select_off);

        }
        holder.setImageResource(R.id.iv_item_select_file_icon, mDatas.get(position).getDraw());
        holder.setText(R.id.tv_body, mDatas.get(position).getName());
        // Count and size are joined by a tab, so count 12 and size "3.4MB" read "12", a tab, then
        // "3.4MB".
        holder.setText(R.id.tv_body_bottom, mDatas.get(position).getCount() + ""+"\t"+mDatas.get(position).getSize());

        // A row click handler is attached only while select is non-null.
        if (select != null) {

            holder.itemView.setOnClickListener(v -> performItemClick(position, v));

        }

    }

    private void performItemClick(int position, View v) {
        throw new NullPointerException();
    }

    public void setSelect(SelectListener select) {
    }

    public static abstract class SelectListener {
    }
}
