/*
 * Shows a saved lovePoint counter and starts download threads whose URLs are built from runUrl.
 * onCreate loads lovePoint from the grjj2 preferences, and only system_Save writes it back. Both
 * companion fields are shared by every instance and by tests. Download_Run_F reads the text field
 * of the dialog last opened by showTwoButtonDialog, so that dialog must be shown with input "show"
 * first.
 */
package com.dorrerio.grjj2

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

class MainActivity : Activity() {
    companion object {
        var lovePoint = 0
        /**
         * The list URL and world URLs are appended to this with no separator, so it must end with
         * a slash.
         */
        var runUrl = "http://127.0.0.1:8080/"
    }

    var mDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main)
        lovePoint = getSharedPreferences("grjj2", MODE_PRIVATE).getInt("lovePoint", 0)
        LovePoint_F5()
        findViewById<Button>(R.id.download)!!.setOnClickListener { Thread(NetGiteeRunTask(runUrl + "list.html", this)).start() }
    }

    fun tips(text: String) = runOnUiThread { Toast.makeText(this, text, Toast.LENGTH_SHORT).show() }

    fun showTwoButtonDialog(title: String, message: String, positive: String, negative: String, input: String, onPositive: () -> Unit, onNegative: () -> Unit) {
        val builder = AlertDialog.Builder(this).setTitle(title).setMessage(message)
        // Only the exact string "show" adds the text field; without it, Download_Run_F's lookup of
        // Input_Dialog fails on the null assertion.
        if (input == "show") builder.setView(EditText(this).apply { id = R.id.Input_Dialog })
        mDialog = builder.setPositiveButton(positive) { _, _ -> onPositive() }.setNegativeButton(negative) { _, _ -> onNegative() }.show()
    }

    fun Download_Run_F() {
        val url = runUrl + Uri.encode("${mDialog!!.findViewById<EditText>(R.id.Input_Dialog)!!.text}") + ".run"
        Thread(DownloadRunTask(url, this)).start()
    }

    fun LovePoint_F5() {
        findViewById<TextView>(R.id.lovePoint)!!.text = "$lovePoint"
    }

    fun system_Save() = getSharedPreferences("grjj2", MODE_PRIVATE).edit().putInt("lovePoint", lovePoint).apply()
}
