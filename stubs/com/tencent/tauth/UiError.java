// Stand-in for the Tencent QQ SDK's UiError (com.tencent.tauth), which cannot be had here: opaque error value.
package com.tencent.tauth;

public class UiError {
}
