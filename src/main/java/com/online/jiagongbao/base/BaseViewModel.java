package com.online.jiagongbao.base;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.online.jiagongbao.interfaces.IView;

/**
 * Forwards loading state to the attached page, which is also the context requests start from.
 */
public class BaseViewModel extends ViewModel {
    private IView view;

    public void attachView(IView view) {
        this.view = view;
    }

    public Context getContext() {
        return view instanceof Context ? (Context) view : null;
    }

    public void showLoading() {
        if (view != null) view.showLoading();
    }

    public void hideLoading() {
        if (view != null) view.hideLoading();
    }

    @Override
    protected void onCleared() {
        view = null;
    }
}
