/*
 * Checks the custom wheel. NewRouletteActivity adds and deletes rows and starts
 * SpinnerWheelActivity only when every row has a name, passing the names as RouletteModel
 * parcelables. SpinnerWheelActivity spins and names a winner in a dialog; that winner's colour
 * must be under the pointer, and the wheel spins again on play again.
 */
package com.zaldetia.roulette.spin2024

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zaldetia.roulette.spin2024.model.RouletteModel
import com.zaldetia.roulette.spin2024.ui.activity.NewRouletteActivity
import com.zaldetia.roulette.spin2024.ui.activity.SpinnerWheelActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import kotlin.math.min

class WheelTest : AppTest() {

    @Test
    fun newWheelAddsDeletesAndStartsOnlyWithAllNames() {
        val activity = launch(NewRouletteActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // findViewHolderForAdapterPosition returns only laid-out rows, so the !! fails for a
        // position that is not on screen.
        fun row(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView
        assertEquals(2, list.adapter!!.itemCount)
        activity.findViewById<View>(R.id.tvAddItem).performClick()
        idle(500)
        assertEquals(3, list.adapter!!.itemCount)

        activity.findViewById<View>(R.id.tvStart).performClick()
        assertEquals(app.getString(R.string.please_enter_all_name), ShadowToast.getTextOfLatestToast())
        // With an empty name, only a toast appears and no activity starts.
        assertNull(started(activity))

        row(1).findViewById<View>(R.id.imgDelete).performClick()
        idle(500)
        assertEquals(2, list.adapter!!.itemCount)
        // After the delete, position 1 is the row that was third; row 0 keeps its default name,
        // player_1.
        row(1).findViewById<EditText>(R.id.edt).setText("Ann")
        activity.findViewById<View>(R.id.tvStart).performClick()
        val intent = started(activity)!!
        assertEquals(SpinnerWheelActivity::class.java.name, intent.component?.className)
        val entries = intent.getParcelableArrayListExtra<RouletteModel>(SpinnerWheelActivity.EXTRA_LIST)!!
        assertEquals(listOf(app.getString(R.string.player_1), "Ann"), entries.map { it.name })
    }

    @Test
    fun spinEndsNamingTheSliceUnderThePointerAndPlayAgainSpinsAgain() {
        val entries = arrayListOf(
            RouletteModel("Ann", Color.RED), RouletteModel("Bob", Color.BLUE), RouletteModel("Cid", Color.GREEN)
        )
        val wheel = launch(
            SpinnerWheelActivity::class.java,
            android.content.Intent(app, SpinnerWheelActivity::class.java)
                .putParcelableArrayListExtra(SpinnerWheelActivity.EXTRA_LIST, entries)
        )
        val playAgain = wheel.findViewById<View>(R.id.btnPlayAgain)
        // 4500 ms lets the spin end and the result dialog appear.
        idle(4500)
        val dialog = ShadowDialog.getLatestDialog()
        val winner = dialog.findViewById<TextView>(R.id.tvWinner).text.toString()
        assertEquals(View.VISIBLE, playAgain.visibility)

        // Just under the pointer, at the top of the wheel, is the winner's colour (a pixel on
        // either side, as the pointer may stand on the edge of a slice).
        val view = wheel.findViewById<View>(R.id.spinnerView)
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The sampled point lies 0.72 of the radius above the centre: a 1000 by 800 view has
        // radius 400, so y = 400 - 288 = 112.
        val y = (view.height / 2f - min(view.width, view.height) / 2f * 0.9f * 0.8f).toInt()
        val color = entries.single { it.name == winner }.color
        // The pixels 3 px left and right of the centre line are tried, and a match on either one
        // passes.
        assertTrue(listOf(-3, 3).any { bitmap.getPixel(view.width / 2 + it, y) == color })

        playAgain.performClick()
        // Play again hides itself at once while the new spin runs.
        assertEquals(View.INVISIBLE, playAgain.visibility)
        idle(4500)
        // A new dialog shows that the second spin ended with its own result.
        assertNotSame(dialog, ShadowDialog.getLatestDialog())
    }
}
