/*
 * Lists point-of-interest results for a location picker and tracks one selected entry by POI id.
 * convert fills each row with a name and, for ordinary POIs, an address built from city, district
 * and snippet. It asks matchesSelected for the checkbox state, and if nothing is selected yet, the
 * row bound at position 0 becomes the selection. setSelectedItem replaces the selection with a
 * rebuilt copy and redraws every row, so the check follows the matching id.
 */
package cn.fenlador.core.im.adapter;

import androidx.annotation.Nullable;

import cn.fenlador.core.R;

import com.amap.api.services.core.PoiItem;
import com.fenlador.ui.baseadapter.BaseQuickAdapter;
import com.fenlador.ui.baseadapter.BaseViewHolder;

import java.util.List;

public class LocationAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {

    private PoiItem selectedItem;

    public LocationAdapter(@Nullable List<PoiItem> data) {
        super(R.layout.item_message_location, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        int position = helper.getAdapterPosition();
        // A POI whose id is "APP1001" shows its snippet as the title and hides the address line.
        // Other POIs join city, district and snippet with no separator.
        boolean isCustomPoi = "APP1001".equals(item.getPoiId());
        String title = isCustomPoi ? item.getSnippet() : item.getTitle();
        String address = isCustomPoi ? "" : item.getCityName() + item.getAdName() + item.getSnippet();
        helper.setVisible(R.id.tvPoiAddress, !isCustomPoi);
        helper.setText2(R.id.tvPoiName, title);
        helper.setText2(R.id.tvPoiAddress, address);
        helper.setChecked2(R.id.cbSelected, matchesSelected(item, position));
    }

    private boolean matchesSelected(PoiItem poi, int position) {
        // The first row is adopted only while no selection exists. Once one is set, later binds
        // leave it unchanged.
        if (selectedItem == null && position == 0) {
            selectedItem = poi;
        }
        // Rows are matched by POI id, so two entries with the same id would both show checked.
        return selectedItem != null && poi != null && selectedItem.getPoiId().equals(poi.getPoiId());
    }

    public void setSelectedItem(PoiItem item) {
        // Builds a new PoiItem from the caller's fields instead of keeping the caller's object.
        // Only the fields passed to the constructor and set below carry over to what
        // getSelectedItem returns.
        selectedItem = new PoiItem(item.getPoiId(), item.getLatLonPoint(), item.getTitle(), item.getSnippet());
        selectedItem.setAdName(item.getAdName());
        selectedItem.setAdCode(item.getAdCode());
        selectedItem.setCityName(item.getCityName());
        selectedItem.setBusinessArea(item.getBusinessArea());
        selectedItem.setCityCode(item.getCityCode());
        selectedItem.setDirection(item.getDirection());
        notifyDataSetChanged();
    }

    public PoiItem getSelectedItem() {
        return selectedItem;
    }
}
