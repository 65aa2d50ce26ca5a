/*
 * Wraps one stored car entity together with its DAO, reading plate, color and model from the
 * entity and inserting it through the DAO on save. describe joins the full plate, color and model,
 * with three spaces between each.
 */
package com.bellabex.car.model;

import com.bellabex.car.entity.UserCarEntity;
import com.bellabex.car.entity.UserCarEntityDao;

public class CarInfoWrapper {

	private UserCarEntityDao carDao;
	private UserCarEntity carEntity;

	public CarInfoWrapper(UserCarEntityDao dao, UserCarEntity entity) {
        this.carDao = dao;
        this.carEntity = entity;
	}

	public String describe(){
		StringBuilder sb = new StringBuilder(getFullPlate());
		sb.append("   ").append(getColor()).append("   ").append(getModel());
		return sb.toString();
	}

	public void setId(long id){
		this.carEntity.setId(id);
	}
	
	public long getId(){
		return this.carEntity.getId();
	}
	
	public void save(){
		this.carDao.insert(carEntity);
	}
	
	public String getColor(){
		return this.carEntity.getColor();
	}

	public java.lang.String getFullPlate(){
		// Area comes first, so area "A" and number "123" give "A123"; a null part prints as
		// "null".
		return getPlateArea()+getPlateNum();
	}

	public java.lang.String getPlateNum(){
		return this.carEntity.getPlate_num();
	}
	
	public java.lang.String getPlateArea(){
		return this.carEntity.getPlate_area();
	}
	
	public String getModel(){
		return this.carEntity.getModels();
	}
	
}
