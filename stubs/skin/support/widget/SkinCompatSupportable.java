/* Stand-in for skin-support's SkinCompatSupportable: a view that can apply the current skin. */
package skin.support.widget;

public interface SkinCompatSupportable {
    void applySkin();
}
