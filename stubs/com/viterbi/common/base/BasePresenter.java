// Stand-in for the base library's BasePresenter (com.viterbi.common), not the real library.
package com.viterbi.common.base;

public class BasePresenter<V> implements IBasePresenter {
    protected V view;

    public BasePresenter(V view) {
        this.view = view;
    }
}
