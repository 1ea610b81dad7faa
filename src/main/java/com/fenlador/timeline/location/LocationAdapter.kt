/*
 * Binds each PoiItem of a single-select list to one row, filling a title line and a detail line.
 */
package com.fenlador.timeline.location

import android.widget.TextView

import com.amap.api.services.core.PoiItem
import com.fenlador.timeline.R
import com.fenlador.ui.baseadapter.BaseSingleSelectQuickAdapter
import com.fenlador.ui.baseadapter.BaseViewHolder

class LocationAdapter(list: List<PoiItem>?) :
    BaseSingleSelectQuickAdapter<PoiItem, BaseViewHolder>(R.layout.timeline_item_location, list) {

    override fun convert(helper: BaseViewHolder, poiItem: PoiItem) {
        super.convert(helper, poiItem)
        helper.itemView.findViewById<TextView>(R.id.txv_location).text = poiItem.title
        // Concatenates city name, area name and snippet directly, with no separator between them.
        helper.itemView.findViewById<TextView>(R.id.txv_location_detail).text = "${poiItem.cityName}${poiItem.adName}${poiItem.snippet}"
    }

}
