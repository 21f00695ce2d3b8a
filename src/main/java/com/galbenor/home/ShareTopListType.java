package com.galbenor.home;

import com.galbenor.model.ShareTopModel;

import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;

// Captures the generic list type for JSON parsing.
class ShareTopListType extends TypeToken<ArrayList<ShareTopModel>> {
    final ShareTopListHandler shareTopHandler;

    /**
     * A new instance is created for each parse, holding the handler that requested it.
     */
    ShareTopListType(ShareTopListHandler shareTopHandler) {
        this.shareTopHandler = shareTopHandler;
    }
}
