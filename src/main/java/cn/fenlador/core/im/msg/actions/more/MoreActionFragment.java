/*
 * Shows a four-column grid of chat actions and forwards a tapped cell to that action's onClick.
 * The list is built once, in initView: two fixed actions come first, then any actions the session
 * customization supplies, and each one is given its position and the shared session context.
 */
package cn.fenlador.core.im.msg.actions.more;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.fenlador.baselib.utils.ViewUtil;
import cn.fenlador.core.R;
import cn.fenlador.core.R2;
import cn.fenlador.core.im.msg.actions.BaseAction;
import cn.fenlador.core.im.msg.actions.TakePhotoAction;
import cn.fenlador.core.im.msg.actions.UserCardAction;
import cn.fenlador.core.im.msg.fragment.ActionFragment;
import cn.fenlador.core.im.msg.session.SessionCustomization;

import java.util.ArrayList;
import java.util.List;

public class MoreActionFragment extends ActionFragment {
    
    private SessionCustomization sessionCustomization;
    
    @BindView(R2.id.rv_action)
    RecyclerView rv_action;
    
    public static MoreActionFragment newInstance() {
        return new MoreActionFragment();
    }
    
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_more_action;
    }
    
    @Override
    protected void initView() {
        ViewUtil.initGridRecyclerView(rv_action, 4);
        MoreActionAdapter actionAdapter = new MoreActionAdapter(buildActions());
        rv_action.setAdapter(actionAdapter);
        // Each item is cast back to BaseAction, which holds because the adapter only ever receives
        // the list from buildActions.
        actionAdapter.setOnItemClickListener((adapter, view, position) -> ((BaseAction) adapter.getData().get(position)).onClick(view));
    }
    
    /**
     * Call this before initView runs, because the action list is built there. It returns this so
     * calls can be chained.
     */
    public MoreActionFragment setSessionCustomization(SessionCustomization sessionCustomization) {
        this.sessionCustomization = sessionCustomization;
        
        return this;
    }
    
    private List<BaseAction> buildActions() {
        List<BaseAction> actions = new ArrayList<>();
        actions.add(new TakePhotoAction());
        actions.add(new UserCardAction());
        if (sessionCustomization != null && sessionCustomization.actions != null) {
            actions.addAll(sessionCustomization.actions);
        }
        
        // Indices follow list order. With two custom actions they run from 0 to 3, and the custom
        // actions get 2 and 3.
        for (int i = 0; i < actions.size(); i++) {
            actions.get(i).setIndex(i);
            actions.get(i).setContainer(sessionContext);
        }
        
        return actions;
    }
}
