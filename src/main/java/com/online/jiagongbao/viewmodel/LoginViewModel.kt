/*
 * Backs the login screen with LiveData that the view observes, plus three login flows. Each flow
 * shows loading and sends a parameter map to the shared login API through RetrofitHelper. On
 * success it records staff status, stores the result via LoginInfoUtil and restarts the task on
 * JFlutterActivity; hideLoading runs in onRequestFinish. getSmsCode requests a code and flags
 * success in getLoginCodeData, and getLoginCodeTimer counts loginCodeData down once per second.
 */
package com.online.jiagongbao.viewmodel

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.online.jiagongbao.JFlutterActivity
import com.online.jiagongbao.base.BaseViewModel
import com.online.jiagongbao.net.Api
import com.online.jiagongbao.net.EasyObserver
import com.online.jiagongbao.net.LoginInfo
import com.online.jiagongbao.net.RetrofitHelper
import com.online.jiagongbao.util.LoginInfoUtil
import com.online.jiagongbao.util.ToastUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class LoginViewModel: BaseViewModel() {
    val titleLiveData = MutableLiveData<String>()
    val protocolCheckedData = MutableLiveData(false)
    val pwdShowToggleData = MutableLiveData(false)
    val verificationEnabledData = MutableLiveData<Boolean>(false)
    val loginCodeData = MutableLiveData(0)
    private var loginCodeDisposable: Disposable? = null
    private var setPwdCodeDisposable: Disposable? = null
    val getLoginCodeData = MutableLiveData<Boolean>()
    /**
     * Countdown length in seconds. The timer emits codeInterval + 1 values so that the count
     * reaches 0.
     */
    private val codeInterval = 60

    /**
     * Stops a countdown that is still running when the ViewModel is destroyed, so its subscriber
     * no longer writes LiveData.
     */
    override fun onCleared() {
        super.onCleared()
        loginCodeDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        setPwdCodeDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }

    /**
     * Sends loginType 2 with the code as captcha, whereas the password flows send no loginType.
     */
    fun codeLogin(phone: String, code: String) {
        showLoading()
        RetrofitHelper.create(Api.get().login(mapOf("username" to phone,
            "loginType" to 2, "captcha" to code))).subscribe(object:
            EasyObserver<LoginInfo>() {
            override fun onResultSuccess(data: LoginInfo?) {
                // Marks this session as non-staff with "0"; staffLogin stores "1".
                LoginInfoUtil.saveIsStaff("0")
                handleLoginInfo(data)
                context?.let {
                    val intent = Intent(getContext(), JFlutterActivity::class.java)
                    // Clearing the task and starting a new one removes the login screen from the
                    // back stack. If context is null, no screen opens, although the login info is
                    // already stored.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    it.startActivity(intent)
                }
            }

            override fun onRequestFinish(e: Throwable?) {
                hideLoading()
            }
        })
    }

    /**
     * Requires a non-null context, because getContext() is asserted with !!.
     */
    fun handleLoginInfo(loginInfo: LoginInfo?) {
        LoginInfoUtil.handleLoginInfo(getContext()!!, loginInfo)
    }

    fun pwdLogin(username: String, pwd: String) {
        showLoading()
        RetrofitHelper.create(Api.get().login(mapOf("username" to username, "password" to pwd)))
            .subscribe(object: EasyObserver<LoginInfo>() {
                override fun onResultSuccess(data: LoginInfo?) {
                    LoginInfoUtil.saveIsStaff("0")
                    handleLoginInfo(data)
                    context?.let {
                        val intent = Intent(getContext(), JFlutterActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        it.startActivity(intent)
                    }
                }

                override fun onRequestFinish(e: Throwable?) {
                    hideLoading()
                }
            })
    }

    /**
     * Sends the same request as pwdLogin. The account is accepted only when role contains
     * "sorted_user"; otherwise nothing is stored and a no-permission toast is shown.
     */
    fun staffLogin(username: String, pwd: String) {
        showLoading()
        RetrofitHelper.create(Api.get().login(mapOf("username" to username, "password" to pwd)))
            .subscribe(object: EasyObserver<LoginInfo>() {
                override fun onResultSuccess(data: LoginInfo?) {
                    if (data!=null&&data.role?.contains("sorted_user")==true){
                        LoginInfoUtil.saveIsStaff("1")
                        handleLoginInfo(data)
                        context?.let {
                            val intent = Intent(getContext(), JFlutterActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            it.startActivity(intent)
                        }
                    }else{
                        ToastUtil.showToast("该账号暂无权限")
                    }
                }

                override fun onRequestFinish(e: Throwable?) {
                    hideLoading()
                }
            })
    }

    /**
     * interval(0, 1s) emits 0, 1, 2, … starting immediately, and take(61) stops after 60, so
     * loginCodeData goes 60, 59, … 0 over 60 seconds. Ticks are produced on io and delivered on
     * the main thread, where setting value is allowed.
     */
    fun getLoginCodeTimer() {
        loginCodeDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(codeInterval + 1L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    loginCodeData.value = (codeInterval - it).toInt()
                }
    }

    fun getSmsCode(tel: String) {
        showLoading()
        RetrofitHelper.create(Api.get().getSmsCode(mapOf("phone" to tel)))
                .subscribe(object: EasyObserver<Any>() {
                    override fun onResultSuccess(data: Any?) {
                        // Set only on success and never reset to false here.
                        getLoginCodeData.value = true
                    }

                    override fun onRequestFinish(e: Throwable?) {
                        super.onRequestFinish(e)
                        hideLoading()
                    }
                })
    }
}
