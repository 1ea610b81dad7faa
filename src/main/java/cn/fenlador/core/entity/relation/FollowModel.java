/*
 * Holds a page of followed users: total carries the overall count and list the FollowUserBean
 * entries received. Both are reached through plain getters and setters.
 */
package cn.fenlador.core.entity.relation;

import cn.fenlador.baselib.data.entity.BaseBean;
import cn.fenlador.core.entity.share.FollowUserBean;

import java.io.Serializable;
import java.util.List;

/**
 * 关注的人 模型
 *
 */
public class FollowModel extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Set independently of list, so it need not equal list.size().
     */
    private int total;
    private List<FollowUserBean> list;

    public List<FollowUserBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<FollowUserBean> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
