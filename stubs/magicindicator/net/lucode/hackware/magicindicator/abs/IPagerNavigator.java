/* Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator), which no registry
 * serves: what a navigator shown inside a MagicIndicator must handle. */
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    /** Called once the navigator has been placed inside its MagicIndicator. */
    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
