/*
 * Inflates the subclass's layout without attaching it, then runs initViews before initData once
 * the view exists. mActivity is set only in onAttach, so reading it before the fragment is
 * attached throws.
 */
package app.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Inflates getLayoutId, then initViews and initData once the view exists.
 */
abstract class BaseFragment : Fragment() {
    lateinit var mActivity: FragmentActivity

    abstract fun getLayoutId(): Int

    abstract fun initViews()

    abstract fun initData()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = requireActivity()
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initData()
    }
}
