/*
 * Shows a map screen that either locates the device so the user can send their position, or marks
 * a given point and address when the starting intent carries a nonzero latitude. start stores the
 * caller's callback in a static field and launches the screen. onCreate builds a
 * MapLocationController, and the lifecycle overrides forward to it. In locate mode a spinner waits
 * for onLocationResult, and onRegeocodeSearched fills in the coordinates and address. The toolbar
 * send button then passes them to the stored callback and closes the screen.
 */
package cn.fenlador.core.amap;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenlador.baselib.baseui.BaseActivity;
import cn.fenlador.baselib.baseui.toolbar.ToolbarWrapper;
import cn.fenlador.baselib.utils.BussinessUtil;
import cn.fenlador.baselib.utils.PreferenceUtils;
import cn.fenlador.core.R;
import cn.fenlador.core.R2;
import cn.fenlador.core.message.listener.SessionListener;
import cn.fenlador.core.permission.LocationPermissionManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.MapView;
import com.fenlador.locationservice.MapLocationController;

/**
 * 位置信息
 */
public class LocationActivity extends BaseActivity implements MapLocationController.MapConfig {

	/**
	 * Banner asking for location permission; initView decides whether it shows, and onClickEvent
	 * hides it and records that the user closed it.
	 */
	@BindView(R2.id.llLocationNotice)	LinearLayout llLocationNotice;

	@BindView(R2.id.mapView) MapView mapView;
	@BindView(R2.id.tvAddress) TextView tvAddress;
	@BindView(R2.id.ivLocation)	ImageView ivLocation;
	private ToolbarWrapper toolbar;

	/**
	 * Static so start can hand it over without going through the intent; each start call replaces
	 * it, and sendLocation reports to whichever callback was set last.
	 */
	private static SessionListener.LocationCallback locationCallback;

	/**
	 * Zero in either coordinate means no position yet; sendLocation will not send until both are
	 * nonzero.
	 */
	private double latitude = 0;//纬度
	private double longitude = 0;//经度

	private String address;

	ProgressDialog progressDialog;

	MapLocationController locationService;

	/**
	 * 跳转到地图界面
	 * @param context
	 */
	public static void start(Context context, SessionListener.LocationCallback callback) {
		locationCallback = callback;
		Intent intent = new Intent(context, LocationActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void parseIntent(Intent intent) {

	}

	@Override
	protected void initData() {

	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_location;
	}

	@Override
	protected void initToolbar() {
		toolbar = ToolbarWrapper.wrapper(this)
				.centerTitle(getResources().getString(R.string.weizhixinxi))
				.leftIcon(R.drawable.ic_toolbar_back, view -> finish())
				.rightText(getString(R.string.confirm), view -> sendLocation());
		toolbar.getBtnRight().setVisibility(View.GONE);
	}

	@Override
	protected void initView() {
		// The notice appears only when permission is missing and the user has not closed it
		// before; the flag checked here is the one onClickEvent saves.
		if (!LocationPermissionManager.getInstance().hasLocationPermission(this) && !PreferenceUtils.getInstance(this).getBoolean("send_location_notice", false)) {
			llLocationNotice.setVisibility(View.VISIBLE);
		} else {
			llLocationNotice.setVisibility(View.GONE);
		}
	}

	@OnClick({R2.id.ivCloseNotice})
	public void onClickEvent(View view){
		int viewId = view.getId();
		if (viewId == R.id.ivCloseNotice) {
			PreferenceUtils.getInstance(this).saveBoolean("send_location_notice", true);
			llLocationNotice.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示指定位置的地址及地图标记
	 * @param latitude
	 * @param longitude
	 * @param address
	 */
	private void showLocation(double latitude, double longitude, String address) {
        if (BussinessUtil.isValid(address)) {
            tvAddress.setVisibility(View.VISIBLE);
            tvAddress.setText(address);
        }
		locationService.showMarker(latitude, longitude, R.drawable.near_store_position_logo);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needs the bound mapView, ivLocation and tvAddress, and creates locationService, which
		// every later lifecycle override calls without a null check.
		initLocationService(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		locationService.destroy();
	}

	@Override
	public void onLocationPermissionGranted(boolean hasPermission) {
		LocationPermissionManager.getInstance().setLocationPermissionGranted(hasPermission);
	}

	@Override
	public void onLocationResult(AMapLocation locationResult) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// Success shows the send button only if a valid address is already stored; error code 12
		// hides it; any other failure leaves the button as it was.
		if (locationResult != null && locationResult.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
			updateSendButton(true);
		} else if (locationResult != null && locationResult.getErrorCode() == 12) {
			updateSendButton(false);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		locationService.pause();
	}

	@Override
	public void onRegeocodeSearched(double longitude, double latitude, String address) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.address = address;
		if (BussinessUtil.isValid(address)) {
			tvAddress.setVisibility(View.VISIBLE);
			tvAddress.setText(address);
			toolbar.getBtnRight().setVisibility(View.VISIBLE);
			toolbar.getBtnRight().setText("发送");

		}
	}

	@Override
	public void onResume() {
		super.onResume();
		locationService.resume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		locationService.saveInstanceState(outState);
	}

	public void sendLocation() {
		// A coordinate of exactly 0 counts as unset, so nothing is sent until onRegeocodeSearched
		// has stored both values and a non-null address.
		if (longitude != 0 && latitude != 0 && address != null) {
			locationCallback.onLocationSelected(latitude, longitude, address);
			finish();
			overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
		}
	}

	private void updateSendButton(boolean available) {
		if (available && BussinessUtil.isValid(address)) {
			toolbar.getBtnRight().setVisibility(View.VISIBLE);
			toolbar.getBtnRight().setText("发送");
		} else {
			toolbar.getBtnRight().setVisibility(View.GONE);
		}
	}

	/**
	 * With permission, shows a spinner until onLocationResult dismisses it. Touching outside does
	 * nothing, but cancelling it, for example with the back key, closes the whole screen.
	 */
	private void startLocating() {
		if (LocationPermissionManager.getInstance().hasLocationPermission(this)) {
			// The button appears here only if a valid address is already stored; otherwise it
			// stays hidden until geocoding supplies one.
			updateSendButton(true);
			progressDialog = new ProgressDialog(this);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setMessage("正在确定你的位置...");
			progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialogInterface) {
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					finish();
				}
			});
			progressDialog.show();
		} else {
			updateSendButton(false);
		}
	}

	private void initLocationService(Bundle savedInstanceState) {
		locationService = new MapLocationController(this, mapView, this, -1);
		Intent intent = getIntent();
		double latitude = intent.getDoubleExtra("latitude", 0);
		// An absent extra also reads as 0, so a missing or zero latitude selects locate mode; any
		// other value shows the given point without locating.
		if (latitude == 0) {
			locationService.onCreateWithOptions(savedInstanceState, true, true);
			startLocating();
			ivLocation.setVisibility(View.VISIBLE);
			locationService.startLocation();
		} else {
			locationService.onCreate(savedInstanceState);
			double longitude = intent.getDoubleExtra("longitude", 0);
			address = intent.getStringExtra("address");
			showLocation(latitude, longitude, address);
		}
	}
}
