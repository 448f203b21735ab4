/*
 * Binds compressed-file entries to rows showing a preview image from the show path, the file name,
 * an update-time line and a size label whose unit is chosen in convert.
 */
package com.zalvevan.four.ui.adapter;

import android.content.Context;

import com.cjhcyihj.dnjcj.R;
import com.zalvevan.four.entitys.CompressInfo;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;

import java.util.List;

public class MainTwoPagerAdapter extends BaseRecylerAdapter<CompressInfo> {
    private Context context;

    public MainTwoPagerAdapter(Context context, List<CompressInfo> list, int layout) {
        super(context, list, layout);
        this.context = context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, final int position) {
        holder.setImageByUrl(context, R.id.iv_compress_head, mDatas.get(position).getShowPath());
        holder.setText(R.id.tv_compress_name, mDatas.get(position).getPathName());
        // The time is shown after a fixed prefix, exactly as getUpTime returns it, with no
        // formatting.
        holder.setText(R.id.tv_compress_time, "更新于:" + mDatas.get(position).getUpTime());
        long size=mDatas.get(position).getSize();
        // Values of 1024 or more are shown in MB by dividing by 1024, so 1500 shows as 1 MB; less
        // shows as KB unchanged.
        if(size>=1024){
            // Exactly 1024 already switches to MB and shows 1 MB, while 1023 stays as 1023 KB.
            holder.setText(R.id.tv_compress_size, size/1024+" MB" );
        }else{
            holder.setText(R.id.tv_compress_size, size+" KB");
        }

    }
}
