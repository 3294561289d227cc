/*
 * Gives every page a shared setup and shared helpers. onCreateView inflates getLayoutId and binds
 * ButterKnife, keeping the Unbinder; a layout id of 0 gives no view. onViewCreated then calls
 * initViews and init. The loading dialog is built lazily on the host activity. onDestroyView hides
 * that dialog and unbinds the views, so the page can be given a new view later.
 */
package com.pingan.baselibs.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pingan.baselibs.utils.RxLifecycleUtils;
import com.pingan.baselibs.widget.LoadingDialog;
import com.uber.autodispose.AutoDisposeConverter;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The base of every page: it inflates getLayoutId, binds the views, then calls initViews and init
 * in that order once the view is created.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;
    private LoadingDialog loadingDialog;

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void init();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 0 means the page has no view of its own.
        if (getLayoutId() == 0) {
            return null;
        }
        View view = inflater.inflate(getLayoutId(), container, false);
        // The Unbinder is kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding, so the bound views are ready in both hooks.
        initViews();
        init();
    }

    public void showLoading() {
        if (loadingDialog == null) {
            // Built on the host activity, made once and reused for later calls.
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public <T> AutoDisposeConverter<T> bindLifecycle() {
        return RxLifecycleUtils.bindUntilDestroy(this);
    }

    public <T> AutoDisposeConverter<T> bindToLifecycle() {
        // Returns the same converter as bindLifecycle under another name.
        return bindLifecycle();
    }

    @Override
    public void onDestroyView() {
        // Hidden before unbinding; the unbinder is cleared so that a second onDestroyView does
        // nothing.
        hideLoading();
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
