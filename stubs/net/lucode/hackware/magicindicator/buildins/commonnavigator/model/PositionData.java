// Stand-in for MagicIndicator's PositionData (served only by JitPack, not reachable here): a title's
// bounds in the navigator and the bounds of its content (the text of a text title).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int mLeft, mTop, mRight, mBottom;
    public int mContentLeft, mContentTop, mContentRight, mContentBottom;

    public int width() {
        return mRight - mLeft;
    }

    public int horizontalCenter() {
        return mLeft + width() / 2;
    }
}
