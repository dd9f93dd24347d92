/*
 * Declares what the comments presenter can call on its page: show the whole server answer, or show
 * the failure.
 */
package com.syvara.shoppingguide.page.comments.contract;

import com.dtk.lib_base.entity.GoodsDCommentsResponse;

/**
 * The comments page: its keyword tags and comments as the server answers them.
 */
public interface CommentsContract {

    interface CommentsView {
        void showComments(GoodsDCommentsResponse response);

        void showError(Throwable e);
    }
}
