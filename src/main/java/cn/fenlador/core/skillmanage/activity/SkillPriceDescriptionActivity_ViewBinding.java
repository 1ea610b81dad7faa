/*
 * Finds the expandable price rule list in the activity's view and stores it on the activity;
 * unbind sets it to null again. The stored target is nulled on the first unbind, so a second call
 * throws.
 */
package cn.fenlador.core.skillmanage.activity;

import android.view.View;
import android.widget.ExpandableListView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.fenlador.core.R;

/**
 * Binds the price rule list of activity_skill_pricerule.
 */
public class SkillPriceDescriptionActivity_ViewBinding implements Unbinder {
    private SkillPriceDescriptionActivity target;

    @UiThread
    public SkillPriceDescriptionActivity_ViewBinding(SkillPriceDescriptionActivity target, View source) {
        this.target = target;

        // Fails at bind time if the id is missing or the view is not an ExpandableListView.
        target.elvPriceRule = Utils.findRequiredViewAsType(source, R.id.elvPriceRule, "field 'elvPriceRule'", ExpandableListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SkillPriceDescriptionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.elvPriceRule = null;
    }
}
