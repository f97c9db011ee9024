/*
 * Abstract fragment base. onCreateView inflates the layout id returned by setLayout and records
 * the view's context. It then calls onBindView, initEvents and initData in that order, so
 * subclasses can bind their views before wiring listeners and loading data. If a subclass sets
 * mUnbinder, it is unbound in onDestroy.
 */
package com.renralia.yq.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.Unbinder;

import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.HashMap;

public abstract class BaseFrament extends RxFragment {

    public View     mRootView;
    public Context  mContext;
		public Unbinder mUnbinder;
    HashMap<String, Object> requestBean = new HashMap<>();

    public abstract Object setLayout();

    public abstract void onBindView(Bundle savedInstanceState, View view);

    public abstract void initData();

    public abstract void initEvents();

		@Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        mRootView = null;
        // setLayout must return an Integer layout id; any other type makes this cast throw.
        mRootView = inflater.inflate((Integer) setLayout(), container, false);
        mContext = mRootView.getContext();
        onBindView(savedInstanceState, mRootView);
        initEvents();
        initData();
        return mRootView;
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(mContext, cls));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
				// The unbind happens in onDestroy, not onDestroyView, so bindings outlive the view
				// until the fragment itself is destroyed.
				if(mUnbinder != null) {
					mUnbinder.unbind();
				}
    }
}
