package com.galbenor.home;

import com.a.a.c.a_2;
import com.galbenor.model.ShareTopModel;

import java.util.ArrayList;

// Captures the generic list type for JSON parsing.
class ShareTopListType extends a_2<ArrayList<ShareTopModel>> {
    final ShareTopListHandler shareTopHandler;

    /**
     * A new instance is created for each parse, holding the handler that requested it.
     */
    ShareTopListType(ShareTopListHandler shareTopHandler) {
        this.shareTopHandler = shareTopHandler;
    }
}
