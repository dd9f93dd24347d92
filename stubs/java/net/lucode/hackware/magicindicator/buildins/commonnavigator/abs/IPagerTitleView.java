// Stand-in for MagicIndicator (not served): a tab title; as the pager scrolls, the page it
// leaves and the page it enters are told how far.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * Lacks the library's onSelected and onDeselected.
 */
public interface IPagerTitleView {

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
