/*
 * Read-only record for one log entry, eight strings set by the constructor and read through
 * getters. toString quotes every field for logging.
 */
package com.bellabex.car.shopmall.models;

import java.io.Serializable;

public class MallGetDetailListLog implements Serializable{
    private String log_id;
    private String admin_id;
    private String uid;
    private String order_id;
    private String log_content;
    /**
     * add_time and add_time_cn are two independent strings supplied by the caller. This class does
     * not derive one from the other, so they can disagree.
     */
    private String add_time;
    private String op_name;
    private String add_time_cn;

    /**
     * Takes eight positional String parameters. Swapping two of them compiles without error and
     * stores each value under the other's name.
     */
    public MallGetDetailListLog(String log_id, String admin_id, String uid, String order_id,
          String log_content, String add_time, String op_name, String add_time_cn) {
        this.log_id = log_id;
        this.admin_id = admin_id;
        this.uid = uid;
        this.order_id = order_id;
        this.log_content = log_content;
        this.add_time = add_time;
        this.op_name = op_name;
        this.add_time_cn = add_time_cn;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getAdd_time_cn() {
        return add_time_cn;
    }

    public String getAdmin_id() {
        return admin_id;
    }

    public String getLog_content() {
        return log_content;
    }

    public String getLog_id() {
        return log_id;
    }

    public String getOp_name() {
        return op_name;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getUid() {
        return uid;
    }

    @Override
    public String toString() {
        return "MallGetDetailListLog{" + "log_id='" + log_id + '\'' + ", admin_id='" + admin_id +
              '\'' + ", uid='" + uid + '\'' + ", order_id='" + order_id + '\'' +
              ", log_content='" + log_content + '\'' + ", add_time='" + add_time + '\'' +
              ", op_name='" + op_name + '\'' + ", add_time_cn='" + add_time_cn + '\'' + '}';
    }
}
