/*
 * Lists pictures in rows of up to two paths, grouped by day, taken either from the phone's image
 * store or from saved history. The host decides the source: under SelectFileOneActivity, initView
 * reads MediaStore through readAllPhoto, and elsewhere readPhoto reads saved records from Paper.
 * Both readers work on an io thread and hand their rows to the main thread. There the adapter is
 * refilled and the empty background is shown only when no rows came back. Path changes reported by
 * the adapter go to the host through nowPath and the pathListener that onAttach sets.
 */
package com.zalvevan.four.ui.mime.main.fra;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cjhcyihj.dnjcj.R;
import com.zalvevan.four.databinding.FraMainOneFile1Binding;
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

public class OneFile1MainFragment extends BaseFragment<FraMainOneFile1Binding, BasePresenter> {

    /**
     * Rows last given to the adapter; each read replaces this reference with its own list.
     */
    private List<HistoryListInfo> allPaths = new ArrayList<>();
    /**
     * Rows built by readAllPhoto on the io thread and emitted as its result.
     */
    private List<HistoryListInfo> allPath = new ArrayList<>();
    private MainHistoryListAdapter mainHistoryListAdapter;


    public static OneFile1MainFragment newInstance() {
        return new OneFile1MainFragment();
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {
        binding.rvHistoryList1.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with the current allPaths list; later reads pass their rows through
        // addAllAndClear instead of building a new adapter.
        mainHistoryListAdapter = new MainHistoryListAdapter(mContext, allPaths, R.layout.select_hitory_info);
        binding.rvHistoryList1.setAdapter(mainHistoryListAdapter);
        mainHistoryListAdapter.setNowPath(nowPath);
        try {
            // Under SelectFileOneActivity the rows are the phone's own, selectable; elsewhere
            // the stored history is shown.
            if (getActivity() instanceof SelectFileOneActivity) {
                readAllPhoto();
            } else {
                readPhoto();
            }
        }catch (Exception e){
            e.printStackTrace();
            // This catch sees only exceptions thrown while a read is being started, because
            // failures inside the Observable stay in the stream. It resets the stored history
            // under the key that readPhoto reads to an empty list.
            Paper.book().write("HistoryListInfoFile1", new ArrayList<>());
        }
    }
    private PathListener pathListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // The assignment compiles only because SelectFileOneActivity implements PathListener.
            // Under any other host the cast fails, the error is only printed, and pathListener
            // stays null.
            pathListener = (SelectFileOneActivity) getActivity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Implemented by the host to receive the path reported from a row.
     */
    public interface PathListener {
        void savePath(String path);
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_one_file1;
    }


    /**
     * Builds the same two-per-day rows straight from the device's image store. Images are grouped
     * by their modification day, formatted as text in the default time zone. A null cursor, or a
     * query or row that fails, emits nothing. The cursor is closed when the read ends or fails.
     */
    public void readAllPhoto() {
        Observable.create((ObservableOnSubscribe<List<HistoryListInfo>>) emitter -> {
            //申明游标
            Cursor cursor = mContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    null, null, null, null);
            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
            HistoryListInfo row = new HistoryListInfo("", "", "");

            String date = "";
            int pathsInRow = 0;
            if (cursor != null) {
                emitter.setCancellable(cursor::close);
                //同一天的图片两张一组
                while (cursor.moveToNext()) {
                    //获取当前纪录的图片绝对路径
                    String path = "";
                    if (cursor.getColumnIndex(MediaStore.Images.Media.DATA) != -1) {
                        path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    }
                    String dateModified = "";
                    if (cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME) != -1) {
                        dateModified = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED));
                    }
                    // A null modification time is read as 0 seconds, so such an image falls on the
                    // day of time 0 in the default zone.
                    if (dateModified == null) dateModified = "0";
                    int seconds = Integer.valueOf(dateModified);
                    // Multiplying by 1000L widens the value to long first: 3,000,000 seconds is
                    // 3,000,000,000 ms, which is past the int maximum of 2,147,483,647.
                    Date d = new Date(seconds * 1000L);
                    // Take images A, B and C from one day and D from the next. A opens a row and B
                    // fills its right side and closes it. C opens a fresh row on the same day. D,
                    // on a new day, first closes C's single-path row and then starts its own,
                    // which the final check adds, giving A|B, C and D.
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
                // A row holding only a left path is still pending when the cursor runs out, so it
                // is added here.
                if (pathsInRow != 0) {
                    allPath.add(row);
                }
                Log.i("HistoryListInfo", "" + allPath.size());
                emitter.onNext(allPath);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorComplete()
                .subscribe(historyInfoList -> {
                    mainHistoryListAdapter.addAllAndClear(historyInfoList);
                    // The emitted list is allPath itself, so after this allPaths and allPath refer
                    // to one list.
                    allPaths = historyInfoList;
                    if (historyInfoList.size() > 0) {
                        binding.clBackground1.setVisibility(View.GONE);
                    }else{
                        binding.clBackground1.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Reads the saved records on the io thread, pairs them into rows and updates the list on the
     * main thread. An empty or unreadable store emits an empty list, so the rows are cleared and
     * the background view shows.
     */
    public void readPhoto(){
        // allPaths points to an empty list while the io read runs, until the new rows replace it.
        allPaths = new ArrayList<>();
        Observable.create((ObservableOnSubscribe<List<HistoryListInfo>>) emitter -> {
            List<HistoryListInfo> historyListInfos = new ArrayList<>();
            try {
                // Paper returns the given empty list when nothing is stored under the key. A read
                // error is printed and the empty list from the line above is kept.
                historyListInfos = Paper.book().read("HistoryListInfoFile1", new ArrayList<>());
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.i("HISTORY_KEY_1", "读取数据:"+historyListInfos.size());
            for (HistoryListInfo info : historyListInfos) {
                Log.i("HISTORY_KEY_1", info.toString());
            }
            List<HistoryListInfo> rows = new ArrayList<>();
            HistoryListInfo row = new HistoryListInfo();
            String date = "";
            int pathsInRow = 0;
            //同一天的记录两条一组
            for (HistoryListInfo record : historyListInfos) {
                // The first record always goes to the else branch, because date is still empty.
                // After that, a record with an empty timeData counts as the current day and joins
                // the open row instead of starting a new one.
                if (!date.isEmpty() && (record.getTimeData().isEmpty() || date.equals(record.getTimeData()))) {
                    if (pathsInRow == 1) {
                        // Stored records carry their path in pathLeft, so the right slot is filled
                        // from the next record's pathLeft.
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
            // The last row is kept only when it is half filled and its left path is not empty;
            // after a completed pair pathsInRow is 0 and nothing more is added.
            if (pathsInRow > 0 && !row.getPathLeft().isEmpty()) {
                rows.add(row);
            }
            for (int i = 0; i < rows.size(); i++) {
                Log.i("allPath111", "" + rows.get(i).toString());
            }
            emitter.onNext(rows);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(historyInfoList -> {
                    if (historyInfoList.size() > 0) {
                        binding.clBackground1.setVisibility(View.GONE);
                    }else{
                        binding.clBackground1.setVisibility(View.VISIBLE);
                    }
                    allPaths = historyInfoList;
                    mainHistoryListAdapter.addAllAndClear(historyInfoList);
                });
    }

    /**
     * Clicks that come through the binding land here and are ignored; row taps are handled through
     * the adapter and nowPath.
     */
    @Override
    public void onClickCallback(View v) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Forwards each path change reported by the adapter to the host activity through
     * pathListener, which must be set by then.
     */
    public MainHistoryListAdapter.PathListener nowPath = new MainHistoryListAdapter.PathListener() {
        @Override
        public void onPathChanged(String path) {
            pathListener.savePath(path);
        }
    };
}
