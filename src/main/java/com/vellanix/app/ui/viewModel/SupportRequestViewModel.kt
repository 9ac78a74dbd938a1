package com.vellanix.app.ui.viewModel

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SupportRequestViewModel @Inject constructor() : ViewModel() {

    private val appVersion = "1.1"
    private val platformVersion = "Android ${Build.VERSION.RELEASE}"
    /**
     * Falls back when the model is null.
     */
    private val deviceModel = Build.MODEL ?: "Unknown Device"

    /**
     * Constructs the device information block of the support request email.
     */
    fun buildSupportMessage(email: String, message: String): String {
        // The email and message arguments are not used. Only the device block is returned, led by
        // two blank lines.
        return """


            App Version: $appVersion
            Device Model: $deviceModel
            Platform Version: $platformVersion
        """.trimIndent()
    }

    /**
     * Validates the user's email input.
     */
    fun isValidEmail(email: String): Boolean {
        // Regular Expression for validating an email address
        val emailRegex = "^[A-Za-z0-9+_.-]+@(.+)$"
        // Check if the email matches the regular expression
        return email.matches(emailRegex.toRegex())
    }

    /**
     * Opens the email client with the support email draft.
     */
    fun sendSupportEmail(
        context: Context,
        to: String,
        subject: String,
        body: String
    ) {
        val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
            // Recipient, subject and body go in as encoded query parameters on a bare mailto: URI.
            // ACTION_SENDTO then matches only mail-capable apps.
            data = Uri.parse("mailto:").buildUpon()
                .appendQueryParameter("to", to)
                .appendQueryParameter("subject", subject)
                .appendQueryParameter("body", body)
                .build()
        }

        try {
            // The chooser lets the user pick a mail app. Any launch failure is caught and shown as
            // a toast.
            context.startActivity(Intent.createChooser(emailIntent, "Choose an Email client:"))
        } catch (e: Exception) {
            Toast.makeText(context, "No email app found", Toast.LENGTH_SHORT).show()
        }
    }
}
