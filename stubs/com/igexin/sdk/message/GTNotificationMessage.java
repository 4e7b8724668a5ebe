/* Stand-in for Getui's notification message (see PushManager). */
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
