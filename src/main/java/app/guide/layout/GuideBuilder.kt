/*
 * Holds guide display settings. relativeGuide, clickListener, outsideTouchable and dismissOnClick
 * have private setters, so they change only through the chainable set methods, each of which
 * returns this same builder. maskClickListener and showing are plain public mutable fields.
 * outsideTouchable and dismissOnClick start true; the rest start null or false.
 */
package app.guide.layout

import android.view.View

class GuideBuilder {
    var maskClickListener: View.OnClickListener? = null
    var showing = false

    /**
     * 設置點擊監聽
     */
    fun setClickListener(clickListener: View.OnClickListener): GuideBuilder {
        this.clickListener = clickListener
        return this
    }
    /** GuideView */
    var relativeGuide: GuideView? = null
        private set

    /** 點擊監聽 */
    var clickListener: View.OnClickListener? = null
        private set

    /** 外部是否可以點擊 */
    var outsideTouchable = true
        private set

    /** 是否在Mask內點擊之後執行消失 */
    var dismissOnClick = true
        private set


    fun setOutsideTouchable(outsideTouchable: Boolean): GuideBuilder {
        this.outsideTouchable = outsideTouchable
        return this
    }

    fun setDismissOnClick(dismissOnClick: Boolean): GuideBuilder {
        this.dismissOnClick = dismissOnClick
        return this
    }

    fun setRelativeGuide(relativeGuide: GuideView): GuideBuilder {
        this.relativeGuide = relativeGuide
        return this
    }
}
