// Stand-in for the MagicIndicator library (not served by any registry): written from this app's callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

/**
 * 导航条里的指示器：按标题的位置和当前翻页进度重画。
 */
public interface IPagerIndicator {
    void onPageScrolled(List<View> titleViews, int position, float positionOffset);
}
