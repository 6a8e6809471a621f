/*
 * Takes a phone number and an SMS code and logs in through the activity-scoped LoginViewModel,
 * which it shares with the other login pages. Tapping get-code checks the phone number and
 * requests a code. When getLoginCodeData reports true, the model starts its countdown, and the
 * seconds in loginCodeData drive the button's label and enabled state. Tapping login checks the
 * phone, the code and the protocol in that order and shows the first failure as a toast.
 */
package com.online.jiagongbao.ui.fragment

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.online.jiagongbao.databinding.FragmentCodeLoginBinding
import com.online.jiagongbao.util.ToastUtil
import com.online.jiagongbao.util.VerificationUtil
import com.online.jiagongbao.util.getCommonProtocol
import com.online.jiagongbao.viewmodel.LoginViewModel
import com.online.jiagongbao.widget.LoginTypeLayout

/**
 * SMS-code login, the start page of the login graph.
 */
class CodeLoginFragment : Fragment() {
    private lateinit var binding: FragmentCodeLoginBinding
    /**
     * activityViewModels shares this model, and with it the protocol check state, across the login
     * fragments of one activity.
     */
    private val loginViewModel by activityViewModels<LoginViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCodeLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupProtocolAndTypes(this, loginViewModel, binding.ivProtocol, binding.tvProtocol, binding.layoutLogin)
        loginViewModel.getLoginCodeData.observe(viewLifecycleOwner) {
            // Only a true result starts the countdown, so a failed request does not start it.
            if (it) loginViewModel.getLoginCodeTimer()
        }
        loginViewModel.loginCodeData.observe(viewLifecycleOwner) {
            // At 59 the button is disabled and reads "59s". At 0 or below it is enabled again and
            // shows the get-code label.
            binding.btnGetCode.isEnabled = it <= 0
            binding.btnGetCode.text = if (it > 0) "${it}s" else "获取验证码"
        }
        binding.btnGetCode.setOnClickListener {
            val phone = binding.etPhone.text.toString()
            if (VerificationUtil.isCorrectPhone(phone)) loginViewModel.getSmsCode(phone)
            else ToastUtil.showToast("请输入正确的手机号")
        }
        binding.ivLogin.setOnClickListener {
            val phone = binding.etPhone.text.toString()
            val code = binding.etCode.text.toString()
            // The first failing check wins: a bad phone number shows its toast even when the code
            // is also empty.
            when {
                !VerificationUtil.isCorrectPhone(phone) -> ToastUtil.showToast("请输入正确的手机号")
                !VerificationUtil.isCorrectCode(code) -> ToastUtil.showToast("请输入6位验证码")
                loginViewModel.protocolCheckedData.value != true -> ToastUtil.showToast("请先阅读并同意用户协议和隐私政策")
                else -> loginViewModel.codeLogin(phone, code)
            }
        }
    }
}

/**
 * What the three login pages share: the protocol check box and text, and the login type row.
 */
internal fun setupProtocolAndTypes(
    fragment: Fragment, loginViewModel: LoginViewModel, ivProtocol: View,
    tvProtocol: TextView, layoutLogin: LoginTypeLayout
) {
    tvProtocol.text = getCommonProtocol(fragment.requireContext())
    tvProtocol.movementMethod = LinkMovementMethod.getInstance()
    ivProtocol.setOnClickListener {
        // Toggles the check. An unset value counts as unchecked, so the first tap sets it to true.
        loginViewModel.protocolCheckedData.value = loginViewModel.protocolCheckedData.value != true
    }
    // Observers follow the fragment's view lifecycle, so they stop when the view is destroyed and
    // are added again on each onViewCreated.
    loginViewModel.protocolCheckedData.observe(fragment.viewLifecycleOwner) { ivProtocol.isSelected = it }
    loginViewModel.verificationEnabledData.observe(fragment.viewLifecycleOwner) { layoutLogin.showQuickLogin(it) }
    // The host activity must implement OnLoginTypeClickListener, or this cast throws.
    layoutLogin.setupTypeClickListener(fragment.requireActivity() as LoginTypeLayout.OnLoginTypeClickListener)
}
