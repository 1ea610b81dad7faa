/*
 * The application entry point: it registers ARouter route table classes by name, then hands the
 * rest of start-up to AppInitializer. Registration looks up LogisticsCenter's register method by
 * reflection, makes it accessible, and calls it once for each class name in ROUTE_TABLES.
 */
package cn.fenlador.enen;

import android.app.Application;

import java.lang.reflect.Method;

import cn.fenlador.enen.startup.AppInitializer;

/**
 * 应用入口：注册路由表后初始化各模块
 */
public class EnenApplication extends Application {

    /**
     * ARouter 的路由表类（kapt 生成的与 arouter-api 自带的）。
     */
    private static final String[] ROUTE_TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$enen",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$enen",
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Placed before AppInitializer.init so the tables are in place when later initialisation
        // runs.
        registerRouteTables();
        AppInitializer.init(this);
    }

    /**
     * ARouter 通过扫描 dex 找路由表，扫描不到时（如在 JVM 上运行）按类名注册，与 arouter-register 插件的做法相同；
     * 须在 ARouter.init（BaseModule.init 中）之前。
     */
    private static void registerRouteTables() {
        try {
            Method register = Class.forName("com.alibaba.android.arouter.core.LogisticsCenter")
                    .getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : ROUTE_TABLES) {
                // register is static, so the target is null; each call passes one class name
                // string.
                register.invoke(null, table);
            }
        } catch (ReflectiveOperationException e) {
            // A failed lookup or call only prints the stack trace, and start-up continues without
            // the tables.
            e.printStackTrace();
        }
    }
}
