// Stand-in for the UnionPay plug-in: the texts its pages show.
package com.unionpay.mobile.android.lang;

public class Texts {
	public static final Texts instance = new Texts();

	public final String deviceInitHint = "正在连接刷卡器…";
	public final String deviceWaitingHint = "正在等待刷卡器…";
	public final String deviceQueryFormat = "请插入%s";
	public final String deviceProcessingFormat = "%s正在处理，请稍候";
	public final String deviceConnectFormat = "无法连接%s，请重新插入";
	public final String deviceErrorFormat = "%s出现错误";
	public final String dialogTitle = "提示";
	public final String dialogButton = "确定";
	public final String loadingText = "正在处理…";
	public final String errorFormat = "支付出错（%d）";
	public final String declined = "支付未完成";
}
