/*
 * Pages through a list of pictures at full size, one PhotoView per page, with a position label, a
 * select checkbox and a confirm button that shows the selected count. The starter copies the list
 * into a static slot, initView copies that into the activity's own list, and the pager, checkbox
 * and labels all read from it. Selection lives in two places that are updated together: each
 * item's selected flag and the shared BitmapUtil.tempSelectBitmap list, which is capped at five
 * entries. Confirming returns only RESULT_OK, with no data attached.
 */
package cn.fenlador.core.photoselection;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.fenlador.baselib.baseui.BaseActivity;
import cn.fenlador.baselib.data.entity.media.ImageItem;
import cn.fenlador.baselib.imageload.ImageLoader;
import cn.fenlador.baselib.utils.BitmapUtil;
import cn.fenlador.baselib.utils.ToastUtil;
import cn.fenlador.core.R;

import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册大图浏览：左右翻看，勾选或取消（选中的在 BitmapUtil.tempSelectBitmap 中），点“确定”以 RESULT_OK 返回
 */
public class PhotoViewPagerActivity extends BaseActivity {

    /** 图片列表不放进 Intent，经静态字段传递，onDestroy 时清掉 */
    private static List<ImageItem> pendingItems;

    /**
     * The activity's own copy of the pictures, filled once in initView, so later changes to
     * pendingItems do not affect an open pager.
     */
    private final List<ImageItem> items = new ArrayList<>();
    private ViewPager viewPager;
    private CheckBox cbSelect;
    private TextView txvPosition;
    private TextView btnSend;

    public static void startPhotoViewPagerActivity(Activity activity, List<ImageItem> items, int requestCode) {
        startPhotoViewPagerActivity(activity, items, requestCode, 0);
    }

    public static void startPhotoViewPagerActivity(Activity activity, List<ImageItem> items, int requestCode, int position) {
        // Copying lets the caller change its list afterwards without changing what the pager
        // shows.
        pendingItems = new ArrayList<>(items);
        Intent intent = new Intent(activity, PhotoViewPagerActivity.class);
        intent.putExtra("position", position);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_photo_view_pager;
    }

    @Override
    protected void initView() {
        // If nothing is pending, the pager has no pages and updatePage returns early.
        if (pendingItems != null) items.addAll(pendingItems);
        viewPager = findViewById(R.id.vp_photo);
        cbSelect = findViewById(R.id.cb_select);
        txvPosition = findViewById(R.id.txv_position);
        btnSend = findViewById(R.id.btn_send);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        btnSend.setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
        cbSelect.setOnClickListener(v -> toggleSelect());
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page object is the PhotoView itself, which is why destroyItem can remove it
                // directly.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                PhotoView photoView = new PhotoView(container.getContext());
                ImageItem item = items.get(position);
                ImageLoader.displayImage(photoView, item.uri != null ? item.uri : item.filePath);
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return photoView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updatePage(position);
            }
        });
        int position = getIntent().getIntExtra("position", 0);
        // An out-of-range position is ignored, and the pager stays on page 0.
        if (position >= 0 && position < items.size()) viewPager.setCurrentItem(position, false);
        // Run directly so the label, checkbox and button are filled in even when the pager starts
        // on page 0, where no page change is reported.
        updatePage(viewPager.getCurrentItem());
    }

    private void toggleSelect() {
        if (items.isEmpty()) return;
        ImageItem item = items.get(viewPager.getCurrentItem());
        if (cbSelect.isChecked()) {
            // The cap counts every entry in the shared list, not only pictures from this pager,
            // and an item already in the list can always be checked again. Example: with five
            // entries present, checking a sixth new picture unticks the box, shows a toast and
            // changes nothing else.
            if (BitmapUtil.tempSelectBitmap.size() >= 5 && !BitmapUtil.tempSelectBitmap.contains(item)) {
                cbSelect.setChecked(false);
                ToastUtil.show(getString(R.string.only_choose_num));
                return;
            }
            item.setSelected(true);
            // The contains check keeps the shared list free of duplicates when the same item is
            // checked again.
            if (!BitmapUtil.tempSelectBitmap.contains(item)) BitmapUtil.tempSelectBitmap.add(item);
        } else {
            item.setSelected(false);
            BitmapUtil.tempSelectBitmap.remove(item);
        }
        updateSendButton();
    }

    private void updatePage(int position) {
        if (items.isEmpty()) return;
        txvPosition.setText((position + 1) + "/" + items.size());
        // The checkbox reflects the item's own flag, not whether the item is in the shared list.
        cbSelect.setChecked(items.get(position).isSelected());
        updateSendButton();
    }

    private void updateSendButton() {
        int count = 0;
        // Only entries whose flag is still set are counted, so an item left in the shared list
        // with its flag cleared does not add to the number. Example: two counted items format
        // confirm_param with "2".
        for (ImageItem item : BitmapUtil.tempSelectBitmap) if (item.isSelected()) count++;
        btnSend.setText(count > 0 ? String.format(getString(R.string.confirm_param), String.valueOf(count)) : getString(R.string.confirm));
    }

    @Override
    protected void onDestroy() {
        // The static list is cleared only when the activity is really finishing. It therefore
        // survives a recreate such as a rotation, and initView can fill the new instance from it
        // again.
        if (isFinishing()) pendingItems = null;
        super.onDestroy();
    }
}
