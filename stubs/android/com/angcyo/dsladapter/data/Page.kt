// Stand-in for com.angcyo.dsladapter.data.Page (DslAdapter core): paging settings; only the page size the
// tree sets.
package com.angcyo.dsladapter.data

open class Page {
    /** Items asked for per request. */
    var requestPageSize: Int = 20
}
