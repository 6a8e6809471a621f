/*
 * Hosts the login screens in a navigation host and switches between them from the login-type
 * buttons. init attaches the view model and stores whether one-tap verification is available. When
 * the "pwd" or "staff" extra is true, it navigates to that screen. The password and staff screens
 * replace each other instead of stacking. Code login and back pop one level and close the activity
 * when nothing is left to pop.
 */
package com.online.jiagongbao.ui.activity

import android.view.View
import androidx.activity.viewModels
import androidx.navigation.findNavController
import cn.jiguang.verifysdk.api.JVerificationInterface
import com.online.jiagongbao.R
import com.online.jiagongbao.base.BaseActivity
import com.online.jiagongbao.databinding.ActivityLoginBinding
import com.online.jiagongbao.viewmodel.LoginViewModel
import com.online.jiagongbao.widget.LoginTypeLayout

class LoginActivity : BaseActivity(), LoginTypeLayout.OnLoginTypeClickListener {

    companion object {
        const val TAG = "tag"
    }

    private lateinit var binding: ActivityLoginBinding

    private val loginViewModel by viewModels<LoginViewModel>()

    override fun init() {
        loginViewModel.attachView(this)
        loginViewModel.verificationEnabledData.value = JVerificationInterface.checkVerifyEnable(this)
        val pwdLogin = intent.extras?.getBoolean("pwd") ?: false
        val staffLogin = intent.extras?.getBoolean("staff") ?: false
        if(pwdLogin || staffLogin) {
            // Navigation is deferred with post so it runs after init returns. If both extras are
            // true, staff login is pushed on top of password login.
            binding.root.post {
                if(pwdLogin)
                    findNavController(R.id.nav_host_fragment).navigate(R.id.toPwdLogin)
                if(staffLogin) {
                    findNavController(R.id.nav_host_fragment).navigate(R.id.toStaffLogin)
                }
            }
        }

        loginViewModel.titleLiveData.observe(this) {
        }
    }

    override fun setView(): View {
        binding = ActivityLoginBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onQuickClick() {
        finish()
    }

    override fun onCodeClick() {
        // popBackStack returns false when there is nothing to pop, so on the start screen the
        // activity closes instead.
        if (!findNavController(R.id.nav_host_fragment).popBackStack())
            finish()
    }

    override fun onPwdClick() {
        val controller = findNavController(R.id.nav_host_fragment)
        val destination = controller.currentDestination
        // From the staff screen it pops first, so password login replaces it. From any other
        // screen, password login is pushed on top.
        if (destination?.id == R.id.staffLoginFragment) {
            controller.popBackStack()
        }
        findNavController(R.id.nav_host_fragment).navigate(R.id.toPwdLogin)
    }

    override fun onStaffLoginClick() {
        val controller = findNavController(R.id.nav_host_fragment)
        val destination = controller.currentDestination
        // This mirrors onPwdClick: the password screen is popped so staff login replaces it.
        if (destination?.id == R.id.pwdLoginFragment) {
            controller.popBackStack()
        }
        findNavController(R.id.nav_host_fragment).navigate(R.id.toStaffLogin)
    }

    fun closeThis(view: View) {
        finish()
    }

    fun backStack(view: View) {
        if (!findNavController(R.id.nav_host_fragment).popBackStack())
            finish()
    }

}
