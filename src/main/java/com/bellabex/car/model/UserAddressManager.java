/*
 * Reads and writes the account's stored addresses and address classifications through two DAOs
 * taken from its DAO session. Loaded addresses come back wrapped in UserAddressHolder objects that
 * share the address DAO. Classifications are returned as the DAO's own list, unwrapped.
 */
package com.bellabex.car.model;

import com.bellabex.car.entity.UserAddressClassifyEntityDao;
import com.bellabex.car.entity.UserAddressEntity;
import com.bellabex.car.entity.UserAddressEntityDao;

import java.util.ArrayList;
import java.util.List;

public class UserAddressManager {

	private UserAddressEntityDao addressDao;
	private UserAddressClassifyEntityDao classifyDao;
	
	public UserAddressManager(UserAccount acount) {
        this.addressDao = acount.getDaoSession().getUserAddressEntityDao();
        this.classifyDao = acount.getDaoSession().getUserAddressClassifyEntityDao();
	}
	
	/**
	 * Builds a fresh list on each call, sized to the input, and unlike CarManager keeps no field
	 * pointing to it.
	 */
	private List wrapAll(List entities){
		List result = new ArrayList(entities.size());
		for (UserAddressEntity entity : (List<UserAddressEntity>) entities) {
			result.add(new UserAddressHolder(addressDao, entity));
		}
		return result;
	}
	
	public UserAddressHolder findById(long id){
		UserAddressEntity entity = addressDao.load(id);
		// A missing row for the id gives null rather than a holder.
		return entity == null ? null : new UserAddressHolder(addressDao, entity);
	}
	
	public List loadAllClassifies(){
		return classifyDao.loadAll();
	}
	
	/**
	 * Each entity goes through insertOrReplace one at a time, so an entity whose key is already
	 * stored is overwritten.
	 */
	public void saveAll(List entities){
		for (UserAddressEntity entity : (List<UserAddressEntity>) entities) {
			addressDao.insertOrReplace(entity);
		}
	}
	
	public List loadAllAddresses(){
		List result = addressDao.loadAll();
		return wrapAll(result);
	}
	
	public void deleteById(long id){
		addressDao.deleteByKey(id);
	}
	
}
