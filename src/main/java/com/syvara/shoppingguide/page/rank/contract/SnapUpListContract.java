/*
 * Declares what a snap-up ranking page shows for its presenter. The presenter calls showLoading
 * before a request, then hideSkeleton and showSnapUpList on success, or showError on failure.
 */
package com.syvara.shoppingguide.page.rank.contract;

import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;

/**
 * A snap-up ranking page and what its presenter tells it.
 */
public interface SnapUpListContract {

    interface SnapUpListView {

        void showLoading(String msg);

        void hideSkeleton();

        void showError(Throwable throwable);

        void showMessage(String message);

        void showSnapUpList(SnapUpListItemEntityPhp data);
    }
}
