// Stand-in for the Skeleton library (not served): puts a placeholder layout in the place of a view
// while its data loads, and puts the view back on hide().
package com.ethanhua.skeleton;

import android.view.View;

public class Skeleton {

    public static ViewSkeletonScreen.Builder bind(View view) {
        return new ViewSkeletonScreen.Builder(view);
    }
}
