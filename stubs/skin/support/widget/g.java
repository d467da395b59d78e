/* Stand-in for skin-support's SkinCompatSupportable (obfuscated skin.support.widget.g):
 * d() is applySkin(). */
package skin.support.widget;

public interface g {
    void d();
}
