/*
 * Presenter contract for updating the avatar, with AvatarUploadView receiving the results.
 */
package cn.fenlador.core.contract;

import cn.fenlador.baselib.baseui.mvp.MyBasePresenter;

public interface AvatarUploadPresenter extends MyBasePresenter<AvatarUploadView>
{
	
	void updateAvatar(String logo);
}
