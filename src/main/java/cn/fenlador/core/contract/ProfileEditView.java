/*
 * View contract for profile editing: it receives the hobby list, is told when a field update
 * succeeds, and exposes a fragment manager.
 */
package cn.fenlador.core.contract;

import androidx.fragment.app.FragmentManager;

import cn.fenlador.baselib.baseui.mvp.BaseView;
import cn.fenlador.baselib.data.entity.user.Hobby;

import java.util.List;

public interface ProfileEditView extends BaseView
{
	
	FragmentManager getV4FragmentManager();
	
	void loadHobbies(List<Hobby> nHobbies);
	
	void updateUserInoSuccess();
}
