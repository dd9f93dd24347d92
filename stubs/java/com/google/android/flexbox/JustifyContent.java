// Stand-in for Flexbox's JustifyContent, whose library is served only for
// AndroidX's RecyclerView: where items of a line are placed.
package com.google.android.flexbox;

public interface JustifyContent {
    int FLEX_START = 0;
}
