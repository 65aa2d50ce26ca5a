/*
 * Loads, saves and deletes car entities through the account's DAO session, and hands callers
 * CarInfoWrapper objects that share the same DAO. loadAll wraps every loaded entity, and the
 * resulting list stays in carWrappers until the next loadAll replaces it.
 */
package com.bellabex.car.model;

import com.bellabex.car.entity.UserCarEntity;
import com.bellabex.car.entity.UserCarEntityDao;

import java.util.ArrayList;
import java.util.List;

public class CarManager {

	private UserCarEntityDao carDao;
	private List carWrappers;
	
	public CarManager(UserAccount acount) {
        this.carDao = acount.getDaoSession().getUserCarEntityDao();
	}
	
	private List wrapAll(List entities){
		carWrappers = new ArrayList(entities.size());
		for (UserCarEntity entity : (List<UserCarEntity>) entities) {
			carWrappers.add(new CarInfoWrapper(carDao, entity));
		}
		return carWrappers;
	}
	
	public CarInfoWrapper findById(long id){
		UserCarEntity car = carDao.load(id);
		// A missing row for the id gives null instead of a wrapper.
		return car == null ? null : new CarInfoWrapper(carDao, car);
	}
	
	public List loadAll(){
		List result = carDao.loadAll();
		return wrapAll(result);
	}
	
	public void saveAll(List entities){
		for (UserCarEntity entity : (List<UserCarEntity>) entities) {
			// insertOrReplace overwrites an entity whose key is already stored.
			carDao.insertOrReplace(entity);
		}
	}
	
	public void deleteById(long id){
		carDao.deleteByKey(id);
	}
	
}
