/* Stand-in for Getui's command result message (see PushManager). */
package com.igexin.sdk.message;

public class GTCmdMessage {
}
