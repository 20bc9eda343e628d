/*
 * Shows the list of scanned BLE devices, seeded with an optional device passed in the arguments,
 * and hands a tapped device to BleConnectListPresenter for connection. From onCreate on, a
 * main-thread Handler clears the adapter every ten seconds, so only devices that
 * onLoadFinished(ScanBleDevice) reports again stay visible. onViewCreated builds the presenter
 * with the is-not-check flag. The back button and the presenter both use the IBleConnectView given
 * through setIBleConnectView, so it has to be set before the view is created. unRegisterListener,
 * run from onDestroy, tears down the presenter, the adapter listener and the timer together.
 */
package com.bravalin.insaitjoyball.modules.ble.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bravalin.insait.common.helper.JumpAppHelper;
import com.bravalin.insait.common.ui.BaseListFragment;
import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.ble.presenter.BleConnectListPresenter;
import com.bravalin.insaitjoyball.modules.ble.ui.ConnectListAdapter;
import com.bravalin.insaitjoyball.modules.ble.ui.inter.IBleConnectView;
import com.bravalin.insaitjoyball.utils.StatusBarUtil;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.bravalin.sdk.ble.SensorManager;
import com.bravalin.sdk.ble.model.ScanBleDevice;

import java.util.ArrayList;
import java.util.List;

/**扫描到设备列表界面
 */

public class BleConnectListFragment extends BaseListFragment {

	private static final String EXTRA_DEVICE ="device_object";
	private static final String EXTRA_IS_NOT_CHECK ="is_not_check";
	private IBleConnectView mIBleConnectView;
	protected BleConnectListPresenter mBleConnectListPresenter;
	protected Handler mHandler =  new Handler(Looper.getMainLooper());
	protected boolean isHideSkip;

	private ImageView mBackBtn;
	private Button mGoBuyBtn;

	/**
	 * Clears the list and then re-posts itself with the same 10000 ms delay, which makes the wipe
	 * repeat; the chain stops once mAdapter or mHandler is null, which unRegisterListener
	 * arranges.
	 */
	protected Runnable mRunnable = new Runnable() {
		@Override
		public void run() {
			if(mAdapter!=null){
				((ConnectListAdapter)mAdapter).clear();
				if(mHandler!=null){
					mHandler.postDelayed(mRunnable, 10000L);
				}
			}
		}
	};


	/**
	 * Arguments are attached only when deviceEntity is non-null, so with a null device the
	 * isNotCheck value is not stored and onViewCreated passes false to the presenter.
	 */
	public static BleConnectListFragment newInstance(ScanBleDevice deviceEntity,boolean isNotCheck) {
		
		BleConnectListFragment fragment = new BleConnectListFragment();
		if(deviceEntity!=null){
			Bundle bundle = new Bundle();
			bundle.putParcelable(EXTRA_DEVICE, deviceEntity);
			bundle.putBoolean(EXTRA_IS_NOT_CHECK,isNotCheck);
			fragment.setArguments(bundle);
		}
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//定时清空设备列表
		mHandler.postDelayed(mRunnable, 10000L);
	}

	/**
	 * Passes a one-element list when the arguments carry a device, otherwise null.
	 */
	@Override
	protected void makeAdapterInstance() {
		//添加传入的设备
		List<ScanBleDevice> scanBleDevices = null;
		ScanBleDevice scanBleDevice = getDeviceEntiy();
		if(scanBleDevice!=null){
			scanBleDevices=new ArrayList<>();
			scanBleDevices.add(scanBleDevice);
		}
		mAdapter = new ConnectListAdapter(getActivity(), scanBleDevices);
		((ConnectListAdapter)(mAdapter)).setBleConnectAdapterListener(mBleConnectAdapterListener);
	}

	
	@Override
	protected int getViewLayoutRes() {
		return R.layout.view_connect_result;
	}

	@Override
	protected void setupCacheViews() {
		super.setupCacheViews();
		mBackBtn = mCacheView.findViewById(R.id.img_common_back);
		mBackBtn.setImageResource(R.drawable.ic_back_white);
		TextView titleTv = mCacheView.findViewById(R.id.tv_common_title);
		titleTv.setText(R.string.connect_ble_title);
		titleTv.setTextColor(ContextCompat.getColor(titleTv.getContext(),R.color.white));
		mGoBuyBtn = mCacheView.findViewById(R.id.btn_go_buy);
		StatusBarUtil.setPaddingTop(requireActivity(),mCacheView.findViewById(R.id.topBar));
	}

	/**
	 * Removes the pending clear task before dropping mRunnable and mHandler, so no queued wipe
	 * runs afterwards; every reference is nulled, so a second call falls through the null checks.
	 */
	public void unRegisterListener() {
		if(mBleConnectListPresenter!=null){
			mBleConnectListPresenter.unregisterListener();
			mBleConnectListPresenter=null;
		}
		if(mAdapter!=null){
			((ConnectListAdapter)(mAdapter)).setBleConnectAdapterListener(null);
			mAdapter = null;
		}

		if(mHandler!=null){
			mHandler.removeCallbacks(mRunnable);
			mRunnable = null;
			mHandler = null;
		}
		mBleConnectAdapterListener=null;
	}

	@Override
	protected View getListFooterView() {
		return null;
	}



	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mBackBtn.setVisibility(View.VISIBLE);
		mBackBtn.setOnClickListener(v -> mIBleConnectView.skipConnectAction());
		if(mGoBuyBtn!=null){
			mGoBuyBtn.setOnClickListener(v -> {
				JumpAppHelper.toTaoBaoShop(requireActivity(),"204240571");
			});

		}
		// The flag is read behind a null check on the arguments, since newInstance leaves them
		// unset for a null device.
		mBleConnectListPresenter = new BleConnectListPresenter(getActivity(), getArguments()!=null && getArguments().getBoolean(EXTRA_IS_NOT_CHECK));
		mBleConnectListPresenter.setIBleConnectView(mIBleConnectView);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unRegisterListener();
	}

	@Override
	public void onLoadFinished(boolean isSuccess, ErrorCode errorCode, List data) {
		super.onLoadFinished(isSuccess, errorCode, data);
	}

	public ScanBleDevice getDeviceEntiy() {
		return getArguments()!=null?getArguments().getParcelable(EXTRA_DEVICE):null;
	}

	/**
	 * Adds one device reported by the scan; the call does nothing once unRegisterListener has
	 * nulled the adapter.
	 */
	public void onLoadFinished(ScanBleDevice scanBleDevice) {
		if(mAdapter!=null){
			((ConnectListAdapter)(mAdapter)).addDevice(scanBleDevice);
		}
	}



	public void clearAllDevice() {
		if(mAdapter!=null){
			((ConnectListAdapter)(mAdapter)).clear();
		}
	}

	/**
	 * A connection is attempted only when SensorManager reports Bluetooth on; otherwise a warning
	 * tip asks the user to turn it on and the tap is dropped.
	 */
	private ConnectListAdapter.BleConnectAdapterListener mBleConnectAdapterListener = new ConnectListAdapter.BleConnectAdapterListener(){

		@Override
		public void onClickListItem(ScanBleDevice bleDevice) {

			if(SensorManager.getInstance().isBleTurnOn(getActivity())){
				mBleConnectListPresenter.onConnectDevice(bleDevice);
			}else{
				TipHelper.showWarnTip(getActivity(), R.string.connect_ble_setting_tip);
			}
		}
	};

	public void setHideSkip(boolean isHideSkip) {
		this.isHideSkip = isHideSkip;
	}
	public void setIBleConnectView(IBleConnectView iBleConnectView) {
		this.mIBleConnectView = iBleConnectView;
	}
}
