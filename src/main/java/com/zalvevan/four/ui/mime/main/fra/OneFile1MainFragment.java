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

/**
 * Shows a history list of image paths. It is built from records saved under the Paper key
 * "HistoryListInfoFile1" and grouped into rows of at most two per day.
 */
public class OneFile1MainFragment extends BaseFragment<FraMainOneFile1Binding, BasePresenter> {

    private List<HistoryListInfo> allPaths = new ArrayList<>();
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
        mainHistoryListAdapter = new MainHistoryListAdapter(mContext, allPaths, R.layout.select_hitory_info);
        binding.rvHistoryList1.setAdapter(mainHistoryListAdapter);
        // nowPath is a field initialised at construction, so it is already set when initView hands
        // it to the adapter.
        mainHistoryListAdapter.setNowPath(nowPath);
        // Only exceptions raised while setting up the read land here, and they wipe the stored
        // history. Failures inside the io-thread work do not reach this catch.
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
            Paper.book().write("HistoryListInfoFile1", new ArrayList<>());
        }
    }
    private PathListener listenerPath1;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // The assignment compiles only because SelectFileOneActivity implements PathListener.
            // Under any other host the cast fails, the error is only printed, and listenerPath1
            // stays null.
            listenerPath1 = (SelectFileOneActivity) getActivity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface PathListener {
        void savePath(String nowPath1);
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
            HistoryListInfo historyListInfo_ = new HistoryListInfo("", "", "");

            String date = "";
            int is_Double = 0;
            if (cursor != null) {
                emitter.setCancellable(cursor::close);
                //同一天的图片两张一组
                while (cursor.moveToNext()) {
                    //获取当前纪录的图片绝对路径
                    String path = "";
                    if (cursor.getColumnIndex(MediaStore.Images.Media.DATA) != -1) {
                        path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    }
                    String videoId = "";
                    if (cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME) != -1) {
                        videoId = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED));
                    }
                    if (videoId == null) videoId = "0";
                    // DATE_MODIFIED holds seconds, so the value is scaled to milliseconds below. A
                    // missing value becomes 0, and non-numeric text makes Integer.valueOf throw.
                    int videoIds = Integer.valueOf(videoId);
                    Date d = new Date(videoIds * 1000L);
                    // Only the first row of each day carries the date; later rows of that day are
                    // created without one. Example: images a1, a2 and a3 on one day and b1 on the
                    // next give rows a1|a2 with the date, a3 alone, then b1 with the next date.
                    if (!date.isEmpty() && date.equals(format.format(d))) {
                        if (is_Double == 1) {
                            historyListInfo_.setPathRight(path);
                            allPath.add(historyListInfo_);
                            historyListInfo_ = new HistoryListInfo(-1);
                            is_Double = 0;
                        } else if (is_Double == 0) {
                            historyListInfo_.setPathLeft(path);
                            is_Double++;
                        }
                    } else if (is_Double == 0) {
                        date = format.format(d);
                        is_Double = 1;
                        historyListInfo_ = new HistoryListInfo(date, path, -1);
                    } else if (is_Double == 1) {
                        allPath.add(historyListInfo_);
                        date = format.format(d);
                        is_Double = 1;
                        historyListInfo_ = new HistoryListInfo(date, path, -1);
                    }
                }
                if (is_Double != 0) {
                    allPath.add(historyListInfo_);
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
        allPaths = new ArrayList<>();
        Observable.create((ObservableOnSubscribe<List<HistoryListInfo>>) emitter -> {
            List<HistoryListInfo> historyListInfos = new ArrayList<>();
            try {
                historyListInfos = Paper.book().read("HistoryListInfoFile1", new ArrayList<>());
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.i("HISTORY_KEY_1", "读取数据:"+historyListInfos.size());
            if (historyListInfos.size() > 0) {
                for (HistoryListInfo info : historyListInfos) {
                    Log.i("HISTORY_KEY_1", info.toString());
                }
                List<HistoryListInfo> allPath1 = new ArrayList<>();
                HistoryListInfo historyListInfo_ = new HistoryListInfo();
                String date = "";
                int is_Double = 0;
                //同一天的记录两条一组
                for (HistoryListInfo j : historyListInfos) {
                    // Once a day has started, a record with an empty time joins the current day.
                    // Only each record's left path is used, and getTimeData() must not return null
                    // here. Example: stored t1:p1, t1:p2, (no time):p3, t2:p4 give the rows t1
                    // with p1|p2, then p3 alone with no date, then t2 with p4.
                    if (!date.isEmpty() && (j.getTimeData().isEmpty() || date.equals(j.getTimeData()))) {
                        if (is_Double == 1) {
                            historyListInfo_.setPathRight(j.getPathLeft());
                            allPath1.add(historyListInfo_);
                            historyListInfo_ = new HistoryListInfo();
                            is_Double = 0;
                        } else if (is_Double == 0) {
                            historyListInfo_.setPathLeft(j.getPathLeft());
                            is_Double++;
                        }
                    } else {
                        // On a new day, a pending single-path row is closed first. is_Double stays
                        // 1 because the new row already holds one path.
                        date = j.getTimeData();
                        if (is_Double == 0) {
                            is_Double = 1;
                            historyListInfo_ = new HistoryListInfo(date, j.getPathLeft());
                        } else if (is_Double == 1) {
                            allPath1.add(historyListInfo_);
                            historyListInfo_ = new HistoryListInfo(date, j.getPathLeft());
                        }
                    }
                }
                // The last open row is kept only if it has a left path.
                if (is_Double > 0 && !historyListInfo_.getPathLeft().isEmpty()) {
                    allPath1.add(historyListInfo_);
                }
                for (int i = 0; i < allPath1.size(); i++) {
                    Log.i("allPath111", "" + allPath1.get(i).toString());
                }
                emitter.onNext(allPath1);
            } else {
                emitter.onNext(new ArrayList<>());
            }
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

    @Override
    public void onClickCallback(View v) {
        v.getId();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Forwards each path change reported by the adapter to the host activity through
     * listenerPath1, which must be set by then.
     */
    public MainHistoryListAdapter.PathListener nowPath = new MainHistoryListAdapter.PathListener() {
        @Override
        public void onPathChanged(String nowPath1) {
            listenerPath1.savePath(nowPath1);
        }
    };
}
