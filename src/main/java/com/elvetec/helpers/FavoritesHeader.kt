/*
 * Holds which favorites tab is selected and forwards tab clicks to a listener; the two isActive
 * checks compare against selectedTab, which starts on articles.
 */
package com.elvetec.helpers

class FavoritesHeader(val onTabClickListener: OnTabClickListener) {
    var selectedTab = Tab.ARTICLES

    /**
     * Does not change selectedTab, so the listener's owner must set it.
     */
    fun onTabClick(tab: Tab) {
        onTabClickListener.onTabClick(tab)
    }

    fun isArticlesActive(): Boolean {
        return selectedTab == Tab.ARTICLES
    }

    fun isQuotesAndTipsActive(): Boolean {
        return selectedTab == Tab.QUOTES_AND_TIPS
    }

    interface OnTabClickListener {
        fun onTabClick(tab: Tab)
    }

    enum class Tab(val value: String) {
        ARTICLES("articles"),
        QUOTES_AND_TIPS("quotesAndTips")
    }
}
