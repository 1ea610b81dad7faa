/*
 * Presenter contract for loading hobbies and saving one profile field at a time as a key and value
 * pair.
 */
package cn.fenlador.core.contract;

import cn.fenlador.baselib.baseui.mvp.MyBasePresenter;

public interface ProfileEditPresenter extends MyBasePresenter<ProfileEditView>
{
	
	void loadHobbyList();
	
	void updateUserInfo(String key, String value);
}
