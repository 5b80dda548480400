/*
 * A static entry point for HTTP calls to several remote services. Two methods block, fetching a
 * JSON array through HttpUtil.httpGet and turning it into a list. The rest return at once, handing
 * the request to one shared HttpClient2, and the result arrives later through the HttpCallback.
 * Member endpoints take their host from memberUrl and staff endpoints from gjbUrl. Some calls put
 * the params into the URL with HttpClient2.buildUrl and send a plain request; others pass the
 * params to the client separately.
 */
package com.galvenix.calllog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.galvenix.net.http.HttpCallback;
import com.galvenix.net.http.HttpClient2;
import com.galvenix.net.http.RequestParams;

public class MemberApi {

    private static int pageSize = 200;
    /**
     * The one client behind every asynchronous call in this class; getClient exposes the same
     * instance.
     */
    private static HttpClient2 client = new HttpClient2();


    /**
     * Returns the "path" string of each object in the response array. A null or empty response
     * gives an empty list. Paths are added one at a time, so a parse error keeps the ones already
     * read: for [{"path":"a"},{"x":1}] the result is ["a"].
     */
    public static List getAlbumPaths(long userid) {
        List<String> list = new ArrayList<String>();
        String url = "http://service.example/c/jzbministry/getalbum?servicetype=0"
                + "&personalid=" + userid;

        // Blocks until the body arrives; the body is parsed as a JSON array of objects.
        String ms = HttpUtil.httpGet(url, "hhh", "utf-8");
            if (ms != null && ms.length() > 0) {
                try {
                    JSONArray ja;
                    ja = new JSONArray(ms);

                    int len = ja.length();
                    JSONObject jobj = null;
                    for (int i = 0; i < len; i++) {
                        jobj = ja.getJSONObject(i);
                        list.add(jobj.getString("path"));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        return list;
    }


    /**
     * 通过页构造一个资讯列表
     */
    public static ArrayList getNewsList(int page, int pagerow) {
        // Returns a raw list of NewsItem objects, or an empty list when nothing can be read.
        ArrayList list = new ArrayList();
        String url = "http://service.example/c/jzbreacher/getnews?currentpage=" + page
                + "&pagerow=" + pagerow;

        String str_json = HttpUtil.httpGet(url, "hhh", "utf-8");
        // Returns before the debug print, so empty responses are never logged.
        if (str_json == null || (str_json != null && str_json.length() == 0)) {
            return list;
        }

        if (CommonUtil.isDebug) {
            System.out.println("getShb_NewInformation" + url + ":" + str_json);
        }

        try {
            // A body of three characters or fewer, such as "[]", is skipped and gives an empty
            // list.
            if (str_json != null && str_json.length() > 3) {

                JSONArray ja = new JSONArray(str_json);
                int len = ja.length();

                for (int i = 0; i < len; i++) {
                    // If fromJson throws on an element, the loop stops there and keeps the items
                    // built before it.
                    com.galvenix.api.NewsItem ni = com.galvenix.api.NewsItem.fromJson(ja.getJSONObject(i));
                    list.add(ni);
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static HttpClient2 getClient() {
        return client;
    }

    /**
     * call Get method
     */
    public static void sendGet(String url, RequestParams params, HttpCallback callback){
        // The params go to the client next to the URL rather than inside it.
        client.get(url, params, callback);
    }

    /**
     * call Post method
     */
    public static void sendPost(String url, RequestParams params, HttpCallback callback){
        client.post(url, params, callback);
    }

    /**
     * The URL must already carry any query it needs, because no params are sent.
     */
    public static void getSimple(String url, HttpCallback callback){
        client.get(url, callback);
    }

    public static void postSimple(String url, HttpCallback callback){
        client.post(url, callback);
    }

    /**
     * Puts the member host in front of a path that starts with a slash.
     */
    private static String memberUrl(String url){
        return "http://members.example" + url;
    }

    /**
     * regist
     */
    public static void registerMember(HttpClient2 client, RequestParams params, HttpCallback callback){
        // The params are written into the URL by buildUrl and then sent as a GET with no params.
        getSimple(HttpClient2.buildUrl(memberUrl("/ws/member/login/regist/?"), params), callback);
    }

    /**
     * login
     */
    public static void loginMember(HttpClient2 client, RequestParams params, HttpCallback callback){
        // Unlike registration, the params are passed to the client rather than built into the URL.
        sendGet(memberUrl("/ws/member/login/verify/"), params, callback);
    }

    /**
     * evaluate
     */
    public static void saveComment(HttpClient2 client, RequestParams params, HttpCallback callback){
        getSimple(HttpClient2.buildUrl(memberUrl("/ws/member/comment/"), params), callback);
    }

    /**
     * server call phone
     */
    public static void saveCall(HttpClient2 client, RequestParams params, HttpCallback callback){
        // Sent by POST to the service host, not the member host.
        sendPost("http://service.example/c/general/savecall", params, callback);
    }

    /**
     * service evaluation
     */
    public static void listServiceComments(HttpClient2 client, RequestParams params, HttpCallback callback){
        sendGet(memberUrl("/ws/service/comments/listFromService/"), params, callback);
    }

    /**
     * the evaluation of the members obtained
     */
    public static void listComments(HttpClient2 client, RequestParams params, HttpCallback callback){
        sendGet(memberUrl("/ws/member/comments/list/"), params, callback);
    }

    /**
     * user evalue
     */
    public static void listMemberServiceComments(HttpClient2 client, RequestParams params, HttpCallback callback){
        sendGet(memberUrl("/ws/member/comments/listFromService/"), params, callback);
    }

    public static void saveOrderShow (HttpClient2 client, RequestParams params, HttpCallback callback){
        getSimple(HttpClient2.buildUrl(memberUrl("/ws/member/ordershow/"), params), callback);
    }

    public static void listOrderShows (HttpClient2 client, RequestParams params, HttpCallback callback){
        sendGet(memberUrl("/ws/member/ordershow/list"), params, callback);
    }

    public static void saveOrderShowPhoto (HttpClient2 client, RequestParams params, HttpCallback callback){
        sendPost("http://service.example/c/shb/saveOrderShowPhoto", params, callback);
    }

    public static void sendVerifyCode (HttpClient2 client, RequestParams params, HttpCallback callback){
        // The params are built into the URL and then sent by POST with no body params.
        postSimple(HttpClient2.buildUrl(memberUrl("/ws/member/sendVerifyCode/"), params), callback);
    }

    public static void changePassword (HttpClient2 client, RequestParams params, HttpCallback callback){
        postSimple(HttpClient2.buildUrl(memberUrl("/ws/member/changepwdwithverify/"), params), callback);
    }

    public static void saveCommentV2(HttpClient2 client, RequestParams params, HttpCallback callback){
        // The URL is written in full and points to the same host that memberUrl gives.
        sendGet("http://members.example/ws/member/comment/v2", params, callback);
    }

    private static String gjbUrl(String url){
        return "http://staff.example" + url;
    }

    public static void getPersonByGroup (RequestParams params, HttpCallback callback){
        // Goes to the staff host through gjbUrl, with the params passed separately.
        client.get(gjbUrl("/phone/getPernsonByGroupmobileAction.action"), params, callback);
    }

    public static void yeepay(RequestParams params, HttpCallback callback){
        // A POST to a fixed address and port, with the params passed to the client.
        client.post("http://203.0.113.10:10080/payemotte/Yeepay/pay", params, callback);
    }

    public static void incomeHelp(RequestParams params, HttpCallback callback){
        // The params are built into the URL and then sent as a GET.
        client.get(HttpClient2.buildUrl(memberUrl("/ws/income/help/centrerService"), params), callback);
    }

}
