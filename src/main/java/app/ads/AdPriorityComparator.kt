/*
 * Sorts ad entries by beanp_ad_pro, highest first.
 */
package app.ads

import com.seltazo.dou.bean.AdCBean

//广告池优先级比较器
class AdPriorityComparator : Comparator<AdCBean> {
    /**
     * E.g. o1=5, o2=2 gives -3, so o1 sorts first.
     */
    override fun compare(o1: AdCBean, o2: AdCBean): Int {
        //按优先级高到低排
        return o2.beanp_ad_pro - o1.beanp_ad_pro
    }
}
