/*
 * Receives JPush broadcasts and branches on the intent action. Most actions are only logged. When
 * the user opens a notification, its extras JSON is passed to dispatchPushJson, which chooses and
 * starts an activity from the JSON's type field.
 */
package com.zenlerel.novel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenlerel.novel.ui.activity.book.ActivityBookInfo;
import com.zenlerel.novel.ui.activity.book.ActivityBookReply;
import com.zenlerel.novel.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义推送接收器
 */
public class MyReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any exception, including a JSONException from dispatchPushJson or a null bundle, ends
		// here and is dropped without logging.
		try {
			Bundle bundle = intent.getExtras();
			// Comparing with the constant first means a null action falls through to the final
			// else instead of throwing.
			if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
				String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
				LogUtils.i("Push_Type[MyReceiver] 接收Registration Id : " + regId);

			} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
				LogUtils.i("Push_Type[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
				handlePushBundle(context, bundle);
			} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
				LogUtils.i("Push_Type[MyReceiver] 接收到推送下来的通知的ID: " + bundle.getInt("cn.jpush.android.NOTIFICATION_ID"));
				String msg =bundle.getString("cn.jpush.android.EXTRA");
				LogUtils.i("通知内容===" + msg);
			} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
				LogUtils.i("Push_Type[MyReceiver] 用户点击打开了通知");
				//打开自定义的Activity
				dispatchPushJson(context, bundle.getString("cn.jpush.android.EXTRA"));
			} else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
				LogUtils.i("Push_Type[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

			} else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
				// The connection flag defaults to false when the extra is missing.
				boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
				LogUtils.i("Push_Type[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
			} else {
				LogUtils.i("Push_Type[MyReceiver] Unhandled intent - " + intent.getAction());
			}
		} catch (Exception e) {

		}

	}

	/**
	 * Throws JSONException if the text is not JSON or the needed key is missing. For example,
	 * {"type":"book","bookId":"42"} opens ActivityBookInfo with book_id "42". A type other than
	 * notice or book starts nothing.
	 */
	private void dispatchPushJson(Context context, String jsonValue) throws JSONException {
		JSONObject jsonObject = new JSONObject(jsonValue);
		final String typeKey = "type";
		final String bookIdKey = "bookId";
		final String commentIdKey = "commentId";
		final String urlKey = "url";
		String type = jsonObject.getString(typeKey);
		if (TextUtils.equals(type, "notice")) {
			String commentIdValue = jsonObject.getString(commentIdKey);
			Intent i = new Intent(context, ActivityBookReply.class);
			i.putExtra("comment_id", commentIdValue);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// setFlags replaces rather than adds, so this line alone decides the flags: NEW_TASK,
			// which is needed when starting from a receiver context, plus CLEAR_TOP.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Only the reply screen gets intent_from, set to 1.
			i.putExtra("intent_from", 1);
			context.startActivity(i);
		} else if (TextUtils.equals(type, "book")) {
			String bookIdValue = jsonObject.getString(bookIdKey);
			Intent i = new Intent(context, ActivityBookInfo.class);
			i.putExtra("book_id", bookIdValue);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(i);
		} else if (TextUtils.equals(type, "url")) {
			String urlValue = jsonObject.getString(urlKey);

		}

	}

	private void handlePushBundle(Context context, Bundle bundle) {

	}

}
