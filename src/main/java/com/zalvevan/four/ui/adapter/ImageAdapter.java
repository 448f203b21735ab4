/*
 * Shows images for a capped multi-pick: tapping an image adds its path to listSe, shows the row's
 * check mark and forwards the tap to the listener. convert draws the check mark for each row whose
 * path is in listSe, so clearList and remove change what is shown through the refresh they
 * trigger. Taps stop adding once listSe holds max paths.
 */
package com.zalvevan.four.ui.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cjhcyihj.dnjcj.R;
import com.zalvevan.four.entitys.ImageEntity;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.viterbi.common.baseUi.baseAdapter.BaseOnClickListener;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends BaseRecylerAdapter<ImageEntity> {
    private Context context;
    private BaseOnClickListener onClick;
    /**
     * Paths in pick order; getListSe hands out this same list, so callers see and can change it
     * directly.
     */
    private List<String> listSe = new ArrayList<>();
    private int max;

    public ImageAdapter(Context context, List<ImageEntity> list, int layout, int max, BaseOnClickListener onClick) {
        super(context, list, layout);
        this.context = context;
        this.onClick = onClick;
        this.max = max;
    }

    public void clearList() {
        listSe.clear();
        notifyDataSetChanged();
    }

    @Override
    public void convert(MyRecylerViewHolder holder, final int position) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.ic_base_error)
                .error(R.drawable.ic_base_error)
                .priority(Priority.HIGH)                        //设置加载优先级
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        holder.setImageByUrlHasTag(context, R.id.iv_image, mDatas.get(position).getPath(), options);
        if (listSe.contains(mDatas.get(position).getPath())) {
            holder.getImageView(R.id.iv_se).setVisibility(View.VISIBLE);
        } else {
            holder.getImageView(R.id.iv_se).setVisibility(View.GONE);

        }
        holder.getImageView(R.id.iv_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At the cap a tap does nothing: no path is added, no mark is shown and the
                // listener is not called. With max 3 and three picks, a fourth tap is ignored.
                if (listSe.size() >= max) {
                    return;
                }
                listSe.add(mDatas.get(position).getPath());
                // The mark is shown directly on this row, since no refresh is requested here.
                holder.getImageView(R.id.iv_se).setVisibility(View.VISIBLE);
                onClick.baseOnClick(view, position, mDatas.get(position).getPath());
            }
        });
    }

    public List<String> getListSe() {
        return listSe;
    }

    /**
     * The argument is an index into listSe in pick order, not an adapter position; remove(0) drops
     * the first picked path.
     */
    public void remove(int position) {
        listSe.remove(position);
        notifyDataSetChanged();
    }
}
