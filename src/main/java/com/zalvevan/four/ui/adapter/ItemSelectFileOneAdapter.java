/*
 * Binds file groups to rows that show a thumbnail from the entry's path, the entry's name, a
 * count-and-size line and an on or off selection mark from its select flag.
 */
package com.zalvevan.four.ui.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cjhcyihj.dnjcj.R;
import com.zalvevan.four.entitys.SelectFileInfo;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;

import java.util.List;

public class ItemSelectFileOneAdapter extends BaseRecylerAdapter<SelectFileInfo> {
    /**
     * Needed by the image loader and by Glide.with when clearing a row whose entry has no path.
     */
    private Context context;

    public ItemSelectFileOneAdapter(Context context, List<SelectFileInfo> list, int layout) {
        super(context, list, layout);
        this.context = context;
    }

    private ItemSelectFileOneAdapter.SelectListener select;

    @Override
    public void convert(MyRecylerViewHolder holder, final int position) {
        // Center crop, high priority and full disk caching, with the error drawable used both as
        // placeholder and as failure image.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.ic_base_error)
                .error(R.drawable.ic_base_error)
                .priority(Priority.HIGH)                        //设置加载优先级
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // With a null path no load is started, and a recycled row's earlier thumbnail is cleared.
        if (mDatas.get(position).getPath() != null) {
            holder.setImageByUrlHasTag(context, R.id.iv_item_show, mDatas.get(position).getPath(), options);
        } else {
            Glide.with(context).clear(holder.getImageView(R.id.iv_item_show));
        }
        holder.setText(R.id.tv_body, mDatas.get(position).getName());
        // Count and size are separated by a tab, so count 5 and size "2MB" read "5", a tab, then
        // "2MB".
        holder.setText(R.id.tv_body_bottom, mDatas.get(position).getCount() + "" + "\t" + mDatas.get(position).getSize());

        // Both branches set the mark, so a recycled row never keeps the previous entry's state.
        if (mDatas.get(position).isSelect()) {
            holder.setImageResource(R.id.iv_item_select_file, R.mipmap.iv_select_on);
        } else {
            holder.setImageResource(R.id.iv_item_select_file, R.mipmap.iv_select_off);

        }
        // The row click handler is attached only while select is non-null.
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
