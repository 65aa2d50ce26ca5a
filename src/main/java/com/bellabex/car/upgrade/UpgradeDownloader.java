/*
 * Wraps an UpgradeInfo to start its package download through the shared HttpRequester and to tell
 * whether that version is already on disk. download and getDownloadFile derive the file from the
 * same version, so the file the download writes is the one isDownloaded checks.
 */
package com.bellabex.car.upgrade;

import com.bellabex.car.model.UpgradeInfo;
import com.bellabex.car.session.SessionManager;
import com.bellabex.http.FileActionCallback;
import com.bellabex.http.HttpRequester;
import com.bellabex.util.ImageCacheUtils;

import java.io.File;

public class UpgradeDownloader {
    private UpgradeInfo upgradeInfo;

    public UpgradeDownloader(UpgradeInfo upgradeInfo) {
        this.upgradeInfo = upgradeInfo;
    }

    public void download(FileActionCallback listener) {
        // Each call builds and sends its own task from the current upgrade info.
        UpgradeDownloadTask task = new UpgradeDownloadTask(upgradeInfo.getVersion(), upgradeInfo.getUrl());
        task.setListener(listener);
        HttpRequester.getInstance().send(task);
    }

    // The package counts as downloaded when the file is present and the stored version matches.
    public boolean isDownloaded() {
        File file = getDownloadFile();
        String version = SessionManager.getInstance().getSystemPreferences().getUpgradeAppVersion();
        return file.exists() && version.equals(upgradeInfo.getVersion());
    }

    public File getDownloadFile() {
        return ImageCacheUtils.getUpgradeFile(upgradeInfo.getVersion());
    }
}
