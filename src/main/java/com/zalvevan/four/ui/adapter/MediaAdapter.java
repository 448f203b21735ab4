/*
 * Shows media rows: entries of type 2 get a fixed icon and a visible name, while any other type
 * loads its image from the entry's path and hides the name.
 */
package com.zalvevan.four.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.cjhcyihj.dnjcj.R;
import com.zalvevan.four.entitys.FilesEntity;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;

import java.util.List;

public class MediaAdapter extends BaseRecylerAdapter<FilesEntity> {
    private Context context;

    public MediaAdapter(Context context, List<FilesEntity> list, int layout) {
        super(context, list, layout);
        this.context = context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, final int position) {
        // Both branches set the name's visibility, so a recycled row never keeps the other type's
        // label.
        if(mDatas.get(position).getType()==2) {
            holder.setImageResource(R.id.iv_media,R.mipmap.aa_wd_jmxc);
            holder.setText(R.id.media_name,mDatas.get(position).getName());
            holder.getView(R.id.media_name).setVisibility(View.VISIBLE);
        }else{
            holder.setImageByUrl(context, R.id.iv_media, mDatas.get(position).getPath());
            // Logs each bound path at error level under the tag "-------path".
            Log.e("-------path",mDatas.get(position).getPath());
            holder.getView(R.id.media_name).setVisibility(View.GONE);
        }

    }
}
