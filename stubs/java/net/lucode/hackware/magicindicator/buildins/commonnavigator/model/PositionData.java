// Stand-in for MagicIndicator (not served): where a tab lies, and where its text lies, in the
// navigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/**
 * Vertical bounds are left out.
 */
public class PositionData {
    public int mLeft;
    public int mRight;
    public int mContentLeft;
    public int mContentRight;
}
