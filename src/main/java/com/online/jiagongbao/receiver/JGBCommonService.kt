/*
 * Subclasses the JPush common service without adding or overriding anything.
 */
package com.online.jiagongbao.receiver

import cn.jpush.android.service.JCommonService

class JGBCommonService : JCommonService() {

}
