/*
 * Holds one user car record: id, color, plate number, plate area, model, and creation and update
 * times. The full constructor takes these in that order, and the rest are plain accessors. Unlike
 * UserAddressEntity, it derives no values, and the no-argument constructor leaves every field
 * null.
 */
package com.bellabex.car.entity;

import java.util.Date;

public class UserCarEntity {

	private Long id;
	/** 颜色 */
	private String color;
	/** 车牌号 */
	private String plate_num;
	/** 车牌区域 */
	private String plate_area;
	/** 车辆型号 */
	private String models;
	private Date create_time;
	private Date update_time;

	public UserCarEntity() {
	}

	/**
	 * Sets only the id, leaving the other fields null.
	 */
	public UserCarEntity(Long id) {
		this.id = id;
	}

	public UserCarEntity(Long id, String color, String plate_num,
			String plate_area, String models, Date create_time, Date update_time) {
		this.id = id;
		this.color = color;
		this.plate_num = plate_num;
		this.plate_area = plate_area;
		this.models = models;
		this.create_time = create_time;
		this.update_time = update_time;
	}

	public String getColor() {
		return color;
	}

	public Date getCreate_time() {
		return create_time;
	}

	public Long getId() {
		return id;
	}

	public String getModels() {
		return models;
	}

	public String getPlate_area() {
		return plate_area;
	}

	public String getPlate_num() {
		return plate_num;
	}

	public Date getUpdate_time() {
		return update_time;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public void setCreate_time(Date create_time) {
		this.create_time = create_time;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setModels(String models) {
		this.models = models;
	}

	public void setPlate_area(String plate_area) {
		this.plate_area = plate_area;
	}

	public void setPlate_num(String plate_num) {
		this.plate_num = plate_num;
	}

	public void setUpdate_time(Date update_time) {
		this.update_time = update_time;
	}

}
