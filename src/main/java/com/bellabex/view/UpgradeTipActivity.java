/*
 * Shows a dialog-styled prompt for an app upgrade described by the intent's "upgrade_info" extra.
 * startDownload either installs an APK that is already downloaded or starts UpgradeDownloader with
 * this activity as the FileActionCallback. onProgress, onFileSuccess and onError then drive the
 * progress views, the installer and closing the screen. A forced upgrade blocks the back key and
 * shuts down the whole program when this activity is destroyed.
 */
package com.bellabex.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bellabex.car.R;
import com.bellabex.car.application.CarApplication;
import com.bellabex.car.model.UpgradeInfo;
import com.bellabex.car.upgrade.UpgradeDownloader;
import com.bellabex.http.FileActionCallback;
import com.bellabex.http.FileHttpAction;
import com.bellabex.util.StringUtil;
import com.bellabex.util.ToastUtil;

import java.io.File;

public class UpgradeTipActivity extends AppCompatActivity implements FileActionCallback {

	UpgradeInfo upgradeInfo;

	/* Data views */
	private TextView titleText;
	private TextView descriptionText;
	private ProgressBar progressBar;
	private TextView progressText;
	Button laterButton;
	Button upgradeButton;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The theme and window feature are set before setContentView, because requesting a window
		// feature after content is added throws.
		this.setTheme(R.style.popdialog);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		setContentView(R.layout.activity_upgrade);
		initViews();
		bindListeners();
		showUpgradeInfo();
	}

	private void installApk(File downloadFile) {
		if (Build.VERSION.SDK_INT >= 24) {//判读版本是否在7.0以上
			Uri apkUri = FileProvider.getUriForFile(this, "com.bellabex.car.fileprovider", downloadFile);//在AndroidManifest中的android:authorities值
			Intent install = new Intent(Intent.ACTION_VIEW);
			install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
			install.setDataAndType(apkUri, "application/vnd.android.package-archive");
			startActivity(install);
		} else {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			//执行的数据类型
			intent.setDataAndType(Uri.fromFile(new File(downloadFile + "")), "application/vnd.android.package-archive");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
	}

	private void initViews() {
		laterButton = (Button) findViewById(R.id.btn_later);
		upgradeButton = (Button) findViewById(R.id.btn_upgrade_now);

		titleText = (TextView) findViewById(R.id.title);
		descriptionText = (TextView) findViewById(R.id.description);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		progressText = (TextView) findViewById(R.id.progresstext);
	}
	
	private void bindListeners() {
		UpgradeTipClickListener listener = new UpgradeTipClickListener(this);
		laterButton.setOnClickListener(listener);
		upgradeButton.setOnClickListener(listener);
	}

	private void showUpgradeInfo() {
		Intent intent = this.getIntent();
		if (intent != null) {
			upgradeInfo = (UpgradeInfo) intent.getSerializableExtra("upgrade_info");


			String title;
			// A missing info object or an empty version falls back to a generic title.
			if (upgradeInfo == null || StringUtil.isEmpty(upgradeInfo.getVersion())) {
				title = "新版本升级";
			} else {
				title = upgradeInfo.getVersion() + "版本已经上线啦";
			}
			titleText.setText(title);
			if (upgradeInfo != null && upgradeInfo.getDescription() != null) {
				descriptionText.setText(upgradeInfo.getDescription());
			} else {
				descriptionText.setText("您有一个新的版本可以更新，是否立刻下载？");
			}
		}else {
			ToastUtil.showToast("升级失败",this);
			finish();
		}
	}

	final void startDownload() {
		// The dialog is created on every call before branching, because onProgress, onFileSuccess
		// and onError all use it.
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle("正在下载");
		progressDialog.setMessage("请稍候...");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMax(100);
		UpgradeDownloader upgradeDownloader = new UpgradeDownloader(upgradeInfo);
		if (!upgradeDownloader.isDownloaded()) {
			// The buttons are hidden and the progress views shown, so the user cannot start a
			// second download.
			upgradeButton.setVisibility(View.GONE);
			laterButton.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			progressText.setVisibility(View.VISIBLE);
			upgradeDownloader.download(this);
		} else {
			installApk(upgradeDownloader.getDownloadFile());
		}
	}

	@Override
	public void onProgress(int done, int all) {
		// The percentage uses integer division. For example, done=512 and all=2048 give 51200/2048
		// = 25, shown as 25%.
		progressText.setText("已下载" + ((done * 100) / all) + "%");
		progressBar.setProgress(done * 100 / all);
		Log.e("进度",done * 100 / all +"%");
		progressDialog.setProgress(done * 100 / all);
	}

	@Override
	public void onFileSuccess(File file, FileHttpAction action) {
		progressDialog.dismiss();
		this.installApk(file);
		// Closes this prompt once the system installer has been launched.
		finish();
	}

	@Override
	public void onError(Throwable ex) {
		ToastUtil.showToast("升级失败",this);
		progressDialog.dismiss();
		finish();
	}

	@Override
	public void onBackPressed() {
		// Back is swallowed only when the upgrade is forced.
		if (upgradeInfo == null || !upgradeInfo.isForceUpgrade()) {
			super.onBackPressed();
		}
	}

	@Override
	public void onResume() {
	    super.onResume();
	}
	  
	@Override
	public void onPause() {
	    super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Leaving a forced-upgrade prompt in any way ends the whole program.
		if (upgradeInfo != null && upgradeInfo.isForceUpgrade()) {
			CarApplication.getInstance().finishProgram();
		}
		super.onDestroy();
	}
}
