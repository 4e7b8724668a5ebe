package com.app.maskparty.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A stored config value (hot cities, job lists, the WeChat app id) under its key.
 */
@Entity
public class SysConfig {
    @Id
    private String key;
    private String value;

    @Generated(hash = 1436432233)
    public SysConfig(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Generated(hash = 1409224924)
    public SysConfig() {
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
