/*
 * Lists contacts by name and phone number, with optional head text from getNameHead and a
 * single-choice mark driven by the sign of each entry's select value: 0 means not selectable and
 * no mark, positive shows aa_rc_wc, negative shows aa_rc_wwc. A tap flips the tapped row's sign,
 * flips the previously tapped row back when it is positive, then redraws every row.
 */
package com.zalvevan.four.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.cjhcyihj.dnjcj.R;
import com.zalvevan.four.entitys.PhoneNameInfo;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;

import java.util.List;

public class MainHistoryList3Adapter extends BaseRecylerAdapter<PhoneNameInfo> {
    /**
     * The last tapped position of this adapter's list.
     */
    private int thisSelect = -1;

    public MainHistoryList3Adapter(Context context, List<PhoneNameInfo> list, int layout) {
        super(context, list, layout);
    }

    @Override
    public void convert(MyRecylerViewHolder holder, final int position) {
        holder.setText(R.id.tv_compress_time, mDatas.get(position).getName());
        holder.setText(R.id.tv_compress_size, mDatas.get(position).getPhoneNumber());
        ImageView iv = holder.itemView.findViewById(R.id.iv_compress_head);
        // Empty head text hides that label instead of showing it blank.
        if (mDatas.get(position).getNameHead().isEmpty()) {
            holder.itemView.findViewById(R.id.tv_compress_name).setVisibility(View.GONE);
        } else {
            holder.itemView.findViewById(R.id.tv_compress_name).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_compress_name, mDatas.get(position).getNameHead());
        }

        // Only rows with a non-zero select value get a click handler here.
        if (mDatas.get(position).getSelect() != 0) {
            holder.itemView.setOnClickListener(view -> {
                // Trace: rows 3 and 5 hold -1; tapping 3 makes it 1; tapping 5 flips 3 back to -1
                // and 5 to 1; tapping 5 again makes it -1.
                if (thisSelect >= 0 && thisSelect != position&&mDatas.get(thisSelect).getSelect()>0) {
                    mDatas.get(thisSelect).setSelect(-mDatas.get(thisSelect).getSelect());
                }
                thisSelect = position;
                mDatas.get(position).setSelect(-mDatas.get(position).getSelect());
                notifyDataSetChanged();
            });
        }

        if (mDatas.get(position).getSelect() == 0) {
            iv.setVisibility(View.INVISIBLE);
        } else if (mDatas.get(position).getSelect() > 0) {
            iv.setVisibility(View.VISIBLE);

            iv.setImageResource(R.mipmap.aa_rc_wc);
        } else {
            iv.setVisibility(View.VISIBLE);
            iv.setImageResource(R.mipmap.aa_rc_wwc);
        }
    }
}
