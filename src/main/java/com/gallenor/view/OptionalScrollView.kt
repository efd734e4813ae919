/*
 * Scrolls a detail screen whose height is split into a top area, an info range of scrollRange
 * pixels and a further PDF area beyond it. configureScrollRange must run first: until
 * viewportHeight is non-zero, onScrollChanged tracks no position or threshold. Each scroll event
 * updates shared state. scrollTop and scrollingUp feed the snap on release in onTouchEvent,
 * pdfAvailable is asked lazily from hasPdfProvider, and crossing scrollRange toggles
 * thresholdReached and may lock touch. Programmatic moves are posted as small Runnable tasks, and
 * smooth ones share one ObjectAnimator on scrollY.
 */
package com.gallenor.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView
import app.gallery.detail.SlideShowViewModel
import app.gallery.util.AppConfig
import app.lifecycle.dpToPx

class OptionalScrollView(context: Context, attributeSet: AttributeSet?) : NestedScrollView(context, attributeSet, 0) {
    /**
     * Header height in pixels, subtracted from the viewport when capping scrollRange.
     */
    private val headerHeight: Int = dpToPx(context, AppConfig.detailStatusHeight.value.toInt())

    /**
     * Mode 0 glides back to the top and mode 1 to scrollRange, both resetting x to 0 over 250 ms,
     * with deltas computed when the task runs.
     */
    private class ScrollToEdgeTask(private val mode: Int, private val view: OptionalScrollView) : Runnable {
        @Override
        override fun run() {
            when (mode) {
                0 -> view.smoothScrollBy(0 - view.scrollX, 0 - view.scrollY, 250)
                1 -> {
                    val range = view.scrollRange
                    view.smoothScrollBy(0 - view.scrollX, range - view.scrollY, 250)
                }
            }
        }
    }

    /**
     * Mode 0 animates to the end of the viewport, adding extraHeight only if pdfAvailable is true
     * when the task runs; mode 1 jumps straight to viewportHeight + extraHeight.
     */
    private class ScrollToPdfTask(private val mode: Int, private val view: OptionalScrollView) : Runnable {
        @Override
        override fun run() {
            when (mode) {
                0 -> view.animateScrollTo(view.viewportHeight + if (view.pdfAvailable) view.extraHeight else 0)
                1 -> view.setScrollY(view.extraHeight + view.viewportHeight)
            }
        }
    }

    /**
     * Target is scrollRange, read at run time, plus the offset from scrollToPosition; mode 0
     * animates, mode 1 jumps.
     */
    private class ScrollOffsetTask(private val mode: Int, private val offset: Int, private val view: OptionalScrollView) : Runnable {
        @Override
        override fun run() {
            when (mode) {
                0 -> view.animateScrollTo(view.scrollRange + offset)
                1 -> view.scrollTo(0, view.scrollRange + offset)
            }
        }
    }

    /**
     * The callback is invoked from onAnimationRepeat only; start, end and cancel are ignored.
     */
    private class AnimationRepeatListener(private val onEnd: () -> Unit) : Animator.AnimatorListener {
        @Override
        override fun onAnimationEnd(animator: Animator) {}

        @Override
        override fun onAnimationCancel(animator: Animator) {}

        @Override
        override fun onAnimationRepeat(animator: Animator) {
            // Ensure safety even if the callback throws
            try {
                onEnd()
            } catch (_: Throwable) {}
        }

        @Override
        override fun onAnimationStart(animator: Animator) {}
    }

    @JvmField
    var viewportHeight: Int = 0
    @JvmField
    var extraHeight: Int = 0
    /**
     * Set only by configureScrollRange and reset; it marks the boundary between the info range and
     * the area beyond it.
     */
    var scrollRange: Int = 0
        private set

    var onThresholdReached: ((Boolean) -> Unit)? = null
    private var onScrollDisabled: (() -> Unit)? = null
    /**
     * Set after a downward scroll passes scrollRange with pdfAvailable true; cleared by scrolling
     * back up below scrollRange or by scrollToPosition.
     */
    var thresholdReached: Boolean = false

    var hasPdfProvider: (() -> Boolean)? = null
    var pdfAvailable: Boolean = false
        private set

    /**
     * Non-null means a request arrived before the PDF was known to be available; it lets the next
     * requestScrollToPdf skip the touch and size check.
     */
    var scrollToPdfPending: Boolean? = null

    @JvmField
    var scrollTop: Int = 0
    var scrollingUp: Boolean = false
        private set
    @JvmField
    var autoScrollActive: Boolean = false

    private var onSectionChanged: ((SlideShowViewModel.PanelState) -> Unit)? = null
    private var section: SlideShowViewModel.PanelState = SlideShowViewModel.PanelState.TOP

    @JvmField
    var touchEnabled: Boolean = true
    @JvmField
    var lockAtLimit: Boolean = true
    private var scrollAnimator: ObjectAnimator? = null

    /**
     * The listener fires only on a real change, so repeated scroll events within one section
     * notify once; the starting section is TOP.
     */
    private fun setSection(section: SlideShowViewModel.PanelState) {
        if (this.section != section) {
            this.section = section
            onSectionChanged?.invoke(section)
        }
    }

    /**
     * Without forGood, measured sizes and the provider survive; thresholdReached and the section
     * listener are kept in both cases.
     */
    fun reset(forGood: Boolean) {
        onThresholdReached = null
        onScrollDisabled = null
        pdfAvailable = false
        lockAtLimit = true
        if (forGood) {
            viewportHeight = 0
            extraHeight = 0
            scrollRange = 0
            hasPdfProvider = null
        }
    }

    @JvmOverloads
    fun scrollToPosition(smooth: Boolean = false, additionalScroll: Int = DEFAULT_OFFSET) {
        // Half of scrollTop is subtracted from additionalScroll: 200 with scrollTop 100 gives 150,
        // so the target becomes scrollRange + 150; zero means exactly scrollRange.
        val scrollOffset = if (additionalScroll == 0) 0 else additionalScroll - (scrollTop / 2)
        if (smooth) {
            post(ScrollOffsetTask(0, scrollOffset, this))
        } else {
            post(ScrollOffsetTask(1, scrollOffset, this))
        }
        // State is reset at once, before the posted scroll runs, and the listener hears false even
        // if the threshold was not reached.
        touchEnabled = true
        thresholdReached = false
        autoScrollActive = false
        onThresholdReached?.invoke(false)
    }

    fun requestScrollToPdf(smooth: Boolean) {
        // Without a pending request, the call is ignored while touch is locked or before
        // configureScrollRange has supplied positive sizes.
        if (scrollToPdfPending != null || (touchEnabled && viewportHeight > 0 && extraHeight > 0)) {
            scrollToPdfPending = null
            if (!pdfAvailable) {
                // Queued ahead of the scroll task below, so the provider is asked before
                // ScrollToPdfTask runs; the request is stored as pending for a later call.
                post {
                    scrollToPdfPending = smooth
                    pdfAvailable = hasPdfProvider?.invoke() ?: false
                }
            } else if (lockAtLimit) {
                touchEnabled = false
            }
            if (smooth) {
                post(ScrollToPdfTask(0, this))
            } else if (pdfAvailable) {
                post(ScrollToPdfTask(1, this))
            }
        }
    }

    fun configureScrollRange(screenHeight: Int, extraSize: Int, onScrollThresholdReached: ((Boolean) -> Unit)?) {
        viewportHeight = screenHeight
        extraHeight = extraSize
        // extraSize capped at the viewport minus the header: with screenHeight 2000 and header
        // 100, extraSize 2500 gives 1900, while 800 stays 800.
        scrollRange = if (extraSize > screenHeight - headerHeight) screenHeight - headerHeight else extraSize
        onThresholdReached = onScrollThresholdReached

        // A newly set listener is told at once when the threshold was already crossed.
        if (thresholdReached && onScrollThresholdReached != null) {
            onScrollThresholdReached.invoke(true)
        }
    }

    fun animateScrollTo(y: Int, onEnd: (() -> Unit)? = null) {
        // Cancelling the previous animator keeps two animations from driving scrollY at the same
        // time.
        scrollAnimator?.cancel()
        val animator = ObjectAnimator.ofInt(this, "scrollY", *intArrayOf(y)).setDuration(500L)
        if (onEnd != null) {
            animator.addListener(AnimationRepeatListener(onEnd))
        }
        scrollAnimator = animator
        animator.start()
    }

    @Override
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return touchEnabled && super.onInterceptTouchEvent(ev)
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return when (ev.action) {
            // 0 and 1 are ACTION_DOWN and ACTION_UP; a down press is refused while touch is
            // locked.
            0 -> touchEnabled && super.onTouchEvent(ev)
            1 -> {
                val threshold = scrollRange
                // Releasing inside the info range snaps: moving down away from the top glides to
                // scrollRange, otherwise back to 0; the snap is posted, so it runs after super has
                // handled the release.
                if (scrollTop >= 0 && threshold >= scrollTop) {
                    if (!scrollingUp && scrollTop != 0) {
                        post(ScrollToEdgeTask(1, this))
                    } else {
                        post(ScrollToEdgeTask(0, this))
                    }
                }
                super.onTouchEvent(ev)
            }
            else -> super.onTouchEvent(ev)
        }
    }

    @Override
    override fun onScrollChanged(left: Int, top: Int, oldLeft: Int, oldTop: Int) {
        if (oldTop > 0) {
            // With scrollRange 1000 and viewportHeight 2000: top below 250 is TOP; with a provider
            // set, top above 2995 is PDF; anything else is INFO.
            val panelState = when {
                top < scrollRange / 4 -> SlideShowViewModel.PanelState.TOP
                hasPdfProvider == null -> SlideShowViewModel.PanelState.INFO
                scrollRange / 4 > top || (scrollRange + viewportHeight) - 5 < top -> SlideShowViewModel.PanelState.PDF
                else -> SlideShowViewModel.PanelState.INFO
            }
            setSection(panelState)
        }

        if (viewportHeight != 0) {
            scrollTop = top
            scrollingUp = top < oldTop

            // Each downward event past scrollRange takes one step: first ask the provider for
            // pdfAvailable, then flag the threshold, then, with lockAtLimit and at viewportHeight
            // + extraHeight, lock touch and pin the position there.
            if (top > scrollRange && top > oldTop) {
                if (!pdfAvailable) {
                    pdfAvailable = hasPdfProvider?.invoke() ?: false
                } else if (!thresholdReached) {
                    onThresholdReached?.invoke(true)
                    thresholdReached = true
                    return super.onScrollChanged(left, top, oldLeft, oldTop)
                } else if (lockAtLimit && top >= viewportHeight + extraHeight) {
                    touchEnabled = false
                    scrollTo(0, viewportHeight + extraHeight)
                    onScrollDisabled?.invoke()
                }
            } else if (top < scrollRange && top < oldTop && thresholdReached) {
                onThresholdReached?.invoke(false)
                thresholdReached = false
                autoScrollActive = false
            }
        }
        super.onScrollChanged(left, top, oldLeft, oldTop)
    }

    fun setOnScrollDisabled(onScrollDisabled: () -> Unit) {
        this.onScrollDisabled = onScrollDisabled
    }

    fun setOnScrolledToSection(onScrolledToSection: (SlideShowViewModel.PanelState) -> Unit) {
        onSectionChanged = onScrolledToSection
    }

    companion object {
        private const val DEFAULT_OFFSET = 0
    }
}
