/*
 * Downloads text from a URL and then, on the UI thread, saves it as a .run file under the app's
 * external files directory, named after the dialog's input; each saved world costs one love point.
 */
package com.dorrerio.grjj2

import android.widget.EditText
import java.io.File
import java.net.URL

class DownloadRunTask(private val url: String, private val activity: MainActivity) :
    () -> Unit {
    override fun invoke() {
        // Any exception, such as a network or malformed-URL error, becomes an empty string and is
        // handled as a failed download.
        val nWText = try {
            URL(url).readText()
        } catch (e: Exception) {
            ""
        }
        if (nWText.isEmpty()) {
            activity.runOnUiThread { activity.mDialog?.findViewById<EditText>(R.id.Input_Dialog)?.text?.clear() }
            activity.tips("下载世界失败,请检查是否输入了正确的世界名")
        } else {
            activity.runOnUiThread {
                if (nWText.isNotEmpty()) {
                    val basePath = "${activity.getExternalFilesDir(null)?.absolutePath}"
                    val target = File("${basePath}${File.separator}${activity.mDialog?.findViewById<EditText>(R.id.Input_Dialog)?.text}.run")
                    // The file name comes from user input, so a name like ../x would resolve
                    // outside basePath; such names are refused.
                    if (!isInsideDir(File(basePath), target)) {
                        activity.tips("下载世界失败,请检查是否输入了正确的世界名")
                        return@runOnUiThread
                    }
                    target.writeText(
                        nWText
                    )
                    activity.tips("世界下载完成！于[世界的运转]输入世界名即可进入！")
                    MainActivity.lovePoint--
                    activity.LovePoint_F5()
                    activity.system_Save()
                } else {
                    activity.tips("下载失败，请确保网络正常及世界名正确")
                }
            }
        }
    }

    /**
     * Canonical paths resolve .. segments, and the added separator stops a sibling directory such
     * as files2 from matching files.
     */
    private fun isInsideDir(base: File, file: File): Boolean {
        val basePath = base.canonicalPath
        return file.canonicalPath.startsWith(basePath + File.separator)
    }
}
