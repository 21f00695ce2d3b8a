/*
 * Turns share outcome messages into toasts for SelectSharePlatformActivity, keyed on msg.what: 1
 * is success, 2 is failure and 3 is cancel. Any other code is ignored.
 */
package com.galbenor.home;

import android.os.Handler;
import android.os.Message;

/**
 * 分享处理
 */
class SelectSharePlatformHandler extends Handler {
	final SelectSharePlatformActivity activity;
	
	SelectSharePlatformHandler(SelectSharePlatformActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Only success closes the activity; failure and cancel leave it open.
		case 1:// 分享成功
			activity.showToast("恭喜，分享成功!");
			activity.finish();
			break;
		case 2:// 分享失败
			String error = "抱歉，分享失败!";

			// Failure reads the exception from msg.obj and matches two simple class names, which
			// both get the same message.
			if ("WechatClientNotExistException".equals(msg.obj.getClass()
					.getSimpleName())) {
				error = "目前您的微信版本过低或未安装微信，需要安装微信才能使用";
			} else if ("WechatTimelineNotSupportedException".equals(msg.obj
					.getClass().getSimpleName())) {
				error = "目前您的微信版本过低或未安装微信，需要安装微信才能使用";
			}
		
			activity.showToast(error);
			break;
		case 3:// 取消分享
			activity.showToast("您取消了分享！");
			break;
		default:
			break;
		}
	}
}
