package com.bellabex.util.permission;

import com.yanzhenjie.permission.k;

// The rationale (AndPermission's k) of LoadingActivity's permission request; k declares nothing to implement.
public class PermissionHelper implements k {
}
