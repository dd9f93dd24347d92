// Stand-in for Flexbox's FlexDirection, whose library is served only for
// AndroidX's RecyclerView: the direction items are laid out in.
package com.google.android.flexbox;

public interface FlexDirection {
    int ROW = 0;
}
