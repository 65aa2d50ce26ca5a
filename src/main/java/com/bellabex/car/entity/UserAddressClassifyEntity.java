/*
 * Data holder for an address category, with a nullable Long id and a name; it can be built with no
 * fields, with the id only, or with both.
 */
package com.bellabex.car.entity;

public class UserAddressClassifyEntity {

	private Long id;
	/** 地址分类名称 */
	private String name;

	public UserAddressClassifyEntity() {
	}

	public UserAddressClassifyEntity(Long id) {
		this.id = id;
	}

	public UserAddressClassifyEntity(Long id, String name) {
		this.id = id;
		this.name = name;
	}

	public Long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

}
