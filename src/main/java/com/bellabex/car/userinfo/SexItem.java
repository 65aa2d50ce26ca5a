/*
 * One choice in the gender picker, pairing a numeric sex code with the label the picker shows
 * through a().
 */
package com.bellabex.car.userinfo;

/**
 * 选择性别对应的数据类
 */
class SexItem implements com.bigkoo.pickerview.c.a_2 {
    final UserEditInfoActivity activity;
    int sex;
    String label;

    public SexItem(UserEditInfoActivity activity, int sex, String label) {
        this.activity = activity;
        this.sex = sex;
        this.label = label;
    }

    @Override
    public String a() {
        return label;
    }

    public int getSex() {
        return sex;
    }
}
