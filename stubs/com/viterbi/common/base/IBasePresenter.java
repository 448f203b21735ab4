// Stand-in for the base library's IBasePresenter (com.viterbi.common), not the real library.
package com.viterbi.common.base;

public interface IBasePresenter {
}
