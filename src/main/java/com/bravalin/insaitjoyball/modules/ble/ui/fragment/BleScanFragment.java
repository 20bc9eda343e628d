/*
 * Drives the Bluetooth scan screen for the football device type. On the first resume it either
 * shows ConnectGuideView or asks the host BallBleConnectActivity to scan, and startScanDevice
 * lazily creates a BleScanPresenter that reports through mIBleScanListener. That listener starts
 * or stops the ConnnectAnimViewHelper animation, marks a found device and passes it on to
 * BleScanFragmentListener, or asks the host to show the Bluetooth-open dialog. The animation root
 * also serves as the shared element for transitions. Teardown happens only through
 * unRegisterListener, which onDestroy does not call.
 */
package com.bravalin.insaitjoyball.modules.ble.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.bravalin.insait.common.helper.JumpAppHelper;
import com.bravalin.insait.common.ui.BaseFragment;
import com.bravalin.insait.modules.home.common.EDeviceType;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.ble.BallBleConnectActivity;
import com.bravalin.insaitjoyball.modules.ble.presenter.BleScanPresenter;
import com.bravalin.insaitjoyball.modules.ble.ui.ConnectGuideView;
import com.bravalin.insaitjoyball.modules.ble.ui.ConnnectAnimViewHelper;
import com.bravalin.insaitjoyball.modules.ble.ui.inter.IBleConnectView;
import com.bravalin.insaitjoyball.modules.ble.ui.inter.IBleScanListener;
import com.bravalin.insaitjoyball.utils.StatusBarUtil;
import com.bravalin.sdk.ble.dic.ScanErrorState;
import com.bravalin.sdk.ble.model.ScanBleDevice;

/**
 * 扫描界面
 */

public class BleScanFragment extends BaseFragment {

	private BleScanPresenter mBleScanPresenter;
	protected BleScanFragmentListener mBleScanFragmentListener;

	private IBleConnectView mIBleConnectView;
	private ImageView mBackBtn;
	private ConnnectAnimViewHelper mConnectViewHelper;
	private Button mGoBuyBtn;

	public static BleScanFragment newInstance() {
		BleScanFragment fragment = new BleScanFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int getViewLayoutRes() {
		return R.layout.foot_fragment_ble_scan;
	}

	@Override
	protected void setupCacheViews() {
		super.setupCacheViews();
		mBackBtn =  mCacheView.findViewById(R.id.img_common_back);
		mBackBtn.setImageResource(R.drawable.ic_back_white);
		TextView titleTv = mCacheView.findViewById(R.id.tv_common_title);
		titleTv.setText(R.string.connect_ble_title);
		titleTv.setTextColor(ContextCompat.getColor(titleTv.getContext(),R.color.white));
		mGoBuyBtn = mCacheView.findViewById(R.id.btn_go_buy);
		// The animation helper wraps the layout_connect_animation view; getSharedElement and every
		// scan callback use this same instance.
		mConnectViewHelper = new ConnnectAnimViewHelper(getActivity(),mCacheView.findViewById(R.id.layout_connect_animation));
		ButterKnife.bind(this,mCacheView);
		// Gives the animation root a transition name so that it can act as the shared element in a
		// fragment transition.
		ViewCompat.setTransitionName(mConnectViewHelper.getRootLayout(),"1_image");
		StatusBarUtil.setPaddingTop(requireActivity(),mCacheView.findViewById(R.id.topBar));


	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mBackBtn.setOnClickListener(v -> {
			// Stops a running animation before the back action so it does not keep playing.
			if (mConnectViewHelper.isRunningAnimation()){
				mConnectViewHelper.stopAnimation();
			}
            if(mIBleConnectView!=null){
                mIBleConnectView.skipConnectAction();
            }
        });

		if(mGoBuyBtn!=null){
			mGoBuyBtn.setOnClickListener(v -> {
				JumpAppHelper.toTaoBaoShop(requireActivity(),"204240571");
			});

		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// firstLoad limits the guide-or-scan decision to the first resume of this instance;
		// posting to mCacheView runs it on a later pass of the main loop, after onResume returns.
		if(firstLoad){
			firstLoad=false;
			mCacheView.post(this::showScanByRequestGuide);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Stops the presenter's listening and drops the helper and the listener; scan callbacks that
	 * arrive later find a null helper and do nothing.
	 */
	public void unRegisterListener() {
		if(mBleScanPresenter!=null){
			mBleScanPresenter.unRegisterListener();
			mBleScanPresenter=null;
		}
		mConnectViewHelper = null;
		mIBleScanListener = null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	/**
	 * When the guide is not required, the scan is delegated to BallBleConnectActivity.scanDevice;
	 * under any other host nothing starts here.
	 */
	public void showScanByRequestGuide() {
		if (ConnectGuideView.isRequstShow(getActivity(),EDeviceType.FOOTBALL) ) {
			setupGuide();
		} else {
			if(getActivity() != null && getActivity() instanceof BallBleConnectActivity){
				((BallBleConnectActivity)getActivity()).scanDevice();
			}
		}
	}

	/**
	 * The presenter is created once and reused; the animation starts only when startScanDevice
	 * reports that a scan actually began.
	 */
	public void startScanDevice() {
		if(mBleScanPresenter == null){
			mBleScanPresenter = new BleScanPresenter(getActivity(),mIBleScanListener,EDeviceType.FOOTBALL.bleDeviceType);
		}
		if(mBleScanPresenter.startScanDevice()){
			mConnectViewHelper.startAnimation();
		}
	}

	private void setupGuide() {
		ConnectGuideView guideView = ConnectGuideView.showGuideOrIgnore(getActivity(),EDeviceType.FOOTBALL);
		// After the guide finishes, a BallBleConnectActivity host runs the scan itself; otherwise
		// this fragment scans through its own presenter.
		guideView.setConnectGuideCallBack(() -> {
			if (getActivity() != null && getActivity() instanceof BallBleConnectActivity) {
				((BallBleConnectActivity) getActivity()).scanDevice();
			} else {
				startScanDevice();
			}
		});
	}
	/**
	 * 以下多为公共方法
	 */

	public void hideSkipBtn() {}


	public void setBleScanFragmentListener(BleScanFragmentListener bleScanFragmentListener) {
		this.mBleScanFragmentListener = bleScanFragmentListener;
	}

	public interface BleScanFragmentListener{
		public void findDevice(ScanBleDevice bleDevice);
	}

	protected IBleScanListener mIBleScanListener = new IBleScanListener() {
		@Override
		public void showScanDevice() {
			Activity activity = getActivity();
			if(activity!=null){
				// Moves to the UI thread before touching the animation, and checks the helper
				// again there because unRegisterListener may have cleared it in the meantime.
				activity.runOnUiThread(() ->{
					if(mConnectViewHelper!=null){
						mConnectViewHelper.startAnimation();
					}
				});
			}
		}
		@Override
		public void showStopScanDevice() {
			Activity activity = getActivity();
			if(activity != null){
				activity.runOnUiThread(() ->{
					if(mConnectViewHelper!=null){
						mConnectViewHelper.stopAnimation();
					}
				});
			}
		}

		@Override
		public void findDevice(ScanBleDevice bleDevice) {
			// Unlike the start and stop callbacks, this one runs on the calling thread.
			if(mConnectViewHelper != null){
				mConnectViewHelper.setFindConnectDevice();
			}
			if(mBleScanFragmentListener != null){
				mBleScanFragmentListener.findDevice(bleDevice);
			}
		}

		@Override
		public void showError(ScanErrorState errorState) {
			// Only BleClose is handled; other error states are ignored.
			if (errorState == ScanErrorState.BleClose) {
				FragmentActivity activity = getActivity();
				if (activity instanceof BallBleConnectActivity) {
					((BallBleConnectActivity) activity).showBallOpenBleDialog();
				}
			}
		}
	};

	/**
	 * Returns the same root view that setupCacheViews gave the "1_image" transition name.
	 */
	public View getSharedElement() {
		return mConnectViewHelper.getRootLayout();
	}

	public void setIBleConnectView(IBleConnectView iBleConnectView) {
		this.mIBleConnectView = iBleConnectView;
	}
}
