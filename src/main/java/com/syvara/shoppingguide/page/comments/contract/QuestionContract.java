/*
 * Declares what the questions presenter can call on its page: show the whole server answer, or
 * show the failure.
 */
package com.syvara.shoppingguide.page.comments.contract;

import com.dtk.lib_base.entity.GoodsDCommentsResponse;

/**
 * The questions page: the goods' questions as the server answers them.
 */
public interface QuestionContract {

    interface QuestionView {
        void showQuestions(GoodsDCommentsResponse response);

        void showError(Throwable e);
    }
}
