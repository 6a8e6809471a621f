/*
 * Reads the account and password and hands them to checkAccount, with pwdLogin as the login step.
 * The protocol box and the login type row come from setupProtocolAndTypes.
 */
package com.online.jiagongbao.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.online.jiagongbao.databinding.FragmentPwdLoginBinding
import com.online.jiagongbao.util.ToastUtil
import com.online.jiagongbao.util.VerificationUtil
import com.online.jiagongbao.viewmodel.LoginViewModel

/**
 * Account and password login.
 */
class PwdLoginFragment : Fragment() {
    private lateinit var binding: FragmentPwdLoginBinding
    private val loginViewModel by activityViewModels<LoginViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPwdLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupProtocolAndTypes(this, loginViewModel, binding.ivProtocol, binding.tvProtocol, binding.layoutLogin)
        binding.ivLogin.setOnClickListener {
            // pwdLogin is passed as a function reference, so checkAccount calls it only when every
            // check passes.
            checkAccount(loginViewModel, binding.etPhone.text.toString(), binding.etPwd.text.toString(), loginViewModel::pwdLogin)
        }
    }
}

/**
 * Password and staff login ask for the same input before the request.
 */
internal fun checkAccount(loginViewModel: LoginViewModel, account: String, pwd: String, login: (String, String) -> Unit) {
    // Checks run in order: blank account, then isCorrectPwd, then the protocol. The first failure
    // shows a toast and stops the login. An account made only of spaces counts as blank.
    when {
        account.isBlank() -> ToastUtil.showToast("请输入账号")
        !VerificationUtil.isCorrectPwd(pwd) -> ToastUtil.showToast("请输入密码")
        loginViewModel.protocolCheckedData.value != true -> ToastUtil.showToast("请先阅读并同意用户协议和隐私政策")
        else -> login(account, pwd)
    }
}
