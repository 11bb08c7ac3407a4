/*
 * Template fragment. onCreate calls initArgs, onCreateView inflates getLayoutResID into mRootView,
 * and onViewCreated calls initView, so subclasses can look up views in initView. isDispose turns
 * true in onDestroy, so late async work can see the fragment is gone.
 */
package com.ixnevex.model.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/** The base of the module's fragments: inflates getLayoutResID() and calls initArgs() and initView(). */
public abstract class BaseFragment extends Fragment {
    protected final String TAG = getClass().getSimpleName();
    protected View mRootView;
    protected View loadingView;
    private boolean dispose;

    public abstract int getLayoutResID();

    public abstract void initView();

    protected void initArgs() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initArgs();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        mRootView = inflater.inflate(getLayoutResID(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    public View findViewById(int id) {
        // Works only after onCreateView has set mRootView; before that, mRootView is null.
        return mRootView.findViewById(id);
    }

    public Bundle getFragmentArguments() {
        // Never returns null, so callers can read arguments without a check; the empty Bundle is
        // not stored, so writes to it are lost.
        return getArguments() != null ? getArguments() : new Bundle();
    }

    public boolean isDispose() {
        return dispose;
    }

    @Override
    public void onDestroy() {
        dispose = true;
        super.onDestroy();
    }
}
