package com.online.jiagongbao.interfaces

/**
 * @Description 各个页面调用方法
 */
interface IView {
    /**
     * 显示加载中状态
     */
    fun showLoading()

    /**
     * 隐藏加载中状态
     */
    fun hideLoading()

    /**
     * 显示空页面状态
     */
    fun showEmpty()

    /**
     * 显示错误页面
     */
    fun showError(exception: Exception)

    /**
     * 显示正常页面
     */
    fun showContent()

    /**
     * 显示 Toast 提醒
     */
    fun showToast(msg: String)
}
