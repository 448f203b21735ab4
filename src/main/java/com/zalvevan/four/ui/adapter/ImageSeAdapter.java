/*
 * Lists chosen image paths, each row showing the image and a delete button; the adapter changes
 * nothing itself and only reports delete taps through the listener given at construction.
 */
package com.zalvevan.four.ui.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cjhcyihj.dnjcj.R;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.viterbi.common.baseUi.baseAdapter.BaseOnClickListener;

import java.util.List;

public class ImageSeAdapter extends BaseRecylerAdapter<String> {
    private Context context;
    /**
     * May be null; delete taps are then ignored.
     */
    private BaseOnClickListener onClick;

    public ImageSeAdapter(Context context, List<String> list, int layout, BaseOnClickListener onClick) {
        super(context, list, layout);
        this.context = context;
        this.onClick = onClick;

    }

    @Override
    public void convert(MyRecylerViewHolder holder, final int position) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.ic_base_error)
                .error(R.drawable.ic_base_error)
                .priority(Priority.HIGH)                        //设置加载优先级
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // The string entry itself is the path or URL handed to the image loader.
        holder.setImageByUrlHasTag(context, R.id.iv_image, mDatas.get(position), options);
        holder.getImageView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClick != null) {
                    // Passes the bound row position and its path so the listener can find the
                    // entry to act on.
                    onClick.baseOnClick(view, position, mDatas.get(position));
                }
            }
        });
    }
}
