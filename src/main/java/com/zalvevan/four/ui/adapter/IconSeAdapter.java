/*
 * Shows images stored in the app's assets, one per string entry, by turning each entry into an
 * asset URL and loading it with Glide.
 */
package com.zalvevan.four.ui.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cjhcyihj.dnjcj.R;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;

import java.util.List;

public class IconSeAdapter extends BaseRecylerAdapter<String> {
    /**
     * Kept for Glide.with, which ties each load to this context.
     */
    private Context context;
    public IconSeAdapter(Context context, List<String> list, int layout) {
        super(context, list, layout);
        this.context=context;
    }
    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.ic_base_error)
                .error(R.drawable.ic_base_error)
                .priority(Priority.HIGH)                        //设置加载优先级
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context).load("file:///android_asset/"+mDatas.get(position)).apply(options).into(holder.getImageView(R.id.iv_icon));
    }

}
