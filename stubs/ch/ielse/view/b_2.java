// Stand-in for SwitchView's OnStateChangedListener (ch.ielse.view, obfuscated as b_2), which cannot be had here:
// a(view) = toggleToOn (tapped while off), b(view) = toggleToOff (tapped while on).
package ch.ielse.view;

public interface b_2 {
    void a(SwitchView view);

    void b(SwitchView view);
}
