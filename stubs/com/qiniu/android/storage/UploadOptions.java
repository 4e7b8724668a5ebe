/* Stand-in for Qiniu's upload options (see Configuration); none are used. */
package com.qiniu.android.storage;

public final class UploadOptions {
}
