/*
 * Runs an onboarding pager. It calls SharedPrefManager.setIntroShown with true, attaches
 * IntroAdapter and a page indicator to a ViewPager2, and either loads a small native ad into the
 * ad frame or hides that frame, depending on a remote config flag. Selecting page 0, 1 or 2 fades
 * the next button in over two seconds and enables it when the fade ends. Clicking the button moves
 * forward one page, and on the last page it opens MainActivity and closes this screen. The page
 * callback and the click handler share positionItem.
 */
package com.zaldetia.roulette.spin2024.ui.activity.intro

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.peltatia.admobutilslibrary.ads.AdNative
import com.zaldetia.roulette.spin2024.MainActivity
import com.zaldetia.roulette.spin2024.R
import com.zaldetia.roulette.spin2024.adapter.IntroAdapter
import com.zaldetia.roulette.spin2024.base.BaseActivity
import com.zaldetia.roulette.spin2024.configs.ConfigsManager
import com.zaldetia.roulette.spin2024.databinding.ActivityIntroBinding
import com.zaldetia.roulette.spin2024.extensions.gone
import com.zaldetia.roulette.spin2024.utils.DimensionUtil
import com.zaldetia.roulette.spin2024.utils.EventTracker
import com.zaldetia.roulette.spin2024.utils.SharedPrefManager

class IntroActivity : BaseActivity<ActivityIntroBinding>(ActivityIntroBinding::inflate) {
    /**
     * Index of the page last reported by onPageSelected. onClickNext adds one to it to choose the
     * target page, so it stays 0 until the callback first fires.
     */
    private var positionItem = 0

    /**
     * Built on first access, which happens in setupViewPager2. onClickNext reads its itemCount as
     * the page total.
     */
    private val mAdapter by lazy {
        IntroAdapter(this)
    }

    override fun initViews() {

        // Set when the views are initialised, before the user has paged or tapped anything.
        SharedPrefManager.setIntroShown(this, true)
        setupViewPager2()

        // Both the manager's configs and the inner configs can be null. A null at either level is
        // handled like showNativeIntro being false, so the ad frame is hidden.
        val configs = ConfigsManager.getInstance().configs?.configs
        if (configs != null && configs.showNativeIntro) {
            AdNative.loadAndShowNativeSmall(
                this,
                "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                binding.flAd,
                layout = R.layout.gnt_small_template_view2
            )
        } else {
            binding.flAd.gone()
        }

        DimensionUtil.animationShowView(binding.btnNext)
    }

    override fun initEvents() {
        binding.apply {
            btnNext.setOnClickListener {
                onClickNext()
                // Tracking runs after onClickNext, so the click is still logged on the final tap
                // that starts MainActivity and finishes this activity.
                EventTracker.trackButtonClick("btnNext", javaClass.simpleName)
            }
        }
    }

    private fun setupViewPager2() {
        binding.viewPager2.apply {
            adapter = mAdapter
            // Keeps up to three pages on each side of the current one in the view hierarchy
            // instead of recreating them while swiping.
            offscreenPageLimit = 3
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    positionItem = position
                    // Only positions 0, 1 and 2 have branches, and each branch does the same
                    // thing. Any other position updates positionItem but leaves the button
                    // unchanged.
                    when (position) {
                        0 -> {
                            try {
                                binding.btnNext.visibility = View.VISIBLE
                                // Resetting alpha to 0 makes every page selection restart the fade
                                // from invisible, even if an earlier fade is still running.
                                binding.btnNext.alpha = 0f
                                val animator = ObjectAnimator.ofFloat(
                                    binding.btnNext,
                                    "alpha",
                                    0f,
                                    1f
                                ).setDuration(2000)
                                animator.start()
                                // isEnabled becomes true only in onAnimationEnd, after the 2000 ms
                                // fade. Nothing in this class sets it back to false.
                                animator.addListener(object : Animator.AnimatorListener {
                                    override fun onAnimationStart(animation: Animator) {
                                    }

                                    override fun onAnimationEnd(animation: Animator) {
                                        binding.btnNext.isEnabled = true
                                    }

                                    override fun onAnimationCancel(animation: Animator) {
                                    }

                                    override fun onAnimationRepeat(animation: Animator) {
                                    }

                                })
                            } catch (e: Throwable) {
                                // Any failure while showing or animating the button is printed and
                                // swallowed, so paging continues.
                                e.printStackTrace()
                            }
                        }

                        1 -> {
                            try {
                                binding.btnNext.visibility = View.VISIBLE
                                binding.btnNext.alpha = 0f
                                val animator = ObjectAnimator.ofFloat(
                                    binding.btnNext,
                                    "alpha",
                                    0f,
                                    1f
                                ).setDuration(2000)
                                animator.start()
                                animator.addListener(object : Animator.AnimatorListener {
                                    override fun onAnimationStart(animation: Animator) {
                                    }

                                    override fun onAnimationEnd(animation: Animator) {
                                        binding.btnNext.isEnabled = true
                                    }

                                    override fun onAnimationCancel(animation: Animator) {
                                    }

                                    override fun onAnimationRepeat(animation: Animator) {
                                    }

                                })
                            } catch (e: Throwable) {
                                e.printStackTrace()
                            }

                        }

                        2 -> {
                            try {
                                binding.btnNext.visibility = View.VISIBLE
                                binding.btnNext.alpha = 0f
                                val animator = ObjectAnimator.ofFloat(
                                    binding.btnNext,
                                    "alpha",
                                    0f,
                                    1f
                                ).setDuration(2000)
                                animator.start()
                                animator.addListener(object : Animator.AnimatorListener {
                                    override fun onAnimationStart(animation: Animator) {

                                    }

                                    override fun onAnimationEnd(animation: Animator) {
                                        binding.btnNext.isEnabled = true
                                    }

                                    override fun onAnimationCancel(animation: Animator) {
                                    }

                                    override fun onAnimationRepeat(animation: Animator) {
                                    }

                                })

                            } catch (e: Throwable) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            })
        }

        binding.indicator.setViewPager(binding.viewPager2)

    }

    private fun onClickNext() {
        // The check uses currentItem, but the target page uses positionItem. With three pages, a
        // tap on index 0 or 1 moves to the next index. On index 2, which equals itemCount - 1, the
        // tap goes to nextActivity instead.
        if (binding.viewPager2.currentItem < mAdapter.itemCount - 1) {
            binding.viewPager2.setCurrentItem(positionItem + 1, true)
        } else {
            nextActivity()
        }
    }

    private fun nextActivity() {
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        // Finishing removes the intro from the back stack, so pressing back in MainActivity does
        // not return here.
        finish()
    }


}
