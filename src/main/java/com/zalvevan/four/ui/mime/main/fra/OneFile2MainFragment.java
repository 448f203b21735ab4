/*
 * Shows videos in day-grouped rows of up to two paths, taken from either the device's video store
 * or the history saved under HistoryListInfoFile2. initView sets up the list and chooses the
 * reader by host: initVideo under SelectFileOneActivity, readVideo otherwise. Each reader builds
 * its rows on an io thread and passes them to the main thread. There the adapter is refilled and
 * the empty background is shown only for an empty result. The adapter's path changes reach the
 * host through nowPath and the pathListener set in onAttach.
 */
package com.zalvevan.four.ui.mime.main.fra;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cjhcyihj.dnjcj.R;
import com.zalvevan.four.databinding.FraMainOneFile2Binding;
import com.zalvevan.four.entitys.HistoryListInfo;
import com.zalvevan.four.ui.adapter.MainHistoryListAdapter;
import com.zalvevan.four.ui.mime.transfers.SelectFileOneActivity;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;

import io.paperdb.Paper;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OneFile2MainFragment extends BaseFragment<FraMainOneFile2Binding, BasePresenter> {

    /**
     * Rows for the list. initVideo gives it a new list before each query, and readVideo points it
     * at the rows it receives.
     */
    private List<HistoryListInfo> allPath;
    private MainHistoryListAdapter mainHistoryListAdapter;
    private List<String> saveTime;
    private List<Bitmap> videoPathBitmap;

    public static OneFile2MainFragment newInstance() {
        return new OneFile2MainFragment();
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    /**
     * Queries the video store on the io thread and pairs videos from the same modification day
     * into rows, the same way readAllPhoto does for images. A null cursor, or a query or row that
     * fails, emits nothing. The cursor is closed when the read ends or fails.
     */
    public void initVideo() {
        // A fresh list on each call, so repeated queries do not add rows on top of earlier ones.
        allPath = new ArrayList<>();
        Observable.create((ObservableOnSubscribe<List<HistoryListInfo>>) emitter -> {
            //申明游标
            Cursor cursor = mContext.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    null, null, null, null);
            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
            HistoryListInfo row = new HistoryListInfo("", "", "");
            String date = "";
            int pathsInRow = 0;
            if (cursor != null) {
                emitter.setCancellable(cursor::close);
                //同一天的视频两个一组
                while (cursor.moveToNext()) {
                    //获取当前纪录的视频绝对路径
                    String path = "";
                    // These constants come from MediaStore.MediaColumns, which the image and video
                    // tables share, so the names match the video cursor's columns.
                    if (cursor.getColumnIndex(MediaStore.Images.Media.DATA) != -1) {
                        path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    }
                    String dateModified = "";
                    if (cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME) != -1) {
                        dateModified = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED));
                    }
                    // A null modification time is read as 0 seconds, so such a video is filed
                    // under the day of time 0 in the default zone.
                    if (dateModified == null) dateModified = "0";
                    int seconds = Integer.valueOf(dateModified);
                    // 1000L makes the product a long: 3,000,000 seconds becomes 3,000,000,000 ms,
                    // which is beyond the int maximum of 2,147,483,647.
                    Date d = new Date(seconds * 1000L);
                    // Take videos A and B from one day and C from the next. A opens a row and B
                    // fills its right side and closes it. C, on a new day with no row pending,
                    // opens a new row that the final check adds, giving A|B and C.
                    if (!date.isEmpty() && date.equals(format.format(d))) {
                        if (pathsInRow == 1) {
                            row.setPathRight(path);
                            allPath.add(row);
                            row = new HistoryListInfo(-1);
                            pathsInRow = 0;
                        } else if (pathsInRow == 0) {
                            row.setPathLeft(path);
                            pathsInRow++;
                        }
                    } else if (pathsInRow == 0) {
                        date = format.format(d);
                        pathsInRow = 1;
                        row = new HistoryListInfo(date, path, -1);
                    } else if (pathsInRow == 1) {
                        allPath.add(row);
                        date = format.format(d);
                        pathsInRow = 1;
                        row = new HistoryListInfo(date, path, -1);
                    }
                }
                // A half-filled row is still pending when the cursor ends, so it is added here.
                if (pathsInRow != 0) {
                    allPath.add(row);
                }
                Log.i("HistoryListInfo", "" + allPath.size());
                // The emitted list is allPath itself, which is why the size check in the
                // subscriber can read the field.
                emitter.onNext(allPath);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorComplete()
                .subscribe(historyInfoList -> {
                    mainHistoryListAdapter.addAllAndClear(historyInfoList);
                    if (allPath.size() > 0) {
                        binding.clBackground2.setVisibility(View.GONE);
                    } else {
                        binding.clBackground2.setVisibility(View.VISIBLE);
                    }
                });

    }

    @Override
    public void initView() {
        // The adapter gets whatever allPath holds at this point; its rows arrive later through
        // addAllAndClear.
        mainHistoryListAdapter = new MainHistoryListAdapter(mContext, allPath, R.layout.select_hitory_info);
        binding.rvHistoryList2.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvHistoryList2.setAdapter(mainHistoryListAdapter);
        mainHistoryListAdapter.setNowPath(nowPath);
        try {
            // Under SelectFileOneActivity the rows are the phone's own, selectable; elsewhere
            // the stored history is shown.
            if (getActivity() instanceof SelectFileOneActivity) {
                initVideo();
            } else {
                readVideo();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Only an exception thrown while a read is being started reaches this catch, since
            // stream failures end in onErrorComplete. The saved history is then reset to an empty
            // list.
            Paper.book().write("HistoryListInfoFile2", new ArrayList<>());
        }
    }

    private PathListener pathListener;


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // Assigning to PathListener requires SelectFileOneActivity to implement this
            // interface. Under a different host, the error is only printed and pathListener stays
            // null.
            pathListener = (SelectFileOneActivity) getActivity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_one_file2;
    }

    /**
     * Implemented by the host to receive each path reported from a row.
     */
    public interface PathListener {
        void savePath(String path);
    }

    /**
     * Loads saved video records on an io thread, pairs records from the same day into rows and
     * refills the list on the main thread. Any error in the stream is turned into a quiet
     * completion, so the list is left as it was.
     */
    public void readVideo() {
        Observable.create((ObservableOnSubscribe<List<HistoryListInfo>>) emitter -> {
            List<HistoryListInfo> historyListInfos = new ArrayList<>();
            try {
                // Paper returns the given empty list when nothing is stored under this key; a read
                // error is printed and the empty list above is kept.
                historyListInfos = Paper.book().read("HistoryListInfoFile2", new ArrayList<>());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An empty or unreadable store emits an empty list, so the rows are cleared.
            List<HistoryListInfo> rows = new ArrayList<>();
            HistoryListInfo row = new HistoryListInfo();
            String date = "";
            int pathsInRow = 0;
            //同一天的记录两条一组
            for (HistoryListInfo record : historyListInfos) {
                // The first record always takes the else branch, since date is empty. After that,
                // a record with an empty timeData is treated as the current day and joins the open
                // row.
                if (!date.isEmpty() && (record.getTimeData().isEmpty() || date.equals(record.getTimeData()))) {
                    if (pathsInRow == 1) {
                        // Records keep their path in pathLeft, so the right slot is filled from
                        // the next record's pathLeft.
                        row.setPathRight(record.getPathLeft());
                        rows.add(row);
                        row = new HistoryListInfo();
                        pathsInRow = 0;
                    } else if (pathsInRow == 0) {
                        row.setPathLeft(record.getPathLeft());
                        pathsInRow++;
                    }
                } else {
                    // On a new day, a pending single-path row is closed first. pathsInRow stays
                    // 1 because the new row already holds one path.
                    date = record.getTimeData();
                    if (pathsInRow == 0) {
                        pathsInRow = 1;
                        row = new HistoryListInfo(date, record.getPathLeft());
                    } else if (pathsInRow == 1) {
                        rows.add(row);
                        row = new HistoryListInfo(date, record.getPathLeft());
                    }
                }
            }
            // Only a half-filled row with a non-empty left path is added at the end; a completed
            // pair has already been added and leaves pathsInRow at 0.
            if (pathsInRow > 0 && !row.getPathLeft().isEmpty()) {
                rows.add(row);
            }
            for (int i = 0; i < rows.size(); i++) {
                Log.i("allPath111", "" + rows.get(i).toString());
            }
            emitter.onNext(rows);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorComplete()
                .subscribe(historyInfoList -> {
                    // Rows replace both the adapter contents and allPath only when a list arrives.
                    if (historyInfoList != null) {
                        if (historyInfoList.size() > 0) {
                            binding.clBackground2.setVisibility(View.GONE);
                        } else {
                            binding.clBackground2.setVisibility(View.VISIBLE);
                        }
                        mainHistoryListAdapter.addAllAndClear(historyInfoList);
                        allPath = historyInfoList;
                        for (int i = 0; i < allPath.size(); i++) {
                            Log.i("allPath", "" + allPath.get(i).toString());
                        }
                    }
                });
    }

    @Override
    public void onClickCallback(View v) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Passes every path change from the adapter on to the host activity. pathListener must be set
     * by then.
     */
    public MainHistoryListAdapter.PathListener nowPath = new MainHistoryListAdapter.PathListener() {
        @Override
        public void onPathChanged(String path) {
            pathListener.savePath(path);
        }
    };
}
