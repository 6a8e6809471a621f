/*
 * Shows search-result places in a RecyclerView from a list it owns. setData copies the given list
 * and redraws every row. Each row's tap passes that row's PoiInfo to the listener.
 */
package com.online.jiagongbao.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.search.core.PoiInfo
import com.online.jiagongbao.databinding.LayoutPoiResultBinding

/**
 * Places found by a search: name above address; a tap chooses the place.
 */
class PoiResultAdapter(private val context: Context, private val listener: OnAddressChooseListener) :
    RecyclerView.Adapter<PoiResultAdapter.ViewHolder>() {

    interface OnAddressChooseListener {
        fun onAddressChoose(poiInfo: PoiInfo?)
    }

    class ViewHolder(val binding: LayoutPoiResultBinding) : RecyclerView.ViewHolder(binding.root)

    private val data = mutableListOf<PoiInfo>()

    /**
     * Copies the entries, so later changes to the caller's list don't show. A null list empties
     * the adapter.
     */
    fun setData(list: List<PoiInfo>?) {
        data.clear()
        list?.let { data.addAll(it) }
        /**
         * Redraws all rows, since the whole list may have changed.
         */
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutPoiResultBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val poiInfo = data[position]
        holder.binding.tvAddress.text = poiInfo.name
        holder.binding.tvAddressDetail.text = poiInfo.address
        // The listener is set again on every bind, so a recycled row reports the place it now
        // shows.
        holder.binding.root.setOnClickListener { listener.onAddressChoose(poiInfo) }
    }

    override fun getItemCount() = data.size
}
