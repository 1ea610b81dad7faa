/*
 * Finds the skill list in the activity's view and stores it on the activity, and unbind sets that
 * field to null. unbind can be used once per binding; a second call throws because the stored
 * target is already gone.
 */
package cn.fenlador.core.skillmanage.activity;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.fenlador.core.R;

/**
 * Binds the skill group list of activity_skill_choose.
 */
public class ChooseSkillActivity_ViewBinding implements Unbinder {
    private ChooseSkillActivity target;

    @UiThread
    public ChooseSkillActivity_ViewBinding(ChooseSkillActivity target, View source) {
        this.target = target;

        // Fails right away if the id is missing or the view is not a RecyclerView.
        target.rvChooseSkill = Utils.findRequiredViewAsType(source, R.id.rvChooseSkill, "field 'rvChooseSkill'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseSkillActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvChooseSkill = null;
    }
}
