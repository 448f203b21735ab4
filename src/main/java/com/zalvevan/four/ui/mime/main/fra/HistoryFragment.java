/*
 * Shows one kind of stored history, chosen by the type passed to the constructor: photo records,
 * video records or PhoneNameInfo entries. Each time the fragment resumes, the matching list is
 * read from Paper on an IO thread and delivered on the main thread. There the adapter contents are
 * replaced and an empty-state view is shown or hidden. Photo and video records are first packed
 * into two-column rows grouped by date. The PhoneNameInfo list is shown as stored, after its
 * select values are reset.
 */
package com.zalvevan.four.ui.mime.main.fra;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cjhcyihj.dnjcj.R;
import com.zalvevan.four.databinding.FraHistoryBinding;
import com.zalvevan.four.entitys.HistoryListInfo;
import com.zalvevan.four.entitys.PhoneNameInfo;
import com.zalvevan.four.ui.adapter.MainHistoryList3Adapter;
import com.zalvevan.four.ui.adapter.MainHistoryListAdapter;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.IBasePresenter;

import io.paperdb.Paper;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HistoryFragment extends BaseFragment<FraHistoryBinding, IBasePresenter> {

    /**
     * The type picks both the Paper key read in onResume and the adapter that initView attaches.
     * Any other value loads nothing and gets the photo/video adapter.
     */
    private static final int HISTORY_TYPE_PHOTO = 1;
    private static final int HISTORY_TYPE_VIDEO = 2;
    private static final int HISTORY_TYPE_PHONE = 3;
    private MainHistoryListAdapter mainHistoryListAdapter;
    private MainHistoryList3Adapter contactListAdapter;
    private List<HistoryListInfo> allPaths = new ArrayList<>();
    private List<HistoryListInfo> allPath = new ArrayList<>();
    private int type = HISTORY_TYPE_PHOTO;
    private List<PhoneNameInfo> contactInfo = new ArrayList<>();

    public HistoryFragment(int type) {
        this.type = type;
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_history;
    }

    @Override
    public void bindEvent() {
        // Gives the layout binding a click handler that is routed through onClickCallback.
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {
        binding.rvHistoryList1.setLayoutManager(new LinearLayoutManager(mContext));
        mainHistoryListAdapter = new MainHistoryListAdapter(mContext, allPaths, R.layout.select_hitory_info);
        contactListAdapter = new MainHistoryList3Adapter(mContext, contactInfo, R.layout.select_hitory_info3);
        // Both adapters are built, but only the one for this type is attached to the list.
        if (type == HISTORY_TYPE_PHONE) binding.rvHistoryList1.setAdapter(contactListAdapter);
        else binding.rvHistoryList1.setAdapter(mainHistoryListAdapter);


    }

    @Override
    public void onClickCallback(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reading on every resume, not once in initView, makes the list match what storage holds
        // each time the page comes back into view.
        switch (type) {
            case HISTORY_TYPE_PHOTO:
                readPhoto();
                break;
            case HISTORY_TYPE_VIDEO:
                readVideo();
                break;
            case HISTORY_TYPE_PHONE:
                initData();
                break;
        }

    }

    public static HistoryFragment newInstance(int type) {
        return new HistoryFragment(type);
    }

    public void readPhoto() {
        allPaths = new ArrayList<>();
        // The body runs on the IO scheduler, so the Paper read and the grouping stay off the main
        // thread.
        Observable<List<HistoryListInfo>> just = Observable.create((emitter) -> {
            //读取图片的数据 按日期分组
            List<HistoryListInfo> pathsInfo = Paper.book().read("HistoryListInfoFile1", new ArrayList<>());
            Log.i("HISTORY_KEY_1", "读取数据:" + pathsInfo.size());

            // An empty store emits an empty list, so the rows are cleared and the empty-state view
            // shows.
            for (HistoryListInfo path : pathsInfo) {
                Log.i("HISTORY_KEY_1", path.toString());
            }
            //定义变量来记录文档的意图  0=:左 1=:右
            int curIndex = 0;
            List<HistoryListInfo> rows = new ArrayList<>();
            HistoryListInfo historyInfo = new HistoryListInfo();
            String timeStr = "";
            // Each stored record carries its path in pathLeft, and this loop packs the records two
            // per row. A record with a new non-empty date starts a row on the left, first adding
            // any half-filled row. A record with the same or an empty date fills the right slot,
            // or starts a row from the no-argument constructor if the last row was closed.
            // Example: A, B, C on d1 and then D on d2 give the rows (d1,A,B), (C with no date
            // set), (d2,D).
            for (HistoryListInfo record : pathsInfo) {
                // timeStr is empty only before the first record, or after records whose date was
                // empty, so such a record always counts as a new date.
                if (timeStr.isEmpty() || (!record.getTimeData().isEmpty() && !timeStr.equals(record.getTimeData()))) {
                    timeStr = record.getTimeData();
                    if (curIndex == 0) {
                        //新日期：路径放在左边
                        historyInfo = new HistoryListInfo(timeStr, record.getPathLeft());
                        curIndex = 1;
                    } else if (curIndex == 1) {
                        rows.add(historyInfo);
                        historyInfo = new HistoryListInfo(timeStr, record.getPathLeft());
                    }
                } else {
                    if (curIndex == 1) {
                        historyInfo.setPathRight(record.getPathLeft());
                        rows.add(historyInfo);
                        curIndex = 0;
                        historyInfo = new HistoryListInfo();
                    } else if (curIndex == 0) {
                        historyInfo.setPathLeft(record.getPathLeft());
                        curIndex = 1;
                    }
                }
            }
            // curIndex 1 means a row holds only a left path and hasn't been added yet. It is kept
            // if that path is non-empty.
            if (curIndex > 0 && !historyInfo.getPathLeft().isEmpty())
                rows.add(historyInfo);
            for (int i = 0; i < rows.size(); i++) {
                Log.i("allPath111", rows.get(i).toString() + "");
            }
            emitter.onNext(rows);
        });
        just.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((List<HistoryListInfo> allPaths) -> {
                    // Zero rows shows clBackground1 as the empty state; any row hides it.
                    if (allPaths.size() > 0) binding.clBackground1.setVisibility(View.GONE);
                    else binding.clBackground1.setVisibility(View.VISIBLE);
                    // The lambda parameter shadows the field of the same name, so this is needed
                    // to keep the last emitted rows.
                    this.allPaths = allPaths;
                    mainHistoryListAdapter.addAllAndClear(allPaths);
                });

    }

    public void readVideo() {
        // Same grouping as readPhoto, applied to the video records under their own Paper key.
        Observable.<List<HistoryListInfo>>create((emitter) -> {
            List<HistoryListInfo> pathsInfo = Paper.book().read("HistoryListInfoFile2", new ArrayList<>());
            //定义变量来记录文档的意图  0=:左 1=:右
            int curIndex = 0;
            List<HistoryListInfo> rows = new ArrayList<>();
            HistoryListInfo historyInfo = new HistoryListInfo();
            String timeStr = "";
            for (HistoryListInfo record : pathsInfo) {
                if (timeStr.isEmpty() || (!record.getTimeData().isEmpty() && !timeStr.equals(record.getTimeData()))) {
                    timeStr = record.getTimeData();
                    if (curIndex == 0) {
                        //新日期：路径放在左边
                        historyInfo = new HistoryListInfo(timeStr, record.getPathLeft());
                        curIndex = 1;
                    } else if (curIndex == 1) {
                        rows.add(historyInfo);
                        historyInfo = new HistoryListInfo(timeStr, record.getPathLeft());
                    }
                } else {
                    if (curIndex == 1) {
                        historyInfo.setPathRight(record.getPathLeft());
                        rows.add(historyInfo);
                        curIndex = 0;
                        historyInfo = new HistoryListInfo();
                    } else if (curIndex == 0) {
                        historyInfo.setPathLeft(record.getPathLeft());
                        curIndex = 1;
                    }
                }
            }
            if (curIndex > 0 && !historyInfo.getPathLeft().isEmpty())
                rows.add(historyInfo);
            for (int i = 0; i < rows.size(); i++) {
                Log.i("allPath111", rows.get(i).toString() + "");
            }
            emitter.onNext(rows);

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((allPath) -> {
                    if (allPath.size() > 0) binding.clBackground1.setVisibility(View.GONE);
                    else binding.clBackground1.setVisibility(View.VISIBLE);
                    // The rows replace the adapter's contents. Photos and videos share this
                    // adapter, so only the type decides which of them it shows.
                    mainHistoryListAdapter.addAllAndClear(allPath);
                    this.allPath = allPath;
                    for (int i = 0; i < this.allPath.size(); i++) {
                        Log.i("allPath", this.allPath.get(i).toString() + "");
                    }
                });
    }


    private void initData() {
        Observable<List<PhoneNameInfo>> just = Observable.create((emitter) -> {
            List<PhoneNameInfo> contacts = Paper.book().read("HistoryListInfoFile3", new ArrayList<>());
            for (int i = 0; i < contacts.size(); i++) {
                // Every entry's select value is set to 0 before display, so the list always starts
                // with no entry marked by that field.
                contacts.get(i).setSelect(0);
            }
            // As for photos and videos, an empty list is emitted too, so the empty-state view is
            // shown.
            emitter.onNext(contacts);
        });
        just.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((contactInfo) -> {
                    this.contactInfo = contactInfo;
                    contactListAdapter.addAllAndClear(this.contactInfo);
                    if (this.contactInfo.size() > 0) binding.clBackground1.setVisibility(View.GONE);
                    else binding.clBackground1.setVisibility(View.VISIBLE);
                });
    }


}
