/*
 * Registered with ARouter at a fixed path. It keeps the application context of whatever is passed
 * to init and returns it from getContext, which yields null before init or after init(null).
 */
package cn.fenlador.enen;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenlador.environmentservice.IEnvironmentService;

@Route(path = "/environment/service")
public final class EnvironmentServiceImpl implements IEnvironmentService {

    private Context appContext;

    @Override
    public void init(Context context) {
        appContext = context != null ? context.getApplicationContext() : null;
    }

    @Override
    public Context getContext() {
        return appContext;
    }

}
