/*
 * Event carrying a string name plus an optional untyped extra that is set after construction.
 */
package com.online.jiagongbao.model

data class MessageEvent(var event: String){
    var extra: Any? = null
}
