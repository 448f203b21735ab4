/*
 * Binds each album picture to its grid cell by loading the file at the row's path through Glide;
 * rows are read from the base class's mDatas list.
 */
package com.zalvevan.four.ui.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.zalvevan.four.databinding.PhotoItemBinding;
import com.zalvevan.four.entitys.PhotosEntity;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;

import java.util.List;

/**
 * Album grid: each row shows its picture. The row's delete label is hidden, as albums offer no
 * delete.
 */
public class PhotoAdapter extends BaseRecylerAdapter<PhotosEntity> {
    /**
     * Kept for Glide.with, which ties each image load to this context.
     */
    private Context context;

    public PhotoAdapter(Context context, List<PhotosEntity> list, int layout) {
        super(context, list, layout);
        this.context = context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, final int position) {
        PhotoItemBinding row = PhotoItemBinding.bind(holder.itemView);
        row.tvDelete.setVisibility(View.GONE);
        // centerCrop fills the cell and trims the picture's overflow instead of letterboxing it.
        Glide.with(context).load(mDatas.get(position).getPath()).centerCrop().into(row.ivPhoto);
    }
}
