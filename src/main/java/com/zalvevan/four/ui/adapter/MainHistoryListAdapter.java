/*
 * Shows history rows of up to two photos each, with an optional time label, and tracks one picked
 * photo across the whole list. Each side has a select value: 0 hides the mark, positive shows
 * aa_rc_wc, negative aa_rc_wwc. A tap on a selectable photo resets the earlier pick to -1, flips
 * the tapped side's sign, records it in thisSelect and thisSelectLr, reports its path through
 * setPhotoPath and redraws the list.
 */
package com.zalvevan.four.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.cjhcyihj.dnjcj.R;
import com.zalvevan.four.entitys.HistoryListInfo;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;

import java.util.List;

public class MainHistoryListAdapter extends BaseRecylerAdapter<HistoryListInfo> {
    /**
     * The last tapped row of this adapter's list, and its side in thisSelectLr.
     */
    private int thisSelect = -1;
    private int thisSelectLr = 0;//0 无 1 左边 2 右边
    private Context context;
    /**
     * Set through setNowPath; while null, taps still update the marks but no path is reported.
     */
    private MainHistoryListAdapter.PathListener nowPath;

    public MainHistoryListAdapter(Context context, List<HistoryListInfo> list, int layout) {
        super(context, list, layout);
        this.context = context;
    }

    /**
     * Callers subclass this to receive the path of each tapped photo.
     */
    public static abstract class PathListener {
        public abstract void onPathChanged(String path);

    }

    private void setPhotoPath(String path) {
        if (nowPath != null) {
            nowPath.onPathChanged(path);
        }

    }

    @Override
    public void convert(MyRecylerViewHolder holder, final int position) {
        // An empty time string hides the label rather than showing blank text.
        if (mDatas.get(position).getTimeData().isEmpty()) {
            holder.itemView.findViewById(R.id.tv_compress_time).setVisibility(View.GONE);
        } else {
            holder.itemView.findViewById(R.id.tv_compress_time).setVisibility(View.VISIBLE);

            holder.setText(R.id.tv_compress_time, mDatas.get(position).getTimeData());
        }
        // With an empty left path the left views are not touched; only a non-empty path loads the
        // image, sets the click handler and draws the mark.
        if (!mDatas.get(position).getPathLeft().isEmpty()) {
            holder.setImageByUrl(context, R.id.iv_history_left, mDatas.get(position).getPathLeft());
            holder.itemView.findViewById(R.id.cv_left).setOnClickListener(view -> {
                if (mDatas.get(position).getSelectLeft() != 0) {
                    // && binds before ||, so the old pick is reset when it is on another row, or
                    // when it is the right photo of this same row.
                    if (thisSelect >= 0 && thisSelect != position || thisSelectLr == 2) {
                        if (thisSelectLr == 1) {
                            // The old pick is set to -1, not negated, so it ends unpicked whatever
                            // its sign was.
                            mDatas.get(thisSelect).setSelectLeft(-1);
                        } else if (thisSelectLr == 2) {
                            mDatas.get(thisSelect).setSelectRight(-1);
                        }
                    }
                    thisSelectLr = 1;
                    thisSelect = position;

                    // Negation makes a second tap on the same photo unpick it: -1 becomes 1, then
                    // 1 becomes -1; the path is reported on both taps.
                    mDatas.get(position).setSelectLeft(-mDatas.get(position).getSelectLeft());
                    setPhotoPath(mDatas.get(position).getPathLeft());
                    notifyDataSetChanged();
                }
            });
            ImageView iv_left = holder.itemView.findViewById(R.id.iv_select_left);
            if (mDatas.get(position).getSelectLeft() == 0) {
                iv_left.setVisibility(View.GONE);
            } else {
                iv_left.setVisibility(View.VISIBLE);
                if (mDatas.get(position).getSelectLeft() > 0) {
                    iv_left.setImageResource(R.mipmap.aa_rc_wc);
                } else {
                    iv_left.setImageResource(R.mipmap.aa_rc_wwc);
                }
            }
        }

        // Unlike the left side, an empty right path hides the right card and image, so the row
        // shows only the left photo.
        if (mDatas.get(position).getPathRight().isEmpty()) {
            holder.itemView.findViewById(R.id.cv_right).setVisibility(View.GONE);

            holder.itemView.findViewById(R.id.iv_history_right).setVisibility(View.GONE);
        } else {
            holder.setImageByUrl(context, R.id.iv_history_right, mDatas.get(position).getPathRight());
            holder.itemView.findViewById(R.id.iv_history_right).setVisibility(View.VISIBLE);
            holder.itemView.findViewById(R.id.cv_right).setVisibility(View.VISIBLE);

            holder.itemView.findViewById(R.id.cv_right).setOnClickListener(view -> {
                if (mDatas.get(position).getSelectRight() != 0) {
                    // Mirror of the left rule: reset when the old pick is on another row or is
                    // this row's left photo. With the left of row 0 picked, tapping the right of
                    // row 0 sets the left to -1 and the right to 1.
                    if (thisSelect >= 0 && thisSelect != position || thisSelectLr == 1) {
                        if (thisSelectLr == 1) {
                            mDatas.get(thisSelect).setSelectLeft(-1);
                        } else if (thisSelectLr == 2) {
                            mDatas.get(thisSelect).setSelectRight(-1);
                        }
                    }
                    thisSelectLr = 2;
                    thisSelect = position;

                    mDatas.get(position).setSelectRight(-mDatas.get(position).getSelectRight());
                    setPhotoPath(mDatas.get(position).getPathRight());
                    notifyDataSetChanged();
                }
            });
            ImageView iv_right = holder.itemView.findViewById(R.id.iv_select_right);
            if (mDatas.get(position).getSelectRight() == 0) {
                iv_right.setVisibility(View.GONE);
            } else {
                iv_right.setVisibility(View.VISIBLE);
                if (mDatas.get(position).getSelectRight() > 0) {
                    iv_right.setImageResource(R.mipmap.aa_rc_wc);
                } else {
                    iv_right.setImageResource(R.mipmap.aa_rc_wwc);
                }
            }
        }


    }

    public void setNowPath(MainHistoryListAdapter.PathListener nowPath) {
        this.nowPath = nowPath;
    }
}
