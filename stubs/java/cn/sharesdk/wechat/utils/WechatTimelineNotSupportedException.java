// Stand-in for ShareSDK: the error for a WeChat client too old for Moments.
package cn.sharesdk.wechat.utils;

public class WechatTimelineNotSupportedException extends Exception {
}
