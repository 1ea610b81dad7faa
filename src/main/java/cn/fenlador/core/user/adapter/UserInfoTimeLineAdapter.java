/*
 * Binds one image per timeline entry. An empty entry shows a fixed "more" drawable. Any other
 * entry loads its first image in the middle size, with small rounded corners.
 */
package cn.fenlador.core.user.adapter;

import android.widget.ImageView;

import cn.fenlador.baselib.data.entity.timeline.TimeLineModel;
import cn.fenlador.baselib.imageload.ImageLoader;
import cn.fenlador.core.R;

import com.fenlador.ui.baseadapter.BaseQuickAdapter;
import com.fenlador.ui.baseadapter.BaseViewHolder;

public class UserInfoTimeLineAdapter extends BaseQuickAdapter<TimeLineModel, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder holder, TimeLineModel item) {
        ImageView imageView = holder.getView(R.id.ivTimeLine);
        if (item.isEmpty()) {
            imageView.setImageResource(R.drawable.hp_timeline_more);
        } else {
            ImageLoader.displayRoundCornerImage(
                    imageView,
                    ImageLoader.formatterMiddleSize(item.getFirstImage()),
                    ImageLoader.ROUND_RADIUS_SMALL);
        }
    }

    protected UserInfoTimeLineAdapter() {
        // Passes layout id 0 to the base adapter. Because it is protected, only subclasses or this
        // package can call this constructor.
        super(0);
    }
}
