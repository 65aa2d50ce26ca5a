// Stand-in for AndPermission's Rationale (com.yanzhenjie.permission), obfuscated as the app writes it: the host never
// denies a permission, so no rationale is ever shown and nothing is called on it.
package com.yanzhenjie.permission;

public interface k {
}
