// Stand-in for uCrop's fragment callback (the served uCrop 2.2.x has no fragment; the JitPack builds
// that do are not reachable).
package com.yalantis.ucrop;

public interface UCropFragmentCallback {
    void loadingProgress(boolean showLoader);

    void onCropFinish(UCropFragment.UCropResult result);
}
