// Stand-in for MagicIndicator's FragmentContainerHelper (served only by JitPack, not reachable here):
// the one helper the app calls.
package net.lucode.hackware.magicindicator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public class FragmentContainerHelper {

    /** The title's position at index; past either end, the end title's position moved on by whole widths. */
    public static PositionData getImitativePositionData(List<PositionData> positionDataList, int index) {
        if (index >= 0 && index < positionDataList.size()) {
            return positionDataList.get(index);
        }
        PositionData end = index < 0 ? positionDataList.get(0) : positionDataList.get(positionDataList.size() - 1);
        int shift = (index < 0 ? index : index - positionDataList.size() + 1) * end.width();
        PositionData result = new PositionData();
        result.mLeft = end.mLeft + shift;
        result.mTop = end.mTop;
        result.mRight = end.mRight + shift;
        result.mBottom = end.mBottom;
        result.mContentLeft = end.mContentLeft + shift;
        result.mContentTop = end.mContentTop;
        result.mContentRight = end.mContentRight + shift;
        result.mContentBottom = end.mContentBottom;
        return result;
    }
}
