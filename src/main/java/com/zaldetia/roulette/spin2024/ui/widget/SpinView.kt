/*
 * Turns each finger on the screen into a ripple drawn by RippleManager, and picks a result among
 * the touching pointer ids once enough fingers are down. A touch-down that leaves more than player
 * ripples calls Callback.startGame at once and posts the mode-specific pick on mHandler after
 * delayTime; every later touch-down cancels and reposts it. Lifting fingers removes ripples,
 * cancels the pending pick when too few remain, and resets when none are left. isPlaying is set
 * only when the pick runs, and from then on new touches are refused until resetGame clears it.
 * setMode and setPlayer should be called before touches arrive, since both are read at touch time
 * and when the pick runs.
 */
package com.zaldetia.roulette.spin2024.ui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.hardware.camera2.CameraManager
import android.media.MediaPlayer
import android.os.Build
import android.os.CombinedVibration
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.zaldetia.roulette.spin2024.R
import com.zaldetia.roulette.spin2024.model.HomeType
import com.zaldetia.roulette.spin2024.ui.widget.manager.RippleManager
import com.zaldetia.roulette.spin2024.utils.EventTracker

class SpinView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Lets the host show or hide the tutorial and react when a round starts or resets; every call
     * is null-safe, so an unset callback is skipped.
     */
    interface Callback {
        fun showTutorial(visible: Boolean)
        fun startGame()
        fun resetGame()
    }

    private val rippleManager = RippleManager()
    private var mCallback: Callback? = null
    /**
     * Milliseconds between the last qualifying touch-down and the pick.
     */
    private val delayTime = 4000L
    private val THREE_FINGER_TAP_INTERVAL_MS = 100L
    private var lastThreeFingerTap: Long = 0L
    /**
     * The number of winners or groups; a round starts only when the ripple count is greater than
     * this, so the default of 2 needs three fingers.
     */
    private var player: Int = 2
    private var mediaPlayer: MediaPlayer? = null
    private var isPlaying = false
    private var animator: ValueAnimator? = null
    private val mHandler = Handler(Looper.getMainLooper())
    private val mHandler1 = Handler(Looper.getMainLooper())
    /**
     * Compared against HomeType ids in startGame, handleActionDown and resetGame.
     */
    private var mode = HomeType.RANKING.id

    init {
        // Rendering uses a hardware layer while attached; onDetachedFromWindow switches it back to
        // none.
        setLayerType(LAYER_TYPE_HARDWARE, null)
    }

    override fun onDraw(canvas: Canvas) {
        // vẽ những ripple
        super.onDraw(canvas)
        rippleManager.draw(canvas)
        // Invalidating from onDraw requests the next frame each time, so ripples keep animating
        // without any other trigger.
        invalidate()
    }

    fun setCallback(callback: Callback) {
        mCallback = callback
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                // Returning false during a round means no ripple is added and the rest of that
                // gesture is not delivered here.
                if (isPlaying) return false
                try {
                    val pointerCount = event.pointerCount
                    val actionIndex = event.actionIndex

                    // Guards getPointerId and getX against an index outside the event's pointers.
                    if (actionIndex < pointerCount) {
                        val pointerId = event.getPointerId(actionIndex)

                        val pointerX = event.getX(actionIndex)
                        val pointerY = event.getY(actionIndex)
                        // Xử lý ACTION_DOWN
                        handleActionDown(pointerId, pointerX, pointerY)
                    }
                } catch (ignored: Exception) {
                }
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val pointerCount = event.pointerCount
                for (i in 0 until pointerCount) {
                    val pointerId = event.getPointerId(i)

                    val pointerX = event.getX(i)
                    val pointerY = event.getY(i)
                    handleActionMove(pointerId, pointerX, pointerY)
                }
                return true
            }

            MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_UP -> {
                // For ACTION_UP the action index is 0, the only pointer left.
                handleActionUp(event.getPointerId(event.actionIndex))
                return true
            }

            // A cancelled gesture drops every ripple, a pending start and any round.
            MotionEvent.ACTION_CANCEL -> {
                mHandler.removeCallbacksAndMessages(null)
                rippleManager.stopRandomShock()
                rippleManager.clear()
                resetGame()
                return false
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * The ripple is drawn grey in HOMOGRAFT mode; other modes pass null to RippleManager.
     */
    private fun handleActionDown(pointerId: Int, x: Float, y: Float) {
        rippleManager.addRipple(
            context,
            pointerId,
            x,
            y,
            if (mode == HomeType.HOMOGRAFT.id) 0xFF808080.toInt() else null
        )

        setVibrate()

        // Cancelling here restarts the countdown, so the pick happens delayTime after the most
        // recent finger lands.
        mHandler.removeCallbacksAndMessages(null)
        mHandler1.removeCallbacksAndMessages(null)
        // rippleViews is keyed by pointer id; with player 2, the third finger starts the
        // countdown, while one or two fingers keep the tutorial shown.
        if (rippleManager.rippleViews.size > player) {
            mCallback?.showTutorial(false)
            startGame()
        } else {
            mCallback?.showTutorial(true)
        }
        playAudio(context, R.raw.random_sound)
    }

    private fun handleActionMove(pointerId: Int, pointerX: Float, pointerY: Float) {
        rippleManager.move(pointerId, pointerX, pointerY)
    }

    private fun handleActionUp(pointerId: Int) {
        // Read before removal, because the entry may be gone once removeRipple runs.
        val ripple = rippleManager.rippleViews[pointerId]

        rippleManager.removeRipple(mode, isPlaying, pointerId) {
            // The count passed to the lambda is compared with player and zero: at or below player
            // the pending pick is dropped; at zero the round resets.
            if (it <= player) {
                mHandler.removeCallbacksAndMessages(null)
            }

            if (it == 0) {
                resetGame()
                rippleManager.stopRandomShock()
            } else {
                // nếu ứng viên dừng lại vai trò ShockedRoulette
                // thì sẽ không cần random shock nữa
                if (ripple != null && ripple.getShockRoulette()) {
                    rippleManager.clear()
                    rippleManager.stopRandomShock()
                    resetGame()
                }
            }
        }
    }

    private fun startGame() {
        mCallback?.startGame()
        // mCallback.startGame fires immediately, but winners are chosen only after delayTime, and
        // isPlaying stays false until then, so fingers added meanwhile still join.
        mHandler.postDelayed(
            {
                if (mode == HomeType.SHOCK_ROULETTE.id) {
                    startShockRoulette()
                } else if (mode == HomeType.TAP_ROULETTE.id) {
                    startTapRoulette()
                } else if (mode == HomeType.HOMOGRAFT.id) {
                    startHomograft()
                } else if (mode == HomeType.RANKING.id) {
                    startRanking()
                }

                // Shock mode plays its own sound on each shock instead of the picked sound.
                if (mode != HomeType.SHOCK_ROULETTE.id) {
                    playAudio(context, R.raw.picked_sound)
                }

                isPlaying = true
                setVibrate()
            },
            delayTime
        )
    }

    // Function to toggle flashlight
    private fun toggleFlashlight(context: Context, isOn: Boolean) {
        val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        try {
            val cameraId = cameraManager.cameraIdList[0] // Get the first camera (usually the back camera)
            cameraManager.setTorchMode(cameraId, isOn)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun flash(view: View) {
        // Create a ValueAnimator to animate color from white to black
        animator = ValueAnimator.ofArgb(Color.WHITE, Color.BLACK).apply {
            duration = 150 // Duration for flashing effect
            repeatCount = ValueAnimator.INFINITE // Repeat indefinitely
            repeatMode = ValueAnimator.REVERSE // Reverse the animation each cycle

            // Update the view's background color on each animation update
            var i = 0
            var isOn = false
            addUpdateListener { animation ->
                view.setBackgroundColor(animation.animatedValue as Int)
                i++
                if (i % 5 == 0) {
                    toggleFlashlight(context, isOn)
                    isOn = !isOn
                }
            }
        }

        // Start the animation
        animator?.start()
    }

    private fun startShockRoulette() {
        // The second lambda runs the flash, the vibration and the shock sound; the first does
        // nothing.
        rippleManager.startRandomShock({
        }, {
            flash(this)
            setVibrate()
            playAudio(context, R.raw.sound_shock)
        })
    }


    private fun startRanking() {
        rippleManager.setRankingWinner()
    }

    private fun startHomograft() {
        // The keys are pointer ids, so the groups are made of fingers rather than positions.
        val list = rippleManager.rippleViews.keys.toList()

        val splitList = splitList(list, player)
        rippleManager.setHomograftWinner(splitList)
    }

    private fun startTapRoulette() {
        // take gives back fewer ids than player if fewer fingers are down.
        val winners = rippleManager.rippleViews.keys.shuffled().take(player)
        rippleManager.setTapRouletteWinner(winners)
    }

    private fun resetGame() {
        // Releasing stops any sound that is still playing; the background resource undoes the
        // colour that flash left behind.
        mediaPlayer?.release()
        mCallback?.resetGame()
        animator?.cancel()
        toggleFlashlight(context, false)
        setBackgroundResource(R.color.bg)
        isPlaying = false

        EventTracker.trackMode(mode)
    }

    fun setMode(mode: Int) {
        this.mode = mode
    }

    fun setPlayer(player: Int) {
        this.player = player
    }

    /**
     * Splits the list into n consecutive sublist views whose sizes differ by at most one, with the
     * first remainder parts one larger; n must be positive, because zero throws
     * ArithmeticException.
     */
    private fun <T> splitList(list: List<T>, n: Int): List<List<T>> {
        // Calculate the number of elements in each smaller part
        val k = list.size / n
        val remainder = list.size % n

        // Create n sublists
        return (0 until n).map { i ->
            // Adjust the size for each list based on the remainder
            val startIndex = i * k + minOf(i, remainder)
            // Example: 7 items into 3 parts gives k=2 and remainder=1, so the ranges are 0..3,
            // 3..5 and 5..7, with sizes 3, 2 and 2.
            val endIndex = (i + 1) * k + minOf(i + 1, remainder)
            list.subList(startIndex, endIndex)
        }
    }

    /**
     * Each call creates a new player and overwrites the field; MediaPlayer.create returns null on
     * failure, which the safe calls skip.
     */
    private fun playAudio(context: Context, audioResId: Int) {
        try {
            // Create a MediaPlayer instance with your audio resource
            mediaPlayer = MediaPlayer.create(context, audioResId)
            // Start playing the audio
            mediaPlayer?.start()

            // Optionally, set an OnCompletionListener to handle when the audio finishes
            mediaPlayer?.setOnCompletionListener {
                it.release() // Release resources after playback
            }
        } catch (ignored: Throwable) {
        }
    }

    private fun setVibrate(duration: Long = 100) {
        try {
            // `duration` is the vibration length in milliseconds. From SDK 31 the vibrator manager is
            // used instead of this vibrator.
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            val vibrationEffect = VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE)

            // Only the check on SDK_INT decides which vibrator service receives the effect; any
            // failure is swallowed so that touch handling goes on.
            if (Build.VERSION.SDK_INT >= 31) {
                val vibratorManager =
                    context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
                vibratorManager.vibrate(CombinedVibration.createParallel(vibrationEffect))
            } else {
                vibrator.vibrate(vibrationEffect)
            }
        } catch (ignored: Throwable) {
        }
    }

    /**
     * Cancels the pending pick, drops ripples, stops the flash and torch, and releases audio, so
     * nothing posted or animated outlives the view.
     */
    override fun onDetachedFromWindow() {
        setLayerType(LAYER_TYPE_NONE, null)
        mHandler.removeCallbacksAndMessages(null)
        rippleManager.clear()
        animator?.cancel()
        toggleFlashlight(context, false)
        mCallback = null
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDetachedFromWindow()
    }
}
