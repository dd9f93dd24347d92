// Stand-in for Flexbox's FlexWrap, whose library is served only for
// AndroidX's RecyclerView: whether items wrap to a new line.
package com.google.android.flexbox;

public interface FlexWrap {
    int WRAP = 1;
}
