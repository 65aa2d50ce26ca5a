/*
 * Downloads an upgrade package from a given URL into the version's upgrade file. On completion it
 * records that version in the system preferences so UpgradeDownloader.isDownloaded can match it.
 */
package com.bellabex.car.upgrade;

import com.bellabex.car.session.SessionManager;
import com.bellabex.http.FileHttpAction;
import com.bellabex.util.ImageCacheUtils;

import java.io.File;

public class UpgradeDownloadTask extends FileHttpAction {
    private String url;
    private String version;

    public UpgradeDownloadTask(String version, String url) {
        super(url, ImageCacheUtils.getUpgradeFile(version));
        this.url = url;
        this.version = version;
    }

    @Override
    protected void prepare() {
    }

    @Override
    protected void onFileDownloaded(File file) {
        SessionManager.getInstance().getSystemPreferences().setUpgradeAppVersion(version);
    }

    @Override
    protected String buildUrl() {
        return url;
    }

}
