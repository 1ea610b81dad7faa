/*
 * View callbacks that report the outcome of an avatar update request.
 */
package cn.fenlador.core.contract;

import cn.fenlador.baselib.baseui.mvp.BaseView;

public interface AvatarUploadView extends BaseView
{
	
	void onUpdateAvatarSuccess(String result);
	
	void onUpdateAvatarFailure();
}
