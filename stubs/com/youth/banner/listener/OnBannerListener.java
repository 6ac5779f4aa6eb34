// Replacement for Banner 1.4.9 (not served): told the position of the page the user clicked.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
