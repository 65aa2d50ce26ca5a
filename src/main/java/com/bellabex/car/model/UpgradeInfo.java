/*
 * Serializable upgrade descriptor holding a version, a force flag, a url and a description, all
 * fixed at construction.
 */
package com.bellabex.car.model;

import java.io.Serializable;

/**
 * 版本更新信息
 */
public class UpgradeInfo implements Serializable {
	private String version;
	private boolean forceUpgrade;
	private String url;
	private String description;

	public UpgradeInfo(String version, boolean forceUpgrade, String url, String description) {
		this.version = version;
		this.forceUpgrade = forceUpgrade;
		this.url = url;
		this.description = description;
	}

	public String getVersion() {
		return version;
	}

	public boolean isForceUpgrade() {
		return forceUpgrade;
	}

	public String getUrl() {
		return url;
	}

	public String getDescription() {
		return description;
	}
}
