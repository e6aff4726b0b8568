/*
 * Contract for supplying a vertical tab layout with its tab count, tab per position, badge and
 * weight.
 */
package com.gardemex.shoppingguide.page.index.category1.widget.verticaltablayout;

public interface VerticalTabAdapter {
  VerticalTabLayout.Tab getTab(int position);

  VerticalTabLayout.TabBadge getTabBadge(int position);

  int getTabWeight(int position);

  int getCount();

  int getBadgeCount(int position);
}
