// Stand-in for ResideMenu's menu listener (com.special.ResideMenu, obfuscated as d), which cannot be had here:
// a() is called when the menu opens, b() when it closes.
package com.special.ResideMenu;

public interface d {
    void a();

    void b();
}
