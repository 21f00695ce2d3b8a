/*
 * Turns share outcome messages into a toast on ShareActivity. msg.what values 1 and 3 each pick
 * their own fixed text, 2 may pick a text based on the error's class, and any other code shows
 * nothing.
 */
package com.galbenor.home;

import android.os.Handler;
import android.os.Message;

class ShareResultHandler extends Handler {
    final ShareActivity activity;

    ShareResultHandler(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The initial text stays in use for what 2 whenever the error's class matches neither of
        // the names checked below.
        String text = "\u62b1\u6b49\uff0c\u5206\u4eab\u5931\u8d25!";
        switch (msg.what) {
            case 1:
                text = "\u606d\u559c\uff0c\u5206\u4eab\u6210\u529f!";
                break;
            case 2:
                // msg.obj must be non-null for what 2, because its class is inspected. Both
                // recognised simple class names lead to the same text.
                if ("WechatClientNotExistException".equals(msg.obj.getClass().getSimpleName())) {
                    text = "\u76ee\u524d\u60a8\u7684\u5fae\u4fe1\u7248\u672c\u8fc7\u4f4e\u6216\u672a\u5b89\u88c5\u5fae\u4fe1\uff0c\u9700\u8981\u5b89\u88c5\u5fae\u4fe1\u624d\u80fd\u4f7f\u7528";
                    break;
                } else if ("WechatTimelineNotSupportedException".equals(msg.obj.getClass().getSimpleName())) {
                    text = "\u76ee\u524d\u60a8\u7684\u5fae\u4fe1\u7248\u672c\u8fc7\u4f4e\u6216\u672a\u5b89\u88c5\u5fae\u4fe1\uff0c\u9700\u8981\u5b89\u88c5\u5fae\u4fe1\u624d\u80fd\u4f7f\u7528";
                    break;
                }
                break;
            case 3:
                text = "\u60a8\u53d6\u6d88\u4e86\u5206\u4eab\uff01";
                break;
            // Unknown codes return before showToast, so no toast appears for them.
            default:
                return;
        }
        this.activity.showToast(text);
    }
}
