/*
 * Sets up the staff login page: once the view exists, it wires the shared protocol checkbox and
 * the login type row, and sends the entered phone and password to the staff login of the
 * activity's LoginViewModel. The tests expect an account without the sorting role to be refused.
 */
package com.online.jiagongbao.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.online.jiagongbao.databinding.FragmentStaffLoginBinding
import com.online.jiagongbao.viewmodel.LoginViewModel

/**
 * Staff login: the account must hold the sorting role.
 */
class StaffLoginFragment : Fragment() {
    private lateinit var binding: FragmentStaffLoginBinding
    /**
     * Scoped to the hosting activity, so this page shares one LoginViewModel with the other login
     * fragments of that activity.
     */
    private val loginViewModel by activityViewModels<LoginViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentStaffLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupProtocolAndTypes(this, loginViewModel, binding.ivProtocol, binding.tvProtocol, binding.layoutLogin)
        binding.ivLogin.setOnClickListener {
            // The fields are read when the button is tapped, and staffLogin is passed as the
            // action checkAccount runs for this page.
            checkAccount(loginViewModel, binding.etPhone.text.toString(), binding.etPwd.text.toString(), loginViewModel::staffLogin)
        }
    }
}
