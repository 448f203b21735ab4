// Stand-in for the base library's WrapperBaseActivity (com.viterbi.common), not the real library.
package com.viterbi.common.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class WrapperBaseActivity<VDB extends ViewDataBinding, P extends IBasePresenter> extends BaseActivity<VDB, P> {

    /** Puts a title bar above the layout that setDataBindingLayout set. */
    public void initToolBar(String title) {
        ViewGroup content = findViewById(android.R.id.content);
        View root = binding.getRoot();
        content.removeView(root);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        Toolbar toolbar = new Toolbar(this);
        toolbar.setTitle(title);
        column.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        column.addView(root, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        content.addView(column);
    }
}
