// Stand-in for the base library's BaseOnClickListener (com.viterbi.common), not the real library.
package com.viterbi.common.baseUi.baseAdapter;

import android.view.View;

public interface BaseOnClickListener<T> {
    void baseOnClick(View view, int position, T item);
}
