/*
 * Pairs one address entity with its DAO, reads the entity's fields through getters, and writes it
 * with save.
 */
package com.bellabex.car.model;

import com.bellabex.car.entity.UserAddressEntity;
import com.bellabex.car.entity.UserAddressEntityDao;

public class UserAddressHolder{
    private UserAddressEntity entity ;
    private UserAddressEntityDao dao ;

    public UserAddressHolder(UserAddressEntityDao dao, UserAddressEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    public UserAddressEntity getEntity() {
        return entity;
    }

    public void setId(Long id) {
        entity.setId(id);
    }

    /**
     * Uses a plain insert rather than insertOrReplace, so it never replaces an existing row with
     * the same key.
     */
    public void save() {
        dao.insert(entity);
    }

    public Long getId() {
        return entity.getId();
    }

    public String getCoordinate() {
        return entity.getCoordinate();
    }

    public String getAddress() {
        return entity.getAddress();
    }

    public String getAddressTitle() {
        return entity.getAddress_title();
    }

    public String getClassify() {
        return entity.getClassify();
    }
}
