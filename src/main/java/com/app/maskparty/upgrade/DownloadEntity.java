/*
 * Value holder for one update offer: a download URL, an optional prompt message and a flag that
 * selects the forced upgrade dialog. UpgradeManager stores one instance and reads all three fields
 * when deciding which dialog to show. Equality compares all three fields, using null-tolerant
 * comparison for the URL and message.
 */
package com.app.maskparty.upgrade;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadEntity {
    private final String downloadUrl;
    private String message;
    private final boolean force;

    public DownloadEntity(String downloadUrl, String message, boolean force) {
        super();
        this.downloadUrl = downloadUrl;
        this.message = message;
        this.force = force;
    }

    @Override
    public String toString() {
        return "DownloadEntity(downloadUrl=" + this.downloadUrl + ", message=" + this.message + ", force=" + this.force + ')';
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof DownloadEntity)) {
            return false;
        }
        DownloadEntity entity = (DownloadEntity) object;
        if (!Intrinsics.areEqual(this.downloadUrl, entity.downloadUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, entity.message)) {
            return false;
        }
        if (this.force != entity.force) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields as (urlHash * 31 + messageHash) * 31 + forceBit, where a null
        // message counts as 0 and force counts as 1 or 0. For a URL hash h, a null message and
        // force true, this gives h * 961 + 1.
        int hashCode = this.downloadUrl.hashCode();
        int i = hashCode * 31;
        if (this.message != null) {
            hashCode = this.message.hashCode();
        } else {
            hashCode = 0;
        }
        i = (i + hashCode) * 31;
        if (this.force) {
            hashCode = 1;
        } else {
            hashCode = 0;
        }
        return i + hashCode;
    }

    public final boolean getForce() {
        return this.force;
    }

    public final String getDownloadUrl() {
        return this.downloadUrl;
    }

    public final String getMessage() {
        return this.message;
    }

}
