// Replacement for SmartRefreshLayout 1.x (not served): the view shown below the list while loading more.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
}
