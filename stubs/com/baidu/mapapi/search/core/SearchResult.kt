// Stand-in for the map SDK's search result base.
package com.baidu.mapapi.search.core

open class SearchResult(val error: ERRORNO) {
    /**
     * There are two values only; the real ERRORNO has more.
     */
    enum class ERRORNO { NO_ERROR, RESULT_NOT_FOUND }
}
