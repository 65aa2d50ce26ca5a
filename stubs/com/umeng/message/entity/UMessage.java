// Stand-in for the Umeng push SDK's UMessage (com.umeng.message.entity), which cannot be had here:
// a push message carrying its custom key/value pairs in `extra`.
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

public class UMessage {

    public Map<String, String> extra = new HashMap<String, String>();
}
