/*
 * Shows local photos, videos or audio in a three-column grid and opens a tapped file in another
 * app. The media kind comes from the "type" extra that startActivity sets. initView passes it to
 * MediaPresenterImpl, and the presenter calls showAll with the result. Taps go through playVideo,
 * which builds a viewing intent from the entity's own path and type.
 */
package com.zalvevan.four.ui.mime.media;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cjhcyihj.dnjcj.R;
import com.zalvevan.four.databinding.ActivityMediaShowBinding;
import com.zalvevan.four.entitys.FilesEntity;
import com.zalvevan.four.ui.adapter.MediaAdapter;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.widget.view.ItemDecorationPading;

import java.io.File;
import java.util.List;

public class MediaShowActivity extends WrapperBaseActivity<ActivityMediaShowBinding, MediaPresenter> implements MediaView {

    private MediaAdapter adapter;

    @Override
    public void bindEvent() {
        // adapter is created in initView, so initView must run before bindEvent.
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickListener<FilesEntity>() {
            @Override
            public void onItemClick(View view, int position, FilesEntity entity) {
                playVideo(entity.getPath(),entity.getType());
            }
        });
    }

    @Override
    public void initView() {
        initToolBar("本地文件");
        createPresenter(new MediaPresenterImpl(this, mContext));
        // The adapter starts with no data; showAll fills it once the presenter's query finishes.
        adapter = new MediaAdapter(mContext, null, R.layout.item_media);
        binding.ryMedia.setLayoutManager(new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false));
        binding.ryMedia.addItemDecoration(new ItemDecorationPading(16));
        binding.ryMedia.setAdapter(adapter);
        // A missing extra defaults to 0, which the presenter treats as photos.
        presenter.loadFiles(getIntent().getIntExtra("type", 0));
    }

    /**
     * type uses the same codes as the presenter (0 image, 1 video, 2 audio); any other value
     * leaves the intent without data or a MIME type.
     */
    private void playVideo(String path,int type){
        //1.创建意图
        Intent intent = new Intent(Intent.ACTION_VIEW);
//2.设置跳转属性
        Uri uri = null;
        File file = new File(path);
//判断版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {// 在Android 7.0之后，使用FileProvider兼容
            uri = FileProvider.getUriForFile(mContext,
                    "com.cjhcyihj.dnjcj.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }

        // CLEAR_TASK only takes effect together with NEW_TASK; it clears the task the viewer
        // starts in before launching it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Lets the receiving app read the content URI without holding storage permission itself.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (type==0){
            intent.setDataAndType(uri, "image/*");
        }else if (type==1){
            intent.setDataAndType(uri, "video/*");
        }else if (type==2){
            intent.setDataAndType(uri, "audio/*");
        }

//3.开始跳转
        mContext.startActivity(intent);
    }

    @Override
    public void onClickCallback(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_media_show);
    }

    public void hideLoading() {

    }

    /**
     * Entry point for callers; type should be 0, 1 or 2, as read back in initView.
     */
    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, MediaShowActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void showAll(List<FilesEntity> entityList) {
        // A null list leaves the current grid unchanged.
        if (entityList != null) {
            adapter.addAllAndClear(entityList);
        }
    }
}
