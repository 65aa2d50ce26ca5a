/*
 * Reads and writes address categories through the category DAO of one account's database session.
 * listNames maps each stored entity to its name, and the save methods insert or replace by key.
 */
package com.bellabex.car.model;

import com.bellabex.car.entity.UserAddressClassifyEntity;
import com.bellabex.car.entity.UserAddressClassifyEntityDao;

import java.util.ArrayList;
import java.util.List;

public class AddressClassifyManager {

	private UserAddressClassifyEntityDao dao;

	/**
	 * Calling getDaoSession here opens the account's database on first use, so the account's
	 * mobile number must already be set.
	 */
	public AddressClassifyManager(UserAccount account) {
		dao = account.getDaoSession().getUserAddressClassifyEntityDao();
	}

	public List listNames() {
		List list = dao.loadAll();
		List result = new ArrayList();
		for (Object o : list) {
			result.add(((UserAddressClassifyEntity) o).getName());
		}
		return result;
	}

	public void saveClassify(UserAddressClassifyEntity classifyEntity) {
		dao.insertOrReplace(classifyEntity);
	}

	/**
	 * Each element must be a UserAddressClassifyEntity or the cast throws; rows are written one at
	 * a time.
	 */
	public void saveClassifies(List entities) {
		for (Object obj : entities) {
			saveClassify((UserAddressClassifyEntity) obj);
		}
	}
}
