// Stand-in for the Umeng push SDK's ITagManager (com.umeng.message.common.inter), which cannot be had here:
// only its nested Result type is used (passed to TagManager.TCallBack).
package com.umeng.message.common.inter;

public interface ITagManager {

    class Result {
    }
}
