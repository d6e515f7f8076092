/*
 * A FrameLayout that implements GlintLoadingOverlayView. It inflates its layout in the
 * constructor, creates its presenter once XML inflation finishes, and after that only changes
 * child visibility when the presenter calls it. The top and dashboard loading views switch between
 * visible and invisible, optionally through a delayed transition on the container, while the
 * animation view switches between visible and gone. The host forwards pause and resume through
 * pausePresenter and resumePresenter; before onFinishInflate these do nothing because the
 * presenter is still null.
 */
package com.calvetia.calvetia.commonui.loadingoverlay

import android.content.Context
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.calvetia.calvetia.R
import com.calvetia.calvetia.commonui.loadinganimation.GlintLoadingAnimationDrawable
import com.calvetia.calvetia.extension.setGone
import com.calvetia.calvetia.extension.setInvisible
import com.calvetia.calvetia.extension.setVisible

class GlintLoadingOverlay constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs), GlintLoadingOverlayView {

    private var presenter: GlintLoadingOverlayPresenter? = null

    init {
        inflateLayout()
    }

    private fun inflateLayout() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater
        inflater?.inflate(R.layout.view_glint_loading_overlay, this, true)
    }

    override fun showLoadingAnimation() {
        findViewById<GlintLoadingAnimationDrawable>(R.id.loadingAnimation).setVisible()
    }

    override fun showTopLoading(instantly: Boolean) {
        if (!instantly) {
            // This must run before the visibility change so the transition records the starting
            // state and animates to the new one.
            TransitionManager.beginDelayedTransition(findViewById<FrameLayout>(R.id.loadingOverlayContainer))
        }
        val loadingView = findViewById<View>(R.id.topLoadingView)
        if (loadingView.visibility != View.VISIBLE) {
            loadingView.setVisible()
        }
    }

    override fun hideDashboardLoading(instantly: Boolean) {
        if (!instantly) {
            TransitionManager.beginDelayedTransition(findViewById<FrameLayout>(R.id.loadingOverlayContainer))
        }
        val loadingView = findViewById<View>(R.id.dashboardLoadingView)
        if (loadingView.visibility != View.INVISIBLE) {
            // Hidden loading views become INVISIBLE rather than GONE, so they keep their space,
            // while the animation view below is removed from layout.
            loadingView.setInvisible()
        }
    }

    override fun hideLoadingAnimation() {
        findViewById<GlintLoadingAnimationDrawable>(R.id.loadingAnimation).setGone()
    }

    override fun hideTopLoading(instantly: Boolean) {
        if (!instantly) {
            TransitionManager.beginDelayedTransition(findViewById<FrameLayout>(R.id.loadingOverlayContainer))
        }
        val loadingView = findViewById<View>(R.id.topLoadingView)
        if (loadingView.visibility != View.INVISIBLE) {
            loadingView.setInvisible()
        }
    }

    override fun showDashboardLoading(instantly: Boolean) {
        if (!instantly) {
            TransitionManager.beginDelayedTransition(findViewById<FrameLayout>(R.id.loadingOverlayContainer))
        }
        val loadingView = findViewById<View>(R.id.dashboardLoadingView)
        if (loadingView.visibility != View.VISIBLE) {
            loadingView.setVisible()
        }
    }

    fun pausePresenter() {
        presenter?.onPause()
    }

    fun resumePresenter() {
        presenter?.onResume()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The presenter is created here, after the children exist, because its callbacks look up
        // views by id.
        presenter = GlintLoadingOverlayCreator.createPresenter(this)
    }
}
