/*
 * Binds image file entries to rows that show a thumbnail loaded from the entry's path, the entry's
 * name and its size.
 */
package com.zalvevan.four.ui.adapter;

import android.content.Context;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cjhcyihj.dnjcj.R;
import com.zalvevan.four.entitys.ImageFileEntity;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;

import java.util.List;

public class ImageFileAdapter extends BaseRecylerAdapter<ImageFileEntity> {
    private Context context;

    public ImageFileAdapter(Context context, List<ImageFileEntity> list, int layout) {
        super(context, list, layout);
        this.context = context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, final int position) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.ic_base_error)
                .error(R.drawable.ic_base_error)
                .priority(Priority.HIGH)                        //设置加载优先级
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Loads with center crop, high priority and full disk caching, showing the error drawable
        // both while loading and on failure.
        holder.setImageByUrlHasTag(context, R.id.iv_title, mDatas.get(position).getPath(), options);
        holder.setText(R.id.tv_name, mDatas.get(position).getName());
        // Adding an empty string turns the numeric size into its decimal text, shown as is with no
        // unit.
        holder.setText(R.id.tv_size, mDatas.get(position).getSize() + "");

    }
}
