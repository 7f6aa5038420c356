/*
 * Fetches an HTML world list from a URL on the calling thread, then on the UI thread shows it in a
 * two-button dialog, or shows a network tip if the result is empty.
 */
package com.dorrerio.grjj2

import android.text.Html
import java.net.URL

class NetGiteeRunTask(private val url: String, private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        val nWRList = try {
            URL(url).readText()
        } catch (e: Exception) {
            ""
        }
        activity.runOnUiThread {
            if (nWRList.isNotEmpty()) {
                // Html.fromHtml turns the markup into plain text; confirm runs Download_Run_F
                // before dismissing.
                activity.showTwoButtonDialog(
                    "输入世界名，将下载至运转目录", Html.fromHtml(nWRList).toString(), "确认",
                    "取消", "show", { activity.Download_Run_F();activity.mDialog!!.dismiss() },
                    {
                        activity.mDialog!!.dismiss()
                    })
            } else {
                activity.tips("网络异常，请检查网络以及是否给予了网络访问权限")
            }
        }
    }
}
