/*
 * Settings screen that shows the combined size of the framework's data, file and image caches and
 * the app version, and sends taps on its rows to cache clearing, an update check, password change,
 * the help page and feedback. Every row except logout is routed to this fragment's onClick, which
 * tells them apart by view id. Logout gets its own listener. Server calls pass this fragment and a
 * method name: "out" for logout and "update" for the version check, matching the handler methods
 * below. Clearing caches hands mRunnable to each cache manager so the size label can be recomputed
 * with the same sum loaddata uses.
 */
package com.daltetia.smartcall.frg;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mdx.framework.Frame;
import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.cache.DataStoreCacheManage;
import com.mdx.framework.cache.FileStoreCacheManage;
import com.mdx.framework.cache.ImageStoreCacheManage;
import com.mdx.framework.config.BaseConfig;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.server.api.base.ApiUpdateApi;
import com.mdx.framework.server.api.base.Msg_Update;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.utility.UnitConver;
import com.mdx.framework.utility.permissions.PermissionRequest;
import com.mdx.framework.widget.ActionBar;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.MRet;
import com.daltetia.frameexpansion.utils.FramUtils;
import com.daltetia.smartcall.F;
import com.daltetia.smartcall.R;

/**
 * 设置
 */
public class FrgSetting extends BaseFrg {
	public TextView tv_out;
	public LinearLayout ll_update,ll_clean;
	public TextView tv_version, tv_anquan, tv_help, tv_feedback, tv_size;

	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.frg_setting);
		initView();
		loaddata();
	}

	private void initView() {
		findVMethod();
	}

	private void findVMethod() {
		ll_update = (LinearLayout) findViewById(R.id.ll_update);
		tv_version = (TextView) findViewById(R.id.tv_version);
		tv_anquan = (TextView) findViewById(R.id.tv_anquan);
		tv_help = (TextView) findViewById(R.id.tv_help);
		tv_feedback = (TextView) findViewById(R.id.tv_feedback);
		ll_clean = (LinearLayout) findViewById(R.id.ll_clean);
		tv_size = (TextView) findViewById(R.id.tv_size);
		tv_out=(TextView)findViewById(R.id.tv_out);
		
		// These five rows get this fragment as click target through Helper.delayClickLitener;
		// onClick below picks the action by view id.
		ll_update.setOnClickListener(Helper.delayClickLitener(this));
		tv_anquan.setOnClickListener(Helper.delayClickLitener(this));
		tv_help.setOnClickListener(Helper.delayClickLitener(this));
		tv_feedback.setOnClickListener(Helper.delayClickLitener(this));
		ll_clean.setOnClickListener(Helper.delayClickLitener(this));
		// Logout skips onClick and sends the logout request at once, naming out as the handler.
		tv_out.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ApisFactory.getApiMLogout().load(getContext(), FrgSetting.this, "out");
			}
		});
		
	}
	
	/**
	 * Handles the logout reply. It clears the stored login fields with four empty strings, closes
	 * the home fragment, finishes this screen and only then opens the login screen.
	 */
	public void out(MRet ret,Son son){
		F.Login("", "", "", "");
	    F.closeFragement("FrgHome");
	    finish();
	    F.toLogin(getContext());
	}

	/**
	 * The label shows the sum of the three temp-file sizes plus the image cache size, formatted by
	 * UnitConver.getBytesSize.
	 */
	public void loaddata() {
		tv_size.setText(UnitConver
				.getBytesSize(
						DataStoreCacheManage.FILEMANAGER.TEMPFILES.tempSize
								+ FileStoreCacheManage.FILEMANAGER.TEMPFILES.tempSize
								+ ImageStoreCacheManage.FILEMANAGER.TEMPFILES.tempSize
								+ Frame.IMAGECACHE.getsize()).toString());
		// If the package lookup throws, the version label keeps its layout text and only a stack
		// trace is printed.
		try {
			tv_version.setText("v"
					+ getActivity().getPackageManager().getPackageInfo(
							getActivity().getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_clean:
			// Clearing runs only after the user confirms. The negative button has a null listener,
			// so it just closes the dialog.
			new AlertDialog.Builder(getActivity())
					.setMessage("确认清空缓存吗？")
					.setPositiveButton("确定",
							new android.content.DialogInterface.OnClickListener() {
								// Each manager's clear is given mRunnable, so the size label is
								// refreshed from that callback and not here. The toast is shown as
								// soon as these calls return.
								public void onClick(DialogInterface dialog,
										int id) {
									// 清除文件数据
									DataStoreCacheManage.FILEMANAGER
											.clear(mRunnable);
									// 清除其它文件
									FileStoreCacheManage.FILEMANAGER
											.clear(mRunnable);
									ImageStoreCacheManage.FILEMANAGER
											.clear(mRunnable);
									// 清除缓存图片
									Frame.IMAGECACHE.clean();
									Frame.IMAGECACHE.cleanMemoryCache();
									Frame.IMAGECACHE.cleanCache();
									Toast.makeText(getActivity(), "清理完成",
											Toast.LENGTH_LONG).show();
									dialog.dismiss();
								}
							}).setNegativeButton("取消", null).create().show();
			break;
		case R.id.ll_update:
			// The update request is made only inside onGrant, once write-storage permission is
			// granted.
			Helper.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},new PermissionRequest() {
                @Override
                public void onGrant(String[] permissions, int[] grantResults) {
                	// The local version number is sent with the package name and the platform
                	// "android". The reply is handled by update(Son) below.
                	int version = F.getLocalVersion(getContext());
        			ApiUpdateApi apiupdate = new ApiUpdateApi();
        			apiupdate.load(getContext(), FrgSetting.this, "update", getContext().getPackageName(), version, "android", "", "", "");

                }
            });

			break;
		case R.id.tv_anquan:
			// Opens the password-change fragment hosted in TitleAct.
			Helper.startActivity(getContext(), FrgChangepaw.class,	TitleAct.class);
			break;
		case R.id.tv_help:
			// The help page URL is BaseConfig.getUri() plus "/singlePage/help". It is passed as
			// the "url" extra together with the title.
			Helper.startActivity(getContext(), FrgWeb.class, TitleAct.class, "title", "帮助中心", "url", BaseConfig.getUri()
									+ "/singlePage/help");
			break;
		case R.id.tv_feedback:
			Helper.startActivity(getContext(), FrgFeedback.class, TitleAct.class);
			break;
		default:
			break;
		}
	}

	@Override
	public void setActionBar(ActionBar actionBar, Context context) {
		super.setActionBar(actionBar, context);
		topBar.setTitle("设置");

	}
	
	private DownloadManager downloadManager;
	private long mTaskId;
	
	//检查版本更新
		public void update(Son son) {
			// Only a reply with error 0 is read. State 1 hands the reply's url to
			// FramUtils.updateSelf. Any other state shows the already-latest toast, and a non-zero
			// error shows nothing.
			if (son.getError() == 0) {
				Msg_Update bu = (Msg_Update) son.getBuild();
				if (bu.state==1) {
					FramUtils.updateSelf(bu.url,getContext());
				}else {
					Helper.toast("已是最新版本", getContext());
				}
			}
		}

	// 下载APK
	private void downloadAPK(String versionUrl, String versionName) {
		DownloadManager.Request request = new DownloadManager.Request(
				Uri.parse(versionUrl));
		request.setAllowedOverRoaming(true);// 漫游网络是否可以下载
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		request.setVisibleInDownloadsUi(true);
		// 保存到外部存储的 /download/ 目录，文件名为 versionName
		request.setDestinationInExternalPublicDir("/download/", versionName);
		downloadManager = (DownloadManager) getContext().getSystemService(
				Context.DOWNLOAD_SERVICE);
		// 加入下载队列;
		mTaskId = downloadManager.enqueue(request);
		getContext().registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
	}
	
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			checkDownloadStatus();// 检查下载状态
		}
	};
	
	// 检查下载状态
	private void checkDownloadStatus() {
		DownloadManager.Query query = new DownloadManager.Query();
		query.setFilterById(mTaskId); // 筛选下载任务，传入任务ID，可变参数
		Cursor c = downloadManager.query(query);
		if (c.moveToFirst()) {
			int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
			switch (status) {
			case DownloadManager.STATUS_PAUSED:
				Helper.toast("下载暂停", getContext());
				break;
			case DownloadManager.STATUS_SUCCESSFUL:
				Helper.toast("下载完成，在Download文件夹下", getContext());
				break;
			case DownloadManager.STATUS_FAILED:
				Helper.toast("下载失败", getContext());
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Given to every cache manager's clear call. It recomputes the same four-part sum as loaddata,
	 * so the label shows what is left after clearing.
	 */
	Runnable mRunnable = new Runnable() {
		@Override
		public void run() {
			tv_size.setText(UnitConver
					.getBytesSize(
							DataStoreCacheManage.FILEMANAGER.TEMPFILES.tempSize
									+ FileStoreCacheManage.FILEMANAGER.TEMPFILES.tempSize
									+ ImageStoreCacheManage.FILEMANAGER.TEMPFILES.tempSize
									+ Frame.IMAGECACHE.getsize()).toString());
		}
	};
}
