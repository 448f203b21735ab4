// Stand-in for the base library's IBaseView (com.viterbi.common), not the real library.
package com.viterbi.common.base;

public interface IBaseView {
}
