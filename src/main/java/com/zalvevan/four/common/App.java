package com.zalvevan.four.common;

import com.viterbi.common.base.VTBApplication;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.paperdb.Paper;

public class App extends VTBApplication {
    public static String channel = "default";
    /** No policy is hosted; the policy screen shows its own text. */
    public static String privacyUrl = "";
    /** Cached, so the endless listen task never keeps a receive or send task waiting. */
    public static ExecutorService threadPool = Executors.newCachedThreadPool();

    @Override
    public void onCreate() {
        super.onCreate();
        Paper.init(this);
    }
}
