// Stand-in for the map SDK's suggestion search: it keeps its listener; nothing requests
// suggestions, so it never answers.
package com.baidu.mapapi.search.sug

import com.baidu.mapapi.model.LatLng

class SuggestionSearch private constructor() {
    companion object {
        fun newInstance() = SuggestionSearch()
    }

    var listener: OnGetSuggestionResultListener? = null

    fun setOnGetSuggestionResultListener(listener: OnGetSuggestionResultListener) {
        this.listener = listener
    }

    fun destroy() {
        listener = null
    }
}

fun interface OnGetSuggestionResultListener {
    fun onGetSuggestionResult(result: SuggestionResult)
}

class SuggestionResult(val allSuggestions: List<SuggestionInfo>?) {
    class SuggestionInfo(val key: String?, val address: String?, val pt: LatLng?, val city: String?, val district: String?)
}
