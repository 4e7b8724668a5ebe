package com.app.maskparty.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A city of the config (code and name), kept in the database with the pinyin of its name for
 * sorting and the letter index.
 */
@Entity
public class City {
    @Id
    private String cityCode;
    private String cityName;
    private String pinyin;

    @Generated(hash = 1283436532)
    public City(String cityCode, String cityName, String pinyin) {
        this.cityCode = cityCode;
        this.cityName = cityName;
        this.pinyin = pinyin;
    }

    @Generated(hash = 750791287)
    public City() {
    }

    public String getCityCode() {
        return this.cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return this.cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getPinyin() {
        return this.pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
}
