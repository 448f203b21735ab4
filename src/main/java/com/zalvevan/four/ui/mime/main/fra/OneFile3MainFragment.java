/*
 * Shows a list of contact entries in a RecyclerView and turns the first selected one into a text
 * file. Entries come either from the device's contacts through ContactType or from the history
 * list stored by Paper under "HistoryListInfoFile3". Both loads run on the IO scheduler and
 * deliver on the main thread, where they replace contactInfo and the adapter's rows together.
 * getCardPath stores the selected entry in info, which getInfo later returns. initView must create
 * the adapter before either load delivers, since both subscribers use it.
 */
package com.zalvevan.four.ui.mime.main.fra;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cjhcyihj.dnjcj.R;
import com.zalvevan.four.databinding.FraMainOneFile3Binding;
import com.zalvevan.four.entitys.PhoneNameInfo;
import com.zalvevan.four.ui.adapter.MainHistoryList3Adapter;
import com.zalvevan.four.ui.mime.transfers.SelectFileOneActivity;
import com.zalvevan.four.utils.ContactType;
import com.zalvevan.four.utils.TjqUtil;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.ToastUtils;

import io.paperdb.Paper;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class OneFile3MainFragment extends BaseFragment<FraMainOneFile3Binding, BasePresenter> {

    /**
     * Replaced by each load. The long-click toast reads it by adapter position, so it must hold
     * the same list the adapter shows.
     */
    private List<PhoneNameInfo> contactInfo=new ArrayList<>();
    private PhoneNameInfo info;
    private MainHistoryList3Adapter mainHistoryListAdapter;
    private String path;

    public static OneFile3MainFragment newInstance() {
        return new OneFile3MainFragment();
    }
    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    /**
     * Only the first entry with select above zero counts: with select values 0, 1, 1 the second
     * entry is used. The file is named from the current time in a
     * year-month-day_hour:minute:second pattern and holds the name and phone on two labelled
     * lines. Its path is kept in path and returned. With nothing selected it returns "" and leaves
     * info unchanged.
     */
    public String getCardPath(){
        boolean has=false;
        String message="";
        for(PhoneNameInfo info:contactInfo){
            if(info.getSelect()>0){
                has=true;
                // The loop variable shadows the field, so this assignment is what getInfo later
                // sees.
                this.info=info;
                message="姓名:"+info.getName()+"\n"+"电话:"+info.getPhoneNumber();
                break;
            }
        }
        if(has){
            SimpleDateFormat sdf=new SimpleDateFormat("yyyy年MM月dd日_HH:mm:ss");
            path= TjqUtil.createFile(mContext, sdf.format(System.currentTimeMillis()), message);
            return path;
        }
        return "";
    }

    /**
     * info is set only when getCardPath found a selection. Until then each call builds a new
     * fallback entry from a fixed name and number.
     */
    public PhoneNameInfo getInfo(){
        if(info!=null){
            return info;
        }else{
            return new PhoneNameInfo("消防","119");
        }
    }

    /**
     * Reads the stored history with an empty list as the default, and the list stays empty if the
     * read throws. OneMainFragment calls this on every resume once the view exists, so each reload
     * also clears any selection.
     */
    public void initData(){
        Observable.create((ObservableOnSubscribe<List<PhoneNameInfo>>) emitter->{
            List<PhoneNameInfo> data=new ArrayList<>();
            try {
                data=Paper.book().read("HistoryListInfoFile3",new ArrayList<>());
            }catch (Exception e){
                e.printStackTrace();
            }
            for(int i=0;i<data.size();i++){
                // Resets each entry so that no row starts selected.
                data.get(i).setSelect(0);
            }
            emitter.onNext(data);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(data->{
            contactInfo=data;
            mainHistoryListAdapter.addAllAndClear(data);
            // The background is only hidden here; an empty result leaves its visibility as it was.
            if(contactInfo.size()>0){
                binding.clBackground3.setVisibility(View.GONE);
            }
        });
    }

    public void initObs(){
        Observable.create((ObservableOnSubscribe<List<PhoneNameInfo>>) emitter->{
            List<PhoneNameInfo> data=new ArrayList<>();
            ContactType contactType=new ContactType(mContext);
            try {
                // A JSONException leaves the list empty, and the empty list is still delivered and
                // replaces the adapter's rows.
                data=contactType.getInformation(-1);
            }catch (JSONException e){
                e.printStackTrace();
            }
            emitter.onNext(data);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(data->{
            contactInfo=data;
            mainHistoryListAdapter.addAllAndClear(data);
            if(contactInfo.size()>0){
                binding.clBackground3.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void initView() {
        mainHistoryListAdapter = new MainHistoryList3Adapter(mContext, contactInfo, R.layout.select_hitory_info3);
        binding.rvHistoryList3.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvHistoryList3.setAdapter(mainHistoryListAdapter);
        mainHistoryListAdapter.setOnLongItemClickLitener((view, position) -> {
                // Shows the position and the entry's name, separated by a tab.
                ToastUtils.show(position+"\t"+contactInfo.get(position).getName());
        });
        try {
            // Under SelectFileOneActivity the rows are the phone's own, selectable; elsewhere
            // the stored history is shown.
            if (getActivity() instanceof SelectFileOneActivity) {
                initObs();
            } else {
                initData();
            }
        }catch (Exception e){
            e.printStackTrace();
            // A failure thrown while starting the load also overwrites the stored history with an
            // empty list.
            Paper.book().write("HistoryListInfoFile3",new ArrayList<PhoneNameInfo>());
        }
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_one_file3;
    }

}
