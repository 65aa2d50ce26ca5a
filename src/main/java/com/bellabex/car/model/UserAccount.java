/*
 * Represents the user of the current session: an AccountEntity holds profile data, and per-account
 * storage is keyed by mobile number, both a preference file named account_ plus the number and a
 * database named cardb_ plus the number. loadPreferences and savePreferences copy profile fields
 * between the entity and that file. The DAO master and session open lazily on first request. Login
 * state, balance, wax count and unread count live only in memory, and logout drops the push alias
 * and clears the session's current user.
 */
package com.bellabex.car.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.bellabex.car.application.CarApplication;
import com.bellabex.car.entity.AccountEntity;
import com.bellabex.car.entity.DaoMaster;
import com.bellabex.car.entity.DaoSession;
import com.bellabex.car.session.AccountPreferences;
import com.bellabex.car.session.SessionManager;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

public class UserAccount {
	/**
	 * Most profile getters and setters delegate to this entity, so it must not be null; the
	 * no-argument constructor supplies an empty one.
	 */
	private AccountEntity entity;
	private DaoMaster daoMaster;
	private DaoSession daoSession;
	private AccountPreferences behavior;
	private Balance balance;
	private boolean logined;
	private boolean hasReadAdvertisement = false;
	private int waxCount;
	private int noticeUnreadNum ;
	private boolean isNew = false ;
	//未完成的交易列表
	private List processingTransactionList = new ArrayList();

	public UserAccount() {
		entity = new AccountEntity();
	}

	public UserAccount(AccountEntity entity) {
		this.entity = entity;
	}


	/**
	 * The Balance object is created on the first call, so getBalance returns null until then.
	 */
	public void setBalance(float amount) {
		if (balance == null) {
			balance = new Balance();
		}
		balance.setAmount(amount);
	}

	public void setSex(int sex) {
		entity.setSex(sex);
	}

	/**
	 * Alias removal is wrapped so that any exception is only printed, and logout still clears the
	 * session user and the stored login account.
	 */
	public void logout(Context context) {
		String mobile = getMobileno();
		if (mobile != null && mobile.length() > 0) {
			try {
				PushAgent.getInstance(context).deleteAlias(mobile, "QQ",
						new PushAliasCallback(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		SessionManager.getInstance().setUser(null);
		SessionManager.getInstance().getSystemPreferences().setLoginAccount("");
	}

	public void setEntity(AccountEntity entity) {
		this.entity = entity;
	}

	public void setServerCity(ServerCity city) {
		this.entity.setServerCity(city);
	}

	public void setName(String name) {
		entity.setName(name);
	}

	public void setProcessingTransactionList(List processingTransactionList) {
		this.processingTransactionList = processingTransactionList;
	}

	public void setHasReadAdvertisement(boolean hasReadAdvertisement) {
		this.hasReadAdvertisement = hasReadAdvertisement;
	}


	public boolean isHasReadAdvertisement() {
		return hasReadAdvertisement;
	}

	public List getProcessingTransactionList() {
		return processingTransactionList;
	}

	public void setNoticeUnreadNum(int noticeUnreadNum) {
		this.noticeUnreadNum = noticeUnreadNum;
	}

	public void setAvatar(String avatarUrl) {
		entity.setAvatar(avatarUrl);
	}

	public void setLogined(boolean logined) {
		this.logined = logined;
	}

	/**
	 * Opens a writable database named after the mobile number at the first call and caches it.
	 * Later changes to the entity's number do not reopen it.
	 */
	public DaoMaster getDaoMaster() {
		if (daoMaster == null) {
			DaoMaster.OpenHelper openHelper = new DaoMaster.DevOpenHelper(
					CarApplication.getInstance(), "cardb_" + entity.getMobileno(), null);
			daoMaster = new DaoMaster(openHelper.getWritableDatabase());
		}
		return daoMaster;
	}

	public void setWaxCount(int waxCount) {
		this.waxCount = waxCount;
	}

	public void setNewUser(boolean isNew) {
		this.isNew = isNew;
	}

	/**
	 * The session is created once from the master and cached, so every DAO taken from it shares
	 * one database.
	 */
	public DaoSession getDaoSession() {
		if (daoSession == null) {
			if (daoMaster == null) {
				daoMaster = getDaoMaster();
			}
			daoSession = daoMaster.newSession();
		}
		return daoSession;
	}

	public int getSexImageResource() {
		return entity.getSexImageResource();
	}

	public boolean isLogined() {
		return logined;
	}

	/**
	 * The preference file is chosen by the mobile number already in the entity, so that number
	 * must be set before loading; the stored number then overwrites it. Sex keeps its current
	 * value when its key is absent, while the other strings default to empty.
	 */
	public void loadPreferences() {
		if (entity == null) {
			entity = new AccountEntity();
		}
		SharedPreferences sp = CarApplication.getInstance()
				.getSharedPreferences("account_" + entity.getMobileno(), Context.MODE_PRIVATE);
		entity.setImei(sp.getString("imei", ""));
		entity.setMobileno(sp.getString("mobileno", ""));
		entity.setName(sp.getString("name", ""));
		entity.setAvatar(sp.getString("avatar", ""));
		entity.setSex(sp.getInt("sex", entity.getSex()));
		entity.setOpenKey(sp.getString("openkey", ""));
		logined = entity.getOpenKey().length() > 0;// 保存了openkey的会话仍是登录状态

		String name = sp.getString("server_city_name", "");
		String code = sp.getString("server_city_code", "");
		// The city is restored only when both name and code are non-empty; otherwise the entity
		// keeps the city it already had.
		if (name != null && name.length() > 0 && code != null && code.length() > 0) {
			ServerCity city = new ServerCity(name, code);
			entity.setServerCity(city);
		}
	}

	public String getShowUsername() {
		return entity.getShowUsername() ;
	}

	public String getAvatar() {
		return entity.getAvatar();
	}

	public String getMobileno() {
		return entity.getMobileno();
	}

	public String getSexShowStr() {
		return entity.getSexShowStr();
	}

	public String getGender() {
		return getSexShowStr();
	}

	/**
	 * Writes to the file named by the current mobile number, so it matches loadPreferences only
	 * while that number stays the same. commit writes synchronously before it returns.
	 */
	public void savePreferences() {
		SharedPreferences sp = CarApplication.getInstance()
				.getSharedPreferences("account_" + entity.getMobileno(), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("mobileno", entity.getMobileno());
		editor.putString("name", entity.getName());
		editor.putString("avatar", entity.getAvatar());
		editor.putInt("sex", entity.getSex());
		editor.putString("openkey", entity.getOpenKey());

		// City keys are written only when a city is set.
		if (entity.getServerCity() != null) {
			editor.putString("server_city_name", entity.getServerCity().name);
			editor.putString("server_city_code", entity.getServerCity().code);
		}
		editor.commit();
	}
	public ServerCity getServerCity() {
		return entity.getServerCity();
	}

	public AccountEntity getEntity() {
		return entity;
	}

	public String getOpenKey() {
		return entity.getOpenKey();
	}

	/**
	 * Created lazily and bound to this account, so each account keeps a single AccountPreferences.
	 */
	public AccountPreferences getBehavior() {
		if (behavior == null) {
			behavior = new AccountPreferences(this);
		}
		return behavior;
	}

	public Balance getBalance() {
		return balance;
	}

	public int getNoticeUnreadNum() {
		return noticeUnreadNum;
	}

	public boolean isNewUser() {
		return isNew;
	}
	@Override
	public String toString() {
		return "Account{" +
				"entity=" + entity +
				", daoMaster=" + daoMaster +
				", daoSession=" + daoSession +
				", behavior=" + behavior +
				", balance=" + balance +
				", logined=" + logined +
				", hasReadAdvertisement=" + hasReadAdvertisement +
				", waxCount=" + waxCount +
				", noticeUnreadNum=" + noticeUnreadNum +
				", isNew=" + isNew +
				", processingTransactionList=" + processingTransactionList +
				'}';
	}
}
