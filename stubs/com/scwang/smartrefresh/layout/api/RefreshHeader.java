// Replacement for SmartRefreshLayout 1.x (not served): the view shown above the list while refreshing.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
