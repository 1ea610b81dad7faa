/*
 * Registers app-wide default header and footer factories on SmartRefreshLayout. Each factory runs
 * per layout and returns a new view, so init has to run before the layouts that rely on these
 * defaults are built.
 */
package cn.fenlador.baselib.utils.thirdlib.smartrefresh;

import android.graphics.Color;

import cn.fenlador.baselib.R;
import cn.fenlador.baselib.utils.DeviceInfo;
import cn.fenlador.baselib.utils.ResourceUtils;

import com.scwang.smartrefresh.header.StoreHouseHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SmartRefreshLayoutUtil {

    public static void init() {

        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            //全局设置主题颜色
            StoreHouseHeader header = new StoreHouseHeader(context);
            // The header traces the text "ENEN" in 2 dp lines in the accent colour over a
            // transparent background.
            header.initWithString("ENEN");
            header.setLineWidth(DeviceInfo.dp2px(2f));
            header.setPrimaryColors(Color.TRANSPARENT);
            header.setTextColor(ResourceUtils.getColor(R.color.colorAccent));
            return header;
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            return new CommonLoadFooter(context);
        });
    }
}
