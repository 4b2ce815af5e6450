/*
 * Base for fragments that build their own content view. The final onCreateView stores the inflater
 * and container, then calls the overridable onCreateView(Bundle), where a subclass calls
 * setContentView. It returns the view that was set, or the platform default if none was.
 * findViewById and getViewById search that stored view. Navigation helpers forward to the attached
 * BaseActivity, toasts use the application context captured in onCreate, and subclasses supply the
 * loading-dialog show/hide methods and jumpToLogin.
 */
package com.baijiayun.basic.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.baijiayun.basic.R;
import com.baijiayun.basic.activity.BaseActivity;
import com.baijiayun.basic.utils.AppUtils;

import java.lang.reflect.Field;

/**
 * 基础fragment
 * 1、setContentView(int)必须调用 fragment inflate ，除非重写onCreateView方法
 * 2、findViewById 直接findViewById
 */

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
	protected LayoutInflater inflater;
	public Dialog mDiaLog;
	//ACtivity
	protected BaseActivity mActivity;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The cast throws ClassCastException when the host is not a BaseActivity, so this fragment
		// can only be attached to one.
		mActivity = (BaseActivity) context;
	}

	protected BaseActivity getHoldingActivity() {
		return mActivity;
	}

	protected void addFragment(BaseFragment baseFragment, @IdRes int containerViewId) {
		// Each navigation helper checks the fragment with AppUtils.checkNotNull before delegating
		// to the holding activity.
		AppUtils.checkNotNull(baseFragment);
		getHoldingActivity().addFragment(baseFragment, containerViewId);
	}

	protected void replaceFragment(BaseFragment baseFragment, @IdRes int containerViewId) {
		AppUtils.checkNotNull(baseFragment);
		getHoldingActivity().replaceFragment(baseFragment, containerViewId);
	}

	protected void hideFragment(BaseFragment baseFragment) {
		AppUtils.checkNotNull(baseFragment);
		getHoldingActivity().hideFragment(baseFragment);
	}

	protected void showFragment(BaseFragment baseFragment) {
		AppUtils.checkNotNull(baseFragment);
		getHoldingActivity().showFragment(baseFragment);
	}

	protected void removeFragment(BaseFragment baseFragment) {
		AppUtils.checkNotNull(baseFragment);
		getHoldingActivity().removeFragment(baseFragment);
	}

	protected void popFragment() {
		getHoldingActivity().popFragment();
	}

	private Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The application context outlives the activity, so toasts built from it do not hold on to
		// the activity.
		context = getActivity().getApplicationContext();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		this.container = container;
		onCreateView(savedInstanceState);
		if (contentView == null) {
			return super.onCreateView(inflater, container, savedInstanceState);
		}
		return contentView;
	}

	@Override
	public void onDestroyView() {
		// Hides the loading dialog before the view goes away, then drops the view, container and
		// inflater references so the fragment does not keep a destroyed view tree.
		hidLoadDiaLog();
		super.onDestroyView();
		contentView = null;
		container = null;
		inflater = null;
	}


	public Context getApplicationContext() {
		return context;
	}

	public void setContentView(int layoutResID) {
		// Inflates against the saved container with attachToRoot false, so layout params come from
		// the parent while the fragment manager does the attaching. The cast requires the layout
		// root to be a ViewGroup, and a null inflater outside the onCreateView window raises
		// NullPointerException.
		setContentView((ViewGroup) inflater.inflate(layoutResID, container, false));
	}

	private ViewGroup container;

	public void setContentView(View view) {
		contentView = view;
	}

	public View getContentView() {
		return contentView;
	}


	//内容布局
	private View contentView;

	protected void onCreateView(Bundle savedInstanceState) {

	}

	@SuppressWarnings("unchecked")
	public <T extends View> T findViewById(int viewId) {
		// Returns null instead of throwing when no content view was set or after onDestroyView
		// cleared it.
		if (contentView != null) {
			return (T) contentView.findViewById(viewId);
		}
		return null;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		try {
			// Resets the support Fragment's private mChildFragmentManager field to null by
			// reflection after detaching. If the field is missing or cannot be set, the error is
			// rethrown unchecked.
			Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);

		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public void showShortToast(String text) {
		Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
	}

	public void showLongToast(String text) {
		Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG).show();
	}

	protected <VT extends View> VT getViewById(@IdRes int id) {
		return (VT) findViewById(id);
	}

	@Override
	public void onClick(View v) {

	}

	//注册点击事件，自己重写
	protected void registerListener() {

	}

	public void initView() {

	}

	public void showLoadV() {
		// Shows the subclass's loading dialog with the shared loading string.
		showLoadDiaLog(getString(R.string.basic_loading));
	}

	public void showToastMsg(String msg) {
		showShortToast(msg);
	}

	public void showToastMsg(@StringRes int msg) {
		showShortToast(getString(msg));
	}

	public void showLoadV(String msg) {
		showLoadDiaLog(msg);
	}

	public abstract void showLoadDiaLog(String title);

	public abstract void hidLoadDiaLog();

	public void closeLoadV() {
		hidLoadDiaLog();
	}


	public abstract void jumpToLogin();
}
