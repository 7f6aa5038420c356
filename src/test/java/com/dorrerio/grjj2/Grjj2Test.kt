/*
 * Robolectric tests cover the AES round trip and the download flow, driven through MainActivity's
 * button, dialog and positive button. The download test points runUrl at local stub files. Its
 * work runs on background threads, so the test polls with until, which idles the main looper
 * between waits.
 */
package com.dorrerio.grjj2

import android.app.AlertDialog
import android.os.Looper
import android.text.InputFilter
import android.widget.EditText
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class Grjj2Test {
    @Test
    fun encryptThenDecryptGivesTextBack() {
        assertEquals("桃源世界", AESCrypt.decrypt(AESCrypt.encrypt("桃源世界", "0123456789abcdef"), "0123456789abcdef"))
    }

    private fun until(done: () -> Boolean) {
        // Polls up to 500 times with 10 ms sleeps, about five seconds, and then check throws if
        // the condition still fails.
        repeat(500) { if (!done()) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() } }
        check(done())
    }

    private fun download(activity: MainActivity, name: String) {
        activity.findViewById<android.view.View>(R.id.download)!!.performClick()
        until { activity.mDialog?.isShowing == true }
        // The filter passes each edit through unchanged but throws if the thread making the edit
        // has no Looper.
        activity.mDialog!!.findViewById<EditText>(R.id.Input_Dialog)!!.apply { filters = arrayOf(InputFilter { s, _, _, _, _, _ -> Looper.myLooper()!!; s }) }.setText(name)
        (activity.mDialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun downloadsWorldFromTheList() {
        // runUrl is a static field, so the stub base stays in force for the rest of the process.
        MainActivity.runUrl = File("stubs/gitee").toURI().toString()
        val activity = Robolectric.setupActivity(MainActivity::class.java)
        download(activity, "桃源")
        val world = File(activity.getExternalFilesDir(null), "桃源.run")
        until { world.exists() }
        assertEquals(File("stubs/gitee/桃源.run").readText(), world.readText())
        // lovePoint starts at 0 from empty preferences, so the test expects one successful
        // download to lower it to -1.
        assertEquals(-1, MainActivity.lovePoint)
        download(activity, "无此世界")
        until { ShadowToast.getTextOfLatestToast() == "下载世界失败,请检查是否输入了正确的世界名" }
    }
}
