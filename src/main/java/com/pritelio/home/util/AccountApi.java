/*
 * Client-side wrapper for the app's backend. It keeps the login, a user id and a token, in the
 * app's private SharedPreferences and turns each account, article, activity and forum action into
 * one HTTP call. Every request method starts from buildCommonParams, which reads the stored login,
 * so calls made before saveLogin go out with empty uid and appkey. Calls that carry a file go
 * through HttpLoader.upload, the others through HttpLoader.request, each on a new loader with the
 * caller's callback. saveLogin and clearLogin broadcast "login" or "logout" after writing.
 */
package com.pritelio.home.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.android.a.a.RequestCallback;
import com.android.a.a.RequestParams;
import com.android.a.a.loader.HttpLoader;

import java.io.File;
import java.util.HashMap;

public class AccountApi
{
	// The backend's address: the system property com.pritelio.home.server, where one is set.
	private static final String server = System.getProperty("com.pritelio.home.server", "http://203.0.113.10:8081");
	/**
	 * The endpoint URLs are built once from server when the class loads. Several are shared by
	 * more than one method and are told apart by their parameters.
	 */
	private static final String fetchHome = server + "/pip/app/homeAct.action";
	private static final String getSystemInfo = server + "/pip/app/getSystemInfoAct.action";
	private static final String sendSmsCode = server + "/pip/app/smsSendAction!sendMsg.action";
	private static final String register = server + "/pip/app/regAct.action";
	private static final String login = server + "/pip/app/logAct.action";
	private static final String userInfo = server + "/pip/app/userInfoAct.action";
	private static final String checkin = server + "/pip/app/checkinAct.action";
	private static final String uploadHeadPic = server + "/pip/app/userInfoAct!uploadHeadPic.action";
	private static final String queryBbsList = server + "/pip/app/userInfoAct!queryBbsList.action";
	private static final String queryReplyList = server + "/pip/app/userInfoAct!queryReplyList.action";
	
	private static final String listAct = server + "/pip/app/listAct.action";
	private static final String articleDetailAct = server + "/pip/app/articleDetailAct.action";
	private static final String replyArticleAct = server + "/pip/app/replyArticleAct.action";
	
	private static final String activitieAct = server + "/pip/app/activitieAct.action";
	private static final String queryEnlist = server + "/pip/app/activitieAct!queryEnlist.action";
   
	private static final String forumListAct = server + "/pip/app/forumListAct.action";
	private static final String bbsDetailAct = server + "/pip/app/bbsDetailAct.action";
	
	private static final String postAct = server + "/pip/app/postAct.action";
	private static final String replyWithImage = server + "/pip/app/replyAct!replyWithImage.action";
	

	/**
	 * Logged in means both the stored userid and the stored usertoken are non-empty, so the empty
	 * strings that clearLogin writes read as logged out.
	 */
	public static boolean isLoggedIn(Context context)
	{
		SharedPreferences preferences = context.getSharedPreferences(AppInfo.getPreferencesName(context), Context.MODE_PRIVATE);
		return !preferences.getString("userid", "").equals("") && !preferences.getString("usertoken", "").equals("");
	}

	public static void saveLogin(String userid, String usertoken, Context context)
	{
		SharedPreferences.Editor e = context.getSharedPreferences(AppInfo.getPreferencesName(context), Context.MODE_PRIVATE).edit();
		e.putString("userid", userid);
		e.putString("usertoken", usertoken);
		// commit writes synchronously before the broadcast below, so receivers of "login" already
		// read the new values.
		e.commit();
		
		Intent intent = new Intent("login");
		context.sendBroadcast(intent);
	}
	
	public static void clearLogin(Context context)
	{
		SharedPreferences.Editor e = context.getSharedPreferences(AppInfo.getPreferencesName(context), Context.MODE_PRIVATE).edit();
		// Blanks the keys rather than removing them; buildCommonParams then sends empty uid and
		// appkey.
		e.putString("userid", "");
		e.putString("usertoken", "");
		e.commit();
		
		Intent intent = new Intent("logout");
		context.sendBroadcast(intent);
	}

	/**
	 * Returns a fresh mutable map on each call, so callers can add their own keys. uid and appkey
	 * are the stored login and are empty when logged out, sig is always "1", and timestamp is the
	 * current time in milliseconds as text.
	 */
	public static HashMap buildCommonParams(Context context)
	{
		String packageName = AppInfo.getPreferencesName(context);
		SharedPreferences preferences = context.getSharedPreferences(packageName, Context.MODE_PRIVATE);
		HashMap params = new HashMap();
		params.put("uid", preferences.getString("userid", ""));
		params.put("appkey", preferences.getString("usertoken", ""));
		params.put("sig", "1");
		params.put("timestamp", System.currentTimeMillis() + "");
		// ver is the text after the last dot of the preferences name, so "x.y.v3" gives "v3". With
		// no dot, lastIndexOf returns -1 and the whole name is kept.
		params.put("ver", packageName.substring(packageName.lastIndexOf(".") + 1, packageName.length()));
		params.put("type", "android");
		return params;
	}

	/**
	 * Like every request method here, this builds the common parameters, adds its own and hands
	 * them with cb to a new HttpLoader.
	 */
	public static void fetchSystemInfo(Context context, RequestCallback cb)
	{
		HashMap params = buildCommonParams(context);
		HttpLoader loader = new HttpLoader(context);
		loader.request(getSystemInfo, params, cb);
	}
	
	public static void sendSmsCode(String phone, Context context, RequestCallback cb)
	{
		HashMap params = buildCommonParams(context);
		params.put("phone", phone);
		HttpLoader loader = new HttpLoader(context);
		loader.request(sendSmsCode, params, cb);
	}
	
	public static void register(String username, String password, String phone, String verifyCode, Context context, RequestCallback cb)
	{
		HashMap params = buildCommonParams(context);
		params.put("username", username);
		params.put("password", password);
		params.put("phone", phone);
		// The verification code is sent under the key radom.
		params.put("radom", verifyCode);
		HttpLoader loader = new HttpLoader(context);
		loader.request(register, params, cb);
	}
	
	public static void login(String username, String password, Context context, RequestCallback cb)
	{
		HashMap params = buildCommonParams(context);
		params.put("username", username);
		params.put("password", password);
		HttpLoader loader = new HttpLoader(context);
		loader.request(login, params, cb);
	}
	
	public static void fetchUserInfo(Context context, RequestCallback cb)
	{
		HashMap params = buildCommonParams(context);
		HttpLoader loader = new HttpLoader(context);
		loader.request(userInfo, params, cb);
	}
	
	public static void checkIn(String qdxq, Context context, RequestCallback cb)
	{
		HashMap params = buildCommonParams(context);
		params.put("qdxq", qdxq);
		HttpLoader loader = new HttpLoader(context);
		loader.request(checkin, params, cb);
	}
	
	/**
	 * Multipart upload: the common parameters plus the image under the part name upfile go through
	 * HttpLoader.upload instead of request.
	 */
	public static void uploadHeadPic(File file, Context context, RequestCallback cb)
	{
		HashMap params = buildCommonParams(context);
		
		RequestParams rp = new RequestParams(uploadHeadPic, params);
		rp.addFile("upfile", file);
		
		HttpLoader loader = new HttpLoader(context);
		loader.upload(rp, cb);
	}
	
	/**
	 * Paged calls ask for ten rows at a time, and page is passed through as text.
	 */
	public static void fetchBbsList(String page, Context context, RequestCallback cb)
	{
		HashMap params = buildCommonParams(context);
		params.put("page", page);
		params.put("rows", "10");
		HttpLoader loader = new HttpLoader(context);
		loader.request(queryBbsList, params, cb);
	}
	
	public static void fetchReplyList(String page, Context context, RequestCallback cb)
	{
		HashMap params = buildCommonParams(context);
		params.put("page", page);
		params.put("rows", "10");
		HttpLoader loader = new HttpLoader(context);
		loader.request(queryReplyList, params, cb);
	}
	
	public static void fetchHome(Context context, RequestCallback cb)
	{
		HashMap params = buildCommonParams(context);
		HttpLoader loader = new HttpLoader(context);
		loader.request(fetchHome, params, cb);
	}
	
	/**
	 * listAct serves several lists that are told apart by templateId. This method sends 3 with
	 * empty post, online and offline values, fetchCategoryList sends 4 with catid, and
	 * fetchForumThreads sends 1 with forumId and digest 0.
	 */
	public static void fetchTemplateList(String templateId, String catid, String fid, String page, Context context, RequestCallback cb)
	{
		HashMap params = buildCommonParams(context);
		params.put("templateId", "3");
		params.put("post", "");
		params.put("online", "");
		params.put("offline", "");
		params.put("page", page);
		params.put("rows", "10");
		HttpLoader loader = new HttpLoader(context);
		loader.request(listAct, params, cb);
	}
	
	/**
	 * fetchActivity and fetchEnlist send activitytype 1. applyActivity posts to the same
	 * activitieAct endpoint with activitytype 2 and the entry-form fields.
	 */
	public static void fetchActivity(String eid, Context context, RequestCallback cb)
	{
		HashMap params = buildCommonParams(context);
		params.put("eid", eid);
		params.put("activitytype", "1");
		HttpLoader loader = new HttpLoader(context);
		loader.request(activitieAct, params, cb);
	}
	
	public static void fetchEnlist(String eid, Context context, RequestCallback cb)
	{
		HashMap params = buildCommonParams(context);
		params.put("eid", eid);
		params.put("activitytype", "1");
		HttpLoader loader = new HttpLoader(context);
		loader.request(queryEnlist, params, cb);
	}
	
	public static void applyActivity(String eid, String tid, String realName, String mobile, String qq, String applyNumber, String bmmessage, Context context, RequestCallback cb)
	{
		HashMap params = buildCommonParams(context);
		params.put("activitytype", "2");
		params.put("eid", eid);
		params.put("tid", tid);
		params.put("realName", realName);
		params.put("mobile", mobile);
		params.put("qq", qq);
		params.put("applyNumber", applyNumber);
		params.put("bmmessage", bmmessage);
		
		HttpLoader loader = new HttpLoader(context);
		loader.request(activitieAct, params, cb);
	}
	
	/**
	 * Fixed first page of articleDetailAct with articleFlag 2; fetchArticleDetail is the general
	 * form, with aid, flag and page chosen by the caller.
	 */
	public static void fetchArticleDetailDefault(Context context, RequestCallback cb)
	{
		HashMap params = buildCommonParams(context);
		params.put("articleFlag", "2");
		params.put("page", "1");
		params.put("rows", "10");
		HttpLoader loader = new HttpLoader(context);
		loader.request(articleDetailAct, params, cb);
	}
	
	public static void fetchCategoryList(String catid, String page, Context context, RequestCallback cb)
	{
		HashMap params = buildCommonParams(context);
		params.put("templateId", "4");
		params.put("catid", catid);
		params.put("page", page);
		params.put("rows", "10");
		HttpLoader loader = new HttpLoader(context);
		loader.request(listAct, params, cb);
	}
	
	public static void fetchArticleDetail(String aid, String articleFlag, String page, Context context, RequestCallback cb)
	{
		HashMap params = buildCommonParams(context);
		params.put("articleFlag", articleFlag);
		params.put("aid", aid);
		params.put("page", page);
		params.put("rows", "10");
		HttpLoader loader = new HttpLoader(context);
		loader.request(articleDetailAct, params, cb);
	}
	
	public static void replyArticle(String aid, String message, Context context, RequestCallback cb)
	{
		HashMap params = buildCommonParams(context);
		params.put("aid", aid);
		params.put("message", message);
		HttpLoader loader = new HttpLoader(context);
		loader.request(replyArticleAct, params, cb);
	}
	
	public static void fetchForumList(Context context, RequestCallback cb)
	{
		HashMap params = buildCommonParams(context);
		HttpLoader loader = new HttpLoader(context);
		loader.request(forumListAct, params, cb);
	}
	
	public static void fetchForumThreads(String fid, String page, Context context, RequestCallback cb)
	{
		HashMap params = buildCommonParams(context);
		params.put("templateId", "1");
		params.put("digest", "0");
		params.put("forumId", fid);
		params.put("page", page);
		params.put("rows", "10");
		HttpLoader loader = new HttpLoader(context);
		loader.request(listAct, params, cb);
	}
	
	/**
	 * onlylz is always sent as 0 here.
	 */
	public static void fetchThreadDetail(String tid, String page, Context context, RequestCallback cb)
	{
		HashMap params = buildCommonParams(context);
		params.put("onlylz", "0");
		params.put("tid", tid);
		params.put("page", page);
		params.put("rows", "10");
		HttpLoader loader = new HttpLoader(context);
		loader.request(bbsDetailAct, params, cb);
	}
	
	/**
	 * Creates a thread through a multipart upload, with the attachment under upfile alongside fid,
	 * subject and message.
	 */
	public static void postThread(String fid, String subject, String message, File file, Context context, RequestCallback cb)
	{
		HashMap params = buildCommonParams(context);
		params.put("fid", fid);
		params.put("subject", subject);
		params.put("message", message);
		
		RequestParams rp = new RequestParams(postAct, params);
		rp.addFile("upfile", file);
		
		HttpLoader loader = new HttpLoader(context);
		loader.upload(rp, cb);
	}
	
	/**
	 * Reply with an attachment under upfile; replyType is sent under the lower-case key replytype.
	 */
	public static void replyThreadWithImage(String pid, String replyType, String message, File file, Context context, RequestCallback cb)
	{
		HashMap params = buildCommonParams(context);
		params.put("replytype", replyType);
		params.put("pid", pid);
		params.put("message", message);
		
		RequestParams rp = new RequestParams(replyWithImage, params);
		rp.addFile("upfile", file);
		
		HttpLoader loader = new HttpLoader(context);
		loader.upload(rp, cb);
	}

}
