/*
 * Static facade over one shared HttpClient2. Each endpoint method fixes an address and forwards
 * the caller's context, params and callback unchanged through getRequest or postRequest. Most
 * endpoints use GET; updatePhoto, saveOrderShowPhoto, reportBug, reportBugCopy and yishiPay use
 * POST. The main host appears both through withBaseUrl and written out in full, so moving it means
 * editing both forms.
 */
package com.galvenix.calllog;

import android.content.Context;

import com.galvenix.net.http.HttpCallback;
import com.galvenix.net.http.HttpClient2;
import com.galvenix.net.http.RequestParams;

public class ServerApi{

    /**
     * Created once when the class loads and shared by every request this class sends.
     */
    private static HttpClient2 client = new HttpClient2();

    /**
     * Every GET endpoint funnels through here, so swapping or instrumenting the client affects all
     * of them together.
     */
    public static void getRequest (Context context, String url, RequestParams params, HttpCallback callback){
        client.get(context, url, params, callback);
    }

    /**
     * Used by the five POST endpoints; three of them pass an address that HttpClient2.buildUrl
     * produces from the base address and params.
     */
    public static void postRequest (Context context, String url, RequestParams params, HttpCallback callback){
        client.post(context, url, params, callback);
    }

    /**
     * Prepends the main host to a path that starts with a slash, so /member/memberLogin becomes
     * the host followed by that path. Only the eight methods from sendMessage through
     * verifyUpUserPass use it.
     */
    private static String withBaseUrl(String relativeUrl){
        return "http://orders.example" + relativeUrl;
    }

    //人员列表
    public static void getPersonList(Context context, RequestParams params, HttpCallback callback){
        // Written with the full address instead of withBaseUrl, though it targets the same host.
        getRequest(context, "http://orders.example/jsp/person/getList", params, callback);
    }

    //发送验证码
    public static void sendMessage(Context context, RequestParams params, HttpCallback callback){
        getRequest(context, withBaseUrl("/jsp/sendMsg/senMsg"), params, callback);
    }

    //注册
    public static void register(Context context, RequestParams params, HttpCallback callback) {
        // The path segment is regsit as written, not the method's name.
        getRequest(context, withBaseUrl("/jsp/member/regsit"), params, callback);
    }

    //登录
    public static void login(Context context, RequestParams params, HttpCallback callback){
        // This path has no /jsp prefix, unlike most endpoints here.
        getRequest(context, withBaseUrl("/member/memberLogin"), params, callback);
    }

    public static void getDjPrice(Context context, RequestParams params, HttpCallback callback){
        getRequest(context, withBaseUrl("/jsp/driverPriceAction/getDjPrice.action"), params, callback);
    }

    //签到
    public static void sign(Context context, RequestParams params, HttpCallback callback){
        // sign and signHistory share the usersign path and differ only in their last segment.
        getRequest(context, withBaseUrl("/jsp/usersign/sign.htm"), params, callback);
    }

    //历史签到
    public static void signHistory(Context context, RequestParams params, HttpCallback callback){
        getRequest(context, withBaseUrl("/jsp/usersign/signHistory.htm"), params, callback);
    }

    //提交订单
    public static void putOrder(Context context, RequestParams params, HttpCallback callback){
        getRequest(context, withBaseUrl("/jsp/order/putOrder"), params, callback);
    }

    public static void verifyUpUserPass(Context context, RequestParams params, HttpCallback callback){
        getRequest(context, withBaseUrl("/member/verificUpUserPass"), params, callback);
    }

    /**
     * Differs from getCardByBindPerson below only by the trailing 1 in the path.
     */
    public static void getCardByBindPerson1(Context context, RequestParams params, HttpCallback callback){
        getRequest(context, "http://orders.example/member/getCardByBindPerson1", params, callback);
    }

    //查询e币
    public static void findEMoney(Context context, RequestParams params, HttpCallback callback){
        // findEMoneyAgain sends the identical request to this same address.
        getRequest(context, "http://orders.example/jsp/eMoney/findEMoney.action", params, callback);
    }

    //修改头像
    public static void updatePhoto(Context context, RequestParams params, HttpCallback callback){
        // POST with params passed directly, unlike reportBug and yishiPay, which also pass the
        // params to HttpClient2.buildUrl when forming the address.
        postRequest(context, "http://orders.example/jsp/upload/updatePhoto.htm", params, callback);
    }

    //评论
    public static void commentByClient(Context context, RequestParams params, HttpCallback callback){
        getRequest(context, "http://orders.example/jsp/commitComment/comment_commentByClient.htm", params, callback);
    }

    public static void getStoresList(Context context, RequestParams params, HttpCallback callback){
        getRequest(context, "http://orders.example/group/getStoresList", params, callback);
    }

    //订单
    public static void findOrderList(Context context, RequestParams params, HttpCallback callback){
        // findOrderList, saveOrder, unRemark and cancelOrder all sit under /jsp/order/.
        getRequest(context, "http://orders.example/jsp/order/findList", params, callback);
    }

    public static void saveOrder(Context context, RequestParams params, HttpCallback callback){
        getRequest(context, "http://orders.example/jsp/order/saveOrder", params, callback);
    }

    //评价
    public static void evaluateDetail(Context context, RequestParams params, HttpCallback callback){
        getRequest(context, "http://orders.example/comm/evaluateDetail", params, callback);
    }

    //回访
    public static void callFeedback(Context context, RequestParams params, HttpCallback callback){
        getRequest(context, "http://orders.example/sms/callFeedback", params, callback);
    }

    public static void saveOrderShow(Context context, RequestParams params, HttpCallback callback){
        getRequest(context, "http://orders.example/jsp/orderShowAction/orderShowSave.action", params, callback);
    }

    public static void queryOrderShow(Context context, RequestParams params, HttpCallback callback){
        getRequest(context, "http://orders.example/jsp/orderShowAction/queryOrderShow.action", params, callback);
    }

    //评价详情
    public static void getServiceEvaluate(Context context, RequestParams params, HttpCallback callback){
        getRequest(context, "http://orders.example/jsp/evaluate1/serviceGetEvaluate.action", params, callback);
    }

    public static void saveOrderShowPhoto(Context context, RequestParams params, HttpCallback callback){
        // POST, like updatePhoto, with the params handed to the client unchanged.
        postRequest(context, "http://orders.example/jsp/orderShowAction/saveOrderShowPhoto.action", params, callback);
    }

    //支付
    public static void pay(Context context, RequestParams params, HttpCallback callback){
        // pay and getPayList share the payorder path.
        getRequest(context, "http://orders.example/jsp/payorder/pay", params, callback);
    }

    //反馈
    public static void reportBug(Context context, RequestParams params, HttpCallback callback){
        // Goes to a different host; params reach both HttpClient2.buildUrl, which forms the
        // address, and the post call itself.
        postRequest(context, HttpClient2.buildUrl("http://office.example/bughelp/bug_saveBug.htm", params), params, callback);
    }

    public static void getCardByBindPerson(Context context, RequestParams params, HttpCallback callback){
        getRequest(context, "http://orders.example/member/getCardByBindPerson", params, callback);
    }

    public static void getPriceByCity(Context context, RequestParams params, HttpCallback callback){
        getRequest(context, "http://orders.example/jsp/order_f/getPriceByCity", params, callback);
    }

    public static void saveOrderF(Context context, RequestParams params, HttpCallback callback){
        // saveOrderF and saveOrderD hit sibling paths under order_f that differ only in their last
        // segment.
        getRequest(context, "http://orders.example/jsp/order_f/saveOrder_f", params, callback);
    }

    public static void unRemark(Context context, RequestParams params, HttpCallback callback){
        getRequest(context, "http://orders.example/jsp/order/unRemark", params, callback);
    }

    public static void getCurrentOrder(Context context, RequestParams params, HttpCallback callback){
        getRequest(context, "http://orders.example/jsp/order_f/getCurrentOrder", params, callback);
    }

    public static void getAppConfig(Context context, RequestParams params, HttpCallback callback){
        // Fetches a JSP page at the host root rather than an action path.
        getRequest(context, "http://orders.example/appConfig.jsp", params, callback);
    }

    public static void getJzPrice(Context context, RequestParams params, HttpCallback callback){
        getRequest(context, "http://orders.example/jsp/driverPriceAction/getJzPrice.action", params, callback);
    }

    public static void cancelOrder(Context context, RequestParams params, HttpCallback callback){
        // The path keeps the spelling cancleOrder, not the method's cancelOrder.
        getRequest(context, "http://orders.example/jsp/order/cancleOrder", params, callback);
    }

    public static void upKxjtNameById(Context context, RequestParams params, HttpCallback callback){
        getRequest(context, "http://orders.example/member/upKxjtNameById", params, callback);
    }

    public static void reportBugCopy(Context context, RequestParams params, HttpCallback callback){
        // Same address and method as reportBug, so both send identical requests.
        postRequest(context, HttpClient2.buildUrl("http://office.example/bughelp/bug_saveBug.htm", params), params, callback);
    }

    public static void findEMoneyAgain(Context context, RequestParams params, HttpCallback callback){
        // Repeats findEMoney's request exactly.
        getRequest(context, "http://orders.example/jsp/eMoney/findEMoney.action", params, callback);
    }

    public static void getPayList(Context context, RequestParams params, HttpCallback callback){
        getRequest(context, "http://orders.example/jsp/payorder/payList", params, callback);
    }

    public static void rechargeByPhone(Context context, RequestParams params, HttpCallback callback){
        // Targets a separate host from the order endpoints.
        getRequest(context, "http://cards.example/ws/gjb/rechargeByPhone", params, callback);
    }

    public static void saveOrderD(Context context, RequestParams params, HttpCallback callback){
        getRequest(context, "http://orders.example/jsp/order_f/saveOrder_d", params, callback);
    }

    public static void upKxjtNameCopy(Context context, RequestParams params, HttpCallback callback){
        // Same address as upKxjtNameById.
        getRequest(context, "http://orders.example/member/upKxjtNameById", params, callback);
    }

    public static void yishiPay(Context context, RequestParams params, HttpCallback callback){
        // POST to a payment host, with the address built by HttpClient2.buildUrl from the base
        // path and params, as in reportBug.
        postRequest(context, HttpClient2.buildUrl("http://payment.example/payemotte/pay/YishiPay", params), params, callback);
    }

}
