package com.fenlador.environmentservice;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 运行环境服务（ARouter 服务），给不依赖 App 的模块提供 Application Context
 */
public interface IEnvironmentService extends IProvider {

    Context getContext();
}
