/*
 * Turns share-result messages into toasts on the share screen. Messages run on the looper of the
 * thread that created this Handler.
 */
package com.brimelix.mytaobao.home;

import android.os.Handler;
import android.os.Message;

class ShareHandler extends Handler {
	final ShareActivity activity;

	ShareHandler(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// 1 is complete, 2 is error (the throwable in obj), 3 is cancel.
		String text;
		switch (msg.what) {
		case 1:
			text = "恭喜，分享成功!";
			break;
		case 2:
			// The error is recognised by the throwable's simple class name, so the two WeChat
			// cases get an install-or-update hint.
			String name = msg.obj.getClass().getSimpleName();
			text = "WechatClientNotExistException".equals(name) || "WechatTimelineNotSupportedException".equals(name)
					? "目前您的微信版本过低或未安装微信，需要安装微信才能使用" : "抱歉，分享失败!";
			break;
		case 3:
			text = "您取消了分享！";
			break;
		default:
			return;
		}
		activity.showToast(text);
	}
}
