package com.app.maskparty.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * Whether the signed-in user has viewed a burn-after-reading album item; the key is
 * "<userId>_<albumId>".
 */
@Entity
public class AlbumState {
    @Id
    private String key;
    private long id;
    private String coverImg;
    private int isRead;

    @Generated(hash = 1954713112)
    public AlbumState(String key, long id, String coverImg, int isRead) {
        this.key = key;
        this.id = id;
        this.coverImg = coverImg;
        this.isRead = isRead;
    }

    @Generated(hash = 1425425329)
    public AlbumState() {
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCoverImg() {
        return this.coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public int getIsRead() {
        return this.isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
