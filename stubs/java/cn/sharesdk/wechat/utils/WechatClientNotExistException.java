// Stand-in for ShareSDK: the error for a device without the WeChat client.
package cn.sharesdk.wechat.utils;

public class WechatClientNotExistException extends Exception {
}
