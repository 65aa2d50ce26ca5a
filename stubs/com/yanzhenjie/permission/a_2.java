// Stand-in for AndPermission's Action (com.yanzhenjie.permission), obfuscated as the app writes it:
// a(permissions) = onAction(List<String>).
package com.yanzhenjie.permission;

import java.util.List;

public interface a_2 {

    void a(List<String> permissions);
}
